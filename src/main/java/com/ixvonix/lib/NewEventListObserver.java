package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.ThemeEventFragment;

/** The sections of the new event page (same binding as the classic page). */
public final class NewEventListObserver extends EventListObserver {
    public NewEventListObserver(ThemeEventFragment fragment, int kind) {
        super(fragment, kind);
    }
}
