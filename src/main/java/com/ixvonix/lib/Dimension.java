package com.ixvonix.lib;

/** A symbol size in modules (width x height), used as the smallest or largest Data Matrix allowed. */
public final class Dimension {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Dimension)) {
            return false;
        }
        Dimension d = (Dimension) other;
        return this.width == d.width && this.height == d.height;
    }

    @Override
    public int hashCode() {
        return this.width * 32713 + this.height;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
