package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Look of a native ad unit, from the "effect" object of its config: heartbeat, flash, button
 * shape/colour/radius, background, title, description and border colours.
 */
public final class NativeAdStyle {
    public final JSONObject effect;

    public NativeAdStyle(JSONObject effect) {
        this.effect = effect;
    }

    /** Parses {"effect":{...}}; throws when the text is not such an object. */
    public static NativeAdStyle parse(String json) {
        try {
            return new NativeAdStyle(new JSONObject(json).getJSONObject("effect"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad native ad style: " + json, e);
        }
    }

    public String getButtonColor() {
        return effect.optString("btn_color", "");
    }
}
