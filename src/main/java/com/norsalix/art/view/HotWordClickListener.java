/*
 * Handles a tap on one word of a multi-text group. It passes the word to the search listener, if
 * one is set, then reports an analytics event chosen by the mode. With the mode that the
 * constructor gives, a tap reports a recommend click that carries the tapped word as its topic.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.os.Bundle;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;
import com.norsalix.art.model.HotWord;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HotWordClickListener implements MultipleTextViewGroup.OnItemClickListener {

    public final SearchResultAdapter.SearchActionListener listener;

    /**
     * Set to 3 by the constructor and never changed afterwards.
     */
    public final int mode;

    public final List<HotWord> hotWords;

    public final SearchResultAdapter.RecommendQueryViewHolder positionSource;

    public HotWordClickListener(SearchResultAdapter.SearchActionListener searchInput, ArrayList arrayList,
            SearchResultAdapter.RecommendQueryViewHolder positionProvider) {
        mode = 3;
        this.listener = searchInput;
        this.hotWords = arrayList;
        this.positionSource = positionProvider;
    }

    @Override
    public final void onItemClick(@NotNull String text) {
        SearchResultAdapter.SearchActionListener searchInput = this.listener;
        // A null listener skips the search step, but the analytics event below is still reported.
        if (searchInput != null) {
            searchInput.onKeywordClick(text);
        }
        int currentMode = this.mode;
        // Mode 1 reports a plain history click with no parameters; mode 3 reports a recommend
        // click with a topic; any other mode reports nothing.
        if (currentMode == 1) {
            Context context = EventTrackerHolder.appContext;
            EventTrackerHolder.Reporter.reportSimpleEvent("Search_History_onClick");
        } else if (currentMode == 3) {
            Context context = EventTrackerHolder.appContext;
            Bundle bundle = new Bundle();
            // The topic is the clicked hot-word text.
            bundle.putString("topic", text);
            AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(bundle, "Search_Recommend_onClick");
        }
    }
}
