package com.norsalix.art.tasklist;

import java.io.Serializable;

/** One category (tab) of the library: its task list key, title and thumbnail. */
public final class LibraryTaskData implements Serializable {
    public String id;
    public String key;
    public Name name;
    public String thumbnail;
    public String category;

    public LibraryTaskData() {
    }

    /** A category whose list key is its id; the defaulted fields (mask) stay unset. */
    public LibraryTaskData(String id, Name name, String thumbnail, int mask) {
        this.id = id;
        this.key = id;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id != null ? id : key;
    }

    public String getKey() {
        return key != null ? key : id;
    }

    /** The category reported for analytics; the key when none is given. */
    public String getCategory() {
        return category != null ? category : getKey();
    }

    public String getTitle(String language) {
        return name == null ? "" : name.get(language);
    }

    public String getDisplayName(String language) {
        return getTitle(language);
    }
}
