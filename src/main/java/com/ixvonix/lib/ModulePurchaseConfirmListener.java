package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.TaskPurchaseConfirm;

import kotlin.Pair;

/**
 * "Buy all" of a module for diamonds, once confirmed: the price is spent and every priced picture
 * of the module is stored as unlocked; the list is then reloaded.
 */
public class ModulePurchaseConfirmListener implements TaskPurchaseConfirm.PurchaseCallback {
    public final ModuleDetailActivity activity;
    public final int price;

    public ModulePurchaseConfirmListener(ModuleDetailActivity activity, int price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel diamonds = activity.getDiamondModel();
        if (diamonds == null || !diamonds.spend(price)) {
            return;
        }
        for (Pair<String, Integer> priced : activity.getTaskPriceList()) {
            PaintingTaskStore.saveUnlockedTask(activity, priced.getFirst());
        }
        activity.reloadTasks();
    }
}
