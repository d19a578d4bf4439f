package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

/**
 * Called with the server data while the Black Friday reward dialog is up: once the server has
 * answered, today is stored as the day the dialog was shown ("prefLastShowBlackFridayRewardDate",
 * year_month_day with months from 1, e.g. "2024_12_3"), so BlackFridayDialogShower shows it at most
 * once a day.
 */
public final class ActivityCallback extends Lambda implements Function1 {
    public final FragmentActivity activity;

    public ActivityCallback(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Resource resource = (Resource) o;
        if (resource != null && resource.isSuccess()) {
            Calendar now = Calendar.getInstance();
            String today = now.get(Calendar.YEAR) + "_" + (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.DAY_OF_MONTH);
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            prefs.edit().putString("prefLastShowBlackFridayRewardDate", today).apply();
        }
        return AnalyticsUnit.UNIT;
    }
}
