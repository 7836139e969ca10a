/*
 * Carries a not-interested report for one live item, which is an id plus reason strings, and
 * builds it as a Gson JsonObject the same way NotInterestFeed does, just without the optional
 * parts.
 */
package com.netease.gl.servicefeed.feed.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.List;

public class NotInterestLive {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    String ccId;
    @SerializedName("reasons")
    List<String> reasons;

    public NotInterestLive(String ccId, List<String> reasons) {
        this.ccId = ccId;
        this.reasons = reasons;
    }

    public JsonObject toJsonObject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104806, new Class[0], JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject result = new JsonObject();
        // The id key is always present and becomes JSON null if ccId is null.
        result.addProperty(Util.d(""), ccId);
        // A null reasons list drops its key and an empty list gives an empty array; a null string
        // inside the list becomes a JSON null element.
        if (reasons != null) {
            JsonArray clickDisLikeArray = new JsonArray();
            for (String clickedDislike : reasons) {
                clickDisLikeArray.add(clickedDislike);
            }
            result.add(Util.d(""), clickDisLikeArray);
        }
        return result;
    }
}
