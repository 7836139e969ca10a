/*
 * Immutable status value made of a code, a description and a reason type. @StatusEnum limits the
 * code to KICK_OUT (7) or FORBIDDEN (9), but the annotation has SOURCE retention, so lint checks
 * the range and nothing checks it at runtime. isBanned refines a kick-out using reasonType.
 */
package com.netease.gl.coreim.chat.common.model;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    @StatusEnum
    private final int statusCode;
    private final String desc;
    private final String reasonType;

    public ChatStatus(@StatusEnum int statusCode, String desc, String reasonType) {
        this.desc = desc;
        this.statusCode = statusCode;
        this.reasonType = reasonType;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Any status other than a kick-out gives false. A kick-out gives true only when reasonType
     * equals the Util.d constant; since equals is called on that constant, a null reasonType
     * yields false.
     */
    public boolean isBanned() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 71912, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 71912, new Class[0], Boolean.TYPE);
        } else if (isKickOut()) {
            return Util.d("vr2y\n").equals(reasonType);
        }
        return false;
    }

    public boolean isForbidden() {
        return statusCode == StatusCode.FORBIDDEN;
    }

    public boolean isKickOut() {
        return statusCode == StatusCode.KICK_OUT;
    }


    public interface StatusCode {
        int KICK_OUT = 7;
        int FORBIDDEN = 9;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({StatusCode.KICK_OUT, StatusCode.FORBIDDEN})
    public @interface StatusEnum {
    }
}
