// Stand-in for firebase-common's LibraryVersionComponent (not served), as the app's dispatchers
// name it: a library's version, read from the app's Context. No Firebase work happens.
package com.ixvonix.lib;

public final class VersionComponent {
    private VersionComponent() {
    }

    /** Reads a version string (such as the installer's package name) from the Context. */
    public interface Extractor {
        String extract(android.content.Context context);
    }
}
