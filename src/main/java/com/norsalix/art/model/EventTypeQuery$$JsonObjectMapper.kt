/*
 * Reads and writes EventTypeQuery as a JSON object with one integer field, "eventType". parse
 * walks the object's fields and passes each name with its value token to parseField. serialize
 * always writes the number, adding braces only when writeStartAndEnd is set.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `EventTypeQuery$$JsonObjectMapper` : JsonMapper<EventTypeQuery>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): EventTypeQuery? {
        val instance = EventTypeQuery()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Non-object input returns null instead of an instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: EventTypeQuery, fieldName: String?, jp: JsonParser) {
        if ("eventType" == fieldName) {
            // valueAsInt coerces the current value: the string "3" gives 3, while null or
            // non-numeric values give 0, replacing the CARD default.
            instance.eventType = jp.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: EventTypeQuery,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {

        // Passing false lets a caller write this field inside an object it has already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("eventType", `object`.eventType)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
