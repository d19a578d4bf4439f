package com.ixvonix.lib;


import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.StoryEventListFragment;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers of a list fragment. Kind 11: the current events (a Resource of EventAllItemList) give
 * the story list its event cards: story chapters and the two story events.
 */
public final class FragmentObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public FragmentObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind != 11) {
            throw new IllegalArgumentException("Unknown FragmentObserver kind " + kind);
        }
        StoryEventListFragment fragment = (StoryEventListFragment) target;
        Resource<EventAllItemList> resource = (Resource<EventAllItemList>) value;
        if (resource == null || !resource.isSuccess() || resource.data == null || fragment.eventAdapter == null) {
            return;
        }
        List<EventItem> storyEvents = new ArrayList<>();
        for (EventItem item : resource.data.getEventItemList()) {
            if (isStoryEvent(item)) {
                storyEvents.add(item);
            }
        }
        fragment.eventAdapter.submitEvents(storyEvents);
    }

    /** Story chapters, and the two story events that open their own dialog. */
    public static boolean isStoryEvent(EventItem item) {
        String id = item.getId();
        return item.getType() == EventType.STORY_CHAPTER.getType()
                || Event.Companion.getCHUCKY_STORY_EVENT().getKey().equals(id)
                || Event.Companion.getCAR_STORY_EVENT().getKey().equals(id);
    }
}
