package com.norsalix.art.activity.fragment;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Hint dialog for a hint dialog from any other source: the shared hint layout with nothing more to bind; events are logged with
 * the prefix "".
 */
public final class DefaultHintDialog extends BaseActivityDialog {
	public DefaultHintDialog() {
		eventPrefix = "";
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.dialog_halloween_hint;
	}

	@Override
	public final void setupContent() {
	}
}
