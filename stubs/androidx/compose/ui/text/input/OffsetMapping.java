// Stand-in for Jetpack Compose text types (Compose is not in the build): only what this app names.
package androidx.compose.ui.text.input;

public interface OffsetMapping {
    int originalToTransformed(int offset);
    int transformedToOriginal(int offset);
    Companion Companion = new Companion();

    public static class Companion {
        /** Identity mapping: offsets are the same in both texts. */
        public final OffsetMapping a = new OffsetMapping() { public int originalToTransformed(int o) { return o; } public int transformedToOriginal(int o) { return o; } };
    }
}
