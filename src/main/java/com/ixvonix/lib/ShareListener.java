package com.ixvonix.lib;

/** The share card's choice: share the finished pictures alone, without the card. */
public interface ShareListener {
    void onSharePicturesOnly();
}
