/*
 * Pairs a query with the pictures found for it. taskList starts as an empty list, so a new result
 * never gives null from getTaskList.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures found for a query.
 */
public class SearchResult {
    public String query;
    public List<PaintingTaskBrief> taskList = new ArrayList<>();

    public SearchResult() {
    }

    public SearchResult(String query) {
        this.query = query;
    }

    public String getQuery() { return query; }
    public List<PaintingTaskBrief> getTaskList() { return taskList; }
}
