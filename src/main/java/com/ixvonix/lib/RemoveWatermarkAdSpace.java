/*
 * Builds the remove-watermark space: one reward-video unit flagged false, taken from the MAX
 * reward-video id when the remove_watermark switch is on and from the remove-watermark Admob
 * reward id otherwise, with a fixed frequency of 1.
 */
package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class RemoveWatermarkAdSpace extends Lambda implements Function0 {
    public static final RemoveWatermarkAdSpace INSTANCE = new RemoveWatermarkAdSpace();

    public RemoveWatermarkAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        if (AdManager.isEnabled("remove_watermark")) {
            list = CollectionsKt.listOf(
                    new AdRewardVideoUnit(AdManager.getAdId("max_ad_id_reward_video"), false));
        } else {
            list = CollectionsKt.listOf(
                    new AdmobRewardAdUnit(AdManager.getAdId("admob_reward_ad_remove_watermark"), false));
        }
        return new AdSpaceConfig("ad_space_remove_watermark", list, new ShowFrequency(1), 7);
    }
}
