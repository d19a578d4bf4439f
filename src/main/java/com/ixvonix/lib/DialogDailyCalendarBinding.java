/*
 * Holds the root layout and the check-it text of the daily calendar dialog, as handed in by
 * whoever inflates it.
 */
package com.ixvonix.lib;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.art.view.RobotoBlackTextView;

/** Views of dialog_daily_calendar_layout. */
public final class DialogDailyCalendarBinding {
    public final ConstraintLayout root;
    public final RobotoBlackTextView tvCheckIt;

    public DialogDailyCalendarBinding(ConstraintLayout root, RobotoBlackTextView tvCheckIt) {
        this.root = root;
        this.tvCheckIt = tvCheckIt;
    }
}
