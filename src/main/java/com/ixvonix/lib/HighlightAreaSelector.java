package com.ixvonix.lib;

import com.norsalix.art.view.SettingsHighlightAreaItem;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The highlight-area choices of the settings dialog, of which exactly one is checked. */
public final class HighlightAreaSelector {

    @NotNull
    public final LinkedHashSet<SettingsHighlightAreaItem> checkedItems = new LinkedHashSet<>();

    /** Checks item and unchecks the others in the set; a null item unchecks every one. */
    public final void updateChecked(@Nullable SettingsHighlightAreaItem item) {
        for (SettingsHighlightAreaItem areaItem : checkedItems) {
            areaItem.setChecked(Intrinsics.areEqual(areaItem, item));
        }
    }
}
