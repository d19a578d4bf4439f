package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/** Opens the promotion store dialog. */
public final class PromotionDialogHelper {
    private PromotionDialogHelper() {
    }

    /**
     * Shows the store dialog opened from `from` in `manager` under `tag`. The first manager is
     * the null-checked one, named by `name` in the error.
     */
    public static void showStoreDialog(FragmentManager checked, String name, String from, FragmentManager manager, String tag) {
        Intrinsics.checkNotNullExpressionValue(checked, name);
        PromotionStoreDialog.Companion.newInstance(from).show(manager, tag);
    }
}
