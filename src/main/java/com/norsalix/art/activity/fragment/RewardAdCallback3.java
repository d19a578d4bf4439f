/*
 * Links a rewarded ad to a daily item. onRewarded sets the shared holder flag and marks the
 * brief's enter ad, and onAdClosed opens the task only if that flag is set.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardAdCallback3 extends AdRegistry.AdCallback2 {
	public final DailyModuleFragment host;

	public final BooleanHolder adHolder;

	public final PaintingTaskBrief brief;

	public final DailyItem item;

	public final DailyModuleFragment listener;


	public RewardAdCallback3(DailyModuleFragment host, BooleanHolder adHolder, PaintingTaskBrief brief, DailyItem item, DailyModuleFragment listener) {
		super();
		this.host = host;
		this.adHolder = adHolder;
		this.brief = brief;
		this.item = item;
		this.listener = listener;
	}

	@Override
	public final void onAdClosed() {
		// The loading spinner is hidden on every close, rewarded or not.
		this.host.setLoadingVisible(false);
		// The flag comes from the shared holder, so onRewarded must have set it before the close.
		// When it is set, the ad_special_card display is recorded before the task opens.
		if (this.adHolder.value) {
			AdDisplayRules.INSTANCE.getClass();
			AdDisplayRules.recordAdShown("ad_special_card");
			this.host.openTask(this.brief, this.item);
		}
	}

	@Override
	public final void onRewarded(int amount, @Nullable String type) {
		// Setting the holder before marking the ad means the flag is already true even if the
		// marking call throws.
		this.adHolder.value = true;
		this.listener.markEnterAdShown(this.brief.getId(), false);
	}
}
