/*
 * A comparator whose ordering is picked by the integer given at construction. Case 0 orders track
 * entries with a wrapped comparator, and any other value orders companions against the stored ad
 * spot dimensions.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.ui.TrackSelectionView;

import java.util.Comparator;

import net.pubnative.lite.sdk.vpaid.models.vast.Companion;
import net.pubnative.lite.sdk.vpaid.models.vpaid.AdSpotDimensions;
import net.pubnative.lite.sdk.vpaid.response.VastProcessor;

public final class DelegatingComparator implements Comparator {

    /**
     * Case number for compare: 0 picks the track comparison, and any other value picks the
     * companion comparison.
     */
    public final int delegate;

    /**
     * Cast without a check in compare, so it must be a Comparator for case 0 and AdSpotDimensions
     * otherwise.
     */
    public final Object mode;

    public DelegatingComparator(Object obj, int i) {
        this.delegate = i;
        this.mode = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.delegate) {
            case 0:
                return TrackSelectionView.compareTrackInfo((Comparator) this.mode, (TrackSelectionView.TrackInfo) obj, (TrackSelectionView.TrackInfo) obj2);
            default:
                return VastProcessor.compareCompanions((AdSpotDimensions) this.mode, (Companion) obj, (Companion) obj2);
        }
    }
}
