/*
 * Asks for the prizes tied to a mini-game activity and a score. The constructor fixes both inputs,
 * and packParams writes them after the parent's parameters. unpackResults reads the prize array
 * into the list that getMiniGamePrizes exposes. That list stays null if the response lacks the key
 * or parsing fails.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.gl.serviceuser.bean.MiniGamePrize;
import com.netease.xcrash.Util;

import java.util.List;

public class GetMiniGmaePrizeProto extends GLActProto {

    /**
     * Robust patch hook checked at the start of packParams and unpackResults; a supported patch
     * replaces their bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String activityId;
    private long score;
    private List<MiniGamePrize> miniGamePrizes;

    public GetMiniGmaePrizeProto(String activityId, long score) {
        this.activityId = activityId;
        this.score = score;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<MiniGamePrize> getMiniGamePrizes() {
        return miniGamePrizes;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124037, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // activityId is left out entirely when it is null or empty. score is always sent, so a
        // score of 0 still goes out as 0.
        if (!TextUtils.isEmpty(activityId)) {
            params.addProperty(Util.d(""), activityId);
        }
        params.addProperty(Util.d(""), score);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124038, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // A parse error is printed and swallowed, which leaves miniGamePrizes at its previous
        // value (null on a fresh instance).
        try {
            if (result.has(Util.d(""))) {
                miniGamePrizes = JsonUtil.fromJson(result.getAsJsonArray(Util.d("")), MiniGamePrize.LIST_TYPE_TOKEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
