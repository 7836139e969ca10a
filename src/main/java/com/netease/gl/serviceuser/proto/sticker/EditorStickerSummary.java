package com.netease.gl.serviceuser.proto.sticker;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** One sticker package as the sticker list and package queries return it: its id, its name and its tab's tag. */
public class EditorStickerSummary {
    public static final TypeToken<List<EditorStickerSummary>> LIST_TYPE_TOKEN = new TypeToken<List<EditorStickerSummary>>() {
    };
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("iconType")
    public String iconType;

    public EditorStickerSummary(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
