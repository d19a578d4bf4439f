/*
 * Coroutine body that persists the unlimited-hints flag and locks both hint views of
 * EventStoreActivity. When the captured flag is false it does nothing. When it is true, it first
 * saves prefInAppUnlimitedHints as true, then sets hints50View and hintsUnlimitedView to locked.
 * invoke makes a fresh instance through create and runs it at once without suspending.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.DebugMetadata;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.view.EventStorePropsView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$10$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreUnlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventStoreActivity $this_apply;
    // The captured decision; false makes the body a no-op apart from the failure check.
    public final boolean $unlimitedHints;

    public EventStoreUnlockCoroutine(boolean unlimitedHints, EventStoreActivity activity, Continuation2<? super EventStoreUnlockCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.$unlimitedHints = unlimitedHints;
        this.$this_apply = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EventStoreUnlockCoroutine) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows a failed resume result before any preference is written.
        kotlin.ResultKt.throwOnFailure(result);
        // Example: true writes the flag and locks whichever of the two views exist; false leaves
        // preferences and views untouched.
        if ($unlimitedHints) {
            Context context = this.$this_apply;
            // Throws if the activity reference is null, before anything is written.
            Intrinsics.checkNotNullParameter(context, "context");
            // Below API 26 the flag goes through SetPrefsKt. From 26 on it is written to
            // "misc_prefs" with apply(), which updates memory at once and writes to disk
            // asynchronously. Readers must check the same store for the same API level.
            if (Build.VERSION.SDK_INT < 26) {
                SetPrefsKt.putBoolean("prefInAppUnlimitedHints", true);
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putBoolean("prefInAppUnlimitedHints", true).apply();
            }
            // The views are locked only after the flag is saved, and null views are skipped one by
            // one.
            EventStorePropsView hints50View = this.$this_apply.hints50View;
            if (hints50View != null) {
                hints50View.setLock(true);
            }
            EventStorePropsView hintsUnlimitedView = this.$this_apply.hintsUnlimitedView;
            if (hintsUnlimitedView != null) {
                hintsUnlimitedView.setLock(true);
            }
        }
        return AnalyticsUnit.UNIT;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object scope, @NotNull Continuation2<?> continuation) {
        // Copies both captured values into the new instance, so a restart applies the same
        // decision.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new EventStoreUnlockCoroutine($unlimitedHints, $this_apply, (Continuation2) continuation);
    }
}
