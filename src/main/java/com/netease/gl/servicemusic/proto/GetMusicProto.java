/*
 * Describes a single-song API request. The constructor stores a song id, packParams adds it to the
 * outgoing JSON after the base fields, and unpackResults maps the response object onto a
 * MusicEntity that getMusicEntity returns.
 */
package com.netease.gl.servicemusic.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetMusicProto extends GLApiProto {
    private String musicId;
    private MusicEntity musicEntity;

    public GetMusicProto(String musicId) {
        this.musicId = musicId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject data) {
        super.packParams(data);

        // A null or empty id is left out of the request instead of being sent as a blank value.
        if (!TextUtils.isEmpty(musicId)) {
            data.addProperty(Util.d(""), musicId);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);

        musicEntity = JsonUtil.fromJson(results, MusicEntity.class);
    }

    /**
     * Returns null until unpackResults has run on a response.
     */
    public MusicEntity getMusicEntity() {
        return musicEntity;
    }
}
