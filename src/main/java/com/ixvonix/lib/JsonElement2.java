/*
 * Abstract JSON tree node. Its typed accessors throw unless a subclass overrides them. The two
 * cast helpers check the runtime type before casting. toString() renders the node as JSON text.
 */
package com.ixvonix.lib;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement2 {
    @Deprecated
    public JsonElement2() {}

    public int getAsInt() {
        // Subclasses with no int form inherit this throw; the message is only the class's simple
        // name.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final JsonObjectNode getAsJsonObject() {
        // A node of the wrong type throws IllegalStateException, and the message includes the node
        // as rendered by toString().
        if (!(this instanceof JsonObjectNode)) {
            throw new IllegalStateException("Not a JSON Object: " + this);
        }
        return (JsonObjectNode) this;
    }

    public final JsonPrimitiveNode getAsJsonPrimitive() {
        if (!(this instanceof JsonPrimitiveNode)) {
            throw new IllegalStateException("Not a JSON Primitive: " + this);
        }
        return (JsonPrimitiveNode) this;
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets values such as NaN or infinities be written instead of rejected.
            jsonWriter.setLenient(true);
            TypeAdapters.B.b(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // StringWriter does no real I/O, so an IOException is rethrown as an unchecked
            // AssertionError, and toString() declares no checked exception.
            throw new AssertionError(e);
        }
    }
}
