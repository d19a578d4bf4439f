/*
 * Turns each Resource<EventItemList> into the event page's two sections. Once loading ends it
 * hides the spinner. It then joins the card events and theme events and compares the result with
 * the fragment's current list. Only on a change does it replace that list and bind each section,
 * sending the first event to bindFirstEvent and the rest to that section's list adapter.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;

import java.util.ArrayList;
import java.util.List;

/**
 * The event page's sections: the newest card event and theme event go to the two first-event
 * cards, the rest to their strips; empty sections are hidden.
 */
public class EventListObserver implements Observer<Resource<EventItemList>> {
    public final ThemeEventFragment fragment;
    public final int kind;

    public EventListObserver(ThemeEventFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Resource<EventItemList> resource) {
        if (resource == null || fragment.getView() == null) return;
        // The spinner stays while loading; once loading ends, hideLoading runs even when the data
        // is null.
        if (resource.isLoading()) return;
        fragment.hideLoading();
        EventItemList sections = resource.data;
        if (sections == null) return;
        List<EventItem> all = new ArrayList<>(sections.cardEventItemList);
        all.addAll(sections.themeEventItemList);
        // When the joined list is unchanged, all binding is skipped, so repeated emissions do not
        // redraw the sections.
        if (!fragment.isItemListChanged(all)) return;
        fragment.getCurrentItems().clear();
        fragment.getCurrentItems().addAll(all);
        bind(sections.cardEventItemList, true);
        bind(sections.themeEventItemList, false);
    }

    private void bind(List<EventItem> items, boolean card) {
        View container = card ? fragment.getCardEventContainer() : fragment.getClThemeEventContainer();
        if (items.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        fragment.bindFirstEvent(items.get(0), card);
        // The sublist is copied, so the adapter gets a list of its own rather than a view over
        // items.
        List<EventItem> rest = new ArrayList<>(items.subList(1, items.size()));
        if (card) {
            fragment.getCardEventListAdapter().setItems(rest);
        } else {
            fragment.getThemeEventListAdapter().setItems(rest);
        }
    }
}
