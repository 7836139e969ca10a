package com.netease.gl.servicefeed.feed.proto.discovery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.ColumnExtInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;

/**
 * The column info of a batch of feeds, by feed id; the flags say which parts (topic, event, column) to fill.
 */
public class BatchFeedColumnExtProto extends GLApiProto {
    private final List feedIds;
    private final boolean needTopic;
    private final boolean needEvent;
    private final boolean needColumn;
    private Map<String, ColumnExtInfo> data;

    public BatchFeedColumnExtProto(List feedIds, boolean needTopic, boolean needEvent, boolean needColumn) {
        this.feedIds = feedIds;
        this.needTopic = needTopic;
        this.needEvent = needEvent;
        this.needColumn = needColumn;
    }

    public Map<String, ColumnExtInfo> getData() {
        return data;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray ids = new JsonArray();
        if (feedIds != null) {
            for (Object id : feedIds) {
                ids.add(String.valueOf(id));
            }
        }
        params.add(Util.d(""), ids);
        params.addProperty(Util.d(""), needTopic);
        params.addProperty(Util.d(""), needEvent);
        params.addProperty(Util.d(""), needColumn);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        data = JsonUtil.fromJson(results, new TypeToken<Map<String, ColumnExtInfo>>() {
        });
    }
}
