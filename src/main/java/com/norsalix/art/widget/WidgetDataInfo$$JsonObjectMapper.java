/*
 * Reads and writes one WidgetDataInfo as a JSON object with Jackson's streaming API. parse walks
 * the fields of the object and hands each value to parseField, which sets widgetId and taskId and
 * ignores any other name. serialize writes widgetId every time and taskId only when it is
 * non-null.
 */
package com.norsalix.art.widget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** LoganSquare's mapper for WidgetDataInfo (what its annotation processor makes). */
public final class WidgetDataInfo$$JsonObjectMapper extends JsonMapper<WidgetDataInfo> {
    @Override
    public WidgetDataInfo parse(JsonParser jp) throws IOException {
        WidgetDataInfo instance = new WidgetDataInfo();
        // A parser not yet advanced is moved onto its first token. Anything other than an object
        // is then skipped and read as null.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // This skips the nested array or object of an unknown field, so the next loop step
            // lands on the following field name.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WidgetDataInfo instance, String fieldName, JsonParser jp) throws IOException {
        // Missing fields keep their defaults, e.g. {"widgetId":7} gives widgetId 7 and a null
        // taskId.
        if ("widgetId".equals(fieldName)) {
            instance.widgetId = jp.getValueAsInt();
        } else if ("taskId".equals(fieldName)) {
            instance.taskId = jp.getValueAsString(null);
        }
    }

    @Override
    public void serialize(WidgetDataInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        jgen.writeNumberField("widgetId", object.widgetId);
        if (object.taskId != null) {
            jgen.writeStringField("taskId", object.taskId);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
