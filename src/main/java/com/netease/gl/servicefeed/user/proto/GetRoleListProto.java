/*
 * Requests the user's role list. It uses the account cipher, app key and cipher from a
 * RoleAuthInfo, plus an optional SMS one-time code and channel. unpackResults turns the reply into
 * a UserRoleInfo and a filter-tips flag, which getUserRoleInfo and isShowFilterTips return.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetRoleListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoleAuthInfo mAuthInfo;
    private String smsOtp;
    private String smsChannel;

    public static final int CODE_ACCOUNT_ABNORMAL = 869;
    private UserRoleInfo mUserRoleInfo;
    /**
     * Stays false unless a reply carries the tips key with value 1; a reply without the key leaves
     * the previous value.
     */
    private boolean showFilterTips = false;

    public GetRoleListProto(RoleAuthInfo info, String smsOtp, String smsChannel) {
        mAuthInfo = info;
        this.smsOtp = smsOtp;
        this.smsChannel = smsChannel;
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
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94626, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // With null auth info none of the three credential keys is added.
        if (mAuthInfo != null) {
            object.addProperty(Util.d(""), mAuthInfo.accountCipher);
            object.addProperty(Util.d(""), mAuthInfo.appKey);
            object.addProperty(Util.d(""), mAuthInfo.cipher);
        }
        // The SMS fields are checked only for null, so an empty string is still sent.
        if (smsOtp != null) {
            object.addProperty(Util.d(""), smsOtp);
        }
        if (smsChannel != null) {
            object.addProperty(Util.d(""), smsChannel);
        }
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94627, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        // The whole reply object maps onto UserRoleInfo; the tips key is read separately below.
        mUserRoleInfo = JsonUtil.fromJson(object, UserRoleInfo.class);
        String fieldTips = Util.d("");
        if (object.has(fieldTips)) {
            JsonElement element = object.get(fieldTips);
            // Only the number 1 gives true; any other number, such as 0 or 2, gives false.
            showFilterTips = null != element && element.getAsInt() == 1 ? true : false;
        }
    }
}
