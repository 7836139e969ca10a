/*
 * Looks up one comic by id: packParams adds the constructor's id to the post body, and
 * unpackResults maps the whole response object to an OfficialComicEntity that getComicEntity then
 * returns. Before a response is unpacked, getComicEntity returns null, because the field has no
 * initial value.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.comic.OfficialComicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 通过id查询漫画详情
 */
public class FindComicByIdProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private OfficialComicEntity mComicEntity;


    public FindComicByIdProto(String id){
        this.id=id;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public OfficialComicEntity getComicEntity(){
        return mComicEntity;
    }

    @Override
    public void packParams(JsonObject post) {
        // If a patch redirect accepts this call, the rest of the body is skipped, so neither the
        // base fields nor the id are added here.
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105382, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        post.addProperty(Util.d(""), id);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105383, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        mComicEntity = JsonUtil.fromJson(result, OfficialComicEntity.class);
    }
}
