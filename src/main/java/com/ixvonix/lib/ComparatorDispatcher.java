/*
 * Implements nine orderings over unrelated types behind one Comparator, chosen by the int passed
 * at construction. Kinds 0 to 8 each have their own branch, and every other value falls to a
 * list-selection comparison. Each branch casts both arguments to the type it expects. A comparator
 * built with one kind must therefore only see that kind's elements, or compare throws
 * ClassCastException. Kind 4 creates a kind 5 instance of this class to find one list's best
 * track.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.mvvm.model.csm.CsmRemoteSource;

import io.bidmachine.media3.exoplayer.dash.BaseUrlExclusionList;
import io.bidmachine.media3.exoplayer.dash.manifest.BaseUrl;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One comparator class serving several orderings; {@code kind} selects which one.
 */
public final class ComparatorDispatcher implements Comparator {
    public final int kind;

    public ComparatorDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = 1;
        switch (i) {
            case 0:
                ValuePair pair = (ValuePair) obj;
                ValuePair pair2 = (ValuePair) obj2;
                // Orders pairs by the span second minus first, smallest span first. For example,
                // (2,5) has span 3 and (1,10) has span 9. That gives 3 - 9 = -6, so (2,5) sorts
                // before (1,10).
                return (((Number) pair.second).intValue() - ((Number) pair.first).intValue()) - (((Number) pair2.second).intValue() - ((Number) pair2.first).intValue());
            case 1:
                TimedEntry entry = (TimedEntry) obj;
                TimedEntry entry2 = (TimedEntry) obj2;
                // static field read through a typed null reference
                int limit = ((SelectorConfig.Parameters) null).limit;
                long j = entry.timeUs;
                long j2 = entry2.timeUs;
                int sdkInt = MediaUtil.SDK_INT;
                // Ascending by timeUs, returning exactly -1, 0 or 1.
                if (j < j2) {
                    i2 = -1;
                } else if (j == j2) {
                    i2 = 0;
                }
                return i2;
            case 2:
                ScoredList.Entry scored = (ScoredList.Entry) obj;
                ScoredList.Entry scored2 = (ScoredList.Entry) obj2;
                // The arguments are swapped, so higher scores sort first.
                return Integer.compare(scored2.score, scored.score);
            case 3:
                TimestampedItem item = (TimestampedItem) obj;
                TimestampedItem item2 = (TimestampedItem) obj2;
                // Ascending by timestamp.
                return Long.compare(item.timestamp, item2.timestamp);
            case 4:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Compares two lists of tracks through CompareChain. It uses the
                // SelectionComparator result on each list's maximum, then the list sizes, then a
                // second pair of maximums under OrderingComparator. The two lists have their
                // maximums picked with different comparators.
                TrackSelectorImpl.TrackInfo best = (TrackSelectorImpl.TrackInfo) Collections.max(list, new ComparatorDispatcher(5));
                TrackSelectorImpl.TrackInfo best2 = (TrackSelectorImpl.TrackInfo) Collections.max(list2, new TrackScoreComparator(2));
                return CompareChain.Active.classify(new SelectionComparator(2).compare(best, best2)).compareInts(list.size(), list2.size())
                        .compareWith((TrackSelectorImpl.TrackInfo) Collections.max(list, new QualityComparator(1)), (TrackSelectorImpl.TrackInfo) Collections.max(list2, new FormatComparator(3)),
                        new OrderingComparator(2)).result();
            case 5:
                // static method called through a typed null reference
                return ((TrackSelectorImpl.TrackInfo) null).compareTracks((TrackSelectorImpl.TrackInfo) obj, (TrackSelectorImpl.TrackInfo) obj2);
            case 6:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y creative = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y) obj;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y creative2 = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y) obj2;
                Checks.checkNotNullValue(creative2, "");
                // Ranks are compared second before first, the reverse of the argument order.
                int rank = CreativeRanking.rank(creative2);
                Checks.checkNotNullValue(creative, "");
                return Checks.compareValues(rank, CreativeRanking.rank(creative));
            case 7:
                return CsmRemoteSource.a((Network) obj, (Network) obj2);
            case 8:
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            default:
                // Every kind other than 0 to 8 ends up here.
                return DefaultTrackSelector.e.compareSelections((List) obj, (List) obj2);
        }
    }
}
