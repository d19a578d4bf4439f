/*
 * Reads and writes EventQuery as a JSON object with one string field, "keys". parse walks the
 * object's fields and passes each name and its value token to parseField, which acts only on
 * "keys". serialize writes that field, adding the braces only when writeStartAndEnd is set.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `EventQuery$$JsonObjectMapper` : JsonMapper<EventQuery>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): EventQuery? {
        val instance = EventQuery()
        // A fresh parser has no current token, so one step moves it onto the first token; a parser
        // already positioned inside a larger document is used as is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If an unknown field holds an object or array, this skips past it, so the next
            // nextToken lands on a field name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: EventQuery, fieldName: String?, jp: JsonParser) {
        if ("keys" == fieldName) {
            // A JSON null or non-scalar value leaves the default, as the type is non-null.
            jp.getValueAsString(null)?.let { instance.keys = it }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: EventQuery,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {

        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Always true for the declared type.
        if (null != `object`.keys) {
            jgen.writeStringField("keys", `object`.keys)
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
