package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Reports taps on the recommendations shown after a picture is finished: the list the finished
 * picture came from ([info]) and the page the tap was on ([page]).
 */
public final class RecommendLogger {
    private RecommendLogger() {
    }

    public static void log(Context context, @Nullable String info, String page) {
        Bundle bundle = new Bundle();
        bundle.putString("from", info == null ? "" : info);
        bundle.putString("page", page);
        LogUtils.debug("RecommendLogger", context.getClass().getSimpleName() + " " + page + " " + info);
        EventTrackerHolder.Reporter.reportEvent(bundle, "Recommend_List_onClick");
    }
}
