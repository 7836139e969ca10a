/*
 * Room type converters for a list of YixinImage, written to one JSON text column with Gson and
 * decoded back into an ArrayList.
 */
package com.netease.gl.servicefeed.feed.db.converter;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.geo.model.YixinImage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YXImageConverter {

    @Nullable
    @TypeConverter
    public static String images2Str(ArrayList<YixinImage> yixinImages) {
        Gson gson = new Gson();
        return gson.toJson(yixinImages);
    }

    @Nullable
    @TypeConverter
    public static ArrayList<YixinImage> str2Images(String str) {
        ArrayList<YixinImage> yixinImages = null;
        // The type is declared as List, and assigning the result to ArrayList relies on Gson
        // creating an ArrayList for List types.
        Type type = new TypeToken<List<YixinImage>>() {
        }.getType();
        try {
            // A null column or the text "null" decodes to null, and malformed JSON is caught, so
            // null is returned in both cases.
            yixinImages = new Gson().fromJson(str, type);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return yixinImages;
    }
}
