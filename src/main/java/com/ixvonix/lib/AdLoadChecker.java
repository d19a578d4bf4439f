/*
 * Decides the outcome of loading several ad units in priority order. Each AdUnitStatus in loaders
 * holds one unit's state and a load listener; the listener records a load or failure and then asks
 * its owning checker to re-evaluate. checkLoadedAd walks loaders from the start. It reports
 * through the Callback either the first loaded result not preceded by a unit still loading, or a
 * failure once every unit has failed.
 */
package com.ixvonix.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdLoadChecker {
    public static final int defaultValue;
    /**
     * Once set, checkLoadedAd returns immediately, so onSuccess or onFail fires at most once
     * unless this flag is cleared.
     */
    public boolean finished;
    @Nullable
    public Callback listener;
    @NotNull
    public final List<AdUnit> adUnits;
    @NotNull
    public final ArrayList loaders;

    static {
        defaultValue = 0;
    }

    public AdLoadChecker(@NotNull List<? extends AdUnit> adUnitList) {
        Intrinsics.checkNotNullParameter(adUnitList, "adUnitList");
        this.adUnits = (List<AdUnit>) adUnitList;
        this.loaders = new ArrayList<>();
    }

    /**
     * Synchronized so that status reads and the finished flag are handled by one thread at a time
     * when several listeners report.
     */
    public final synchronized void checkLoadedAd() {
        if (this.finished) {
            return;
        }
        Log.d("a50", "--- checkLoadedAd ---");
        for (AdUnitStatus adUnitStatus : (ArrayList<AdUnitStatus>) this.loaders) {
            int status = adUnitStatus.status;
            // Status 0 (loading, which is also the default of a new AdUnitStatus) stops the scan,
            // because a later loaded unit must wait until this one settles. Example: [failed,
            // loading, loaded] waits, while [failed, loaded, loading] succeeds with the second
            // unit's result.
            if (status == 0) {
                Log.d("a50", "STATUS_LOADING " + adUnitStatus.adUnit);
                return;
            } else if (status == 1) {
                Log.d("a50", "STATUS_LOADED onSuccess " + adUnitStatus.adUnit);
                Callback callback = this.listener;
                if (callback != null) {
                    callback.onSuccess(adUnitStatus.result);
                }
                this.finished = true;
                return;
            } else if (status == 2) {
                Log.d("a50", "STATUS_FAILED " + adUnitStatus.adUnit);
            }
        }
        // Reached when loaders is empty or every unit has failed.
        Log.d("a50", "onFail");
        this.finished = true;
        Callback callback = this.listener;
        if (callback != null) {
            callback.onFail();
        }
    }

    public interface Callback {
        void onAdLoaded(@Nullable AdUnit adUnit, @Nullable AdLoadInfo info);

        void onFail();

        void onSuccess(@Nullable Object result);
    }

    public static final class AdUnitStatus {
        public int status;
        @Nullable
        public Object result;
        @Nullable
        public final AdUnit adUnit;
        @NotNull
        public AdLoadChecker owner;
        @NotNull
        public final AdLoaders.LoadListener loadListener;

        public AdUnitStatus(@Nullable AdUnit adUnit, @NotNull AdLoadChecker ownerVal) {
            this.adUnit = adUnit;
            this.owner = ownerVal;
            // Each listener writes its own unit's status before re-running the owner's check,
            // which is what moves the decision forward after every load event.
            this.loadListener = new AdLoaders.LoadListener() {
                @Override
                public final void onFailed(@Nullable String message) {
                    int value = AdLoadChecker.defaultValue;
                    Log.d("a50", StringUtil.newBuilder("AdFailed ").append(AdUnitStatus.this.adUnit).append(' ')
                            .append(message).toString());
                    AdUnitStatus unit = AdUnitStatus.this;
                    unit.status = 2;
                    unit.owner.checkLoadedAd();
                }

                @Override
                public final void onLoaded(@Nullable Object loaded) {
                    int value = AdLoadChecker.defaultValue;
                    Log.d("a50", StringUtil.newBuilder("AdLoaded ").append(AdUnitStatus.this.adUnit).toString());
                    AdUnitStatus unit = AdUnitStatus.this;
                    unit.status = 1;
                    unit.result = loaded;
                    unit.owner.checkLoadedAd();
                }
            };
        }
    }
}
