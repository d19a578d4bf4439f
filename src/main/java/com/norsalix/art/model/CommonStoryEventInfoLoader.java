/*
 * Supplies the lazily created shared CommonStoryEventInfo by parsing the JSON stored under
 * "prefCommonStoryEventInfo", reading a missing value as an empty JSON object. If Gson throws, it
 * falls back to a fresh default instance instead of propagating the error.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.Lambda;

final class CommonStoryEventInfoLoader extends Lambda<CommonStoryEventInfo> implements Function0<CommonStoryEventInfo> {

    public static final CommonStoryEventInfoLoader INSTANCE = new CommonStoryEventInfoLoader();

    public CommonStoryEventInfoLoader() {
        super(0);
    }

    @Override
    public final CommonStoryEventInfo invoke() {
        try {
            return new Gson()
                    .fromJson(
                            (SetPrefsKt.getString("prefCommonStoryEventInfo", "{}")),
                            CommonStoryEventInfo.class);
        } catch (Exception ex) {
            return new CommonStoryEventInfo();
        }
    }
}
