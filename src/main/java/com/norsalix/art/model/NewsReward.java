package com.norsalix.art.model;

/**
 * The reward a type 9 news entry grants; alreadyGet is set locally from the claimed-reward list.
 */
public class NewsReward {
    public boolean alreadyGet;

    public boolean getAlreadyGet() { return alreadyGet; }
    public void setAlreadyGet(boolean alreadyGet) { this.alreadyGet = alreadyGet; }
}
