package com.ixvonix.lib;

/** Where an ad request or ad space stands, as the ad system reports it. */
public enum AdState {
    LOADING,
    LOADED,
    LOAD_FAILED,
    SHOWN,
    SHOW_FAILED,
    CLICKED,
    CLOSED,
    REWARDED
}
