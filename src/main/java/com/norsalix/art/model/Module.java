/*
 * Describes one block of a layout, either read from the server with its items or built on the
 * device by the three-argument constructor. The is* checks compare moduleType with the three type
 * constants, so any other type makes all three return false.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a layout. Module types: 1 painting tasks, 2 events, 3 painting apps.
 */
public class Module {
    public static final int TYPE_PAINTING_TASK = 1;
    public static final int TYPE_EVENT = 2;
    public static final int TYPE_PAINTING_APK = 3;

    public String id;
    public String title;
    public String description;
    public String image;
    public int moduleType;
    public int priority;
    /**
     * Starts as an empty list, but setItems can store null; toString guards against that.
     */
    public ArrayList<PaintingTaskBrief> items = new ArrayList<>();

    public Module() {
    }

    /** A module made on the device (not from the server), such as the library's Themes entry. */
    public Module(String id, String title, int moduleType) {
        this.id = id;
        this.title = title;
        this.moduleType = moduleType;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImage() { return image; }
    public int getModuleType() { return moduleType; }
    public int getPriority() { return priority; }
    public ArrayList<PaintingTaskBrief> getItems() { return items; }
    public void setItems(ArrayList<PaintingTaskBrief> items) { this.items = items; }

    /**
     * Only moduleType 1 counts as painting-task content.
     */
    public boolean isPaintingTaskContent() { return moduleType == TYPE_PAINTING_TASK; }
    public boolean isEventContent() { return moduleType == TYPE_EVENT; }
    public boolean isPaintingAPK() { return moduleType == TYPE_PAINTING_APK; }

    @Override
    public String toString() {
        // Prints the item count instead of the items; a null list counts as 0.
        return "Module(id=" + id + ", type=" + moduleType + ", items=" + (items == null ? 0 : items.size()) + ")";
    }
}
