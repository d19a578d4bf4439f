package com.ixvonix.lib;

/**
 * One ad unit of a placement's list: its unit id and its network type, with the native style
 * used when the unit is a native ad.
 */
public final class ModuleItem {
    public final String id;
    public final int type;
    /** The style of a native unit, else null. */
    public NativeAdStyle style;

    public ModuleItem(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ModuleItem(" + id + ", " + type + ")";
    }
}
