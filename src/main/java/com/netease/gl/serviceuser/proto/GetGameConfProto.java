/*
 * Fetches a game configuration for one config key. packParams sends the key, and unpackResults
 * maps the whole response object into a GameConfigEntity, which getGameConfigEntity returns
 * afterwards.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.bean.GameConfigEntity;
import com.netease.xcrash.Util;

/**
 * 获取游戏配置信息
 */
public class GetGameConfProto extends GLApiProto {
    private String configKey;

    private GameConfigEntity gameConfigEntity;

    public GetGameConfProto(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public GameConfigEntity getGameConfigEntity() {
        return gameConfigEntity;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // Gson's addProperty stores a null configKey as a JSON null instead of dropping the key.
        jsonObject.addProperty(Util.d(""), this.configKey);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        gameConfigEntity = JsonUtil.fromJson(jsonObject, GameConfigEntity.class);
    }
}
