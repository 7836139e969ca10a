/*
 * Holds a level-up notification: a level kept as text, read from the "level" JSON field, plus a
 * notification time and a row id. getLevelInt turns the text into a number through levelStrToInt.
 */
package com.netease.gl.serviceim.entity.notify;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class LevelUpNotificationEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marked transient, so Gson skips it when serializing or deserializing.
     */
    public transient long dbRowId;


    @SerializedName("level")
    // 用户当前等级
    public String level;
    // 通知时间
    public long time;

    public int getLevelInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114351, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return levelStrToInt(this.level);
    }

    public int levelStrToInt(String levelStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{levelStr}, this, changeQuickRedirect, false, 114352, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Null or empty text, a failed parse and any exception while stripping all give 0. For
        // example, digits beyond int range make parseInt throw, which yields 0.
        try {
            if (!TextUtils.isEmpty(levelStr)) {
                return Integer.parseInt(levelStr.replace(Util.d("qg==\n"), ""));
            }
        } catch (Exception unused) {
        }
        return 0;
    }
}
