/*
 * Tree decoder over a single JSON primitive, addressed by one fixed tag that the constructor
 * pushes onto the tag stack.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;

public final class JsonPrimitiveInput extends JsonTreeDecoderBase {
    @NotNull
    public final JsonPrimitive primitive;

    public JsonPrimitiveInput(@NotNull JsonFormat json, @NotNull JsonPrimitive jsonPrimitive) {
        super(json, jsonPrimitive);
        this.primitive = jsonPrimitive;
        tagStack.add("primitive");
    }

    @Override
    @NotNull
    public final JsonElement currentElement(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        // The tag is compared by reference, which matches the interned literal pushed in the
        // constructor, and any other tag throws IllegalArgumentException.
        if (str != "primitive") {
            throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag".toString());
        } else {
            return this.primitive;
        }
    }

    @Override
    public final JsonElement getValue() {
        return this.primitive;
    }

    @Override
    public final int decodeElementIndex(@NotNull SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        // Returns 0 on every call, since the input holds just one element, at index 0.
        return 0;
    }
}
