/*
 * Converts between StoryChapterEventInfo and JSON for LoganSquare, keyed on the same snake_case
 * names that the model's @JsonField annotations declare. parse builds an instance with its
 * constructor defaults, walks the object's keys and hands each one to parseField, which sets the
 * matching property and ignores any key it does not know. serialize writes every non-null property
 * under those keys and skips nulls. Both directions share one nested mapper for the
 * story_lock_area list, so each lock area is read and written by StoryChapterLockArea's own
 * mapper.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.a41
import com.ixvonix.lib.d
import com.ixvonix.lib.l31
import com.ixvonix.lib.*

class `StoryChapterEventInfo$$JsonObjectMapper` : JsonMapper<StoryChapterEventInfo>() {
    companion object {
        /**
         * Fetched once, when the companion is first used, and shared by parseField and serialize;
         * every element of story_lock_area goes through it.
         */
        private val storyChapterLockAreaMapper: JsonMapper<StoryChapterLockArea> =
            LoganSquare.mapperFor(StoryChapterLockArea::class.java)
    }

    // If f() is still null, Q() is called once first. If the current token is then not
    // START_OBJECT, X() is called and null is returned, so no instance escapes for non-object
    // input.
    override fun parse(jsonParser: l31): StoryChapterEventInfo? {
        // Keys absent from the JSON keep the constructor defaults, so a document without "type"
        // yields EventType.STORY_CHAPTER.type, and one without "start_at" leaves startAt null.
        val instance = StoryChapterEventInfo()
        if (jsonParser.f() == null) {
            jsonParser.Q()
        }
        if (jsonParser.f() != a41.START_OBJECT) {
            jsonParser.X()
            return null
        }
        // Each pass reads the key with c(), calls Q(), lets parseField store the value and then
        // calls X(), stopping when Q() returns END_OBJECT.
        while (jsonParser.Q() != a41.END_OBJECT) {
            val fieldName: String = jsonParser.c()
            jsonParser.Q()
            parseField(instance, fieldName, jsonParser)
            jsonParser.X()
        }
        return instance
    }

    // Compares the key against each supported name in turn. A key with no branch sets nothing, and
    // parse still calls X() after it. Most string fields take M()'s result directly.
    override fun parseField(
        storyChapterEventInfo: StoryChapterEventInfo,
        fieldName: String,
        jsonParser: l31
    ) {
        if ("banner" == fieldName) {
            storyChapterEventInfo.banner = jsonParser.M()
        } else if ("desc" == fieldName) {
            storyChapterEventInfo.desc = jsonParser.M()
        } else if ("end_at" == fieldName) {
            // end_at, start_at and type check for VALUE_NULL first: an explicit JSON null stores
            // null, while any other token is read with D(), or with B() for type. So {"type":null}
            // clears the default type, whereas leaving the key out keeps it.
            storyChapterEventInfo.endAt =
                if (jsonParser.f() != a41.VALUE_NULL) jsonParser.D() else null
        } else if ("id" == fieldName) {
            storyChapterEventInfo.id = jsonParser.M()
        } else if ("name" == fieldName) {
            storyChapterEventInfo.name = jsonParser.M()
        } else if ("start_at" == fieldName) {
            storyChapterEventInfo.startAt =
                if (jsonParser.f() != a41.VALUE_NULL) jsonParser.D() else null
        } else if ("story_bg" == fieldName) {
            storyChapterEventInfo.storyBg = jsonParser.M()
        } else if ("story_button_grey_color" == fieldName) {
            storyChapterEventInfo.storyButtonGreyColor = jsonParser.M()
        } else if ("story_button_grey_img" == fieldName) {
            storyChapterEventInfo.storyButtonGreyImg = jsonParser.M()
        } else if ("story_event_img" == fieldName) {
            storyChapterEventInfo.storyEventImg = jsonParser.M()
        } else if ("story_finish_img" == fieldName) {
            storyChapterEventInfo.storyFinishImg = jsonParser.M()
        } else if ("story_guide_popups_bg" == fieldName) {
            storyChapterEventInfo.storyGuidePopupsBg = jsonParser.M()
        } else if ("story_guide_popups_close_img" == fieldName) {
            storyChapterEventInfo.storyGuidePopupsCloseImg = jsonParser.M()
        } else if ("story_guide_popups_read_img" == fieldName) {
            storyChapterEventInfo.storyGuidePopupsReadImg = jsonParser.M()
        } else if ("story_lock_area" == fieldName) {
            // Only a START_ARRAY token yields a list, and [] gives an empty list rather than null.
            // Any other token here, such as VALUE_NULL, sets storyLockArea to null. Elements are
            // handed to the nested mapper until Q() returns END_ARRAY, and the return skips the
            // null assignment below.
            if (jsonParser.f() == a41.START_ARRAY) {
                val arrayList = ArrayList<StoryChapterLockArea>()
                while (jsonParser.Q() != a41.END_ARRAY) {
                    arrayList.add(storyChapterLockAreaMapper.parse(jsonParser))
                }
                storyChapterEventInfo.storyLockArea = arrayList
                return
            }
            storyChapterEventInfo.storyLockArea = null
        } else if ("story_more_button_state_img" == fieldName) {
            storyChapterEventInfo.storyMoreButtonStateImg = jsonParser.M()
        } else if ("story_more_button_text_color" == fieldName) {
            storyChapterEventInfo.storyMoreButtonTextColor = jsonParser.M()
        } else if ("story_props_num_bg" == fieldName) {
            storyChapterEventInfo.storyPropsNumBg = jsonParser.M()
        } else if ("story_return_button_img" == fieldName) {
            storyChapterEventInfo.storyReturnButtonImg = jsonParser.M()
        } else if ("story_share_img" == fieldName) {
            storyChapterEventInfo.storyShareImg = jsonParser.M()
        } else if ("story_unlock_button_state_img" == fieldName) {
            storyChapterEventInfo.storyUnlockButtonStateImg = jsonParser.M()
        } else if ("story_unlock_button_text_color" == fieldName) {
            storyChapterEventInfo.storyUnlockButtonTextColor = jsonParser.M()
        } else if ("type" == fieldName) {
            storyChapterEventInfo.type =
                if (jsonParser.f() != a41.VALUE_NULL) jsonParser.B() else null
        }
    }

    // Writes keys in alphabetical order, the same order in which parseField tests them. D() is
    // called first and g() last only when writeStartAndEnd is true. Each lock area goes through
    // the nested mapper with true.
    override fun serialize(
        storyChapterEventInfo: StoryChapterEventInfo,
        jsonGenerator: u21,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.D()
        }
        // Every property is guarded by a null check, so a null value produces no key at all.
        // Parsing that output leaves the property at its constructor default rather than null: for
        // example, a null type comes back as EventType.STORY_CHAPTER.type.
        if (storyChapterEventInfo.banner != null) {
            jsonGenerator.M("banner", storyChapterEventInfo.banner)
        }
        if (storyChapterEventInfo.desc != null) {
            jsonGenerator.M("desc", storyChapterEventInfo.desc)
        }
        if (storyChapterEventInfo.endAt != null) {
            // The Long and Int properties use B and A with the value first and the key second, the
            // reverse of M's key-then-value order.
            jsonGenerator.B(storyChapterEventInfo.endAt!!, "end_at")
        }
        if (storyChapterEventInfo.id != null) {
            jsonGenerator.M("id", storyChapterEventInfo.id)
        }
        if (storyChapterEventInfo.name != null) {
            jsonGenerator.M("name", storyChapterEventInfo.name)
        }
        if (storyChapterEventInfo.startAt != null) {
            jsonGenerator.B(storyChapterEventInfo.startAt!!, "start_at")
        }
        if (storyChapterEventInfo.storyBg != null) {
            jsonGenerator.M("story_bg", storyChapterEventInfo.storyBg)
        }
        if (storyChapterEventInfo.storyButtonGreyColor != null) {
            jsonGenerator.M("story_button_grey_color", storyChapterEventInfo.storyButtonGreyColor)
        }
        if (storyChapterEventInfo.storyButtonGreyImg != null) {
            jsonGenerator.M("story_button_grey_img", storyChapterEventInfo.storyButtonGreyImg)
        }
        if (storyChapterEventInfo.storyEventImg != null) {
            jsonGenerator.M("story_event_img", storyChapterEventInfo.storyEventImg)
        }
        if (storyChapterEventInfo.storyFinishImg != null) {
            jsonGenerator.M("story_finish_img", storyChapterEventInfo.storyFinishImg)
        }
        if (storyChapterEventInfo.storyGuidePopupsBg != null) {
            jsonGenerator.M("story_guide_popups_bg", storyChapterEventInfo.storyGuidePopupsBg)
        }
        if (storyChapterEventInfo.storyGuidePopupsCloseImg != null) {
            jsonGenerator.M(
                "story_guide_popups_close_img",
                storyChapterEventInfo.storyGuidePopupsCloseImg
            )
        }
        if (storyChapterEventInfo.storyGuidePopupsReadImg != null) {
            jsonGenerator.M(
                "story_guide_popups_read_img",
                storyChapterEventInfo.storyGuidePopupsReadImg
            )
        }
        // The list is read once into a local before the null check. d.l receives the generator,
        // the key and the list and supplies the iterator. Null entries are skipped, so [a, null,
        // b] leads to two nested serialize calls, and f() follows the loop even when the list is
        // empty.
        val arrayList = storyChapterEventInfo.storyLockArea
        if (arrayList != null) {
            val iterator = d.l(jsonGenerator, "story_lock_area", arrayList)
            while (iterator.hasNext()) {
                val storyChapterLockArea = iterator.next() as StoryChapterLockArea?
                if (storyChapterLockArea != null) {
                    storyChapterLockAreaMapper.serialize(
                        storyChapterLockArea,
                        jsonGenerator,
                        true
                    )
                }
            }
            jsonGenerator.f()
        }
        if (storyChapterEventInfo.storyMoreButtonStateImg != null) {
            jsonGenerator.M(
                "story_more_button_state_img",
                storyChapterEventInfo.storyMoreButtonStateImg
            )
        }
        if (storyChapterEventInfo.storyMoreButtonTextColor != null) {
            jsonGenerator.M(
                "story_more_button_text_color",
                storyChapterEventInfo.storyMoreButtonTextColor
            )
        }
        if (storyChapterEventInfo.storyPropsNumBg != null) {
            jsonGenerator.M("story_props_num_bg", storyChapterEventInfo.storyPropsNumBg)
        }
        if (storyChapterEventInfo.storyReturnButtonImg != null) {
            jsonGenerator.M(
                "story_return_button_img",
                storyChapterEventInfo.storyReturnButtonImg
            )
        }
        if (storyChapterEventInfo.storyShareImg != null) {
            jsonGenerator.M("story_share_img", storyChapterEventInfo.storyShareImg)
        }
        if (storyChapterEventInfo.storyUnlockButtonStateImg != null) {
            jsonGenerator.M(
                "story_unlock_button_state_img",
                storyChapterEventInfo.storyUnlockButtonStateImg
            )
        }
        if (storyChapterEventInfo.storyUnlockButtonTextColor != null) {
            jsonGenerator.M(
                "story_unlock_button_text_color",
                storyChapterEventInfo.storyUnlockButtonTextColor
            )
        }
        // type is written whenever it is non-null, including the default it gets from the
        // constructor.
        if (storyChapterEventInfo.type != null) {
            jsonGenerator.A(storyChapterEventInfo.type!!, "type")
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
