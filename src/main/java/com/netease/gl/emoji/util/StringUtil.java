/*
 * Counts a string's width where chars 1 to 126 count one and every other char counts two.
 */
package com.netease.gl.emoji.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringUtil {

    /**
     * 计算长度
     * @return ASCII 字符（1~126）计 1，其他计 2
     */
    public static int counterChars(String str) {
        PatchProxyResult result =  PatchProxy.proxy(new Object[] { str }, null, changeQuickRedirect, true, 72908, new Class[] { String.class }, Integer.TYPE);
        if (result.isSupported) {
            return((Integer) result.result).intValue();
        }
        // Example: "ab中" gives 1 + 1 + 2 = 4. A char outside the BMP is two surrogates and counts
        // 4. Null or empty input gives 0.
        int len = 0;
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) > 0 && str.charAt(i) < 127) {
                    len++;
                } else {
                    len += 2;
                }
            }
        }
        return len;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
