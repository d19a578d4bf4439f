package com.norsalix.art.model;

/**
 * A suggested search: the shown name and the query it runs.
 */
public class HotWord {
    public String name;
    public String query;

    public HotWord() {
    }

    public HotWord(String name, String query) {
        this.name = name;
        this.query = query;
    }

    public String getName() { return name; }
    public String getQuery() { return query; }

    @Override
    public String toString() {
        return name;
    }
}
