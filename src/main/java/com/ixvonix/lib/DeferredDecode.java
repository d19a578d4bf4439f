/*
 * A zero-argument function that decodes one nullable value when invoked: it checks
 * decodeNotNullMark on the stored decoder, decodes with the stored deserializer only if that is
 * true, and otherwise returns null.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.Nullable;

public final class DeferredDecode extends Lambda implements Function0<Object> {
    public final TaggedDecoder<Object> decoder;
    public final DeserializationStrategy<Object> deserializer;

    public final Object value;

    @Override
    @Nullable
    public final Object invoke() {
        Object decodeSerializableValue;
        if (this.decoder.decodeNotNullMark()) {
            decodeSerializableValue =
                    this.decoder.decodeSerializableValue(this.deserializer);
        } else {
            decodeSerializableValue = null;
        }
        return decodeSerializableValue;
    }

    /**
     * Arguments come in the order decoder, deserializer, then the object kept in value.
     */
    public DeferredDecode(TaggedDecoder taggedDecoder, KSerializer deserializer, Object obj) {
        super(0);
        this.decoder = taggedDecoder;
        this.deserializer = deserializer;
        this.value = obj;
    }
}
