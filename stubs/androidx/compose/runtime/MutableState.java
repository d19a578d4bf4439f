// Stand-in for Jetpack Compose runtime (not served here): only what this app names.
package androidx.compose.runtime;

/** A State whose value can be replaced. */
public interface MutableState<T> extends State<T> {
    void setValue(T value);
}
