/*
 * Request for one activity's settings: packParams adds the activity id to the base parameters only
 * when it is non-empty, and unpackResults maps the response JSON onto an AppConfigEntity, which
 * getActivityConfigEntity then returns.
 */
package com.netease.gl.serviceact.proto.act.immerse;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.xcrash.Util;

public class GetActivitySettingProto extends GLActProto {

    private String activityId;
    private AppConfigEntity activityConfigEntity;

    @Override
    public String api() {
        return Util.d("");
    }

    public GetActivitySettingProto(String activityId) {
        this.activityId = activityId;
    }
    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if (!TextUtils.isEmpty(activityId)) {
            params.addProperty(Util.d(""), activityId);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // A null response leaves the field as it was, so the getter returns null until a non-null
        // result has been parsed.
        if (null != results){
            activityConfigEntity = JsonUtil.fromJson(results, AppConfigEntity.class);
        }
    }

    public AppConfigEntity getActivityConfigEntity() {
        return activityConfigEntity;
    }
}
