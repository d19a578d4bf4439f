/*
 * Describes the author of a shared work, or a designer. It is Serializable, so it can be written
 * with Java serialization.
 */
package com.norsalix.art.model;

import java.io.Serializable;

/**
 * The author of a shared work, or a designer.
 */
public class Owner implements Serializable {
    public String id;
    public String name;
    public String avatar;
    public String info;

    public Owner() {
    }

    /**
     * Leaves info null.
     */
    public Owner(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getInfo() { return info; }

    @Override
    public String toString() {
        // Leaves out avatar and info.
        return "Owner(id=" + id + ", name=" + name + ")";
    }
}
