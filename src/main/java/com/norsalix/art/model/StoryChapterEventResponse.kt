/*
 * Maps a JSON object whose "event" key holds a StoryChapterEventInfo to and from this class, and
 * hands the nested object to a LoganSquare mapper. parse starts from an empty response and reads
 * fields until END_OBJECT, passing each one to parseField. serialize writes its one field only
 * when that field is non-null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.a41
import com.ixvonix.lib.l31
import com.ixvonix.lib.*

@JsonObject
data class StoryChapterEventResponse(

    @JsonField(name = ["event"])
    var storyChapterEventInfo: StoryChapterEventInfo? = null

) {

    override fun toString(): String {
        return "StoryChapterEventResponse(storyChapterEventInfo=$storyChapterEventInfo)"
    }

    // equals and hashCode use only storyChapterEventInfo, so two responses with null info are
    // equal and both hash to 0.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryChapterEventResponse) return false

        if (storyChapterEventInfo != other.storyChapterEventInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return storyChapterEventInfo?.hashCode() ?: 0
    }

    class JsonObjectMapper : JsonMapper<StoryChapterEventResponse>() {

        override fun parse(jsonParser: l31): StoryChapterEventResponse? {
            val response = StoryChapterEventResponse()
            // When f() returns null, Q() is called once before the START_OBJECT check.
            if (jsonParser.f() == null) {
                jsonParser.Q()
            }
            // Any value other than an object makes parse call X() and return null, so callers must
            // handle a null response.
            if (jsonParser.f() != a41.START_OBJECT) {
                jsonParser.X()
                return null
            }
            // Keys other than "event" still go through parseField, which ignores them, and X()
            // runs after every field.
            while (jsonParser.Q() != a41.END_OBJECT) {
                val fieldName = jsonParser.c()
                jsonParser.Q()
                parseField(response, fieldName, jsonParser)
                jsonParser.X()
            }
            return response
        }

        override fun parseField(
            response: StoryChapterEventResponse,
            fieldName: String?,
            jsonParser: l31
        ) {
            if ("event".equals(fieldName)) {
                response.storyChapterEventInfo =
                    storyChapterEventInfoMapper.parse(jsonParser)
            }
        }

        override fun serialize(
            response: StoryChapterEventResponse,
            jsonGenerator: u21,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                jsonGenerator.D()
            }
            // A null storyChapterEventInfo writes no "event" key, so serializing such a response
            // and parsing it back gives null again.
            if (response.storyChapterEventInfo != null) {
                jsonGenerator.h("event")
                storyChapterEventInfoMapper.serialize(
                    response.storyChapterEventInfo,
                    jsonGenerator,
                    true
                )
            }
            if (writeStartAndEnd) {
                jsonGenerator.g()
            }
        }

        /**
         * The nested mapper is looked up once, when this mapper class is initialized, and every
         * mapper instance shares it.
         */
        private companion object {
            val storyChapterEventInfoMapper: JsonMapper<StoryChapterEventInfo> =
                LoganSquare.mapperFor(StoryChapterEventInfo::class.java)
        }
    }
}
