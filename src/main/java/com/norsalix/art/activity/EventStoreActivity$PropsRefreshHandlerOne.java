package com.norsalix.art.activity;

/**
 * The purchase callback of the event store's prop packs: once a pack is granted, the store shows
 * the new prop count.
 */
public final class EventStoreActivity$PropsRefreshHandlerOne implements Runnable {
    public final EventStoreActivity activity;

    public EventStoreActivity$PropsRefreshHandlerOne(EventStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshPropsCount();
    }
}
