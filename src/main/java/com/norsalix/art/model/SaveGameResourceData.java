package com.norsalix.art.model;

import android.content.Context;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ResourceState;

import java.util.List;

/** The pictures as last seen, with their state (resource_state). Read off the main thread. */
public final class SaveGameResourceData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    public final List<ResourceState> resources;

    SaveGameResourceData(List<ResourceState> resources) {
        super("type_resource");
        this.resources = resources;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Null while no picture state is stored. */
        public SaveGameResourceData getLocalData(Context context) {
            List<ResourceState> resources = AppDatabase.getInstance().getResourceDao().getAll();
            return resources == null || resources.isEmpty() ? null : new SaveGameResourceData(resources);
        }
    }
}
