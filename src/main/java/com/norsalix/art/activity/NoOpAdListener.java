package com.norsalix.art.activity;

import com.ixvonix.lib.AdRegistry;

/**
 * Ad callback that ignores the close event and overrides nothing else.
 */
public final class NoOpAdListener extends AdRegistry.AdCallback2 {
	@Override
	public void onAdClosed() {
	}
}
