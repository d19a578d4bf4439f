// Stand-in for Jetpack Compose's Color (Compose UI is not in the build): only what this app names.
package androidx.compose.ui.graphics;

public final class Color {
    /** The packed colour (Compose's ULong form). */
    public final long value;

    public Color(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
