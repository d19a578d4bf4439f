package com.norsalix.art.activity;

/**
 * Made once by RecommendTaskListener and not kept; like UgcListFragment's EmptyListener it has no
 * members.
 */
public final class DefaultCallback {
}
