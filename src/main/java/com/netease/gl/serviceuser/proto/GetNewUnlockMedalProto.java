/*
 * Fetches newly unlocked honor medals. No request parameters are added beyond the parent's.
 * unpackResults converts the response's top-level JSON array into the HonorMedalInfo list read
 * through getHonorList, which is null until a response is parsed.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 拉取新解锁荣誉勋章
 */
public class GetNewUnlockMedalProto extends GLExpProto {

    /**
     * Robust patch hook; a supported patch takes over unpackResults before any parsing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HonorMedalInfo> honorList;

    public GetNewUnlockMedalProto() {
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<HonorMedalInfo> getHonorList() {
        return honorList;
    }


    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124041, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The anonymous TypeToken subclass keeps the generic List<HonorMedalInfo> type at runtime
        // despite erasure, so the element type reaches the parser.
        honorList = JsonUtil.fromJson(result, new TypeToken<List<HonorMedalInfo>>() {
        });
    }

}
