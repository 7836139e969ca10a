/*
 * Holds an interest item (key, value and display name) and turns lists of them into Gson JSON
 * trees. convertListToJsonArray calls convertToJsonObj on each element, and that method hands the
 * entity to JsonUtil.toJsonObject. LIST_TYPE_TOKEN gives Gson the generic list type it needs to
 * parse such lists back.
 */
package com.netease.gl.servicefeed.user.db.entity.sns;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

public class InterestEntity implements Serializable {

    @SerializedName("itemKey")
    public String itemKey;

    @SerializedName("itemValue")
    public String itemValue;

    @SerializedName("itemName")
    public String itemName;

    /**
     * The anonymous subclass keeps the List<InterestEntity> type argument available at runtime
     * despite erasure.
     */
    public static final TypeToken<List<InterestEntity>> LIST_TYPE_TOKEN =
            new TypeToken<List<InterestEntity>>() {
            };

    public static JsonArray convertListToJsonArray(List<InterestEntity> entities) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entities}, null, changeQuickRedirect, true, 94446, new Class[]{List.class}, JsonArray.class);
        if (result.isSupported) {
            return (JsonArray) result.result;
        }
        // A null or empty list returns null rather than an empty array, so callers must check for
        // null.
        if (entities == null || entities.size() == 0) {
            return null;
        }
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < entities.size(); i++) {
            // A null element makes convertToJsonObj return null, and Gson's JsonArray.add stores
            // that as JsonNull. The array keeps the same length as the list.
            jsonArray.add(convertToJsonObj(entities.get(i)));
        }
        return jsonArray;
    }

    public static JsonObject convertToJsonObj(InterestEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 94447, new Class[]{InterestEntity.class}, JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        if (entity == null) {
            return null;
        }
        return JsonUtil.toJsonObject(entity);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
