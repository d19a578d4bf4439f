/*
 * Reads a view-matching description from a JSONObject into immutable fields.
 */
package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewMatchInfo {
    public final String className;
    public final String description;
    public final String hint;
    public final int id;
    public final int index;
    public final int matchBitmask;
    public final String tag;
    public final String text;

    public ViewMatchInfo(JSONObject object) throws JSONException {
        // class_name is the only required key, because getString throws JSONException when it is
        // missing while every other key falls back to a default.
        className = object.getString("class_name");
        // index defaults to -1 when absent, id and match_bitmask default to 0, and the string
        // fields get the default of optString.
        index = object.optInt("index", -1);
        id = object.optInt("id");
        text = object.optString("text");
        tag = object.optString("tag");
        description = object.optString("description");
        hint = object.optString("hint");
        matchBitmask = object.optInt("match_bitmask");
    }
}
