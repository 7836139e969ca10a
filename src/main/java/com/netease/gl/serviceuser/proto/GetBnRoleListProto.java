/*
 * Fetches a role list for one app key using an access token, both added after the base fields.
 * unpackResults maps the response object onto UserRoleInfo and also sets showFilterTips from one
 * integer field of the same object.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;
import com.netease.xcrash.Util;

public class GetBnRoleListProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    private String appKey;
    private String bnAccessToken;

    private UserRoleInfo mUserRoleInfo;

    /**
     * Stays false unless the response holds that field with the value 1.
     */
    private boolean showFilterTips = false;

    public GetBnRoleListProto(String appKey, String bnAccessToken){
        this.appKey = appKey;
        this.bnAccessToken = bnAccessToken;
    }

    public UserRoleInfo getUserRoleInfo() {
        return mUserRoleInfo;
    }

    public boolean isShowFilterTips() {
        return showFilterTips;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

        jsonObject.addProperty(Util.d(""), appKey);
        jsonObject.addProperty(Util.d(""), bnAccessToken);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        mUserRoleInfo = JsonUtil.fromJson(results, UserRoleInfo.class);
        // For example, a value of 1 sets the flag to true, and 0 or 2 set it to false; if the key
        // is absent, the flag keeps its earlier value.
        if (results.has(Util.d(""))) {
            JsonElement codeJson = results.get(Util.d(""));
            showFilterTips = codeJson != null && codeJson.getAsInt() == 1;
        }
    }
}
