// Stand-in for the Singular SDK's instance (renamed a14; the Singular SDK is not served). It keeps
// the config and a main-thread handler; no attribution is sent.
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class a14 {
    public final Worker c = new Worker();
    public final s04 d;

    private a14(s04 config) {
        this.d = config;
    }

    public static a14 a(Context context, s04 config) throws IOException {
        return new a14(config);
    }

    /** Runs the SDK's work on the main thread. */
    public static final class Worker {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Handler a() {
            return handler;
        }
    }
}
