/*
 * Loads one page of a user's honor wall medals. The constructor takes the uid, page and pageSize,
 * and packParams sends all three. For a uid other than the logged-in one, it also sends the last
 * server square id from the IM SDK. unpackResults turns the response array into the
 * GameMedalCardEntity list that getMyHonorSquareMedals returns.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 获取我的荣誉展示墙
 */
public class GetMyHonorProto extends GLExpProto {

    /**
     * Robust patch hook; packParams and unpackResults skip their own work when a patch reports
     * isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;
    private List<GameMedalCardEntity> myHonorSquareMedals;
    private int page;
    private int pageSize;

    public GetMyHonorProto(String uid, int page, int pageSize) {
        this.uid = uid;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<GameMedalCardEntity> getMyHonorSquareMedals() {
        return myHonorSquareMedals;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124039, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
        params.addProperty(Util.d(""), page);
        params.addProperty(Util.d(""), pageSize);

        // only sent when viewing another user's honors
        String serverSquareId = Sdks.getServiceIMSdk().getLastServerSquareId();
        // Both conditions must hold: the IM SDK must have a non-empty last square id, and the
        // requested uid must differ from RepoHelper's uid. TextUtils.equals treats two nulls as
        // equal, so a null uid with no logged-in uid also leaves the id out.
        if (!TextUtils.isEmpty(serverSquareId) && !TextUtils.equals(RepoHelper.getUid(), uid)) {
            params.addProperty(Util.d(""), serverSquareId);
        }

    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124040, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // There is no has check here. A missing key makes getAsJsonArray return null, which goes
        // straight to JsonUtil.fromJson, and a non-array value makes the cast inside
        // getAsJsonArray throw.
        myHonorSquareMedals = JsonUtil.fromJson(result.getAsJsonArray(Util.d("")), GameMedalCardEntity.LIST_TYPE_TOKEN);
    }
}
