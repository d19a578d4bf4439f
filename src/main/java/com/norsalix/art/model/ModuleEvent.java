package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A module event: its groups of pictures, in order, and the positions of the groups whose
 * finish reward has already been claimed.
 */
public class ModuleEvent {
    @SerializedName("groupList")
    public List<Group> groupList;

    /** Group positions (0-based) whose reward was claimed. */
    @SerializedName("claimedRewardSet")
    public Set<Integer> claimedRewardSet;

    public List<Group> getGroupList() {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        return groupList;
    }

    public Set<Integer> getClaimedRewardSet() {
        if (claimedRewardSet == null) {
            claimedRewardSet = new HashSet<>();
        }
        return claimedRewardSet;
    }
}
