package com.norsalix.art.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.UiActionRunnable;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * A screen's blocking loading state: once shown it stays at least MIN_SHOW_MILLIS, so a fast
 * answer does not flash it. Until then canHideLoading is false and a screen leaves its hide
 * request in hideLoadingListener, which runs when the time is up.
 */
public class LoadingAnimationItem {
    public static final long MIN_SHOW_MILLIS = 800L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean canHideLoading = true;
    private Function0<AnalyticsUnit> hideLoadingListener;
    private View loadingView;
    private UiActionRunnable pending;

    public boolean getCanHideLoading() {
        return canHideLoading;
    }

    public void setCanHideLoading(boolean canHideLoading) {
        this.canHideLoading = canHideLoading;
    }

    public Function0<AnalyticsUnit> getHideLoadingListener() {
        return hideLoadingListener;
    }

    public void setHideLoadingListener(Function0<AnalyticsUnit> hideLoadingListener) {
        this.hideLoadingListener = hideLoadingListener;
    }

    /** Takes the screen's loading view (id loading). */
    public void bind(Activity activity) {
        loadingView = activity.findViewById(R.id.loading);
    }

    public void show(Activity activity) {
        if (loadingView == null) bind(activity);
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        canHideLoading = false;
        if (pending != null) handler.removeCallbacks(pending);
        pending = new UiActionRunnable(this, 7);
        handler.postDelayed(pending, MIN_SHOW_MILLIS);
    }

    public void hide() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }
}
