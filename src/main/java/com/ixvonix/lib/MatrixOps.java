/*
 * Provides dense float tensor kernels over FloatMatrix objects stored row-major in a flat data
 * array with a shape array: matrix multiply, bias add, ReLU, transpose, permutation, time
 * max-pooling, reshape, embedding lookup, column concatenation and a windowed (convolution-style)
 * multiply. Every method first asks CrashShieldGuard whether this class is marked as crashing and
 * returns early if so. Any Throwable thrown in the body is handed to
 * CrashShieldGuard.handleThrowable instead of propagating. Methods returning a matrix return null
 * in both cases, so callers chaining them must expect null. No shapes are validated: a mismatch
 * shows up as an index exception that ends in that handler.
 */
package com.ixvonix.lib;

public final class MatrixOps {
    /**
     * Computes a (rows x inner) times (inner x cols) product. The inner size is taken from b only,
     * so a's second dimension is never read.
     */
    public static FloatMatrix matMul(FloatMatrix a, FloatMatrix b) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            int rows = a.shape[0];
            int inner = b.shape[0];
            int cols = b.shape[1];
            FloatMatrix result = new FloatMatrix(new int[]{rows, cols});
            float[] left = a.data, right = b.data, dst = result.data;
            for (int i = 0; i < rows; i++)
                for (int j = 0; j < cols; j++) {
                    // With cols 4, output cell (1,2) sits at 1*4+2 = 6 and sums left[1*inner+k] *
                    // right[k*4+2] over k.
                    int idx = i * cols + j;
                    dst[idx] = 0.0F;
                    for (int k = 0; k < inner; k++)
                        dst[idx] = left[i * inner + k] * right[k * cols + j] + dst[idx];
                }
            return result;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Adds the bias vector c to every row of a times b. The column count comes from c.shape[0], so
     * c must be as long as b's second dimension.
     */
    public static FloatMatrix matMulWithBias(FloatMatrix a, FloatMatrix b, FloatMatrix c) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            int rows = a.shape[0];
            int cols = c.shape[0];
            FloatMatrix result = matMul(a, b);
            float[] biasData = c.data;
            // If matMul returned null, this dereference throws inside the try and the error goes
            // to the handler, which also makes this method return null.
            float[] dst = result.data;
            // Add bias
            for (int i = 0; i < rows; i++)
                for (int j = 0; j < cols; j++)
                    dst[i * cols + j] += biasData[j];
            return result;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Adds b[o] to every element whose last index is o in a 3-D (batch, seq, out) tensor, in
     * place.
     */
    public static void addBiasInPlace(FloatMatrix a, FloatMatrix b) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return;
        }
        try {
            // Broadcast bias across batch and sequence dims
            int batch = a.shape[0], seq = a.shape[1], out = a.shape[2];
            float[] data = a.data;
            float[] biasData = b.data;
            for (int bi = 0; bi < batch; bi++)
                for (int t = 0; t < seq; t++)
                    for (int o = 0; o < out; o++) {
                        // The third argument is the start offset of batch bi in the flat array.
                        int idx = IndexUtils.flatIndex(t, out, bi * seq * out, o);
                        data[idx] += biasData[o];
                    }
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
        }
    }

    /**
     * Clamps negative values to zero in place. NaN compares false with 0, so NaN values are kept.
     */
    public static void reluInPlace(FloatMatrix a) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return;
        }
        try {
            float[] data = a.data;
            for (int i = 0; i < data.length; i++)
                if (data[i] < 0.0F) data[i] = 0.0F;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
        }
    }

    /**
     * Row-major transpose of a 2-D matrix. In a 2x3 input, element (1,2) at src[5] lands at
     * dst[2*2+1] = dst[5] of the 3x2 result.
     */
    public static FloatMatrix transpose(FloatMatrix a) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            int rows = a.shape[0], cols = a.shape[1];
            FloatMatrix T = new FloatMatrix(new int[]{cols, rows});
            float[] src = a.data, dst = T.data;
            for (int i = 0; i < rows; i++)
                for (int j = 0; j < cols; j++)
                    dst[j * rows + i] = src[i * cols + j];
            return T;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Reverses all three axes. Each element (b,t,f) is copied into the slot for (f,t,b) of a new
     * tensor.
     */
    public static FloatMatrix permuteDims(FloatMatrix a) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            // (batch, seq, features) -> (features, seq, batch)
            int batch = a.shape[0], seq = a.shape[1], feats = a.shape[2];
            FloatMatrix out = new FloatMatrix(new int[]{feats, seq, batch});
            float[] src = a.data, dst = out.data;
            for (int b = 0; b < batch; b++)
                for (int t = 0; t < seq; t++)
                    for (int f = 0; f < feats; f++)
                        dst[IndexUtils.flatIndex(t, batch, f * batch * seq, b)] = src[IndexUtils.flatIndex(t, feats, b * seq * feats, f)];
            return out;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Slides a window of poolSize steps along the time axis and keeps the maximum per batch and
     * channel, with no padding and stride 1. For example, seq 10 with poolSize 3 gives 8 output
     * steps.
     */
    public static FloatMatrix maxPoolTime(FloatMatrix a, int poolSize) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            // Input: (batch, seq, out)
            int batch = a.shape[0], seq = a.shape[1], out = a.shape[2];
            int outSeq = seq - poolSize + 1;
            FloatMatrix result = new FloatMatrix(new int[]{batch, outSeq, out});
            float[] src = a.data, dst = result.data;
            for (int b = 0; b < batch; b++)
                for (int o = 0; o < out; o++)
                    for (int t = 0; t < outSeq; t++)
                    {
                        int srcIdx = b * seq * out + t * out + o;
                        int dstIdx = b * outSeq * out + t * out + o;
                        // The running maximum starts at negative infinity so any real value
                        // replaces it.
                        dst[dstIdx] = Float.NEGATIVE_INFINITY;
                        for (int w = 0; w < poolSize; w++)
                            dst[dstIdx] = Math.max(dst[dstIdx], src[w * out + srcIdx]);
                    }
            return result;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Flattens all but the first dimension in place, replacing shape, data and size together. For
     * example, (2,3,4) becomes (2,12) with size 24. Tensors with one dimension are left untouched.
     */
    public static void reshapeTo2d(FloatMatrix a) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return;
        }
        try {
            if (a.shape.length > 1)
            {
                // (d0, d1, ..., dn) -> (d0, d1 * ... * dn)
                int totalDims = 1;
                for (int i = 1; i < a.shape.length; i++)
                    totalDims *= a.shape[i];
                int dims[] = new int[1+1];
                for (int i = 0; i < 1; i++)
                    dims[i] = a.shape[i];
                dims[1] = totalDims;
                a.shape = dims;
                int size = 1;
                for (int i = 0; i < dims.length; i++)
                    size *= dims[i];
                float[] data = new float[size];
                // Copies at most the old size into the fresh array, so any extra slots stay zero.
                System.arraycopy(a.data, 0, data, 0, Math.min(a.size, size));
                a.data = data;
                a.size = size;
            }
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
        }
    }

    /**
     * Builds a (batch, 128, emb_dim) tensor by turning each string into 128 row indices and
     * copying the matching embedding rows.
     */
    public static FloatMatrix embedLookup(String[] words, FloatMatrix embeds) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            // words: batch strings
            // embeds: (vocab, emb_dim)
            int batch = words.length, emb_dim = embeds.shape[1];
            FloatMatrix out = new FloatMatrix(new int[]{batch, 128, emb_dim});
            float[] dst = out.data;
            float[] src = embeds.data;
            for (int b = 0; b < batch; b++) {
                // The returned array must have at least 128 entries, each a valid row of embeds.
                // Otherwise the copy throws and the method returns null.
                int[] indices = WordIndex.lookup(words[b]);
                for (int t = 0; t < 128; t++) {
                    int idx = indices[t];
                    // With emb_dim 64, word 1 and token 2 land at offset 1*128*64+2*64 = 8320.
                    System.arraycopy(src, idx * emb_dim, dst, b * 128 * emb_dim + t * emb_dim, emb_dim);
                }
            }
            return out;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Joins 2-D (batch, out) matrices side by side in array order. The batch size is taken from
     * the first matrix. An empty array throws on arrays[0] and returns null.
     */
    public static FloatMatrix concatColumns(FloatMatrix[] arrays) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            // Each array: (batch, out)
            int batch = arrays[0].shape[0];
            int totalOut = 0;
            for (FloatMatrix arr : arrays) totalOut += arr.shape[1];
            FloatMatrix result = new FloatMatrix(new int[]{batch, totalOut});
            float[] dst = result.data;
            for (int b = 0; b < batch; b++) {
                // Inputs of widths 3 and 5 give rows of 8. The first input fills columns 0–2 of
                // each row and the second fills columns 3–7.
                int pos = b * totalOut;
                for (FloatMatrix arr : arrays) {
                    float[] src = arr.data;
                    int out = arr.shape[1];
                    System.arraycopy(src, b * out, dst, pos, out);
                    pos += out;
                }
            }
            return result;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

    /**
     * Valid 1-D convolution with stride 1. The input is (batch, features, inChannels) and the
     * weight is indexed as (poolSize, inChannels, outChannels); weight.shape[1] is never read. The
     * output has features - poolSize + 1 steps.
     */
    public static FloatMatrix windowedMatMul(FloatMatrix input, FloatMatrix weight) {
        if (CrashShieldGuard.isCrashing(MatrixOps.class)) {
            return null;
        }
        try {
            int batch = input.shape[0], features = input.shape[1], inChannels = input.shape[2];
            int poolSize = weight.shape[0], outChannels = weight.shape[2];
            int outSeq = features - poolSize + 1;
            FloatMatrix result = new FloatMatrix(new int[]{batch, outSeq, outChannels});
            float[] src = input.data;
            float[] dst = result.data;
            float[] weightData = weight.data;

            for (int b = 0; b < batch; b++)
                for (int oc = 0; oc < outChannels; oc++)
                    for (int t = 0; t < outSeq; t++) {
                        float sum = 0f;
                        for (int w = 0; w < poolSize; w++)
                            for (int ic = 0; ic < inChannels; ic++) {
                                // This is input time step t+w, channel ic, within batch b.
                                int srcIdx = (w + t) * inChannels + features * inChannels * b + ic;
                                // This is the weight for window offset w, input channel ic and
                                // output channel oc.
                                int wIdx = (w * inChannels + ic) * outChannels + oc;
                                sum = src[srcIdx] * weightData[wIdx] + sum;
                            }
                        int dstIdx = IndexUtils.flatIndex(t, outChannels, outSeq * outChannels * b, oc);
                        dst[dstIdx] = sum;
                    }
            return result;
        } catch (Throwable e) {
            CrashShieldGuard.handleThrowable(MatrixOps.class, e);
            return null;
        }
    }

}
