package com.norsalix.art.model;

import java.io.Serializable;

/**
 * One achievement of the user: its type, the highest level reached (achieveLevel) and the level
 * whose badge was collected. Equal levels mean everything reached is collected.
 */
public class Achievement implements Serializable {
    private String type;
    private int achieveLevel;
    private int collectedLevel;

    public Achievement() {
    }

    public Achievement(String type, int achieveLevel, int collectedLevel) {
        this.type = type;
        this.achieveLevel = achieveLevel;
        this.collectedLevel = collectedLevel;
    }

    public String getType() {
        return type;
    }

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public int getCollectedLevel() {
        return collectedLevel;
    }

    /** Collects the badges of every level reached. */
    public void setCollectedLevel(int collectedLevel) {
        this.collectedLevel = collectedLevel;
    }
}
