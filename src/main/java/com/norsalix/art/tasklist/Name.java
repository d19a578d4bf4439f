package com.norsalix.art.tasklist;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A category's title: the default (English) one and translations by language code. */
public final class Name implements Serializable {
    public String title;
    public Map<String, String> translations = new HashMap<>();

    public Name() {
    }

    /** The title alone; mask (which translations are defaulted) leaves them all unset. */
    public Name(String title, int mask) {
        this.title = title;
    }

    /** The title in the language, falling back to the default one. */
    public String get(String language) {
        String t = translations == null || language == null ? null : translations.get(language);
        return t != null && !t.isEmpty() ? t : (title == null ? "" : title);
    }
}
