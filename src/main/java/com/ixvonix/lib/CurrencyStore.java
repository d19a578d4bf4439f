package com.ixvonix.lib;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** One balance kept in the "misc_prefs" SharedPreferences; a spend checks the balance first. */
public class CurrencyStore {
    public final String key;
    public final MutableLiveData<Integer> balance = new MutableLiveData<>();

    public CurrencyStore(String key) {
        this.key = key;
    }

    public synchronized int get() {
        return SetPrefsKt.getInt(0, key);
    }

    public synchronized int add(int amount) {
        int value = get() + amount;
        SetPrefsKt.putInt(value, key);
        publish(value);
        return value;
    }

    /** Takes amount off the balance; false and no change when the balance is too small. */
    public synchronized boolean spend(int amount) {
        int value = get();
        if (amount < 0 || value < amount) {
            return false;
        }
        SetPrefsKt.putInt(value - amount, key);
        publish(value - amount);
        return true;
    }

    private void publish(int value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            balance.setValue(value);
        } else {
            balance.postValue(value);
        }
    }
}
