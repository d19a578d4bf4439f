/*
 * Room type converters that store List<String> and Owner columns as Gson JSON text and read them
 * back. A null value is stored as null. On reading, null or empty text gives an empty list or a
 * null Owner rather than an exception.
 */
package com.norsalix.art.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsalix.art.model.Owner;

import java.util.ArrayList;
import java.util.List;

/** Stores list and object columns as JSON text. */
public final class Converters {
    /**
     * One Gson instance is shared by every converter call.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromStringList(List<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<String> toStringList(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // A TypeToken is needed because, with type erasure, List.class alone cannot tell Gson that
        // the elements are Strings.
        List<String> list = GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
        // Gson returns null for the JSON text "null", so that also becomes an empty list.
        return list == null ? new ArrayList<>() : list;
    }

    @TypeConverter
    public static String fromOwner(Owner owner) {
        return owner == null ? null : GSON.toJson(owner);
    }

    @TypeConverter
    public static Owner toOwner(String json) {
        // Empty text gives a null Owner instead of failing inside Gson.
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, Owner.class);
    }
}
