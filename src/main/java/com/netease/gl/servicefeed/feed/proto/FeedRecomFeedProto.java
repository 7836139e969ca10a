/*
 * Loads a page of LikeRecomFeedEntity items through LikeStreamProto, keyed by a user id and the
 * FEED object type. Paging uses the since id, max id and page size given to the constructor. After
 * the base class parses the response into feedEntityList, unpackResults stamps each entity with
 * that same uid, so each item carries the uid it was requested for.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.proto.like.LikeStreamProto;

import java.util.List;

public class FeedRecomFeedProto extends LikeStreamProto<LikeRecomFeedEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;

    public FeedRecomFeedProto(String uid, long sinceId, long maxId, int pageSize) {
        super(sinceId, maxId, pageSize);
        this.uid = uid;
    }

    @Override
    public String getId() {
        // The uid serves as the object id that LikeStreamProto sends, and a null uid is returned
        // as is.
        return uid;
    }

    @Override
    public String getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105369, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ProtoFlag.ObjectType.FEED.getName();
    }

    @Override
    public void unpackResults(JsonObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 105370, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(json);
        // Must run after super.unpackResults has filled feedEntityList; running it earlier would
        // miss the newly parsed entities.
        for (LikeRecomFeedEntity feedEntity : feedEntityList) {
            feedEntity.setTargetUid(uid);
        }
    }

    @NonNull
    @Override
    public TypeToken<List<LikeRecomFeedEntity>> getTypeToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105371, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken) result.result;
        }
        // The anonymous subclass captures List<LikeRecomFeedEntity> so Gson can parse the generic
        // list. A new token is created on each call.
        return new TypeToken<List<LikeRecomFeedEntity>>(){};
    }
}
