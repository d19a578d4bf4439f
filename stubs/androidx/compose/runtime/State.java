// Stand-in for Jetpack Compose runtime (not served here): only what this app names.
package androidx.compose.runtime;

/** A value holder whose reads are observed by composition. */
public interface State<T> {
    T getValue();
}
