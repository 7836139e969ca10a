/*
 * Represents one interest item as key, value and name strings under matching Gson keys, and
 * converts lists of them into a Gson JsonArray. convertListToJsonArray walks the list in order and
 * hands each element to convertToJsonObj, which delegates to JsonUtil.toJsonObject.
 * LIST_TYPE_TOKEN carries the generic List<InterestEntity> type for code that parses whole lists.
 */
package com.netease.gl.serviceuser.db.entity.sns;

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
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<List<InterestEntity>> LIST_TYPE_TOKEN = new TypeToken<List<InterestEntity>>() {
    };

    @SerializedName("itemKey")
    public String itemKey;
    @SerializedName("itemValue")
    public String itemValue;
    @SerializedName("itemName")
    public String itemName;

    /**
     * 如果有自定义的就添加，没有返回null
     *
     * @param list 待转换列表
     * @return 自定义转换列表
     */
    public static JsonArray convertListToJsonArray(List<InterestEntity> list) {
        // When the patch proxy reports the call as supported, its array is returned and the
        // conversion below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 123880, new Class[]{List.class}, JsonArray.class);
        if (proxyResult.isSupported) {
            return (JsonArray) proxyResult.result;
        }
        JsonArray result = null;
        // Null or empty input returns null, not an empty array; otherwise every element is added
        // in order. A null element gets null back from convertToJsonObj, which Gson's
        // JsonArray.add stores as a JSON null entry.
        if (list != null && list.size() != 0) {
            result = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                result.add(convertToJsonObj(list.get(i)));
            }
        }
        return result;
    }

    /**
     * @param entity 单个兴趣
     * @return jsonObject 兴趣
     */
    public static JsonObject convertToJsonObj(InterestEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 123881, new Class[]{InterestEntity.class}, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        // A null entity returns null before JsonUtil is ever reached.
        if (entity == null) {
            return null;
        }
        return JsonUtil.toJsonObject(entity);
    }
}
