// Stand-in for Jetpack Compose runtime (not served here): only what this app names.
package androidx.compose.runtime;

public final class SnapshotStateKt {
    private SnapshotStateKt() {
    }

    /**
     * Compiled form of rememberUpdatedState(newValue): a state holding newValue. Without a slot
     * table to remember it in, each call yields a fresh holder already updated to newValue.
     */
    public static <T> State<T> rememberUpdatedState(T newValue, Composer composer, int changed) {
        return new ValueState<>(newValue);
    }

    /** A plain MutableState: reads return the last value set. */
    private static final class ValueState<T> implements MutableState<T> {
        private T value;

        ValueState(T value) {
            this.value = value;
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public void setValue(T value) {
            this.value = value;
        }
    }
}
