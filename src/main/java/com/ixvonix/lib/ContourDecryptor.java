package com.ixvonix.lib;

import android.content.Context;

import kotlin.Triple;

/**
 * Entry point for the encrypted contour pack. Decoding hidden content is not done here: every part
 * of the result is null.
 */
public final class ContourDecryptor {
    private ContourDecryptor() {
    }

    public static Triple<String, String, String> decrypt(Context context, String taskId) {
        return new Triple<>(null, null, null);
    }
}
