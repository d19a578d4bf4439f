package com.norsalix.art.model;

/** Progress state of a painting task: not started, partly coloured, or finished. */
public enum ExecuteStatus {
    None,
    Processing,
    Done
}
