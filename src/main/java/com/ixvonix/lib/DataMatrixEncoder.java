/*
 * Gathers unrelated static helpers and interface callbacks, many of which return fixed values or
 * forward to other objects. Alongside them sits one large routine, encode, which turns a string
 * into a Data Matrix bitmap in a single pass over local state. It encodes the text into codewords
 * on an EncoderContext and adds end and pad codewords. It then looks up a symbol, computes
 * Reed-Solomon error correction for one or more interleaved blocks and places the modules
 * diagonally in a DefaultPlacement grid. Finally it adds the finder and timing lines in a
 * ByteMatrix and scales the result into a centred BitMatrix.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.norsalix.art.model.HotWord;
import com.norsalix.art.model.HotWords;
import com.norsalix.art.model.Owner;
import com.norsalix.art.request.ResultData;
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange;

import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DataMatrixEncoder implements Continuation, Callback, RewardItem, BarcodeWriter, ObjectConstructor, Mapper, Shutdownable {
    public static final byte[] scratchBuffer = new byte[4096];
    public static long lastUpdateTime;
    public static int retryCount;
    @Nullable
    public static ClientHolder sharedClient;
    @Nullable
    public static ConfigCache sharedConfig;

    @NotNull
    public static final Logger3 getLogger2(@NotNull String name) {
        // The Intrinsics check fails if the lookup returned null, so callers can rely on a
        // non-null logger.
        Logger3 logger = LoggerFactory.d(name);
        Intrinsics.checkNotNullExpressionValue(logger, "getLogger(name)");
        return logger;
    }

    public static final void closeChannel(@NotNull ReceiveChannel receiveChannel, @Nullable Throwable th) {
        // Chooses the cause handed to the channel: null when there was no failure, the throwable
        // itself when it already is a CancellationException, and otherwise a new cancellation
        // built from it with the consumer-failed message.
        CancellationException cancellationException = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellationException = (CancellationException) th;
            }
            if (cancellationException == null) {
                cancellationException = AppUtils.createCancellationException("Channel was consumed, consumer had failed", th);
            }
        }
        receiveChannel.i(cancellationException);
    }

    // Active only from 2021-12-01 until 2022-01-06.
    public static boolean isInPromoWindow() {
        // Returns false straight away unless at least one of the four holiday flags is on, so the
        // date comparison only runs when some holiday feature is enabled.
        if (!DeviceFeatures.isHolidayThemeEnabled() && !DeviceFeatures.isHolidayBannerEnabled() && !DeviceFeatures.isHolidayEventEnabled() && !DeviceFeatures.isHolidayRewardEnabled()) {
            return false;
        }
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        boolean z = true;
        // Both bounds start from the current calendar with their date and time fields overwritten;
        // Calendar months are zero-based, so each month argument is one less than the usual month
        // number.
        instance.set(2021, 11, 1, 0, 0, 0);
        instance2.set(2022, 0, 6, 0, 0, 0);
        Date time = new Date();
        Date time2 = instance2.getTime();
        Date time3 = instance.getTime();
        // Both bounds are exclusive: the result is false once now is not before the end, or when
        // the start is not before now, so a time exactly equal to either bound gives false.
        if ((time2 != null && !time.before(time2)) || (time3 != null && !time3.before(time))) {
            z = false;
        }
        return z;
    }

    /**
     * Room converter from stored JSON text back to an Owner. A null column or the literal text
     * null gives null, and anything else is parsed with LoganSquare. A parse failure is rethrown
     * unchecked through sneakyThrow rather than wrapped.
     */
    @TypeConverter
    @Nullable
    public static Owner parseOwner(@Nullable String str) {
        try {
            if (str == null || Intrinsics.areEqual(str, "null")) {
                return null;
            }
            return LoganSquare.parse(str, Owner.class);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public static final TaskJob collectIn(@NotNull TaskSource source, @NotNull TaskContext context, @Nullable Long l, @NotNull ResultListener listener) {
        // Launches a SourceCollectTask carrying the optional Long, the source and the listener in
        // AppScope under the given context, and returns only the job of that launch.
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        return AsciiEncoder.launch(AppScope.INSTANCE, context, true, new SourceCollectTask(l, source, listener, null)).job;
    }

    @NotNull
    public static final Object unwrapResult(@Nullable Object result) {
        // Turns the library's Failure wrapper into Kotlin's Result failure form holding the same
        // exception; any other value, including null, is returned unchanged.
        return result instanceof Failure ? kotlin.ResultKt.createFailure(((Failure) result).exception) : result;
    }

    @NotNull
    public static final void runChange(@NotNull EventSender sender, VolumeSettingsChange volumeSettingsChange) {
        // Tries a non-suspending send first. Only when trySend reports AdResult.Failed does it
        // fall back to runBlocking with an AdRunnable, which blocks the calling thread until that
        // send finishes. Any other result is cast to AnalyticsUnit, so a different result type
        // throws ClassCastException. Both results are discarded, and any throwable is rethrown
        // unchecked.
        try {
            Object result = sender.trySend(volumeSettingsChange);
            if (!(result instanceof AdResult.Failed)) {
                AnalyticsUnit unit = (AnalyticsUnit) result;
                AnalyticsUnit unit2 = AnalyticsUnit.UNIT;
            } else {
                Object value = ((AdResult) CoroutineLauncher.runBlocking(new AdRunnable(sender, volumeSettingsChange, null))).value;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Object construct() {
        // Creates a fresh ConcurrentHashMap on each call, so separate callers never share one map.
        return new ConcurrentHashMap();
    }

    @Override
    public void onFailure(@Nullable Call call, @Nullable Throwable th) {
        List<HotWord> list = HotWordStore.hotWords;
        // A failed refresh only logs the throwable; the stored hot tags are left as they were.
        DebugLog.logError("", "refreshHotWords.onFailure", th);
    }

    @Override
    public void onResponse(@Nullable Call call, @Nullable Response response) {
        ResultData resultData = null;
        // A null response and a response with a null body are handled alike: logged and ignored.
        if (response != null) {
            resultData = (ResultData) response.body();
        }
        if (resultData == null) {
            List<HotWord> list = HotWordStore.hotWords;
            DebugLog.logDebug("", "Null request response");
            return;
        }
        // The body's data is cast to HotWords; a payload of another type throws ClassCastException
        // here.
        HotWords hotWords = (HotWords) resultData.data;
        List<HotWord> list2 = HotWordStore.hotWords;
        DebugLog.logDebug("", "refreshHotWords.data: " + hotWords);
        // Tags are replaced only when the payload is present and its tag list is non-empty, so a
        // null payload or an empty list keeps the previously stored tags.
        if (hotWords != null && !hotWords.getHotTags().isEmpty()) {
            HotWordStore.hotTags.update(hotWords.getHotTags());
        }
    }

    /**
     * isAvailable and getAmount return fixed values: isAvailable is always true and getAmount is
     * always 1.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Object apply(Object obj) {
        return ((zzhe) obj).zzc();
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    @NonNull
    public String getType() {
        return "";
    }

    /**
     * shutdown has no effect, and then returns null for every task without reading it.
     */
    @Override
    public void shutdown() {
    }

    @Override
    public Object then(@NonNull Task task) throws Exception {
        return null;
    }

    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, EnumMap enumMap) {
        String str2 = str;
        BarcodeFormat barcodeFormat2 = barcodeFormat;
        // Empty contents are rejected before the format is checked, and a null hint map fails with
        // NullPointerException on the first lookup.
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (barcodeFormat2 == BarcodeFormat.DATA_MATRIX) {
            Dimension dimension = null;
            // Missing hints fall back to no shape restriction and no size limits; all three values
            // are stored on the context before any encoding starts.
            SymbolShape symbolShape = (SymbolShape) enumMap.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (symbolShape == null) {
                symbolShape = SymbolShape.FORCE_NONE;
            }
            Dimension dimension2 = (Dimension) enumMap.get(EncodeHintType.MIN_SIZE);
            if (dimension2 == null) {
                dimension2 = null;
            }
            Dimension dimension3 = (Dimension) enumMap.get(EncodeHintType.MAX_SIZE);
            if (dimension3 != null) {
                dimension = dimension3;
            }
            EncoderContext encoderContext = new EncoderContext(str);
            encoderContext.b = symbolShape;
            encoderContext.c = dimension2;
            encoderContext.d = dimension;
            // Array position is the mode number the loop switches on: 0 ASCII, 1 C40, 2 Text, 3
            // X12, 4 EDIFACT, 5 Base256. The check after the loop depends on this order.
            ModeEncoder[] encoders = new ModeEncoder[]{new AsciiEncoder(), new C40Encoder(), new TextEncoder(), new X12Encoder(), new EdifactEncoder(), new Base256Encoder()};
            if (str2.startsWith("") && str2.endsWith("")) {
                encoderContext.e('\u00ec');
                encoderContext.i = 2;
                encoderContext.f += 7;
            } else if (str2.startsWith("") && str2.endsWith("")) {
                encoderContext.e('\u00ed');
                encoderContext.i = 2;
                encoderContext.f += 7;
            }
            // Encoding starts in ASCII and keeps calling the current mode's encoder while
            // encoderContext.c() returns true. After a call, a non-negative g is taken as the next
            // mode index and reset to -1, so each switch is applied once.
            int mode = 0;
            while (encoderContext.c()) {
                encoders[mode].encode(encoderContext);
                int i = encoderContext.g;
                if (i >= 0) {
                    encoderContext.g = -1;
                    mode = i;
                }
            }
            int length = encoderContext.a();
            encoderContext.d(encoderContext.a());
            int i2 = encoderContext.h.b;
            // If encoding ended in C40, Text or X12 and room remains, codeword 254 is appended,
            // the standard's unlatch back to ASCII. ASCII needs none, and EDIFACT and Base256 are
            // not given one here.
            if (length < i2 && mode != 0 && mode != 5 && mode != 4) {
                encoderContext.e('\u00fe');
            }
            StringBuilder sb = encoderContext.e;
            // The first pad codeword is always 129; the later ones are randomised so that long pad
            // runs do not repeat a single value.
            if (sb.length() < i2) {
                sb.append('\u0081');
            }
            // Fills the remaining capacity with pseudo-random pad codewords.
            while (sb.length() < i2) {
                // The pad value depends only on its 1-based position p: 129 + ((149 * p) mod 253)
                // + 1, less 254 if above 254. With 5 codewords present, p is 6 and 894 mod 253 is
                // 135, so 135 + 130 = 265 wraps to 11. With 1 present, p is 2, giving 45 + 130 =
                // 175.
                int length2 = (((sb.length() + 1) * 149) % 253) + 1 + 129;
                if (length2 > 254) {
                    length2 += -254;
                }
                sb.append((char) length2);
            }
            String sb2 = encoderContext.e.toString();
            int length3 = sb2.length();
            SymbolInfo symbolInfo = SymbolInfo.f(length3, symbolShape, dimension2, dimension);
            int i3 = symbolInfo.b;
            int[] factorSets = ReedSolomon.factorSets;
            // The padded data must have exactly symbolInfo.b codewords; any other length ends in
            // the IllegalArgumentException at the bottom.
            if (sb2.length() == i3) {
                StringBuilder sb3 = new StringBuilder(symbolInfo.b + symbolInfo.c);
                sb3.append(sb2);
                int c = symbolInfo.c();
                // With one block, the Reed-Solomon result for the whole data string is appended
                // directly after the data.
                if (c == 1) {
                    sb3.append(ReedSolomon.encodeEcc(symbolInfo.c, sb2));
                } else {
                    // With several blocks, the buffer is first stretched to its full capacity so
                    // that the interleaved error correction codewords can be written into their
                    // slots with setCharAt.
                    sb3.setLength(sb3.capacity());
                    int[] iArr = new int[c];
                    int[] iArr2 = new int[c];
                    int[] iArr3 = new int[c];
                    for (int i4 = 0; i4 < c; i4 = i4 + 1) {
                        iArr[i4] = symbolInfo.a(i4 + 1);
                        iArr2[i4] = symbolInfo.h;
                        iArr3[i4] = 0;
                        if (i4 > 0) {
                            iArr3[i4] = iArr3[i4 - 1] + iArr[i4];
                        }
                    }
                    // Interleaved blocks: each block gets its own error correction.
                    for (int i5 = 0; i5 < c; i5++) {
                        // Block k takes every c-th data codeword starting at k, and its error
                        // correction codewords go to b + k, b + k + c and so on. With c = 2 and
                        // six data codewords, block 0 gets codewords 0, 2 and 4 and block 1 gets
                        // 1, 3 and 5. Block 0's error correction then fills b, b + 2 and b + 4.
                        StringBuilder sb4 = new StringBuilder(iArr[i5]);
                        int i6 = i5;
                        while (true) {
                            i3 = symbolInfo.b;
                            if (i6 >= i3) {
                                break;
                            }
                            sb4.append(sb2.charAt(i6));
                            i6 += c;
                        }
                        int i7 = i5;
                        int i8 = 0;
                        for (String ecc = ReedSolomon.encodeEcc(iArr2[i5], sb4.toString()); i7 < iArr2[i5] * c; ecc = ecc) {
                            sb3.setCharAt(symbolInfo.b + i7, ecc.charAt(i8));
                            i7 += c;
                            i8++;
                        }
                    }
                }
                String sb5 = sb3.toString();
                // The grid dimensions are products of symbolInfo counts and sizes. The same
                // products bound the copy loops further down, which add the finder and timing
                // lines that this grid leaves out.
                int c2 = symbolInfo.b() * symbolInfo.d;
                int e = symbolInfo.e() * symbolInfo.e;
                // The walk starts at row 4, column 0, as in the standard's ECC200 placement; i9
                // and i10 are the current row and column, and i11 counts the placed codewords. The
                // grid is indexed as row * c + column.
                int i9 = 4;
                DefaultPlacement defaultPlacement = new DefaultPlacement(c2, e, sb5);
                int i10 = 0;
                int i11 = 0;
                // Places the codewords along the diagonal pattern, handling the four corner cases.
                while (true) {
                    int i12 = defaultPlacement.b;
                    // Each corner case fires only when the walk reaches its trigger cell before
                    // the diagonal sweeps. It passes the current codeword index with bit numbers 1
                    // to 8 at eight fixed cells and then advances the count. This first case
                    // triggers at row equal to the row count, column 0.
                    if (i9 == i12 && i10 == 0) {
                        defaultPlacement.a(i12 - 1, 0, i11, 1);
                        defaultPlacement.a(defaultPlacement.b - 1, 1, i11, 2);
                        defaultPlacement.a(defaultPlacement.b - 1, 2, i11, 3);
                        defaultPlacement.a(0, defaultPlacement.c - 2, i11, 4);
                        defaultPlacement.a(0, defaultPlacement.c - 1, i11, 5);
                        defaultPlacement.a(1, defaultPlacement.c - 1, i11, 6);
                        defaultPlacement.a(2, defaultPlacement.c - 1, i11, 7);
                        defaultPlacement.a(3, defaultPlacement.c - 1, i11, 8);
                        i11++;
                    }
                    int i13 = defaultPlacement.b;
                    // Second corner case: the row two above the row count, column 0, and a column
                    // count not divisible by 4.
                    if (i9 == i13 - 2 && i10 == 0 && defaultPlacement.c % 4 != 0) {
                        defaultPlacement.a(i13 - 3, 0, i11, 1);
                        defaultPlacement.a(defaultPlacement.b - 2, 0, i11, 2);
                        defaultPlacement.a(defaultPlacement.b - 1, 0, i11, 3);
                        defaultPlacement.a(0, defaultPlacement.c - 4, i11, 4);
                        defaultPlacement.a(0, defaultPlacement.c - 3, i11, 5);
                        defaultPlacement.a(0, defaultPlacement.c - 2, i11, 6);
                        defaultPlacement.a(0, defaultPlacement.c - 1, i11, 7);
                        defaultPlacement.a(1, defaultPlacement.c - 1, i11, 8);
                        i11++;
                    }
                    int i14 = defaultPlacement.b;
                    // Third corner case: the same trigger cell, but only when the column count
                    // leaves remainder 4 modulo 8. Such counts are divisible by 4, so this never
                    // coincides with the second case.
                    if (i9 == i14 - 2 && i10 == 0 && defaultPlacement.c % 8 == 4) {
                        defaultPlacement.a(i14 - 3, 0, i11, 1);
                        defaultPlacement.a(defaultPlacement.b - 2, 0, i11, 2);
                        defaultPlacement.a(defaultPlacement.b - 1, 0, i11, 3);
                        defaultPlacement.a(0, defaultPlacement.c - 2, i11, 4);
                        defaultPlacement.a(0, defaultPlacement.c - 1, i11, 5);
                        defaultPlacement.a(1, defaultPlacement.c - 1, i11, 6);
                        defaultPlacement.a(2, defaultPlacement.c - 1, i11, 7);
                        defaultPlacement.a(3, defaultPlacement.c - 1, i11, 8);
                        i11++;
                    }
                    int i15 = defaultPlacement.b;
                    // Fourth corner case: the row four past the row count, column 2, and a column
                    // count divisible by 8.
                    if (i9 == i15 + 4 && i10 == 2 && defaultPlacement.c % 8 == 0) {
                        defaultPlacement.a(i15 - 1, 0, i11, 1);
                        defaultPlacement.a(defaultPlacement.b - 1, defaultPlacement.c - 1, i11, 2);
                        defaultPlacement.a(0, defaultPlacement.c - 3, i11, 3);
                        defaultPlacement.a(0, defaultPlacement.c - 2, i11, 4);
                        defaultPlacement.a(0, defaultPlacement.c - 1, i11, 5);
                        defaultPlacement.a(1, defaultPlacement.c - 3, i11, 6);
                        defaultPlacement.a(1, defaultPlacement.c - 2, i11, 7);
                        defaultPlacement.a(1, defaultPlacement.c - 1, i11, 8);
                        i11++;
                    }
                    do {
                        // Up-right sweep: moves two rows up and two columns right per step. It
                        // fills only in-range cells still marked negative, so cells already taken
                        // by a corner case are skipped.
                        if (i9 < defaultPlacement.b && i10 >= 0 && defaultPlacement.d[(defaultPlacement.c * i9) + i10] < 0) {
                            defaultPlacement.b(i9, i10, i11);
                            i11++;
                        }
                        i9 -= 2;
                        i10 += 2;
                    } while (i9 >= 0 && i10 < defaultPlacement.c);
                    // Shifts one row down and three columns right, then sweeps down-left two rows
                    // and two columns at a time under the same unfilled-cell rule.
                    int i16 = i9 + 1;
                    int i17 = i10 + 3;
                    int i18;
                    do {
                        if (i16 >= 0 && i17 < defaultPlacement.c && defaultPlacement.d[(defaultPlacement.c * i16) + i17] < 0) {
                            defaultPlacement.b(i16, i17, i11);
                            i11++;
                        }
                        i16 += 2;
                        i17 -= 2;
                        i18 = defaultPlacement.b;
                    } while (i16 < i18 && i17 >= 0);
                    // The next diagonal starts three rows down and one column right; the walk ends
                    // once both the row and the column have run past the grid.
                    i9 = i16 + 3;
                    i10 = i17 + 1;
                    if (i9 >= i18) {
                        int i19 = defaultPlacement.c;
                        if (i10 >= i19) {
                            byte[] bArr = defaultPlacement.d;
                            // If the bottom-right cell is still unfilled at the end, it and the
                            // cell diagonally above-left of it are set to 1, the standard's fixed
                            // pattern for leftover modules.
                            if (bArr[((i18 - 1) * i19) + (i19 - 1)] < 0) {
                                bArr[((i18 - 1) * i19) + (i19 - 1)] = 1;
                                bArr[((i18 - 2) * i19) + (i19 - 2)] = 1;
                            }
                            break;
                        }
                    }
                }
                int c3 = symbolInfo.b() * symbolInfo.d;
                int e2 = symbolInfo.e();
                int i20 = symbolInfo.e;
                int i21 = e2 * i20;
                // The output height adds two lines per band of region rows, one alternating line
                // above each band and one solid line below it; the width comes from
                // symbolInfo.d().
                ByteMatrix byteMatrix = new ByteMatrix(symbolInfo.d(), symbolInfo.e() * i20 + (symbolInfo.e() << 1));
                int i22 = 0;
                for (int i23 = 0; i23 < i21; i23 = i23 + 1) {
                    // Before each band of region rows, a line is written whose modules are on at
                    // even positions and off at odd ones.
                    if (i23 % symbolInfo.e == 0) {
                        int i24 = 0;
                        for (int i25 = 0; i25 < symbolInfo.d(); i25 = i25 + 1) {
                            byteMatrix.c(i24, i22, i25 % 2 == 0);
                            i24 = i24 + 1;
                        }
                        i22 = i22 + 1;
                    }
                    int i26 = 0;
                    for (int i27 = 0; i27 < c3; i27 = i27 + 1) {
                        // Each region column starts with an on module and ends with a module that
                        // is on for even grid rows, so every region gets a solid left edge and an
                        // alternating right edge. Grid cells equal to 1 become on modules.
                        if (i27 % symbolInfo.d == 0) {
                            byteMatrix.c(i26, i22, true);
                            i26 = i26 + 1;
                        }
                        byteMatrix.c(i26, i22, defaultPlacement.d[(defaultPlacement.c * i23) + i27] == 1);
                        int i28 = i26 + 1;
                        int i29 = symbolInfo.d;
                        if (i27 % i29 == i29 - 1) {
                            byteMatrix.c(i28, i22, i23 % 2 == 0);
                            i28 = i28 + 1;
                        }
                        i26 = i28;
                    }
                    i22 = i22 + 1;
                    int i30 = symbolInfo.e;
                    // After the last grid row of a band, a fully on line closes the band, which
                    // leaves i22 two lines further ahead of the grid row per band.
                    if (i23 % i30 == i30 - 1) {
                        int i31 = 0;
                        for (int i32 = 0; i32 < symbolInfo.d(); i32 = i32 + 1) {
                            byteMatrix.c(i31, i22, true);
                            i31 = i31 + 1;
                        }
                        i22 = i22 + 1;
                    }
                }
                // Scales the module matrix up to at least 200x200, centred.
                int i33 = byteMatrix.b;
                int i34 = byteMatrix.c;
                // Each side targets max(200, size), and the smaller whole-number ratio is used for
                // both axes so modules stay square. An 18 by 18 matrix gets scale 11, filling 198
                // pixels with offset 1 on each axis. A 32 by 16 matrix gets scale min(6, 12) = 6,
                // filling 192 by 96 with offsets 4 and 52.
                int max = Math.max(200, i33);
                int max2 = Math.max(200, i34);
                int min = Math.min(max / i33, max2 / i34);
                int i35 = (max - (i33 * min)) / 2;
                int i36 = (max2 - (min * i34)) / 2;
                BitMatrix bitMatrix;
                // If either side exceeds 200, that side's ratio is 1, so the matrix is copied at
                // scale 1 into a bitmap of its own size with no offset.
                if (200 >= i34 && 200 >= i33) {
                    bitMatrix = new BitMatrix(200, 200);
                } else {
                    bitMatrix = new BitMatrix(i33, i34);
                    i35 = 0;
                    i36 = 0;
                }
                // The bitmap's f array is zeroed first because only on modules are drawn below;
                // every other pixel keeps this zero.
                int length4 = bitMatrix.f.length;
                for (int i41 = 0; i41 < length4; i41++) {
                    bitMatrix.f[i41] = 0;
                }
                int i37 = 0;
                int i38 = i36;
                // Each on module becomes a scale-by-scale block; i38 and i39 are the pixel row and
                // pixel column of the current module, starting from the centring offsets.
                while (i37 < i34) {
                    int i39 = i35;
                    for (int i40 = 0; i40 < i33; i40++) {
                        if (byteMatrix.a(i40, i37) == 1) {
                            bitMatrix.c(i39, i38, min, min);
                        }
                        i39 += min;
                    }
                    i37++;
                    i38 += min;
                }
                return bitMatrix;
            }
            throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
        } else {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + barcodeFormat2);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable
        // propagates as it is. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
