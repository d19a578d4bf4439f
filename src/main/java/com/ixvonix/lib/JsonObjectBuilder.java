/*
 * Collects JSON elements under string keys in insertion order, then wraps the collected map in a
 * JsonObject.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonObjectBuilder {
    @NotNull
    public final LinkedHashMap content = new LinkedHashMap();

    @NotNull
    public final JsonObject build() {
        return new JsonObject(this.content);
    }

    @Nullable
    public final JsonElement put(@NotNull String str, @NotNull JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(jsonElement, "element");
        // A repeated key replaces the element but keeps its first position. The previous element,
        // or null, is returned.
        return (JsonElement) this.content.put(str, jsonElement);
    }
}
