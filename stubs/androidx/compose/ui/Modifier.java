// Stand-in for Jetpack Compose's Modifier (Compose UI is not in the build): only what this app names.
package androidx.compose.ui;

public interface Modifier {
}
