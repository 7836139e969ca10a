/*
 * Pages through the items a user liked. It gives the base request the user id and an object type,
 * which defaults to FEED. It tells Gson to parse items as LikeStreamFeedEntity, and after parsing
 * it stamps each entity with the queried user id.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;

import java.util.List;

/**
 * 描述：某用户点赞的动态接口
 */
public class LikeStreamFeedProto extends LikeStreamProto<LikeStreamFeedEntity> {

    private String uid;
    private ProtoFlag.ObjectType objectType;

    public LikeStreamFeedProto(String uid, long maxTime, long minTime, int count) {
        this(uid, maxTime, minTime, count, ProtoFlag.ObjectType.FEED);
    }

    /**
     * This form lets a caller send another object type while still parsing LikeStreamFeedEntity
     * items.
     */
    public LikeStreamFeedProto(String uid, long maxTime, long minTime, int count, ProtoFlag.ObjectType objectType) {
        super(maxTime, minTime, count);
        this.uid = uid;
        this.objectType = objectType;
    }

    @Override
    public String getId() {
        return uid;
    }

    @Override
    public String getType() {
        return objectType.getName();
    }

    @NonNull
    @Override
    public TypeToken<List<LikeStreamFeedEntity>> getTypeToken() {
        // The anonymous subclass keeps the generic list type available at runtime, so Gson can
        // build the entity list.
        return new TypeToken<List<LikeStreamFeedEntity>>() {
        };
    }

    @Override
    public void unpackResults(JsonObject result) {
        // The base parse must run first so the new entities are in the list before tagging.
        // Entities left from earlier calls are tagged again.
        super.unpackResults(result);
        for (LikeStreamFeedEntity entity : feedEntityList) {
            entity.setTargetUid(uid);
        }
    }
}
