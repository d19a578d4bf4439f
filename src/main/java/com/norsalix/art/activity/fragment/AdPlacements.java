package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.ModuleItem;

import java.util.List;

/** The ad units of the unlock placements, read once from remote config (AdLocations). */
public final class AdPlacements {
    private AdPlacements() {
    }

    /** Units of "unlock_new": unlocking a new picture by an ad. */
    public static final List<ModuleItem> unlockNew = AdLocations.forLocation("ad_location_unlock_new");

    /** Units of "unlock": unlocking a locked picture by an ad. */
    public static final List<ModuleItem> unlockAdUnits = AdLocations.forLocation("ad_location_unlock");

    /** The finish screen's new-card ad (RecommendTaskListener shows it from unlockAdUnits; UnlockAdTimer waits for it). */
    public static final List<ModuleItem> placements = unlockAdUnits;

    /** The ranking list's new-card ad (RankingCardAdTimer waits for it). */
    public static final List<ModuleItem> newCardAdPlacements = unlockNew;

    /** The task detail popup's new-card ad (AdUnlockTimer waits for it). */
    public static final List<ModuleItem> moduleItems = unlockNew;
}
