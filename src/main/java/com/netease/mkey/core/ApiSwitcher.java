/*
 * Chooses and persists the ApiDef.ApiMode the app runs in, storing the mode's ordinal under one
 * SharedPrefStorage key. When ApiDef.ENABLE_API_SWITCHER is off, getApiMode returns RELEASE and
 * the other methods do nothing. When it is on, initApiMode applies the stored mode at start-up and
 * setApiMode records a new one.
 */
package com.netease.mkey.core;

import android.content.Context;

import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.mkey.Const;

@SuppressWarnings({ "unused" })
public class ApiSwitcher {

    // The value stored here is an ordinal, so reordering the ApiMode constants changes which mode
    // a saved value maps back to.
    private final static String API_MODE_KEY = "api_mode_for_debug";

    public static ApiDef.ApiMode getApiMode(Context context) {
        if (!ApiDef.ENABLE_API_SWITCHER) {
            return ApiDef.ApiMode.RELEASE;
        } else {
            SharedPrefStorage sps = new SharedPrefStorage(context);
            ApiDef.ApiMode defaultMode = ApiDef.ApiMode.DEBUG;
            // Falls back to the DEBUG ordinal, so an unset preference yields DEBUG; a stored 0
            // maps to values()[0].
            Integer v = sps.getInt(API_MODE_KEY, defaultMode.ordinal());
            return v != null ? ApiDef.ApiMode.values()[v.intValue()] : defaultMode;
        }
    }

    public static void initApiMode(Context context) {
        if (ApiDef.ENABLE_API_SWITCHER) {
            SharedPrefStorage sps = new SharedPrefStorage(context);
            ApiDef.ApiMode defaultMode = ApiDef.ApiMode.DEBUG;
            Integer v = sps.getInt(API_MODE_KEY, defaultMode.ordinal());
            if (v != null) {
                ApiDef.setApiMode(ApiDef.ApiMode.values()[v.intValue()]);
                // The logging level and Const.ConfigSites are re-initialised only after ApiDef
                // already holds the stored mode.
                Logging.resetLevel();
                Const.ConfigSites.init();
            }
        }
    }

    private static void saveApiMode(Context context, int mode) {
        if (ApiDef.ENABLE_API_SWITCHER) {
            SharedPrefStorage sps = new SharedPrefStorage(context);
            sps.putInt(API_MODE_KEY, mode);
        }
    }

    public static void setApiMode(Context context, ApiDef.ApiMode mode) {
        if (ApiDef.ENABLE_API_SWITCHER) {
            // RELEASE is saved but not applied to ApiDef now, so it takes effect only when
            // initApiMode reads it on a later start; other modes apply at once.
            if (mode != ApiDef.ApiMode.RELEASE) {
                ApiDef.setApiMode(mode);
            }
            Logging.resetLevel();
            saveApiMode(context, mode.ordinal());
        }
    }
}
