/*
 * A one-argument callback that gets the task store's latest briefs. It indexes them by id, copies
 * each one's execute status onto the matching exhibition items and flop cards, redraws both
 * adapters and recounts the finished exhibition pictures.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * When the task store's painting states change, copies them onto the discover cards (exhibition and
 * flop) and updates the exhibition's finished count.
 */
public final class ExhibitionTaskObserver extends Lambda implements Function1 {
    public final DiscoverFragment fragment;

    public ExhibitionTaskObserver(DiscoverFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        List<PaintingTaskBrief> list = (List<PaintingTaskBrief>) o;
        // Nothing is done when no list arrives or before the fragment has its binding.
        if (list == null || fragment.binding == null) return AnalyticsUnit.UNIT;
        Map<String, PaintingTaskBrief> byId = new HashMap<>();
        // When an id repeats, the later brief wins.
        for (PaintingTaskBrief brief : list) byId.put(brief.getId(), brief);
        ExhibitionAdapter exhibition = fragment.getExhibitionAdapter();
        for (ItemExhibitionInfo item : exhibition.items) {
            PaintingTaskBrief latest = byId.get(item.getTaskInfo().getId());
            // Only the status is copied; items with no match in the list keep the status they had.
            if (latest != null) item.getTaskInfo().setExecuteStatus(latest.getExecuteStatus());
        }
        exhibition.notifyDataSetChanged();
        LuckyFlopAdapter flop = fragment.getFlopAdapter();
        for (PaintingTaskBrief card : flop.items) {
            PaintingTaskBrief latest = byId.get(card.getId());
            if (latest != null) card.setExecuteStatus(latest.getExecuteStatus());
        }
        flop.notifyDataSetChanged();
        DiscoverFragment.updateExhibitionCount(fragment);
        return AnalyticsUnit.UNIT;
    }
}
