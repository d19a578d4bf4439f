package com.ixvonix.lib;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

/**
 * The app's notice for its users (remote config "notice_message"): offered once per text; a
 * notice already shown (misc_prefs "prefNoticeShown") is not offered again.
 */
public final class NoticeViewModel extends AndroidViewModel {
    public final LiveData<String> notice;

    public NoticeViewModel(Application application) {
        super(application);
        String message = FirebaseRemoteConfigManager.getInstance().getString("notice_message", "");
        SharedPreferences prefs = application.getSharedPreferences("misc_prefs", 0);
        MutableLiveData<String> data = new MutableLiveData<>();
        if (!message.isEmpty() && !message.equals(prefs.getString("prefNoticeShown", ""))) {
            prefs.edit().putString("prefNoticeShown", message).apply();
            data.setValue(message);
        }
        notice = data;
    }
}
