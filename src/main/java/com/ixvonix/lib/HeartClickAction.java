/*
 * Flips the item's heart, moves its like count to match, mirrors the state on the tapped view's
 * selection, and keeps the adapter's shared pendingHeartIds list in step with it.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** The heart of a news row: toggles the like; a new heart is queued for the adapter to save. */
public final class HeartClickAction implements View.OnClickListener {
    public final int kind;
    public final BaseNewsViewHolder holder;
    public final NewsInfo item;
    public final RewardHost adapter;

    public HeartClickAction(int kind, BaseNewsViewHolder holder, NewsInfo item, RewardHost adapter) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        item.setHeart(!item.isHeart());
        // The count never drops below zero: with 0 likes and the heart just removed, 0 + -1 is
        // clamped to 0.
        item.setLike(Math.max(0, item.getLike() + (item.isHeart() ? 1 : -1)));
        view.setSelected(item.isHeart());
        String id = item.getId();
        if (item.isHeart()) {
            // A null id or one already pending is not added, so the list holds each id at most
            // once.
            if (id != null && !adapter.pendingHeartIds.contains(id)) {
                adapter.pendingHeartIds.add(id);
            }
        } else {
            adapter.pendingHeartIds.remove(id);
        }
    }
}
