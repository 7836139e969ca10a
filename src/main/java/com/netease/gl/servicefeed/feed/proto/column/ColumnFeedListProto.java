/*
 * Requests a batch of feed entries inside one column, bounded by two index values and a direction,
 * and lets AbsFeedProto parse the reply array as a list of FeedEntity. packParams writes the
 * column id, direction, count, an optional type filter, both bounds, an optional square id and a
 * constant true flag.
 */
package com.netease.gl.servicefeed.feed.proto.column;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ColumnFeedListProto extends AbsFeedProto<FeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String columnId;
    private String direction;
    private int[] type;
    private long maxIndex;
    private long minIndex;
    private String squareId;

    public ColumnFeedListProto(String columnId, String direction, int[] types, long fromTime, long toTime, String squareId) {
        // The count sent in packParams is a superclass field, not one declared in this class.
        super(0L, 0L, 20);
        this.columnId = columnId;
        this.direction = direction;
        this.type = types;
        // fromTime is stored as the maximum bound and toTime as the minimum, so a call with
        // fromTime 100 and toTime 50 sends 100 as the upper index and 50 as the lower.
        this.maxIndex = fromTime;
        this.minIndex = toTime;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105559, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken) result.result;
        }
        // An anonymous TypeToken subclass is built on each call so the generic List<FeedEntity>
        // type survives erasure for Gson.
        return new TypeToken<List<FeedEntity>>() {};
    }

    @Override
    public void packParams(JsonObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105558, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        obj.addProperty(Util.d(""), columnId);
        obj.addProperty(Util.d(""), direction);
        obj.addProperty(Util.d(""), count);
        // A null types array leaves the filter out, while an empty array still sends an empty JSON
        // array.
        if (type != null) {
            JsonArray array = new JsonArray();
            for (int t : type) {
                array.add(t);
            }
            obj.add(Util.d(""), array);
        }
        obj.addProperty(Util.d(""), maxIndex);
        obj.addProperty(Util.d(""), minIndex);
        if (!TextUtils.isEmpty(squareId)) {
            obj.addProperty(Util.d(""), squareId);
        }
        // This last flag is sent as true on every request.
        obj.addProperty(Util.d(""), true);
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 105560, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // Beyond the patch check, parsing is left entirely to AbsFeedProto.
        super.unpackResults(array);
    }

}
