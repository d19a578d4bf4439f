/*
 * An immutable model that pairs a name with an integer count.
 */
package com.ixvonix.lib;

public final class NamedCount implements Model {
    public final String name;
    public final int count;

    public NamedCount(String name, int i) {
        this.name = name;
        this.count = i;
    }
}
