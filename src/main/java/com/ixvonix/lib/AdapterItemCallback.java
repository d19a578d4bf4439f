/*
 * Routes a tap on a discover-tab card by the kind fixed at construction. Kind 12 treats the item
 * as an exhibition and hands its task to the fragment's handleFlipClick; any other kind treats it
 * as a lucky-flop brief. A flipped brief also goes to handleFlipClick. An unflipped one needs a
 * remaining flip: it is recorded on the fragment, flipped through the view model and shown in a
 * LuckyFlopDialogFragment. Exhibition taps and new flips report an event carrying the card id.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Card clicks of the discover tab. kind 3, a lucky-flop card: a face-down card is flipped (one of
 * today's flips) and shown in the flop dialog, a face-up one opens its task. kind 12, an exhibition
 * card: opens its task (after a rewarded ad when one is due).
 */
public final class AdapterItemCallback implements BaseRecyclerAdapter.OnItemClick {
    public final int kind;
    public final BaseRecyclerAdapter<?> adapter;
    public final DiscoverFragment fragment;

    public AdapterItemCallback(int kind, BaseRecyclerAdapter<?> adapter, DiscoverFragment fragment) {
        this.kind = kind;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter<?> clicked, View view, int position) {
        // The position is checked against this callback's own adapter, not the clicked one. A null
        // binding means the fragment's view is gone, so the tap is dropped.
        if (fragment.binding == null || position < 0 || position >= adapter.items.size()) return;
        // Passed as the after-action of handleFlipClick; it does nothing and returns the Unit
        // value.
        Function0 noop = () -> AnalyticsUnit.UNIT;
        if (kind == 12) {
            PaintingTaskBrief brief = ((ItemExhibitionInfo) adapter.items.get(position)).getTaskInfo();
            fragment.handleFlipClick(brief, "exhibition", fragment.binding.loading, noop);
            Bundle bundle = new Bundle();
            bundle.putString("cardName", brief.getId());
            EventTrackerHolder.Reporter.reportEvent(bundle, "Discover_Page_Exhibition_Image_onClick");
            return;
        }
        PaintingTaskBrief brief = (PaintingTaskBrief) adapter.items.get(position);
        if (brief.getFlipped()) {
            fragment.handleFlipClick(brief, "lucky_flop", fragment.binding.loading, noop);
            return;
        }
        Long left = fragment.getViewModel().remainingFlips.getValue();
        // A null count (not yet loaded) counts as no flips left, so 0 or null shows the toast and
        // nothing is flipped.
        if (left == null || left <= 0) {
            ToastHelper.Companion.makeText(fragment.requireContext(), "No flips left today, watch an ad for one more", 0).show();
            return;
        }
        // Stored on the fragment before the flip and the dialog, so both pending fields are
        // already set when either runs.
        fragment.pendingBrief = brief;
        fragment.pendingPosition = position;
        fragment.getViewModel().flip(brief);
        LuckyFlopDialogFragment dialog = new LuckyFlopDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("taskInfo", brief);
        args.putBoolean("isRewardTask", brief.isRare());
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), "lucky_flop");
        Bundle bundle = new Bundle();
        bundle.putString("cardName", brief.getId());
        EventTrackerHolder.Reporter.reportEvent(bundle, "Discover_Flop_Card_onClick");
    }
}
