// Stand-in for Jetpack Compose text types (Compose is not in the build): only what this app names.
package androidx.compose.ui.text;

public class AnnotatedString {
    public final String text;
    public AnnotatedString(String text) { this.text = text; }
}
