package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.BadgeDetailContract;

/** The collected-badges page's answer to its badge detail dialog, opened without the reward button. */
public final class BadgeDetailCallback implements BadgeDetailContract.Listener {
    public final BadgeQuestCollectedFragment fragment;

    public BadgeDetailCallback(BadgeQuestCollectedFragment fragment) {
        this.fragment = fragment;
    }

    /** Not offered here: the page opens the detail with showReward false. */
    @Override
    public void onRewardClick(String badgeKey) {
    }
}
