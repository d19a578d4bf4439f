package com.ixvonix.lib;

/** What the badge detail page (BadgeDetailDialog) tells its opener. */
public final class BadgeDetailContract {
    private BadgeDetailContract() {
    }

    public interface Listener {
        /** The "watch an ad for the reward" button of the badge with this key was tapped. */
        void onRewardClick(String badgeKey);

        /** The badge's hint reward ([hintReward] hints) was claimed from the detail page. */
        default void onHintReward(int hintReward) {
        }
    }
}
