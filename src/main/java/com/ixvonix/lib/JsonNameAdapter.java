/*
 * Abstract base held in a mutable static INSTANCE; subclasses implement promoteNameToValue on a
 * Gson JsonReader.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class JsonNameAdapter {
    public static JsonNameAdapter INSTANCE;
    public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}
