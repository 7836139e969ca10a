/*
 * Answers whether a URL's scheme belongs to one of two server-configured lists, one for web
 * schemes and one for auth schemes, each loaded lazily from its own config entry on first use.
 * Entries are stored as written, so a URL's scheme is looked up with "://" appended.
 */
package com.netease.gl.serviceh5.util;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.helper.ShareHelper;

import java.util.HashSet;
import java.util.Set;

public class WebSchemeChecker implements ShareHelper {
    private Set<String> mWebSchemeSet = new HashSet<>();
    private Set<String> mWebAuthSchemeSet = new HashSet<>();
    /**
     * Each flag is set only after a config entry with a non-null value is found, so while the
     * config is absent every query tries the load again.
     */
    private volatile boolean mInitWebScheme, mInitAuthWebScheme;

    public static WebSchemeChecker getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static WebSchemeChecker instance = new WebSchemeChecker();
    }

    private WebSchemeChecker() {
    }

    private void loadAuthSchemes() {
        //初始化
        if (mInitAuthWebScheme) {
            return;
        }
        AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.getConfigManager().getConfigEntity(AppContextHolder.getContext(), 67);
        if (appConfigEntity != null && appConfigEntity.getValue() != null) {
            String[] schemes = appConfigEntity.getValue().split(",");
            if (schemes != null && schemes.length > 0) {
                for (int i = 0; i < schemes.length; i++) {
                    mWebAuthSchemeSet.add(schemes[i]);
                }
            }
            mInitAuthWebScheme = true;
        }
    }

    private void loadWebSchemes() {
        if (mInitWebScheme) {
            return;
        }
        AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.getConfigManager().getConfigEntity(AppContextHolder.getContext(), 28);
        if (appConfigEntity != null && appConfigEntity.getValue() != null) {
            String[] schemes = appConfigEntity.getValue().split(",");
            if (schemes != null && schemes.length > 0) {
                for (int i = 0; i < schemes.length; i++) {
                    mWebSchemeSet.add(schemes[i]);
                }
            }
            mInitWebScheme = true;
        }
    }


    @Override
    public boolean isWebScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        loadWebSchemes();

        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }

        return mWebSchemeSet != null && mWebSchemeSet.contains(scheme + "://");
    }

    @Override
    public boolean isWebAuthScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Same lookup as isWebScheme, but against the auth list loaded from its own config entry.
        loadAuthSchemes();

        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }

        return mWebAuthSchemeSet != null && mWebAuthSchemeSet.contains(scheme + "://");
    }
}
