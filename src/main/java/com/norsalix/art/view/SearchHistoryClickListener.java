/*
 * Handles a tap on one word in a recent or recommended query row. It forwards the word to the
 * holder's search listener, then reports an analytics event chosen by the holder's view type.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.os.Bundle;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SearchHistoryClickListener implements MultipleTextViewGroup.OnItemClickListener {
    public final SearchResultAdapter.RecentQueryViewHolder owner;
    public final List<String> topics;

    public SearchHistoryClickListener(SearchResultAdapter.RecentQueryViewHolder searchPanel, ArrayList arrayList) {
        this.owner = searchPanel;
        this.topics = arrayList;
    }

    @Override
    public final void onItemClick(@NotNull String text) {
        // The listener is fetched at tap time; when it is null, the search is skipped but the
        // event is still reported.
        SearchResultAdapter.SearchActionListener searchInput = this.owner.getListener();
        if (searchInput != null) {
            searchInput.onKeywordClick(text);
        }
        int type = this.owner.getViewType();
        // View type 1 reports a plain history click; type 3 reports a recommend click with a
        // topic; other types report nothing.
        if (type == 1) {
            Context context = EventTrackerHolder.appContext;
            EventTrackerHolder.Reporter.reportSimpleEvent("Search_History_onClick");
        } else if (type == 3) {
            Context context = EventTrackerHolder.appContext;
            Bundle bundle = new Bundle();
            // The topic comes from the holder's position, not from the tapped text, so that
            // position must be a valid index into topics.
            bundle.putString("topic", this.topics.get(this.owner.getPosition()));
            AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(bundle, "Search_Recommend_onClick");
        }
    }
}
