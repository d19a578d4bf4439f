// Stand-in for Jetpack Compose text types (Compose is not in the build): only what this app names.
package androidx.compose.ui.text.input;

public class TransformedText {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final OffsetMapping offsetMapping;
    public TransformedText(androidx.compose.ui.text.AnnotatedString text, OffsetMapping offsetMapping) { this.text = text; this.offsetMapping = offsetMapping; }
}
