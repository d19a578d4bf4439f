package com.ixvonix.lib;

/** The paging state of a task list: a page arrived, a page failed, or one is loading. */
public enum LoadStatus {
    SUCCESS,
    ERROR,
    LOADING
}
