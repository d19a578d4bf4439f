package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/** The pictures a ModelListFragment shows, loaded on demand. */
public interface ListModel {
    /** The pictures, or null while none are loaded. */
    LiveData<List<PaintingTaskBrief>> items();

    /** Loads the list again; more: the next page after the loaded ones, else from the start. */
    void load(boolean more);
}
