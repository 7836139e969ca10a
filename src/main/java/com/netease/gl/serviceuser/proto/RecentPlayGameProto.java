/*
 * Sends the credentials held in an AuthEntity and reads back a list of app keys. api() names the
 * endpoint, packParams adds the credential fields after the base class parameters, and
 * unpackResults maps the response onto ProtoResult and keeps its list for getAppKeyList.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class RecentPlayGameProto extends GLApiProto {

    private final AuthEntity mEntity;

    public RecentPlayGameProto(AuthEntity entity) {
        mEntity = entity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // With a null entity no credential fields are added, so only the base class parameters go
        // out.
        if (mEntity != null) {
            params.addProperty(Util.d(""), mEntity.getAuthType());
            params.addProperty(Util.d(""), mEntity.getUrsAuthedToken());
            params.addProperty(Util.d(""), mEntity.getUrsAuhtedId());
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        ProtoResult result = JsonUtil.fromJson(results, ProtoResult.class);
        if (result != null) {
            // If parsing yields null, appKeyList keeps its earlier value, which is null on a fresh
            // instance, so callers of getAppKeyList must handle null.
            appKeyList = result.appKeyList;
        }
    }

    public static class ProtoResult {
        List<String> appKeyList;

        private ProtoResult() {}
    }

    public List<String> getAppKeyList() {
        return appKeyList;
    }

    private List<String> appKeyList;

}
