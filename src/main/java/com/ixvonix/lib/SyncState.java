package com.ixvonix.lib;

/** The cloud-sync state the account panel shows: NONE, SYNCING, SYNCED, FAILED or LOGGING_OUT, and its detail. */
public final class SyncState {
    public final String status;
    public final String detail;

    public SyncState(String status, String detail) {
        this.status = status;
        this.detail = detail;
    }
}
