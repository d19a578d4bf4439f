/*
 * Handles each result of the constellation event's picture list. On success it caches the briefs
 * in PaintingTaskStore. It then walks ConstellationType in declaration order, pairing the i-th
 * type with the i-th brief and with the fragment's i-th task view and constellation view. Last, it
 * refreshes the fragment's gift state.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ConstellationView;
import com.norsalix.art.view.ConstellationsTaskView;

import java.util.List;

import kotlin.Unit;

/**
 * Puts the event's pictures on the twelve constellation cards, in constellation order; the cards
 * of constellations not redeemed yet stay locked.
 */
public final class EventItemsCallback implements kotlin.jvm.functions.Function1<Resource<List<PaintingTaskBrief>>, Unit> {
    public final ConstellationsFragment fragment;

    public EventItemsCallback(ConstellationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Resource<List<PaintingTaskBrief>> resource) {
        // A loading or failed result, or a fragment without a view, returns early, so nothing is
        // cached or drawn.
        if (resource == null || !resource.isSuccess() || resource.data == null || fragment.getView() == null) return Unit.INSTANCE;
        List<PaintingTaskBrief> briefs = resource.data;
        PaintingTaskStore.putTaskBriefs(briefs);
        ConstellationInfo info = ConstellationInfo.Companion.getConstellationInfo();
        ConstellationType[] types = ConstellationType.values();
        // The loop stops at the shorter of the enum and the list: with 8 briefs, only the first 8
        // types are drawn and the other slots keep their earlier state.
        for (int i = 0; i < types.length && i < briefs.size(); i++) {
            boolean redeemed = info.isRedeemed(types[i]);
            ConstellationsTaskView taskView = fragment.getConstellationTaskView(i);
            if (taskView != null) {
                taskView.setTask(briefs.get(i));
                taskView.setLock(!redeemed);
            }
            ConstellationView view = fragment.getConstellationView(i);
            // When a slot has no task view, the slot's constellation view is still updated, and
            // the other way round.
            if (view != null) view.updateState(redeemed ? ConstellationView.STATE_REDEEMED : ConstellationView.STATE_LOCKED);
        }
        // Runs after every slot has been drawn, so the gift state sees the redeemed states just
        // set.
        fragment.refreshGiftState();
        return Unit.INSTANCE;
    }
}
