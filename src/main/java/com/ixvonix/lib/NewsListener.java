package com.ixvonix.lib;

/** What the news list asks of its screen: opening a post by its reference key. */
public interface NewsListener {
    void onPostClick(String referenceKey);
}
