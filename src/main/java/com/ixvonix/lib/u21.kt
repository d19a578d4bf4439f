package com.ixvonix.lib

import com.fasterxml.jackson.core.JsonGenerator

/** Jackson's JsonGenerator under the name the LoganSquare mappers use, with their short calls. */
typealias u21 = JsonGenerator

/** writeStartObject */
fun JsonGenerator.D() = writeStartObject()

/** writeEndObject */
fun JsonGenerator.g() = writeEndObject()

/** writeEndArray */
fun JsonGenerator.f() = writeEndArray()

/** writeFieldName */
fun JsonGenerator.h(name: String) = writeFieldName(name)

/** writeStringField */
fun JsonGenerator.M(name: String, value: String?) = writeStringField(name, value)

/** writeNumberField for an Int (value first, as the mappers call it) */
fun JsonGenerator.A(value: Int, name: String) = writeNumberField(name, value)

/** writeNumberField for a Long (value first, as the mappers call it) */
fun JsonGenerator.B(value: Long, name: String) = writeNumberField(name, value)
