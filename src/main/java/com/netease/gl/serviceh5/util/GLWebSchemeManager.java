/*
 * Decides whether a URL's scheme is on one of two configured scheme lists, a general list and an
 * auth list. Each list is read lazily from a service config entry the first time its matcher runs.
 * The config value is split into pieces that fill a set, and a flag then stops further config
 * reads. A missing config value leaves the flag false, so the next call retries the read. The
 * single instance comes from a holder class, so both sets live for the whole process.
 */
package com.netease.gl.serviceh5.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.helper.IGLWebSchemeManager;
import com.netease.xcrash.Util;

import java.util.HashSet;
import java.util.Set;

public class GLWebSchemeManager implements IGLWebSchemeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true only after a config value was actually read, so calls made while the config is
     * missing keep retrying the read.
     */
    private volatile boolean mInitWebScheme;

    /**
     * Only ever added to, by initWebScheme; an entry stays even if the config value later changes.
     */
    private Set<String> mWebSchemeSet = new HashSet<>();
    private volatile boolean mInitAuthWebScheme;

    private Set<String> mWebAuthSchemeSet = new HashSet<>();


    public static GLWebSchemeManager getInstance() {
        // When a Robust redirect is installed and claims this call, its result replaces the normal
        // body; otherwise execution falls through.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 112410, new Class[0], GLWebSchemeManager.class);
        if (result.isSupported) {
            return (GLWebSchemeManager) result.result;
        }
        // The instance is created when the holder class is first initialized, which the JVM does
        // once, so every caller gets the same object.
        return GLWebSchemeManagerHolder.instance;
    }

    private GLWebSchemeManager() {

    }


    public static class GLWebSchemeManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static GLWebSchemeManager instance = new GLWebSchemeManager();

        private GLWebSchemeManagerHolder() {
        }
    }

    @Override
    public boolean matchScheme(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112411, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Must run before the lookup, or the set would still be empty on the first call and every
        // URL would fail to match.
        initWebScheme();
        // Uri.parse does not throw; a relative string such as "path/page" has no scheme, so
        // getScheme returns null and the method returns false.
        String scheme = Uri.parse(url).getScheme();
        // The lookup key is the scheme with Util.d("") appended, so config pieces must be stored
        // in that same form; matching is exact and case-sensitive, so "HTTPS" and "https" are
        // different keys.
        return scheme != null && mWebSchemeSet != null && mWebSchemeSet.contains(scheme + Util.d(""));
    }

    @Override
    public boolean matchAuthScheme(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 112412, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        }
        initAuthWebScheme();
        String scheme = Uri.parse(url).getScheme();
        // Same key form as matchScheme, but checked against the set built from config entry 67.
        return scheme != null && mWebAuthSchemeSet != null && mWebAuthSchemeSet.contains(scheme + Util.d(""));
    }

    private void initWebScheme() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112413, new Class[0], Void.TYPE).isSupported && !mInitWebScheme) {
            // Entry 28 holds the general scheme list; a null entity or value skips the rest and
            // leaves the flag unset.
            AppConfigEntity webSchemeConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 28);
            if (webSchemeConfig != null && webSchemeConfig.getValue() != null) {
                // String.split treats the separator as a regex and drops trailing empty pieces;
                // each remaining piece becomes one set entry.
                String[] webSchemeValue = webSchemeConfig.getValue().split(Util.d(""));
                if (webSchemeValue != null && webSchemeValue.length > 0) {
                    //为mWebSchemeSet赋值
                    for (int i = 0; i < webSchemeValue.length; i++) {
                        mWebSchemeSet.add(webSchemeValue[i]);
                    }
                }
                // Set after the entries are added, so later calls skip the config lookup.
                mInitWebScheme = true;
            }


        }

    }

    private void initAuthWebScheme() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112414, new Class[0], Void.TYPE).isSupported && !mInitAuthWebScheme) {
            // Entry 67 holds the auth scheme list and is handled exactly like entry 28.
            AppConfigEntity authWebSchemeConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 67);
            if (authWebSchemeConfig != null && authWebSchemeConfig.getValue() != null) {
                String[] authWebSchemeValue = authWebSchemeConfig.getValue().split(Util.d(""));
                if (authWebSchemeValue != null && authWebSchemeValue.length > 0) {
                    //为mWebAuthSchemeSet赋值
                    for (int i = 0; i < authWebSchemeValue.length; i++) {
                        mWebAuthSchemeSet.add(authWebSchemeValue[i]);
                    }
                }
                mInitAuthWebScheme = true;

            }
        }
    }
}
