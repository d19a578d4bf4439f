package com.ixvonix.lib;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Days in a row the user opened the library (misc_prefs "prefReturnDays" up to
 * "prefReturnLastDate"): a visit the day after the last one adds a day, a gap starts again at 1.
 */
public final class ReturnDayViewModel extends AndroidViewModel {
    public final LiveData<Integer> returnDays;

    public ReturnDayViewModel(Application application) {
        super(application);
        SharedPreferences prefs = application.getSharedPreferences("misc_prefs", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String today = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        String yesterday = format.format(calendar.getTime());
        String last = prefs.getString("prefReturnLastDate", "");
        int days = prefs.getInt("prefReturnDays", 0);
        if (!today.equals(last)) {
            days = yesterday.equals(last) ? days + 1 : 1;
            prefs.edit().putString("prefReturnLastDate", today).putInt("prefReturnDays", days).apply();
        }
        returnDays = new MutableLiveData<>(days);
    }
}
