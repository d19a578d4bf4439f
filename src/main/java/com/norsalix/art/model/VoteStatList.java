/*
 * Holds the per-type vote counts returned by CommonApi.getVoteStat, one VoteStat per voting type
 * with its count.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Vote counts per voting type.
 */
public class VoteStatList {
    public List<VoteStat> voteStatList = new ArrayList<>();

    public List<VoteStat> getVoteStatList() { return voteStatList; }

    public static class VoteStat {
        public String type;
        public int count;

        public String getType() { return type; }
        public int getCount() { return count; }
    }
}
