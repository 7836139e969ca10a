/*
 * Writes sticker configuration text to files under the app's private data directory, in one
 * sticker folder per bizId: config.dat for category details, fav_config.dat for favourites and
 * my_emoticon_config.dat. Each save builds its path through configFilePath, which creates the
 * folder if needed, then hands the text to DependentUtils.save. Any exception is printed and
 * swallowed, so callers get no failure signal.
 */
package com.netease.share.sticker.model;

import com.netease.share.sticker.util.DependentUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class StickerHelper{

    public static String configFilePath(String bizId, String fileName){
        // For example, dataDir "/data/data/app", bizId "b1" and fileName "config.dat" give
        // "/data/data/app/b1/sticker/config.dat".
        String path = DependentUtils.getContext().getApplicationInfo().dataDir + "/" + bizId + "/sticker/";
        File f = new File(path);
        if (!f.isDirectory()) {
            // The result of mkdirs is not checked; a failure here only shows up when save tries to
            // write.
            f.mkdirs();
        }
        return path+fileName;
    }

    /**
     * 保存表情详情配置
     * @param jsonString
     */
    public static void saveConfigDat(String bizId, String jsonString) {
        String filePath = configFilePath(bizId, "config.dat");
        try {
            DependentUtils.save(filePath, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes each category with toJson into one JSON array and writes it to the same
     * config.dat that the string overload writes. The list must be non-null.
     */
    public static void saveConfigDat(String bizId, List<StickerCategory> list) {
        JSONArray array = new JSONArray();
        for (StickerCategory category : list) {
            array.put(category.toJson());
        }
        String filePath = configFilePath(bizId, "config.dat");
        try {
            DependentUtils.save(filePath, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存收藏表情配置
     *
     * @param jsonString
     */
    public static void saveFavConfigDat(String bizId, String jsonString) {
        String filePath = configFilePath(bizId, "fav_config.dat");
        try {
            DependentUtils.save(filePath, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveMyEmoticonConfigDat(String bizId, String jsonString) {
        String filePath = configFilePath(bizId, "my_emoticon_config.dat");
        try {
            DependentUtils.save(filePath, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
