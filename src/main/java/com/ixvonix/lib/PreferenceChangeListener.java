/*
 * Routes SharedPreferences changes to one of three screens chosen by switching_field, with
 * TryPutNoCopy holding that screen. Value 0 selects an EventStoreActivity, 1 a SettingsActivity,
 * and any other value a ThemeEventFragment. Each branch ignores null keys and reacts only to the
 * keys it knows, calling the matching refresh or init method on the screen. TryPutNoCopy must have
 * the type that switching_field selects, or the cast throws ClassCastException.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.ThemeEventFragment;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int switching_field;
    public final Object TryPutNoCopy;

    public PreferenceChangeListener(Object obj, int i) {
        this.switching_field = i;
        this.TryPutNoCopy = obj;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.switching_field) {
            case 0:
                EventStoreActivity eventStoreActivity = (EventStoreActivity) this.TryPutNoCopy;
                int refreshCode = EventStoreActivity.REFRESH_CODE;
                Intrinsics.checkNotNullParameter(eventStoreActivity, "this$0");
                if (str != null) {
                    // Comparing hashCode first narrows the key cheaply. The equals call is still
                    // needed because different strings can share a hash.
                    if (str.hashCode() == 575745979) {
                        if (!str.equals("prefEventsPropsCount")) {
                            return;
                        }
                        // Both prefEventsPropsCount and prefIsUnlimitedPropsCount lead to the same
                        // refreshPropsCount call.
                        eventStoreActivity.refreshPropsCount();
                        return;
                    } else if (str.hashCode() != 1607959891) {
                        return;
                    } else {
                        if (!str.equals("prefIsUnlimitedPropsCount")) {
                            return;
                        }
                        eventStoreActivity.refreshPropsCount();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.TryPutNoCopy;
                int defaultIndex = SettingsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                if (str != null) {
                    // Each known key re-runs only the init method for its own setting. Unknown
                    // keys fall to default and change nothing.
                    switch (str) {
                        case "prefAutoChangeColor":
                            settingsActivity.initAutoChangeColor();
                            break;
                        case "prefHighlightAreaPattern":
                            settingsActivity.initHighlightArea();
                            break;
                        case "prefAnimEffectThumbnail":
                            settingsActivity.initAnimEffect();
                            break;
                        case "prefFinishedVibration":
                            settingsActivity.initVibration();
                            break;
                        case "prefShowStarsAnimation":
                            settingsActivity.initStars();
                            break;
                        case "prefShowDoubleHints":
                            settingsActivity.initDoubleHints();
                            break;
                        case "prefShowCompleteInLibrary":
                            settingsActivity.initShowComplete();
                            break;
                        default:
                            break;
                    }
                }
                return;
            default:
                ThemeEventFragment themeEventFragment = (ThemeEventFragment) this.TryPutNoCopy;
                String tag = ThemeEventFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(themeEventFragment, "this$0");
                // Only prefUnLockAllEventsImage matters here; the hash test filters keys before
                // equals confirms the match.
                if (str != null && str.hashCode() == -1626343768 && str.equals("prefUnLockAllEventsImage")) {
                    View view = themeEventFragment.buyCouponFloatButtonIV;
                    // A null view means the property was never assigned, so the call throws
                    // UninitializedPropertyAccessException rather than return quietly.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buyCouponFloatButtonIV");
                        throw null;
                    }
                    // 8 is View.GONE, so the button is hidden and takes no layout space.
                    view.setVisibility(8);
                }
                return;
        }
    }
}
