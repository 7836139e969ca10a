/*
 * Calls one API with only the base class's parameters and wraps the response in a GLResult
 * carrying a UserComicMerterialCountEntity. There are overloads of unpackResults for object, array
 * and primitive responses, but only the JsonObject one sets glResult. The other two just delegate
 * to super after the PatchProxy check. When the object is non-null and the base result reports
 * success, the entity is parsed from the whole object. Otherwise glResult wraps only the base
 * result, with no entity.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.comic.UserComicMerterialCountEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class ComicGetCountProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105299, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Nothing is added beyond what the base class writes.
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105300, new Class[]{JsonArray.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105302, new Class[]{JsonPrimitive.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
    }

    /**
     * This stays null until the JsonObject overload of unpackResults runs. A call through only the
     * array or primitive overload leaves it null.
     */
    private GLResult<UserComicMerterialCountEntity> glResult;
    public GLResult<UserComicMerterialCountEntity> getGlResult(){
        return glResult;
    }

    @Override
    public void unpackResults(JsonObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105301, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
        // getResult() is read only after super.unpackResults has run with this response. A null
        // object or an unsuccessful result takes the else branch.
        if (result != null && getResult().isSuccess()){
            glResult = new GLResult<>(
                    getResult(),
                    JsonUtil.fromJson(result, UserComicMerterialCountEntity.class)
            );
        } else {
            glResult = new GLResult<>(getResult());
        }
    }


}
