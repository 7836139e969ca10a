/*
 * Room type converters that store a list of strings in one column as JSON and parse it back into a
 * list when the row is read.
 */
package com.netease.gl.serviceuser.db.convert;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StringListConverter {
    @Nullable
    @TypeConverter
    public String list2Str(ArrayList<String> strings) {
        return new Gson().toJson(strings);
    }

    @Nullable
    @TypeConverter
    public ArrayList<String> str2list(String strings) {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // A column holding unparseable JSON reads back as null rather than failing the read.
        try {
            return new Gson().fromJson(strings, type);
        } catch (Exception ex) {
            return null;
        }
    }
}
