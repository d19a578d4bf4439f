package com.ixvonix.lib;

/** Listens to a media player's analytics events (the app plays no media itself). */
public interface PlayerAnalyticsListener {
}
