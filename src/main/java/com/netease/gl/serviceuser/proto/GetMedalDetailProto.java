/*
 * Loads honor medal details for one medal id, optionally for a given user. packParams always sends
 * medalId and adds uid only when it is non-empty. unpackResults maps the array response to
 * HonorMedalInfo items.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetMedalDetailProto extends GLExpProto {
    private String medalId;
    private String uid;
   private   List<HonorMedalInfo> honorList;

    public GetMedalDetailProto(String medalId,String uid) {
        this.medalId = medalId;
        this.uid=uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }


    public List<HonorMedalInfo> getHonorList() {
        return honorList;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""),medalId);
        // A null or empty uid leaves its key out of the request entirely.
        if(!TextUtils.isEmpty(uid)){
            jsonObject.addProperty(Util.d(""),uid);
        }

    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);

        // The anonymous TypeToken keeps the HonorMedalInfo element type for Gson.
        this.honorList = JsonUtil.fromJson( jsonArray,new TypeToken<List<HonorMedalInfo>>() {
        });


    }

}
