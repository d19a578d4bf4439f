// Stand-in for Firebase Remote Config (not served). Nothing is fetched: every key answers the
// default the app supplied with setDefaultsAsync, and a key without a default answers the static
// value (0, "", false) with source VALUE_SOURCE_STATIC, as the real SDK does.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * This stub applies the defaults at once and returns nothing, while the SDK's version returns
     * a Task.
     */
    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String s = defaults.get(key);
        return new Value(s == null ? "" : s, s == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_DEFAULT);
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    /** Every key with a value, as strings. */
    public synchronized Map<String, String> getAll() {
        // The SDK maps each key to a FirebaseRemoteConfigValue, while this stub returns a copy of
        // the defaults as strings.
        return new HashMap<>(defaults);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) {
                return 0L;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.");
            }
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            String v = value.trim().toLowerCase();
            if (source == VALUE_SOURCE_STATIC) {
                return false;
            }
            // The SDK also reads t as true and f as false, while here they throw.
            if (v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on") || v.equals("y")) {
                return true;
            }
            if (v.equals("false") || v.equals("0") || v.equals("no") || v.equals("off") || v.equals("n") || v.isEmpty()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
