/*
 * Receives each delivered EventItem, plus a separate notice when closed.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.EventItem;

import org.jetbrains.annotations.NotNull;

public interface EventItemListener {
    void onClosed();

    void onEventItem(@NotNull EventItem eventItem);
}
