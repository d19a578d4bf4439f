// Stand-in for the Singular SDK's entry point (Singular; renamed q04). The Singular SDK is not
// served: init only keeps the instance and context, and nothing is reported.
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

public final class q04 {
    public static final SingularLog a = new SingularLog();
    public static a14 b;
    /** Whether init ran before. */
    public static boolean c;
    public static Context d;
    public static Object e;

    private q04() {
    }

    /** Records an init failure. */
    public static void d(Throwable t) {
        a.c(xs4.b(t));
    }

    /** Ends init. */
    public static void c() {
        a.a("Singular init done: " + (b != null));
    }

    public static final class SingularLog {
        public void a(String message) {
            Log.d("Singular", message);
        }

        public void c(String message) {
            Log.e("Singular", message);
        }
    }
}
