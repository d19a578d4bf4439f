// Stand-in for Jetpack Compose text types (Compose is not in the build): only what this app names.
package androidx.compose.ui.text.input;

public interface VisualTransformation {
    TransformedText filter(androidx.compose.ui.text.AnnotatedString text);
}
