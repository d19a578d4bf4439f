package com.ixvonix.lib;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad units of a placement, read from the remote-config entry named by its location key
 * ("ad_location_unlock", ...): {"ads":[{"id":"...","type":N}, ...]}. An absent or bad entry gives
 * an empty list (the placement then has no unit to load).
 */
public final class AdLocations {
    private AdLocations() {
    }

    public static List<ModuleItem> forLocation(String locationKey) {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        Object fallback = manager.defaults.get(locationKey);
        String config = manager.getString(locationKey, fallback instanceof String ? (String) fallback : "");
        if (config == null || config.trim().isEmpty()) {
            return Collections.emptyList();
        }
        List<ModuleItem> result = new ArrayList<>();
        try {
            JSONArray ads = new JSONObject(config).optJSONArray("ads");
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                result.add(new ModuleItem(ad.getString("id"), ad.optInt("type", 0)));
            }
        } catch (JSONException e) {
            DebugLog.logError("AdLocations", "bad " + locationKey, e);
            return Collections.emptyList();
        }
        return result;
    }
}
