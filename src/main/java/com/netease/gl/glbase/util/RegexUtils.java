/*
 * Classifies account strings with regular expressions: isUrsAccount accepts a string when isEmail
 * or isMobile accepts it. The patterns used come from Util.d at call time; isMobile also tolerates
 * one inner separator and removes it before matching. Every check rejects empty or null input
 * before any matching.
 */
package com.netease.gl.glbase.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class RegexUtils {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String sEmailRegex = "";
	private static final String sPhoneVaildRegex = "";
	/**
	 * Matches a 1 followed by ten digits, e.g. 13800000000; with String.matches the whole string
	 * must fit, so exactly 11 characters pass.
	 */
	private static final String sMobileRegex = "^1[0-9]{10}";
	/**
	 * Accepts digit-only strings, including the empty string, since * allows zero digits.
	 */
	private static final String sNumRegex = "^[0-9]*$";

	public static boolean isEmail(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74638, new Class[]{String.class}, boolean.class);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(str) && str.matches(Util.d(""));
    }

    public static boolean isMobile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74639, new Class[]{String.class}, boolean.class);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(str)) return false;
		final String separator = Util.d("");
        if (str.contains(separator)) {
            // the separator must occur exactly once and not at either end
            int firstIndex = str.indexOf(separator);
            int lastIndex = str.lastIndexOf(separator);
            // Example with a one-character separator in a 12-character string: at index 3 only,
            // firstIndex and lastIndex are both 3, neither 0 nor 11, so the check passes and the
            // separator is removed before matching; at indexes 3 and 7 they differ and the method
            // returns false.
            if (firstIndex != lastIndex || firstIndex == 0 || lastIndex == str.length() - 1) {
                return false;
            }
            return str.replace(separator, "").matches(Util.d(""));
        } else {
            return str.matches(Util.d(""));
        }
    }

    /**
     * TextUtils.isEmpty returns true for null, so null input gives false before matches could
     * throw.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phoneNumber}, null, changeQuickRedirect, true, 74641, new Class[]{String.class}, boolean.class);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.matches(Util.d(""));
    }

	/**
	 * Through || short-circuit, isMobile runs only when isEmail returns false.
	 */
	public static boolean isUrsAccount(String account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 74640, new Class[]{String.class}, boolean.class);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return isEmail(account) || isMobile(account);
	}

}
