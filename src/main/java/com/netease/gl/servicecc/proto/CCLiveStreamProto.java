/*
 * Requests one page of live entries, optionally narrowed by a square id and a tag list, and stores
 * the returned list for getCcLiveEntityList. The constructor fixes all inputs. packParams writes
 * them into the request JSON after the base class's own packing, and unpackResults maps a JSON
 * array from the reply into CCLiveEntity objects through CCLiveEntity.LIST_TYPE_TOKEN.
 */
package com.netease.gl.servicecc.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class CCLiveStreamProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long page;
    private String squareId;

    private List<CCLiveEntity> ccLiveEntityList;
    private List<String> tags;

    public CCLiveStreamProto(String squareId, long page, List<String> tags) {
        this.page = page;
        this.squareId = squareId;
        this.tags = tags;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<CCLiveEntity> getCcLiveEntityList() {
        // Returns null until unpackResults has run.
        return ccLiveEntityList;
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102161, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102161, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.packParams(root);
        // The page number is always sent, even when it is 0; the square id and the tags are added
        // only when present.
        root.addProperty(Util.d(""), page);
        if (!TextUtils.isEmpty(squareId)) {
            root.addProperty(Util.d(""), squareId);
        }
        if (CollectionUtil.isNoEmpty(tags)) {
            // Tags are copied into a JsonArray in list order, so a list holding "a" then "b"
            // becomes the two-element array ["a","b"].
            JsonArray jsonArray = new JsonArray();
            for (String s : tags) {
                jsonArray.add(s);
            }
            root.add(Util.d(""), jsonArray);
        }
    }

    @Override
    public void unpackResults(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102162, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102162, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.unpackResults(root);
        // Gson's getAsJsonArray returns null when the key is absent and throws ClassCastException
        // when the value is some other JSON type.
        ccLiveEntityList = JsonUtil.fromJson(root.getAsJsonArray(Util.d("")), CCLiveEntity.LIST_TYPE_TOKEN);
    }
}
