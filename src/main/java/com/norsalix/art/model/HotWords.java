/*
 * Holds the server's suggested searches in a list that starts empty; toString prints each HotWord
 * by its name.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's suggested searches.
 */
public class HotWords {
    public List<HotWord> hotTags = new ArrayList<>();

    public List<HotWord> getHotTags() { return hotTags; }

    @Override
    public String toString() {
        return "HotWords(" + hotTags + ")";
    }
}
