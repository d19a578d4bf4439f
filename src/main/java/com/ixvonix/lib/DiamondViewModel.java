package com.ixvonix.lib;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The diamond balance for screens: observe diamondCount, check and spend through DiamondManager. */
public class DiamondViewModel extends AndroidViewModel {
    /** The current balance; updated on every add or spend. */
    public final MutableLiveData<Integer> diamondCount = DiamondManager.store.balance;

    public DiamondViewModel(Application application) {
        super(application);
        Integer value = diamondCount.getValue();
        if (value == null || value != DiamondManager.getDiamonds()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                diamondCount.setValue(DiamondManager.getDiamonds());
            } else {
                diamondCount.postValue(DiamondManager.getDiamonds());
            }
        }
    }

    public boolean hasEnoughDiamonds(int price) {
        return price >= 0 && DiamondManager.getDiamonds() >= price;
    }

    /** Takes price diamonds off the balance; false and no change when there are too few. */
    public boolean spend(int price) {
        return DiamondManager.spendDiamonds(price);
    }

    public int addDiamonds(int amount) {
        return DiamondManager.addDiamonds(amount);
    }
}
