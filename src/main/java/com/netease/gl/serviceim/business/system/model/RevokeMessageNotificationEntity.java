/*
 * Describes a revoked chat message as Gson maps it from JSON: its uuid, session id and session
 * type. The session type is kept as text, and getSessionType turns it into SessionTypeEnum on each
 * call.
 */
package com.netease.gl.serviceim.business.system.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;

public class RevokeMessageNotificationEntity {

    public static final String KEY_UUID = "uuid";
    public static final String KEY_SESSION_TYPE = "sessionType";
    public static final String KEY_SESSION_ID = "sessionId";
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(KEY_UUID)
    public String uuid;

    @SerializedName(KEY_SESSION_ID)
    public String sessionId;

    @SerializedName(KEY_SESSION_TYPE)
    public String sessionType;

    /**
     * A null or empty sessionType gives SessionTypeEnum.None. Text that is not a number leaves
     * type at 0, so "abc" yields typeOfValue(0), while "2" yields typeOfValue(2).
     */
    public SessionTypeEnum getSessionType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113830, new Class[0], SessionTypeEnum.class);
        if (result.isSupported) {
            return (SessionTypeEnum) result.result;
        }
        SessionTypeEnum typeEnum = SessionTypeEnum.None;
        if (!TextUtils.isEmpty(sessionType)) {
            int type = 0;
            try {
                type = Integer.valueOf(sessionType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return SessionTypeEnum.typeOfValue(type);
        }
        return typeEnum;
    }
}
