package com.ixvonix.lib;

/** One tab of a pager: its page number and its title string resource. */
public final class TabItem<P, T> {
    public final P pageNumber;
    public final T titleRes;

    public TabItem(P pageNumber, T titleRes) {
        this.pageNumber = pageNumber;
        this.titleRes = titleRes;
    }
}
