/*
 * Builds a request that sends an app key and an access token and reads back a UserRoleInfo plus
 * one flag from the same JSON object. The two values are fixed at construction and are added after
 * the base parameters. unpackResults maps the whole object onto UserRoleInfo and then reads the
 * flag key on its own. getUserRoleInfo and isShowFilterTips expose the results.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetBnRoleListProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private UserRoleInfo mUserRoleInfo;
    private String appKey;
    private String bnAccessToken;
    /**
     * Starts false and changes only when the reply contains the flag key.
     */
    private boolean showFilterTips = false;


    public GetBnRoleListProto(String appKey, String bnAccessToken) {
        this.appKey = appKey;
        this.bnAccessToken = bnAccessToken;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public UserRoleInfo getUserRoleInfo() {
        return mUserRoleInfo;
    }

    public boolean isShowFilterTips() {
        return showFilterTips;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94554, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), appKey);
        // The two properties go in after the base parameters, in this order.
        jsonObject.addProperty(Util.d(""), bnAccessToken);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94555, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        mUserRoleInfo = JsonUtil.fromJson(jsonObject, UserRoleInfo.class);
        String showTipString = Util.d("");
        // Only the value 1 turns the flag on. For example 1 gives true, and 0 or 2 give false; a
        // reply without the key keeps the earlier value.
        if (jsonObject.has(showTipString)) {
            JsonElement element = jsonObject.get(showTipString);
            showFilterTips = element != null && element.getAsInt() == 1;
        }
    }


}
