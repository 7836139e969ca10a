package com.netease.gl.servicefeed.feed.db.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 游戏角色主页里的一条时光
 */
public class GameFeedEntity extends FeedEntity {
    /**
     * Captures the generic list type so Gson can deserialize a list of this entity.
     */
    public static final TypeToken<List<GameFeedEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameFeedEntity>>() {
    };

    public GameFeedEntity() {

    }
}
