/*
 * Turns a medal id into an icon address by formatting it into a pattern string, reading the id
 * either from a user entity or from a plain string. Both overloads return null when there is no
 * medal.
 */
package com.netease.gl.service.base.medal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

public class MedalHelper {
    private final static String MEDAL_URL = "https://cdn.example/pub/medal/%s";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getIcon(UserInfoEntity noteEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noteEntity}, null, changeQuickRedirect, true, 88575, new Class[]{UserInfoEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String icon = null;
        // A null entity or a blank medal both leave icon as null rather than formatting an empty
        // id.
        if (noteEntity != null && !TextUtils.isEmpty(noteEntity.getMedal())) {
            icon = String.format(Util.d(""), noteEntity.getMedal());
        }
        return icon;
    }

    public static String getIcon(String medal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{medal}, null, changeQuickRedirect, true, 88576, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String icon = null;
        // Same rule as the entity overload: an empty or null medal gives null.
        if (!TextUtils.isEmpty(medal)) {
            icon = String.format(Util.d(""), medal);
        }
        return icon;
    }

}
