/*
 * Close callback for the daily guide dialog; closing does nothing.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.GuideListener;

public final class DailyGuideListener implements GuideListener {
	@Override
	public final void onClose() {
	}
}
