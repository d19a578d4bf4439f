package com.norsalix.art.activity.fragment;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Hint dialog for the journey (Christmas stages) hint: the shared hint layout with nothing more to bind; events are logged with
 * the prefix "Journey".
 */
public final class JourneyHintDialog extends BaseActivityDialog {
	public JourneyHintDialog() {
		eventPrefix = "Journey";
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.dialog_halloween_hint;
	}

	@Override
	public final void setupContent() {
	}
}
