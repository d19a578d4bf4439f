package com.norsalix.art.model;

/** Where a task's downloadable resource (UGC content) stands: absent, downloading, downloaded, ready to play. */
public enum ResourceStatus {
    None,
    Downloading,
    Downloaded,
    Ready
}
