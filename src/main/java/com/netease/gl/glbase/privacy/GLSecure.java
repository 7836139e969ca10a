/*
 * Returns the Android ID from Settings.Secure and uses GLPrivacyCache, so the secure setting is
 * read only while no non-empty value is cached in memory or in the preferences file.
 */
package com.netease.gl.glbase.privacy;

import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GLSecure {
    private static final String ANDROID_ID = "android_id";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAndroidId() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73587,
                new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String key = Util.d("");
            String androidId = GLPrivacyCache.get(key);
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(GLPrivacyCache.app().getContentResolver(), key);
                // put does not store a null or empty result, so that case is looked up again on
                // the next call.
                GLPrivacyCache.put(key, androidId);
            }
            return androidId;
        }
    }
}
