/*
 * A header collection that holds nothing, shared through the single EMPTY instance. Every lookup
 * by name returns null, both the name and entry views return the same shared empty set, and
 * isEmpty is always true.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyHeaders implements HeaderValues {

    @NotNull
    public static final EmptyHeaders EMPTY = new EmptyHeaders();

    @Override
    @NotNull
    public final Set<Map.Entry<String, List<String>>> entries() {
        return EmptySets.INSTANCE;
    }

    @Override
    public final void forEach(@NotNull Function2<? super String, ? super List<String>, AnalyticsUnit> function2) {
        StringValuesSupport.Defaults.forEach(this, function2);
    }

    @Override
    @Nullable
    public final String get(@NotNull String str) {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    @NotNull
    public final Set<String> names() {
        return EmptySets.INSTANCE;
    }

    @Override
    @NotNull
    public final String toString() {
        // Prints as the word Headers and a space, followed by the empty set's own text.
        StringBuilder e = StringBuilders.create("Headers ");
        e.append(EmptySets.INSTANCE);
        return e.toString();
    }

    @Override
    @Nullable
    public final List<String> values(@NotNull String str) {
        // Unlike get, this rejects a null name before returning null.
        Intrinsics.checkNotNullParameter(str, "name");
        return null;
    }
}
