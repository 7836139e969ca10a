/*
 * Requests the associate page for a search entrance and keyword, then splits the JSON object
 * response into a SearchAssociateWrapper. packParams always sends the entrance type and keyword,
 * and adds tag and squareId only when they are non-empty. unpackResults creates a fresh wrapper on
 * each call. It then fills banners (AdData), group-chat results, hot keywords, topics, uid strings
 * and keyword infos, each looked up by a key from Util.d and set only when that value is a JSON
 * array. getWrapper returns null before any unpack.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.gl.servicesearch.bean.SearchAssociateWrapper;
import com.netease.xcrash.Util;

import java.util.List;

public class SearchAssociatePageProto extends GLSearchProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String entranceType;
    private String keyword;
    private String tag;
    private String squareId;
    private SearchAssociateWrapper wrapper;

    public SearchAssociatePageProto(String entranceType, String keyword, String tag, String squareId) {
        this.entranceType = entranceType;
        this.keyword = keyword;
        this.tag = tag;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public SearchAssociateWrapper getWrapper() {
        return wrapper;
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 119586, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(root);
        // entranceType and keyword are added even when null; Gson's addProperty then records a
        // JSON null for them.
        root.addProperty(Util.d(""), entranceType);
        root.addProperty(Util.d(""), keyword);
        if (!TextUtils.isEmpty(tag)) {
            root.addProperty(Util.d(""), tag);
        }
        if (!TextUtils.isEmpty(squareId)) {
            root.addProperty(Util.d(""), squareId);
        }
    }

    @Override
    public void unpackResults(JsonObject resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 119587, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(resp);
        try {
            // The wrapper is created before any parsing. If a later step throws, getWrapper still
            // returns a wrapper that holds whatever lists were set before the failure.
            wrapper = new SearchAssociateWrapper();
            JsonElement adElement = resp.get(Util.d(""));
            // instanceof is false for a missing key (null) and for a non-array value. Such a
            // section is skipped and its list stays at the wrapper's default.
            if (adElement instanceof JsonArray) {
                wrapper.setBannerList(JsonUtil.fromJson((JsonArray) adElement, new TypeToken<List<AdData>>() {
                }));
            }
            JsonElement chatElement = resp.get(Util.d(""));
            if (chatElement instanceof JsonArray) {
                wrapper.setGroupList(JsonUtil.fromJson((JsonArray) chatElement, new TypeToken<List<SearchGroupChatProto.SearchGroupChatResult>>() {
                }));
            }
            JsonElement keywordHot = resp.get(Util.d(""));
            if (keywordHot instanceof JsonArray) {
                wrapper.setHotKeyList(JsonUtil.fromJson((JsonArray) keywordHot, new TypeToken<List<String>>() {
                }));
            }
            JsonElement topic = resp.get(Util.d(""));
            if (topic instanceof JsonArray) {
                wrapper.setTopicList(JsonUtil.fromJson((JsonArray) topic, new TypeToken<List<TopicEntity>>() {
                }));
            }
            JsonElement uids = resp.get(Util.d(""));
            if (uids instanceof JsonArray) {
                wrapper.setUidList(JsonUtil.fromJson((JsonArray) uids, new TypeToken<List<String>>() {
                }));
            }
            JsonElement keywordInfos = resp.get(Util.d(""));
            if (keywordInfos instanceof JsonArray) {
                wrapper.setKeywordInfoList(JsonUtil.fromJson((JsonArray) keywordInfos, new TypeToken<List<SearchAssociateWrapper.KeywordInfo>>() {
                }));
            }
        } catch (Exception e) {
            // A parse failure is only printed, and every section after the failing one is left
            // unset.
            e.printStackTrace();
        }
    }
}
