package com.norsalix.art.model;

import androidx.annotation.Nullable;

/** Server answer for one badge event: the event with its task list. */
public class BadgeEventResponse {
    @Nullable
    public BadgeEventInfo badgeEventInfo;

    @Nullable
    public BadgeEventInfo getBadgeEventInfo() { return badgeEventInfo; }

    public void setBadgeEventInfo(@Nullable BadgeEventInfo badgeEventInfo) { this.badgeEventInfo = badgeEventInfo; }
}
