/*
 * Carries a not-interested report for one feed item: its id, uid, reason strings, optional dislike
 * entries, situation and type. The @SerializedName names apply when Gson maps the object directly.
 * toJsonObject instead builds a Gson tree by hand, always writing id and uid and leaving out each
 * optional part while it is unset. Each DisLikeType entry adds its own nested object through its
 * own toJsonObject.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.List;

public class NotInterestFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    String feedId;

    @SerializedName("reasons")
    List<String> reasons;

    @SerializedName("uid")
    String uid;

    /**
     * -1 marks "no type"; only that value is left out of toJsonObject, so 0 is written.
     */
    @SerializedName("type")
    int type = -1;

    @SerializedName("situation")
    String situation;

    @SerializedName("disLikeType")
    List<DisLikeType> disLikeType;

    /**
     * The other fields keep their defaults (situation and disLikeType null, type -1), so none of
     * them appear in toJsonObject until their setters run.
     */
    public NotInterestFeed(String feedId, List<String> reasons, String uid) {
        this.feedId = feedId;
        this.reasons = reasons;
        this.uid = uid;
    }

    public List<DisLikeType> getDisLikeType() {
        return disLikeType;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public void setDisLikeType(List<DisLikeType> disLikeType) {
        this.disLikeType = disLikeType;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public String getSituation() {
        return situation;
    }

    public int getType() {
        return type;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JsonObject toJsonObject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104804, new Class[0], JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject result = new JsonObject();
        // Gson stores a null String from addProperty as JSON null, so the id and uid keys are
        // present even when their values are null.
        result.addProperty(Util.d(""), feedId);
        result.addProperty(Util.d(""), uid);
        // A null reasons list drops its key, while an empty list still adds an empty array.
        if (reasons != null) {
            JsonArray clickDisLikeArray = new JsonArray();
            for (String clickedDislike : reasons) {
                clickDisLikeArray.add(clickedDislike);
            }
            result.add(Util.d(""), clickDisLikeArray);
        }
        // A null or empty list adds nothing and null entries are skipped, but a list holding only
        // nulls still adds an empty array.
        if (this.disLikeType != null && !this.disLikeType.isEmpty()) {
            JsonArray clickDisLikeArray = new JsonArray();
            for (DisLikeType disLikeType: this.disLikeType) {
                if (disLikeType != null) {
                    clickDisLikeArray.add(disLikeType.toJsonObject());
                }
            }
            result.add(Util.d(""), clickDisLikeArray);
        }
        // TextUtils.isEmpty treats both null and zero-length as empty, so neither is written.
        if (!TextUtils.isEmpty(situation)) {
            result.addProperty(Util.d(""), situation);
        }
        if (type != -1) {
            result.addProperty(Util.d(""), type);
        }
        return result;
    }

    /**
     * One dislike entry with free text, a keyword and a numeric dislike value.
     */
    public static class DisLikeType {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("content")
        public String content;

        @SerializedName("keyword")
        public String keyword;

        @SerializedName("dislike")
        public int dislike;

        public JsonObject toJsonObject() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104805, new Class[0], JsonObject.class);
            if (proxyResult.isSupported) {
                return (JsonObject) proxyResult.result;
            }
            JsonObject jsonArray = new JsonObject();
            // content and keyword are always written, as JSON null when unset.
            jsonArray.addProperty(Util.d(""), content);
            jsonArray.addProperty(Util.d(""), keyword);
            // Only positive values are written; the int default 0 and any negative value are left
            // out.
            if (dislike > 0) {
                jsonArray.addProperty(Util.d(""), dislike);
            }
            return jsonArray;
        }
    }
}
