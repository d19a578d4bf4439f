package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.model.NewsInfo;

/** A tap on a news row opens its post (placeholder rows, id "invalid_id", do nothing) and is reported. */
public final class NewsItemClickListener implements View.OnClickListener {
    public final NewsInfo item;
    public final RewardHost adapter;
    public final int kind;

    public NewsItemClickListener(NewsInfo item, RewardHost adapter, int kind) {
        this.item = item;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if ("invalid_id".equals(item.getId())) {
            return;
        }
        adapter.listener.onPostClick(item.getReferenceKey());
        Bundle bundle = new Bundle();
        bundle.putString("PostKey", item.getId());
        EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_post_onClick");
    }
}
