/*
 * Loads one page of a user's honor medal cards. packParams sends the uid, page and page size. It
 * adds the last server square id from the IM SDK only when that id exists and the uid differs from
 * the current user's, as returned by RepoHelper.getUid(). unpackResults reads the card array from
 * one key of the reply object into GameMedalCardEntity items.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * desc: 获取我的荣耀页面信息
 */
public class GetMyHonorProto extends GLExpProto {

    private String uid;
    private int page;
    private int pageSize;
    private List<GameMedalCardEntity> myHonorSquareMedals;

    public GetMyHonorProto(String uid, int page, int pageSize) {
        this.uid = uid;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
        params.addProperty(Util.d(""), page);
        params.addProperty(Util.d(""), pageSize);
        String severSquareId = Sdks.getServiceIMSdk().getLastServerSquareId();
        // Example: on your own page the two uids match, so no square id is sent; on another user's
        // page with a stored square id, it is sent. TextUtils.equals also counts two nulls as
        // equal.
        if (!TextUtils.isEmpty(severSquareId) && !TextUtils.equals(RepoHelper.getUid(), uid)) {
            params.addProperty(Util.d(""), severSquareId);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // The key is read with no has check, so the reply is expected to contain the array.
        myHonorSquareMedals = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), GameMedalCardEntity.LIST_TYPE_TOKEN);
    }

    public List<GameMedalCardEntity> getMyHonorSquareMedals() {
        return myHonorSquareMedals;
    }
}
