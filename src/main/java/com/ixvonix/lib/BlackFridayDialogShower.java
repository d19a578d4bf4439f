/*
 * Decides whether to show the non-cancelable Black Friday reward dialog when it is handed a
 * Boolean. Nothing happens unless the Boolean is true and the activity's server-data Black Friday
 * value is not FALSE. It then reads the last-shown date string from the "misc_prefs" shared
 * preferences and compares it with today's date in the same year_month_day form. The dialog is
 * shown only when the two differ. This code never writes the preference, so the dialog keeps
 * appearing until something else records the date. The return value is always the unit value.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BlackFridayRewardDialog;

import java.util.Calendar;

/**
 * One-argument function object, usually attached as an observer; the Lambda arity passed to super
 * is 1.
 */
public final class BlackFridayDialogShower extends Lambda implements Function1 {
    public final PaintingTaskListActivity activity;

    public BlackFridayDialogShower(PaintingTaskListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // com.ixvonix.lib.Function1
    public final Object invoke(Object o) {
        boolean shownToday;
        Boolean it = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            ServerDataViewModel serverDataViewModel = this.activity.serverDataViewModel;
            // A serverDataViewModel that was never assigned makes this throw an
            // uninitialized-property error instead of skipping the dialog.
            if (serverDataViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serverDataViewModel");
                throw null;
            } else if (!Intrinsics.areEqual(serverDataViewModel.blackFridayLiveData.getValue().getValue(), Boolean.FALSE)) {
                int dialogStyle = BlackFridayRewardDialog.DEFAULT_FLAG;
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                // A missing or blank stored date counts as not shown today.
                String string = prefs.getString("prefLastShowBlackFridayRewardDate", "");
                if (string == null || StringUtils2.isBlank(string)) {
                    shownToday = false;
                } else {
                    Calendar instance = Calendar.getInstance();
                    StringBuilder sb = new StringBuilder();
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts
                    // from zero, hence the +1, so January is written as 1. No field is
                    // zero-padded, so the stored string must use the same unpadded form to match.
                    sb.append(instance.get(1));
                    sb.append('_');
                    sb.append(instance.get(2) + 1);
                    sb.append('_');
                    sb.append(instance.get(5));
                    shownToday = Intrinsics.areEqual(string, sb.toString());
                }
                if (!shownToday) {
                    BlackFridayRewardDialog dialog = new BlackFridayRewardDialog();
                    // Back presses and outside touches cannot dismiss the dialog; only its own
                    // controls can.
                    dialog.setCancelable(false);
                    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    // The tag "black_friday_reward" identifies the dialog fragment inside the
                    // activity's fragment manager.
                    dialog.show(supportFragmentManager, "black_friday_reward");
                }
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
