// Stand-in for Jetpack Compose runtime (not served here): only what this app names.
package androidx.compose.runtime;

/** The composition in progress, as compiled Compose code sees it. */
public interface Composer {
    /** Opens a group that may be replaced as a whole; key identifies the call site. */
    void startReplaceableGroup(int key);

    /** Closes the group opened by the matching startReplaceableGroup. */
    void endReplaceableGroup();
}
