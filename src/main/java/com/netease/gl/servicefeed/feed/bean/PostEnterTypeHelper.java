/*
 * Looks up a PostEnterType constant by its ordinal position, returning null instead of throwing
 * when the index is out of range.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class PostEnterTypeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 通过index获取枚举值
     * @param index 下标
     */
    @Nullable
    public static PostEnterType getEnumByIndex(int index) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 103135, new Class[]{Integer.TYPE}, PostEnterType.class);
        if (redirect.isSupported) {
            return (PostEnterType) redirect.result;
        }
        try {
            // Only 0 through values().length - 1 are accepted: with three constants, index 2
            // returns the third, while index 3 or -1 falls through to the null return.
            if (0 <= index && index < PostEnterType.values().length) {
                return PostEnterType.values()[index];
            }
        } catch (Exception e) {
            Log.e(PostEnterTypeHelper.class.getSimpleName(), Util.d(""), e);
        }
        return null;
    }
}
