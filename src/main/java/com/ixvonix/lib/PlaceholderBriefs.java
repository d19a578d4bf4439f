package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

/** Stand-in cells the daily grids show until their pictures arrive: only an id and a date. */
public final class PlaceholderBriefs {
    private PlaceholderBriefs() {}

    /** A brief with every field at its default except id and date ("yyyy-MM-dd"). */
    public static PaintingTaskBrief of(String id, String date) {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId(id);
        brief.setDate(date);
        return brief;
    }
}
