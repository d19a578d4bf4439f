/*
 * Produces the shared MothersDayInfo on first use by parsing the JSON under "prefMothersDayInfo",
 * reading a missing value as an empty JSON object. If Gson throws, it returns a default record
 * instead.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.Lambda;

final class MothersDayInfoLoader extends Lambda<MothersDayInfo> implements Function0<MothersDayInfo> {
    public static final MothersDayInfoLoader INSTANCE = new MothersDayInfoLoader();

    public MothersDayInfoLoader() {
        super(0);
    }

    @Override
    public final MothersDayInfo invoke() {
        try {
            return new Gson()
                    .fromJson(
                    (SetPrefsKt.getString("prefMothersDayInfo", "{}")),
                    MothersDayInfo.class
            );
        } catch (Exception ex) {
            return new MothersDayInfo();
        }
    }
}
