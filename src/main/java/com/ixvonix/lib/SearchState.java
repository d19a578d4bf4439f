package com.ixvonix.lib;

/**
 * One layout state of the search list. Compared by identity (several states share an offset);
 * offset is the number of header rows before the task tiles.
 */
public final class SearchState {
    public final int offset;

    public SearchState(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "SearchState(offset=" + offset + ")";
    }
}
