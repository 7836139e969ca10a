/*
 * Describes a paged song-list request. Category, page and size are fixed at construction,
 * packParams writes all three after the base fields, and unpackResults turns the JSON array reply
 * into the MusicEntity list that getListMusic returns.
 */
package com.netease.gl.servicemusic.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class MusicListProto extends GLApiProto {
    private String category;
    private int page;
    private int size;

    private List<MusicEntity> listMusic;

    public MusicListProto(String category, int page, int size) {
        this.category = category;
        this.page = page;
        this.size = size;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject data) {
        super.packParams(data);

        // Unlike the id in GetMusicProto, these values are added without an emptiness check, so a
        // null category is passed to addProperty as is.
        data.addProperty(Util.d(""), category);
        data.addProperty(Util.d(""), page);
        data.addProperty(Util.d(""), size);
    }

    @Override
    public void unpackResults(JsonArray items) {
        listMusic = JsonUtil.fromJson(items, MusicEntity.LIST_TYPE_TOKEN);
    }

    public final List<MusicEntity> getListMusic() {
        return listMusic;
    }
}
