/*
 * Keeps an ordered set of animation effect items and makes at most one of them checked at a time.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.SettingsAnimEffectItem;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsAnimSelector {

    @NotNull
    public final LinkedHashSet checkedItems;

    public SettingsAnimSelector() {
        checkedItems = new LinkedHashSet();
    }

    public final void updateChecked(@Nullable SettingsAnimEffectItem item) {
        // Checks the item equal to the argument and unchecks every other item. A null argument, or
        // an item not in the set, leaves every item unchecked.
        for (SettingsAnimEffectItem effectItem : (LinkedHashSet<SettingsAnimEffectItem>) checkedItems) {
            effectItem.setChecked(Intrinsics.areEqual(effectItem, item));
        }
    }
}
