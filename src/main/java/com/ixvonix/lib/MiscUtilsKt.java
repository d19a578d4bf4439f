/*
 * Static helpers used across the library. They cover time-unit conversion, unsigned decimal
 * parsing into 32- and 64-bit values, a file MD5 hex string, and ASCII lowercasing. They also
 * handle last-element lookup, in-place list removal and safe toString, plus conversion of share
 * objects into org.json values. A bit-level group builds a square ring pattern in a BitMatrix,
 * adds Reed-Solomon check words to a BitArray, and splits bits into stuffed words. These helpers
 * keep no shared state apart from the constant gridSizes table.
 */
package com.ixvonix.lib;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiscUtilsKt {
    /**
     * Every entry is one of the word sizes accepted by decodeWithReedSolomon (4, 6, 8, 10 or 12).
     */
    public static final int[] gridSizes = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    @NotNull
    public static final StringWrapper wrapString(@NotNull String str) {
        KtChecks.checkNotNullParameter(str, "<this>");
        return new StringWrapper(str);
    }

    public static final double convertDoubleDuration(double d, @NotNull TimeUnitWrapper timeUnitWrapper, @NotNull TimeUnitWrapper timeUnitWrapper2) {
        KtChecks.checkNotNullParameter(timeUnitWrapper, "sourceUnit");
        KtChecks.checkNotNullParameter(timeUnitWrapper2, "targetUnit");
        // Counts how many target units make one source unit. A positive count means the target is
        // finer, so seconds to milliseconds multiplies by 1000. A zero count means the target is
        // coarser, so milliseconds to seconds divides d by 1000 instead.
        long convert = timeUnitWrapper2.timeUnit.convert(1L, timeUnitWrapper.timeUnit);
        return convert > 0 ? d * convert : d / timeUnitWrapper.timeUnit.convert(1L, timeUnitWrapper2.timeUnit);
    }

    public static final long convertLongDuration(long j, @NotNull TimeUnitWrapper timeUnitWrapper, @NotNull TimeUnitWrapper timeUnitWrapper2) {
        KtChecks.checkNotNullParameter(timeUnitWrapper, "sourceUnit");
        KtChecks.checkNotNullParameter(timeUnitWrapper2, "targetUnit");
        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // on overflow.
        return timeUnitWrapper2.timeUnit.convert(j, timeUnitWrapper.timeUnit);
    }

    @org.jetbrains.annotations.Nullable
    public static final IntValue parseIntOrNull(@NotNull String str) {
        kotlin.text.CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char charAt = str.charAt(0);
        int compared = KtChecks.compare(charAt, 48);
        int i = 0;
        int i2 = 0;
        int i3 = 119304647;
        if (compared < 0) {
            if (length == 1 || charAt != '+') {
                return null;
            }
            i2 = 1;
        }
        while (i2 < length) {
            int digit = Character.digit((int) str.charAt(i2), 10);
            if (digit < 0) {
                return null;
            }
            // The preliminary bound is checked first. Only when the running value passes it is the
            // exact limit computed: 4294967295 / 10 = 429496729. Any value above that limit would
            // overflow when multiplied by 10.
            if (Integer.compare(i ^ Integer.MIN_VALUE, i3 ^ Integer.MIN_VALUE) > 0) {
                if (i3 != 119304647) {
                    return null;
                }
                i3 = (int) ((-1 & 4294967295L) / (10 & 4294967295L));
                if (Integer.compare(i ^ Integer.MIN_VALUE, i3 ^ Integer.MIN_VALUE) > 0) {
                    return null;
                }
            }
            int i4 = i * 10;
            i = i4 + digit;
            // Catches a wrap during the final addition. For "4294967296", 4294967290 + 6 wraps to
            // 0, which is below i4, so the result is null. "4294967295" stays in range.
            if (Integer.compare(i ^ Integer.MIN_VALUE, i4 ^ Integer.MIN_VALUE) < 0) {
                return null;
            }
            i2++;
        }
        return new IntValue(i);
    }

    @org.jetbrains.annotations.Nullable
    public static final UnsignedLong parseLongOrNull(@NotNull String str) {
        KtChecks.checkNotNullParameter(str, "<this>");
        kotlin.text.CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char charAt = str.charAt(0);
        int compared = KtChecks.compare(charAt, 48);
        long j = 0;
        long j2 = 10;
        int i = 0;
        long j3 = 512409557603043100L;
        if (compared < 0) {
            if (length == 1 || charAt != '+') {
                return null;
            }
            i = 1;
        }
        while (i < length) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (Long.compare(j ^ Long.MIN_VALUE, j3 ^ Long.MIN_VALUE) > 0) {
                if (j3 != 512409557603043100L) {
                    return null;
                }
                if (j2 < 0) {
                    j3 = Long.MAX_VALUE < (j2 ^ Long.MIN_VALUE) ? 0L : 1L;
                } else {
                    // Unsigned division by 10 without an unsigned type. (MAX/10)<<1 gives
                    // 1844674407370955160. The remainder of 2^64-1 against it times 10 is 15,
                    // which is at least 10, so 1 is added. The exact limit is therefore
                    // 1844674407370955161.
                    long j4 = (Long.MAX_VALUE / j2) << 1;
                    j3 = j4 + ((((-1) - (j4 * j2)) ^ Long.MIN_VALUE) >= (j2 ^ Long.MIN_VALUE) ? 1 : 0);
                }
                if (Long.compare(j ^ Long.MIN_VALUE, j3 ^ Long.MIN_VALUE) > 0) {
                    return null;
                }
            }
            long j5 = j * j2;
            j = j5 + (digit & 4294967295L);
            if (Long.compare(j ^ Long.MIN_VALUE, j5 ^ Long.MIN_VALUE) < 0) {
                return null;
            }
            i++;
        }
        return new UnsignedLong(j);
    }

    @Nullable
    public static final String fileMd5(String str) throws Exception {
        File file = new File(str);
        InputStream inputStream = new BufferedInputStream(new FileInputStream(file), 1024);
        String result;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read > 0) {
                    messageDigest.update(bArr, 0, read);
                }
                if (read == -1) {
                    break;
                }
            }
            // The digest becomes a positive BigInteger in hexadecimal. Leading zero nibbles are
            // not printed, so the string can be shorter than 32 characters.
            result = new BigInteger(1, messageDigest.digest()).toString(16);
        } catch (Throwable th) {
            try {
                inputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        inputStream.close();
        return result;
    }

    public static final char toLowerAscii(char c) {
        // ASCII capitals are lowered by adding 32 (' '). Characters of 128 and above go through
        // Character.toLowerCase, and other ASCII characters are returned unchanged.
        return ('A' <= c && 'Z' >= c) ? (char) (c + ' ') : (c < 0 || c >= 128) ? Character.toLowerCase(c) : c;
    }

    public static void drawConcentricRings(BitMatrix bitMatrix, int i, int i2) {
        // Draws square outlines centred on (i, i) with half-sizes 0, 2, 4, and so on below i2.
        // Half-size 0 sets only the centre bit.
        for (int i3 = 0; i3 < i2; i3 += 2) {
            int i4 = i - i3;
            int i5 = i + i3;
            for (int i6 = i4; i6 <= i5; i6++) {
                bitMatrix.set(i6, i4);
                bitMatrix.set(i6, i5);
                bitMatrix.set(i4, i6);
                bitMatrix.set(i5, i6);
            }
        }
        // After the rings, sets three bits at the top-left corner, (i-i2, i-i2) and its two
        // neighbours. It also sets three bits in column i+i2, at rows i-i2, i-i2+1 and i+i2-1.
        int i7 = i - i2;
        bitMatrix.set(i7, i7);
        int i8 = i7 + 1;
        bitMatrix.set(i8, i7);
        bitMatrix.set(i7, i8);
        int i9 = i + i2;
        bitMatrix.set(i9, i7);
        bitMatrix.set(i9, i8);
        bitMatrix.set(i9, i9 - 1);
    }

    /**
     * Packs the bits into i2-bit words, most significant bit first, and calls encode to fill the
     * array up to i / i2 words. It then returns i % i2 zero bits followed by every word. For
     * example, i=22, i2=6 with 12 input bits gives 2 data words, 1 check word and 4 leading zero
     * bits. Word sizes other than 4, 6, 8, 10 and 12 throw IllegalArgumentException.
     */
    public static BitArray decodeWithReedSolomon(BitArray bitArray, int i, int i2) {
        GaloisField galoisField;
        int i3 = bitArray.size / i2;
        if (i2 != 4) {
            if (i2 != 6) {
                if (i2 != 8) {
                    if (i2 != 10) {
                        if (i2 != 12) {
                            StringBuilder sb = new StringBuilder("Unsupported word size ");
                            sb.append(i2);
                            throw new IllegalArgumentException(sb.toString());
                        }
                        galoisField = GaloisField.WORD_SIZE_12;
                    } else {
                        galoisField = GaloisField.WORD_SIZE_10;
                    }
                } else {
                    galoisField = GaloisField.WORD_SIZE_8;
                }
            } else {
                galoisField = GaloisField.WORD_SIZE_6;
            }
        } else {
            galoisField = GaloisField.WORD_SIZE_4;
        }
        ReedSolomonCoder reedSolomonCoder = new ReedSolomonCoder(galoisField);
        int i4 = i / i2;
        int[] iArr = new int[i4];
        int i5 = bitArray.size / i2;
        for (int i6 = 0; i6 < i5; i6++) {
            int i7 = i6 * i2;
            int i8 = 0;
            for (int i9 = 0; i9 < i2; i9++) {
                if (bitArray.get(i7 + i9)) {
                    i8 |= 1 << ((i2 - i9) - 1);
                }
            }
            iArr[i6] = i8;
        }
        // The number of check words is the total word count minus the data word count. iArr must
        // already be long enough to hold every data word.
        reedSolomonCoder.encode(i4 - i3, iArr);
        int i10 = i % i2;
        BitArray bitArray2 = new BitArray();
        bitArray2.appendBits(0, i10);
        for (int i11 = 0; i11 < i4; i11++) {
            bitArray2.appendBits(iArr[i11], i2);
        }
        return bitArray2;
    }

    public static Object firstOrDefault(Collection collection, String str) {
        Iterator it = collection.iterator();
        // Returns the given string when the collection is empty.
        return it.hasNext() ? it.next() : str;
    }

    @NotNull
    public static final String identityHash(@NotNull Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static Object lastElement(Iterable iterable) {
        // Lists are read by index and throw NoSuchElementException when empty. Other iterables
        // walk to the end, and their first next() call also throws on an empty source.
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        Iterator it = iterable.iterator();
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    public static Object lastOrNull(List list) {
        // Returns null for an empty list, and otherwise the element at the last index.
        if (list instanceof Collection) {
            if (list.isEmpty()) {
                return null;
            }
            if (list instanceof List) {
                return list.get(list.size() - 1);
            }
        }
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    public static final boolean isDefaultOption(@NotNull OptionValue optionValue) {
        return KtChecks.areEqual(optionValue, OptionValue.DEFAULT);
    }

    public static void removeIfInRange(List list, ElementPredicate elementPredicate, int i, int i2) {
        // First pass: going down from the end, removes each element above index i2 that matches
        // the predicate. Walking backwards keeps the indexes still to visit valid.
        int size = list.size();
        while (true) {
            size--;
            if (size <= i2) {
                break;
            } else if (elementPredicate.apply(list.get(size))) {
                list.remove(size);
            }
        }
        // Second pass: removes every element from index i2-1 down to i, whatever its value. The
        // element at i2 is neither tested nor removed.
        while (true) {
            i2--;
            if (i2 < i) {
                return;
            }
            list.remove(i2);
        }
    }

    @NotNull
    public static final String safeToString(@NotNull Continuation2 continuation2) {
        // Uses the class's own toString for SafeString instances. Otherwise it appends "@" and the
        // identity hash, and falls back to the class name when toString throws.
        Object str;
        if (continuation2 instanceof SafeString) {
            return continuation2.toString();
        }
        try {
            str = continuation2 + "@" + MiscUtilsKt.identityHash(continuation2);
        } catch (Throwable th) {
            str = kotlin.ResultKt.createFailure(th);
        }
        Object str2 = str;
        if (ResultCompat.exceptionOrNull(str2) == null) {
            return (String) str2;
        }
        return continuation2.getClass().getName() + "@" + MiscUtilsKt.identityHash(continuation2);
    }

    /**
     * Splits the bits into i-bit words, padding past the end with ones. The mask (1<<i)-2, for
     * example 1110 when i=4, covers every bit of a word except the lowest.
     */
    public static BitArray groupBits(int i, BitArray bitArray) {
        BitArray bitArray2 = new BitArray();
        int i2 = bitArray.size;
        int i3 = (1 << i) - 2;
        for (int i4 = 0; i4 < i2; i4 += i) {
            int i5 = 0;
            for (int i6 = 0; i6 < i; i6++) {
                int i7 = i4 + i6;
                if (i7 >= i2 || bitArray.get(i7)) {
                    i5 |= 1 << ((i - 1) - i6);
                }
            }
            int i8 = i5 & i3;
            // A word whose leading bits are all ones or all zeros is stuffed, and the next word starts one bit earlier.
            if (i8 == i3) {
                // With i=4, a word 1111 is written as 1110. Because i4 is decremented, the last
                // bit is read again as the first bit of the next word.
                bitArray2.appendBits(i8, i);
                i4--;
            } else if (i8 == 0) {
                // A word 0000 or 0001 is written as 0001, and its last bit starts the next word.
                bitArray2.appendBits(i5 | 1, i);
                i4--;
            } else {
                bitArray2.appendBits(i5, i);
            }
        }
        return bitArray2;
    }

    /**
     * Null becomes JSONObject.NULL, and strings, booleans and numbers pass through.
     * ShareOpenGraphObject values and lists are converted recursively into objects and arrays. Any
     * other type throws IllegalArgumentException, and blockingRunner is passed along unchanged.
     */
    public static Object toJsonValue(@Nullable Object obj, CoroutineLauncher blockingRunner) throws JSONException {
        if (obj == null) {
            return JSONObject.NULL;
        }
        if ((obj instanceof String) || (obj instanceof Boolean) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long)) {
            return obj;
        }
        if (obj instanceof SharePhoto) {
            SharePhoto sharePhoto = (SharePhoto) obj;
            Uri imageUrl = sharePhoto.getImageUrl();
            // Only web URIs are accepted; they become {"url": ...}. Any other image makes the call
            // throw ShareException.
            if (UriUtils.isWebUri(imageUrl)) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("url", imageUrl.toString());
                    return jSONObject;
                } catch (JSONException e) {
                    throw new ShareException("Unable to attach images", e);
                }
            }
            throw new ShareException("Only web images may be used in OG objects shared via the web dialog");
        }
        if (obj instanceof ShareOpenGraphObject) {
            JSONObject jSONObject2 = new JSONObject();
            ShareOpenGraphObject shareOpenGraphObject = (ShareOpenGraphObject) obj;
            for (String str : shareOpenGraphObject.keySet()) {
                jSONObject2.put(str, MiscUtilsKt.toJsonValue(shareOpenGraphObject.get(str), blockingRunner));
            }
            return jSONObject2;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            JSONArray jSONArray = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                jSONArray.put(MiscUtilsKt.toJsonValue(it.next(), blockingRunner));
            }
            return jSONArray;
        }
        throw new IllegalArgumentException(StringBuilders.create("Invalid object found for JSON serialization: ").append(obj.toString()).toString());
    }
}
