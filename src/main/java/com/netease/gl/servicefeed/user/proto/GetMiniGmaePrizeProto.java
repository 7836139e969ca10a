/*
 * Requests the prizes tied to a score in an activity. packParams sends the activity id only when
 * it is non-empty and always sends the score. unpackResults reads the prize array from one key of
 * the reply object. If the key is missing or parsing throws, getMiniGamePrizes keeps its earlier
 * value, null at first.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.user.bean.MiniGamePrize;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * desc:  获取积分对应的奖励
 */
public class GetMiniGmaePrizeProto extends GLActProto {

    private String activityId;
    /**
     * A long, so it is added as a JSON number.
     */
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


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if (!TextUtils.isEmpty(activityId)) {
            params.addProperty(Util.d(""), activityId);
        }
        params.addProperty(Util.d(""), score);
    }

    @Override
    public void unpackResults(JsonObject results) {
        // The same key is used for both the has check and the read.
        String scoreKey = Util.d("");
        super.unpackResults(results);
        // A non-array value under the key makes Gson's getAsJsonArray throw. The catch prints the
        // error and leaves the list unset, so the call does not fail.
        try {
            if (results.has(scoreKey)) {
                miniGamePrizes = JsonUtil.fromJson(results.getAsJsonArray(scoreKey), MiniGamePrize.LIST_TYPE_TOKEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<MiniGamePrize> getMiniGamePrizes() {
        return miniGamePrizes;
    }
}
