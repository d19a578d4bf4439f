/*
 * Encoder and composite encoder that can also write a ready JsonElement and exposes the Json
 * instance in use.
 */
package com.ixvonix.lib;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

public interface JsonEncoderContext extends Encoder, kotlinx.serialization.encoding.CompositeEncoder {
    void encodeJsonElement(@NotNull JsonElement jsonElement);

    @NotNull
    kotlinx.serialization.json.Json getJsonEncoderContext();
}
