/*
 * Sends one API request for a page of self-edit material entities inside a time window. The
 * constructor stores the window, count, material type and size. packParams writes these five
 * values after the base parameters. When the reply body is a JSON array, unpackResults turns it
 * into a GLResult holding a list, which getMerterialsResult returns. The JsonObject and
 * JsonPrimitive overloads of unpackResults only defer to the base class.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.comic.SelfEditMerterialEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class ComicGetMerterialProto extends GLApiProto {
    /**
     * Robust hot-patch redirect: when a patch sets it, the PatchProxy check at the top of each
     * method can hand the call to the patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    public int merterialType;
    public int size;
    /**
     * The constructor only stores the arguments and checks nothing, so a minTime larger than
     * maxTime is sent unchanged.
     */
    public ComicGetMerterialProto(long maxTime, long minTime,int count,int materialType,int size) {
        this.count = count;
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.merterialType = materialType;
        this.size = size;
    }

    public GLResult<List<SelfEditMerterialEntity>> getMerterialsResult() {
        return result;
    }
    /**
     * Stays null until unpackResults(JsonArray) has run.
     */
    private GLResult<List<SelfEditMerterialEntity>> result;

    @Override
    public void packParams(JsonObject to) {
        // When the patch reports isSupported, it has handled the call and none of the parameters
        // below are written.
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 105303,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // Base parameters go in first, then the five fields under their own keys.
        super.packParams(to);
       to.addProperty(Util.d(""),maxTime);
       to.addProperty(Util.d(""),minTime);
       to.addProperty(Util.d(""),count);
       to.addProperty(Util.d(""),merterialType);
       to.addProperty(Util.d(""),size);

    }
    public long maxTime;
    public long minTime;
    public int count;
    @Override
    public void unpackResults(JsonArray from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105304,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(from);
        // A list is parsed only when an array arrived and the base result reports success.
        // Otherwise the wrapper is built from the base result alone, so callers should check
        // success before reading the list.
        if (from != null && getResult().isSuccess()) {
            result = new GLResult<>(getResult(), JsonUtil.fromJson(from, SelfEditMerterialEntity.LIST_TYPE_TOKEN));
        }else{
            result = new GLResult<>(getResult());
        }
    }

    @Override
    public void unpackResults(JsonObject from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105305,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(from);
    }

    @Override
    public void unpackResults(JsonPrimitive from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105306,
                new Class[]{JsonPrimitive.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(from);
    }
}
