/*
 * Request and response holder for paged topic search. The constructors set the search name, page,
 * size (30 by default) and an optional tag, and packParams sends them after the superclass's
 * fields. unpackResults rebuilds a TopicProtoResult from the superclass result's code and message,
 * plus page fields and a list of TopicEntity objects. getProtoResult returns an empty result
 * object before any response; the field is never set to null.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

public class TopicSearchProto extends GLSearchProto {

    public static final int DEFAULT_SIZE        = 30;


    private String                              searchName;
    private int                                 page;
    private int                                 size;
    private String                              tag;

    private TopicProtoResult<TopicEntity>       protoResult = new TopicProtoResult<>();

    /**
     * @param searchName     关键词
     * @param page           页码
     */
    public TopicSearchProto(String searchName, int page) {
        // Delegates with the default size of 30 and an empty tag, which packParams then leaves
        // out.
        this(searchName, page, DEFAULT_SIZE, "");
    }

    /**
     * @param searchName     关键词
     * @param page           页码
     * @param size           页面大小
     */
    public TopicSearchProto(String searchName, int page, int size, String tag) {
        this.searchName = searchName;
        this.page = page;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public String api() {
        return Util.d("");
    }
    
    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        // Size and page are always sent as strings, even when size is zero or negative.
        json.addProperty(Util.d(""), searchName);
        json.addProperty(Util.d(""), String.valueOf(size));
        json.addProperty(Util.d(""), String.valueOf(page));
        if (!TextUtils.isEmpty(tag)) {
            json.addProperty(Util.d(""), tag);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        // A fresh result is built on every call, so entries from an earlier response are never
        // carried over. Code and message are copied even when jsonObject is null.
        protoResult = new TopicProtoResult<>();
        protoResult.code = getResult().getCode();
        protoResult.message = getResult().getMessage();
        if (jsonObject != null && !jsonObject.isJsonNull()) {
            String currentPageKey = Util.d("");
            // Each count is set only when its key exists; otherwise the default from
            // TopicProtoResult stays.
            if (jsonObject.get(currentPageKey) != null) {
                protoResult.currentPage = jsonObject.get(currentPageKey).getAsInt();
            }
            String currentSizeKey = Util.d("");
            if (jsonObject.get(currentSizeKey) != null) {
                protoResult.currentSize = jsonObject.get(currentSizeKey).getAsInt();
            }

            String totalSizeKey = Util.d("");
            if (jsonObject.get(totalSizeKey) != null) {
                protoResult.totalSize = jsonObject.get(totalSizeKey).getAsInt();
            }
            String totalPageKey = Util.d("");
            if (jsonObject.get(totalPageKey) != null) {
                protoResult.totalPage = jsonObject.get(totalPageKey).getAsInt();
            }
            String dataKey = Util.d("");
            if (jsonObject.get(dataKey) != null) {
                JsonArray dataArray = jsonObject.get(dataKey).getAsJsonArray();
                if (dataArray != null && !dataArray.isJsonNull()) {
                    // Elements are converted one at a time with a new Gson instance and appended
                    // in array order. An element that is not a JSON object throws out of this
                    // method.
                    for (int i = 0; i < dataArray.size(); i++) {
                        protoResult.data.add(new Gson().fromJson(
                                dataArray.get(i).getAsJsonObject(), TopicEntity.class));
                    }
                }
            }
        }
    }

    public TopicProtoResult<TopicEntity> getProtoResult() {
        return protoResult;
    }
}
