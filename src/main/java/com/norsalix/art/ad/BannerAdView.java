package com.norsalix.art.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.NativeAdStyle;

import java.util.List;

/**
 * Banner slot that tries its placement's units in order. No ad network is served, so nothing
 * loads and the view stays empty (GONE).
 */
public class BannerAdView extends FrameLayout implements DefaultLifecycleObserver {
    public boolean isDestroyed;

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /** The units to try, in order; subclasses read their own remote-config entry. */
    public List<ModuleItem> getAdList() {
        return AdLocations.forLocation("ad_location_banner");
    }

    /** Loads the first unit that fills; none does, so the view stays hidden. */
    public void loadAd() {
        // Each unit of getAdList() is asked in turn; with no network served, none fills.
        for (ModuleItem unit : getAdList()) {
            com.ixvonix.lib.DebugLog.logDebug("BannerAdView", getClass().getSimpleName() + ": no fill for " + unit);
        }
        setVisibility(GONE);
    }

    public static NativeAdStyle parseNativeAdStyle(String json) {
        return NativeAdStyle.parse(json);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        loadAd();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        isDestroyed = true;
        removeAllViews();
    }
}
