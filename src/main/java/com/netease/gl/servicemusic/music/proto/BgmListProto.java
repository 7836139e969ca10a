/*
 * Request object for a background-music list. It adds the category, maxTime and size given at
 * construction to the request JSON and turns the response array into MusicEntity objects. A caller
 * builds it, hands it to a proto executor, and reads getListMusic after unpackResults has run.
 */
package com.netease.gl.servicemusic.music.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class BgmListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String category;

    private long maxTime;

    private int size;

    /**
     * Stays null until unpackResults stores the parsed response, so getListMusic returns null
     * before then.
     */
    private List<MusicEntity> listMusic;

    public BgmListProto(String category, long maxTime, int size) {
        this.category = category;
        this.maxTime = maxTime;
        this.size = size;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 116850, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 116850, new Class[]{JsonObject.class}, Void.TYPE);
        } else {
            // super runs first so the base class's parameters are already in the object before the
            // three query values are added.
            super.packParams(jsonObject);
            jsonObject.addProperty(Util.d(""), maxTime);
            jsonObject.addProperty(Util.d(""), category);
            jsonObject.addProperty(Util.d(""), size);
        }
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        if (PatchProxy.isSupport(new Object[]{jsonArray}, this, changeQuickRedirect, false, 116851, new Class[]{JsonArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonArray}, this, changeQuickRedirect, false, 116851, new Class[]{JsonArray.class}, Void.TYPE);
        } else {
            // LIST_TYPE_TOKEN supplies the generic list type, since a plain class literal cannot
            // express List<MusicEntity>.
            listMusic = JsonUtil.fromJson(jsonArray, MusicEntity.LIST_TYPE_TOKEN);
        }
    }

    public final List<MusicEntity> getListMusic() {
        return listMusic;
    }

}
