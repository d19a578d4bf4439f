/*
 * Holds one Facebook event card as Gson fills it from the JSON fields key, title, image and url,
 * and gives the card value equality over those four fields.
 */
package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/** One Facebook event card: its key (the card name reported on a tap), title, image and post link. */
public class FbEvent {
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FbEvent)) {
            return false;
        }
        FbEvent event = (FbEvent) other;
        // Objects.equals counts two null fields as equal, so two cards with the same fields, nulls
        // included, are equal.
        return Objects.equals(key, event.key) && Objects.equals(title, event.title)
                && Objects.equals(image, event.image) && Objects.equals(url, event.url);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields equals compares, so equal cards always get the same hash
        // code.
        return Objects.hash(key, title, image, url);
    }
}
