package com.ixvonix.lib;

/** A picture unlocked with diamonds, and its price. */
public final class DiamondTask {
    public final String id;
    public final int price;

    public DiamondTask(String id, int price) {
        this.id = id;
        this.price = price;
    }
}
