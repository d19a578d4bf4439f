package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/** The diamond balance as bought diamond packs change it. */
public class IabDiamondViewModel extends ViewModel {
    public LiveData<Integer> getPurchaseData() {
        return DiamondManager.store.balance;
    }
}
