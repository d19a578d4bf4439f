/*
 * Holds small stateless helpers: a Mapper that wraps a PlayerClock in an
 * AnalyticsCollectorComponent, hash combiners, a Glide transform step, string joins, pass-throughs
 * to ad-library loggers, and a lookup from migration state numbers to names.
 */
package com.ixvonix.lib;

import androidx.room.util.TableInfo;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public final class ConfigHelper implements Mapper {
    @Override
    public Object apply(Object o) {
        // Any argument that is not a PlayerClock throws ClassCastException.
        PlayerClock payload = (PlayerClock) o;
        return new AnalyticsCollectorComponent(payload);
    }

    /**
     * Worked example: combineIntHash(7, 3, 31) is (7 + 3) * 31 = 310, since Integer.hashCode
     * returns the value itself; the float version starts from the float's bit pattern, and int
     * overflow wraps silently.
     */
    public static int combineFloatHash(float value, int base, int multiplier) {
        return (Float.hashCode(value) + base) * multiplier;
    }

    public static int combineIntHash(int value, int base, int multiplier) {
        return (Integer.hashCode(value) + base) * multiplier;
    }

    public static BaseRequestOptions applyCustomTransform(RequestBuilder requestBuilder) {
        return requestBuilder.transform(new BlurTransformation());
    }

    public static String formatTableInfos(String first, TableInfo firstInfo, String second, TableInfo secondInfo) {
        // TableInfo objects are appended through their toString(), and a null argument appears as
        // the text null.
        return first + firstInfo + second + secondInfo;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void deliverException(Exception e, com.inmobi.media.p5 p) {
        p.a(new com.inmobi.media.b2(e));
    }

    public static void logWithControllerTag(String message, com.inmobi.media.e5 logger, String text) {
        String tag = com.inmobi.ads.controllers.a.k();
        Intrinsics.checkNotNullExpressionValue(tag, message);
        logger.c(tag, text);
    }

    public static void checkAndLogException(String value, String message, String prefix, Exception e, String tag) {
        Intrinsics.checkNotNullExpressionValue(value, message);
        com.chartboost.sdk.impl.d7.b(tag, prefix + e);
    }

    /**
     * Values 1 to 5 map to names; 0, negatives and anything above 5 return the four-letter string
     * null, not a null reference.
     */
    public static String migrationStateName(final int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 5: {
                return "REGISTER_ERROR";
            }
            case 4: {
                return "REGISTERED";
            }
            case 3: {
                return "UNREGISTERED";
            }
            case 2: {
                return "NOT_GENERATED";
            }
            case 1: {
                return "ATTEMPT_MIGRATION";
            }
        }
    }
}
