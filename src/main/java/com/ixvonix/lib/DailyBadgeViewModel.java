/*
 * Holds Halloween daily state: the set of unlocked task ids and the set of earned badge ids, both
 * loaded from preferences when the model is built, plus a pumpkin prop count exposed as LiveData.
 * The add methods put an id into the in-memory set first and then persist the whole set. They skip
 * empty ids and ids that are already present. Prop changes are set on the LiveData synchronously
 * and then saved on an IO coroutine in the view model scope, so observers see the new count before
 * it is written.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class DailyBadgeViewModel extends ViewModel {
    @NotNull
    public final Lazy pumpkinPropsLazy = LazyKt.lazy(PumpkinPropsLiveDataFactory.INSTANCE);
    @NotNull
    public final HashSet<String> unlockTaskIdSet = SetPrefsKt.getStringSet("prefHalloweenDailyUnlockTaskIdSet");
    @NotNull
    public final HashSet<String> lightBadgeIdSet = SetPrefsKt.getStringSet("prefHalloweenDailyLightBadgeIdSet");
    @NotNull
    public final MutableLiveData<Long> propsCount = (MutableLiveData) pumpkinPropsLazy.getValue();

    public final void addLightBadge(@NotNull FragmentActivity fragmentActivity, @NotNull String unlockId) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(unlockId, "unlockId");
        // Empty ids are ignored, so they are never stored or reported.
        if (unlockId.length() == 0) {
            return;
        }
        // Because the set is loaded from preferences, this check lets an id be stored and reported
        // only the first time it is added.
        if (!this.lightBadgeIdSet.contains(unlockId)) {
            this.lightBadgeIdSet.add(unlockId);
            // The whole set is written, not just the new id, and it replaces the stored value.
            HashSet<String> value = this.lightBadgeIdSet;
            Intrinsics.checkNotNullParameter(value, "value");
            // Below API 26 the set is saved through SetPrefsKt. From API 26 it goes to
            // "misc_prefs" using apply(), which writes in the background.
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putStringSet("prefHalloweenDailyLightBadgeIdSet", value);
            } else {
                SharedPreferences sharedPreferences = fragmentActivity.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putStringSet("prefHalloweenDailyLightBadgeIdSet", value).apply();
            }
            Context appContext = EventTrackerHolder.appContext;
            // The badge event is reported only after the set has been handed to storage, and only
            // for a newly added id.
            EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Badge_Obtained");
        }
    }

    public final void addPumpkinProps(@NotNull Activity activity, long amount) {
        Intrinsics.checkNotNullParameter(activity, "context");
        // A null LiveData value counts as zero.
        Long current = (Long) ((MutableLiveData) this.pumpkinPropsLazy.getValue()).getValue();
        long count = 0;
        if (current != null) {
            count = current.longValue();
        }
        // The sum is stored with no upper bound; for example, 200 plus 150 gives 350.
        long newCount = count + amount;
        ((MutableLiveData) this.pumpkinPropsLazy.getValue()).setValue(Long.valueOf(newCount));
        // The saver gets the count computed here, so it writes this value even if the LiveData
        // changes again before the coroutine runs.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), CoroutineDispatchers.IO, 0, new PumpkinCountSaver(activity, newCount, null), 2);
    }

    public final void addUnlockTask(@NotNull FragmentActivity fragmentActivity, @NotNull String unlockId) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(unlockId, "unlockId");
        if (unlockId.length() == 0) {
            return;
        }
        if (!this.unlockTaskIdSet.contains(unlockId)) {
            this.unlockTaskIdSet.add(unlockId);
            HashSet<String> value = this.unlockTaskIdSet;
            Intrinsics.checkNotNullParameter(value, "value");
            // Uses the same API level split as addLightBadge, but this path reports no event.
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putStringSet("prefHalloweenDailyUnlockTaskIdSet", value);
            } else {
                SharedPreferences sharedPreferences = fragmentActivity.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putStringSet("prefHalloweenDailyUnlockTaskIdSet", value).apply();
            }
        }
    }

    /**
     * Painting gives pumpkin props back: each call adds [amount] while the count is below the cost of
     * one spend (300), never past it, so a player who spent them can earn one spend back by painting.
     */
    public final void checkRestoreProps(@NotNull Activity activity, long amount) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Long current = (Long) ((MutableLiveData) this.pumpkinPropsLazy.getValue()).getValue();
        long count = current != null ? current.longValue() : 0;
        // Example: a count of 250 and an amount of 100 add min(100, 50) = 50, which brings the
        // count to exactly 300. A count of 300 or more, or an amount of zero or less, adds
        // nothing.
        if (amount > 0 && count < 300) {
            addPumpkinProps(activity, Math.min(amount, 300 - count));
        }
    }

    public final void spendPumpkinProps(@NotNull FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Long current = (Long) ((MutableLiveData) this.pumpkinPropsLazy.getValue()).getValue();
        long count = 0;
        if (current != null) {
            count = current.longValue();
        }
        // Each spend takes a fixed 300; for example, 450 becomes 150.
        long newCount = count - ((long) 300);
        ((MutableLiveData) this.pumpkinPropsLazy.getValue()).setValue(Long.valueOf(newCount));
        // As in addPumpkinProps, the LiveData is updated first and the computed count is then
        // saved on the IO dispatcher.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), CoroutineDispatchers.IO, 0, new PumpkinSpendSaver(fragmentActivity, newCount, null), 2);
    }
}
