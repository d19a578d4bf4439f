package com.norsalix.art.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixvonix.lib.AdRegistry;

/**
 * Native banner row of the painting lists. No ad network is served: a load ends with no ad, the
 * loading view is hidden and the row stays empty.
 */
public class NativeBannerView extends FrameLayout {
    public FrameLayout adContainer;
    public View loadingView;
    public NativeAd nativeAd;
    public AdRegistry.AdCallback2 adListener;
    /** Loads on attach when true; lists turn it off and load from onBind. */
    public boolean autoLoad = true;
    public boolean isDestroyed;
    /** The list's loader that fills this cell, if any; released with the list. */
    public com.ixvonix.lib.AdLoaders.ListAdLoader adLoader;

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adContainer = new FrameLayout(context);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoLoad) {
            loadAd(getContext());
        }
    }

    /** Requests a native ad; none fills, so the listener hears the failure. */
    public void loadAd(Context context) {
        if (isDestroyed) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (adListener != null) {
            adListener.onAdLoadFailed("No fill: no ad network is served");
        }
    }
}
