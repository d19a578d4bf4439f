package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.BaseFragment;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A screen of daily special cards (DailyItem), as its rewarded unlock ad (SpecialCardAdCallback)
 * sees it: it knows whether that ad is showing, and unlocks a card's picture once the reward is
 * earned. No such screen exists yet; the one written extends this.
 */
public abstract class SpecialCardFragment extends BaseFragment {
    /** The unlock ad is on screen (set when it starts, cleared when it closes). */
    public boolean adShowing;

    public static void setAdShowing(SpecialCardFragment fragment, boolean showing) {
        fragment.adShowing = showing;
    }

    /** Unlocks brief, a picture of the card item, after its ad was watched. */
    public abstract void unlockTask(PaintingTaskBrief brief, DailyItem item);
}
