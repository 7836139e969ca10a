/*
 * Room type converters that store a list of ImageCrop as one JSON text column through Gson and
 * rebuild the list when the row is read.
 */
package com.netease.gl.servicefeed.feed.db.converter;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.geo.model.ImageCrop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImageCropConverter {

    @Nullable
    @TypeConverter
    public static String imageCrops2Str(@Nullable ArrayList<ImageCrop> imageCrops) {
        Gson gson = new Gson();
        // Gson writes a null list as the text "null", which str2imageCrops reads back as null.
        return gson.toJson(imageCrops);
    }

    @Nullable
    @TypeConverter
    public static ArrayList<ImageCrop> str2imageCrops(@Nullable String str) {
        ArrayList<ImageCrop> imageCrops = null;
        Type type = new TypeToken<List<ImageCrop>>(){}.getType();
        try {
            // An exception from malformed JSON is swallowed, leaving the initial null as the
            // result.
            imageCrops = new Gson().fromJson(str, type);
        }catch (Exception e){
            // 解析失败时返回 null
        }
        return imageCrops;
    }
}
