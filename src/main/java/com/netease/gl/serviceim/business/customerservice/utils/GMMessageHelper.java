/*
 * Tells whether an id belongs to customer service by matching it in full against a pattern
 * compiled once, when the class loads.
 */
package com.netease.gl.serviceim.business.customerservice.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.StringDecrept;

import java.util.regex.Pattern;

public class GMMessageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Pattern sGMCustomerServicePattern = Pattern.compile(StringDecrept.de(""));

    public static boolean isGMCustomerService(String yxId) {
        if (PatchProxy.isSupport(new Object[]{yxId}, null, changeQuickRedirect, true, 113423, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{yxId}, null, changeQuickRedirect, true, 113423, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // A null or empty id is refused before matching, so the matcher never receives null;
        // matches() needs the whole id to fit the pattern, not just a substring.
        return !TextUtils.isEmpty(yxId) && sGMCustomerServicePattern.matcher(yxId).matches();
    }
}
