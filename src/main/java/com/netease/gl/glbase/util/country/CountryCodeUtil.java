/*
 * Recognizes country-code strings. The static table aCountryCodes is copied into a HashSet once,
 * when the class initializes, and isValid checks membership in that set. isCN compares against the
 * same value that getCN returns, and isOversea is the negation of isCN. Each method except getCN
 * first asks PatchProxy whether a replacement handles the call, and if so returns that
 * replacement's result instead of running its own body.
 */
package com.netease.gl.glbase.util.country;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CountryCodeUtil {
    /**
     * isCN and getCN in this class do not read this constant, so changing it alters neither of
     * them.
     */
    public static final String COUNTRY_CODE_CN = "86";
    /**
     * This static hook is passed to every PatchProxy.proxy call in the class. Each call also
     * passes a different number and the exact parameter and return types of its method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the source list for the valid-code set, and each element is produced by
     * StringDecrept.de during static initialization. It must stay declared above countryCodes,
     * because static fields initialize in textual order. If it came later, prepareCountryCodes
     * would see null, Collections.addAll would throw, and class initialization would fail.
     */
    static final String[] aCountryCodes = {StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de("")};
    /**
     * Built once at class load and only read afterwards. Repeated strings in the table collapse
     * into one entry, so the set may hold fewer elements than the array.
     */
    private static final Set<String> countryCodes = prepareCountryCodes();

    /**
     * The argument is passed to equals rather than being its receiver, so it is never dereferenced
     * here. The match is exact, with no trimming or case folding.
     */
    public static final boolean isCN(String countryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{countryCode}, null, changeQuickRedirect, true, 74813, new Class[]{String.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(countryCode);
    }

    /**
     * Null or empty input is rejected by TextUtils.isEmpty before the set is touched. Otherwise
     * the lookup is an exact string match with no trimming or removal of a leading plus sign, so a
     * code with surrounding spaces is rejected.
     */
    public static final boolean isValid(String countryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{countryCode}, null, changeQuickRedirect, true, 74814, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        return countryCodes.contains(countryCode);
    }

    /**
     * Whatever isCN rejects counts as oversea, including empty strings and values that isValid
     * would reject. A true result therefore does not mean the code is a known one.
     */
    public static boolean isOversea(String countryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{countryCode}, null, changeQuickRedirect, true, 74815, new Class[]{String.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !isCN(countryCode);
    }

    /**
     * Unlike the other methods, this one skips the patch check and returns Util.d("") directly,
     * which is the value isCN compares against.
     */
    public static final String getCN() {
        return Util.d("");
    }

    /**
     * Called only from the countryCodes initializer. A patched implementation's set is used as is;
     * otherwise a new set is filled from aCountryCodes. Because it runs during class
     * initialization, an exception here surfaces as ExceptionInInitializerError and leaves the
     * class unusable afterwards.
     */
    private static final Set<String> prepareCountryCodes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 74812, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        // A HashSet gives constant-time lookups in isValid and silently drops repeated strings
        // from the table.
        Set<String> set = new HashSet<>();
        Collections.addAll(set, aCountryCodes);
        return set;
    }
}
