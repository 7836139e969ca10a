/*
 * Room type converters that store a list of album entities in one column as a JSON string and
 * rebuild the list when a row is read, with str2Albums reversing albums2Str.
 */
package com.netease.gl.serviceuser.db.convert;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.db.entity.sns.AlbumEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlbumConverter {
    @Nullable
    @TypeConverter
    public static String albums2Str(ArrayList<AlbumEntity> albums) {
        return new Gson().toJson(albums);
    }

    @Nullable
    @TypeConverter
    public static ArrayList<AlbumEntity> str2Albums(String list) {
        Type type = new TypeToken<List<AlbumEntity>>() {
        }.getType();
        // Malformed JSON yields null instead of an exception, so a corrupt column reads back as a
        // missing list.
        try {
            return new Gson().fromJson(list, type);
        } catch (Exception ex) {
            return null;
        }
    }
}
