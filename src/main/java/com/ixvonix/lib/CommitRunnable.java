/*
 * Defers a SharedPreferences commit to whichever thread runs it; the write is synchronous and
 * commit's success flag is discarded.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

public final class CommitRunnable implements Runnable {
    public final SharedPreferences.Editor editor;

    public CommitRunnable(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.editor.commit();
    }
}
