/*
 * Sync listener for one data type. It records the outcome in preferences as "SYNCED" or "FAILED"
 * and logs a debug line naming the type.
 */
package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class UploadCallback implements PreferenceLogger.SyncListener {
    public UploadCallback(String dataType, Context context) {
        super();
        this.dataType = dataType;
        this.context = context;
    }

    public final String dataType;

    public final Context context;

    @Override
    public final void onSuccess() {
        DebugLog.logDebug(PreferenceLogger.TAG, new StringBuilder("upload ").append(dataType).append(" data onSuccess").toString());
        PreferenceLogger.saveSyncStatus(this.context, "SYNCED");
    }

    @Override
    public final void onFailure(@NotNull Throwable error) {
        // A null error throws here, before any status is saved.
        Intrinsics.checkNotNullParameter(error, "error");
        PreferenceLogger.saveSyncStatus(this.context, "FAILED");
        // The message is appended through StringBuilder, which writes "null" when the error has no
        // message.
        DebugLog.logDebug(PreferenceLogger.TAG, new StringBuilder("upload ").append(dataType).append(" data onFail ").append(error.getMessage()).toString());
    }
}
