/*
 * Gives the base activity dialog the Halloween hint layout and the "HalloweenPush" event prefix;
 * setupContent adds nothing more.
 */
package com.norsalix.art.activity.fragment;

import com.paint.by.numbers.coloring.pages.christmas.R;

public final class HalloweenHintDialog extends BaseActivityDialog {
	public HalloweenHintDialog() {
		eventPrefix = "HalloweenPush";
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.dialog_halloween_hint;
	}

	@Override
	public final void setupContent() {
	}
}
