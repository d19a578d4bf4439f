/*
 * Converts StoryChapterLockArea to and from JSON for LoganSquare. parse creates an empty instance
 * and returns null unless the parser sits on START_OBJECT. It then loops until END_OBJECT, passing
 * each field name to parseField, which fills the four known keys and ignores any other key.
 * serialize writes the same four keys, and adds the object start and end only when
 * writeStartAndEnd is true.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.a41
import com.ixvonix.lib.l31
import com.ixvonix.lib.*

class `StoryChapterLockArea$$JsonObjectMapper` : JsonMapper<StoryChapterLockArea>() {
    override fun parse(parser: l31): StoryChapterLockArea? {
        val obj = StoryChapterLockArea()
        if (parser.f() == null) {
            parser.Q()
        }

        // Input that is not an object gives null rather than a default instance, so callers must
        // handle a null result.
        if (parser.f() != a41.START_OBJECT) {
            parser.X()
            return null
        }

        while (parser.Q() != a41.END_OBJECT) {
            val fieldName = parser.c()
            parser.Q()
            // parseField runs for every key, known or not, and a key it does not match leaves obj
            // unchanged.
            parseField(obj, fieldName, parser)
            parser.X()
        }

        return obj
    }

    override fun parseField(obj: StoryChapterLockArea, fieldName: String?, parser: l31) {
        if ("img" == fieldName) {
            obj.img = parser.M()
        } else if ("key_img" == fieldName) {
            obj.keyImg = parser.M()
        } else if ("priority" == fieldName) {
            obj.priority = parser.B()
        } else if ("unlock_props_num" == fieldName) {
            obj.unlockPropsNum = parser.B()
        }
    }

    override fun serialize(obj: StoryChapterLockArea, generator: u21, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.D()
        }

        // A null string is left out rather than written as JSON null; on parse the missing key
        // keeps the null default.
        obj.img?.let {
            generator.M("img", it)
        }
        obj.keyImg?.let {
            generator.M("key_img", it)
        }
        // Both ints are always written, including 0.
        generator.A(obj.priority, "priority")
        generator.A(obj.unlockPropsNum, "unlock_props_num")

        if (writeStartAndEnd) {
            generator.g()
        }
    }
}
