/*
 * Holds the settings for a request in public mutable fields, filled once by the constructor and
 * open to direct reads and writes afterwards.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class RequestConfig {

    public boolean enabled;

    /**
     * Two-level map: an outer key leads to an inner map from a key to a KeyValue pair.
     */
    public Map<String, Map<String, KeyValue>> categories;

    public int limit;

    public boolean verbose;

    public boolean secure;

    public boolean cached;

    public String label;

    @Nullable
    public String token;

    @Nullable
    public String secret;

    @Nullable
    public String region;

    public boolean preload;

    public EnumSet<ConfigFlag> flags;

    public JSONArray entries;

    public ConfigListener listener;

    public static final class KeyValue {
        public String key, value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Every argument is assigned as given, with no copying or null checks; the parameter order
     * differs from the field order, so callers must follow this signature. flags and categories
     * arrive as raw EnumSet and HashMap types and are assigned to the typed fields.
     */
    public RequestConfig(boolean enabled, int limit, EnumSet flags, HashMap categories, boolean verbose, ConfigListener listener, boolean secure, boolean cached, JSONArray entries, String label, boolean preload, @Nullable String token, @Nullable String secret, @Nullable String region) {
        this.enabled = enabled;
        this.categories = categories;
        this.listener = listener;
        this.limit = limit;
        this.verbose = verbose;
        this.flags = flags;
        this.secure = secure;
        this.cached = cached;
        this.entries = entries;
        this.label = label;
        this.preload = preload;
        this.token = token;
        this.secret = secret;
        this.region = region;
    }
}
