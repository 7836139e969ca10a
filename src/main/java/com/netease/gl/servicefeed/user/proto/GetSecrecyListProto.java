/*
 * Fetches a list of privacy settings. The request carries only what the base class packs, and one
 * array inside the reply object is mapped onto a list of SecrecyItemEntity held in the public
 * secrecyItemEntityList field.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.SecrecyItemEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetSecrecyListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a reply is converted without an exception; a failed conversion leaves the
     * previous value.
     */
    public List<SecrecyItemEntity> secrecyItemEntityList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94630, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // The array is taken from the reply outside the try, so only the typed conversion below is
        // guarded.
        JsonArray array = results.getAsJsonArray(Util.d(""));
        try {
            // The anonymous TypeToken subclass keeps the generic List<SecrecyItemEntity> type at
            // runtime, so Gson builds SecrecyItemEntity items.
            secrecyItemEntityList = JsonUtil.fromJson(array, new TypeToken<List<SecrecyItemEntity>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
