/*
 * Sends role-auth cipher fields plus optional SMS and server-type values, and reads the reply as a
 * UserRoleInfo together with a filter-tips flag. The constructor fixes all inputs. packParams adds
 * the three RoleAuthInfo fields only when that object is non-null, and adds each remaining string
 * only when it is non-null. unpackResults maps the whole response object onto UserRoleInfo, then
 * separately reads a tips field. It sets showFilterTips to true only when that field's integer
 * value is 1.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetRoleListProto extends GLApiProto {
    public static final int CODE_ACCOUNT_ABNORMAL = 869;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoleAuthInfo mAuthInfo;
    private final String smsOtp;
    private final String smsChannel;
    private final String serverType;
    private UserRoleInfo mUserRoleInfo;

    /**
     * Defaults to false and stays false when the response lacks the tips key.
     */
    private boolean showFilterTips = false;

    public GetRoleListProto(RoleAuthInfo authinfo, String smsCodeOtp, String channel, String type) {
        mAuthInfo = authinfo;
        smsOtp = smsCodeOtp;
        smsChannel = channel;
        serverType = type;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94626, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // The cipher fields are copied without per-field checks; Gson stores any null among them
        // as JsonNull.
        if (mAuthInfo != null) {
            params.addProperty(Util.d(""), mAuthInfo.accountCipher);
            params.addProperty(Util.d(""), mAuthInfo.appKey);
            params.addProperty(Util.d(""), mAuthInfo.cipher);
        }
        // These checks test only for null, so an empty string is still sent.
        if (smsOtp != null) {
            params.addProperty(Util.d(""), smsOtp);
        }
        if (smsChannel != null) {
            params.addProperty(Util.d(""), smsChannel);
        }
        if (serverType != null) {
            params.addProperty(Util.d(""), serverType);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94627, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // The whole response object is mapped, so UserRoleInfo picks up whichever of its fields
        // appear at the top level.
        mUserRoleInfo = JsonUtil.fromJson(results, UserRoleInfo.class);
        String fieldTips = Util.d("");
        if (results.has(fieldTips)) {
            JsonElement element = results.get(fieldTips);
            // getAsInt also parses a numeric string. So 1 or "1" gives true, while 0 or 2 gives
            // false.
            showFilterTips = element != null && element.getAsInt() == 1;
        }
    }

    public UserRoleInfo getUserRoleInfo() {
        return mUserRoleInfo;
    }

    public boolean isShowFilterTips() {
        return showFilterTips;
    }
}
