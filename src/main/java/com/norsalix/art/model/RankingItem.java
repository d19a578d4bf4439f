package com.norsalix.art.model;

/** One entry of a ranking list: a picture and its place (1 = first). */
public final class RankingItem {
    public final PaintingTaskBrief brief;
    public final int rank;

    public RankingItem(PaintingTaskBrief brief, int rank) {
        this.brief = brief;
        this.rank = rank;
    }
}
