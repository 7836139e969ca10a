/*
 * Answers startup questions for the key feature: whether to launch it in speed mode, and whether
 * to show a red dot or a tip. The speed-mode flag lives in the SDK's MKey config. The red-dot and
 * tip flags live in shared preferences and default to true. A single lazily created instance also
 * holds an in-memory "in startup" flag that is not persisted.
 */
package com.netease.mkey.util;

import android.content.Context;

import com.netease.gl.mkey.helper.IMkeyStartUpHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.component.Sdks;

public class MkeyStartUpHelper implements IMkeyStartUpHelper {

    public boolean sIsInStartUp = false;
    private static MkeyStartUpHelper sInstance;

    private MkeyStartUpHelper() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static MkeyStartUpHelper getInstance() {
        if (null == sInstance) {
            synchronized (MkeyStartUpHelper.class) {
                if (null == sInstance) {
                    sInstance = new MkeyStartUpHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void closeStatUpShowTip(Context context) {
        setStatUpShowTip(context, false);
    }

    @Override
    public boolean getsIsInStartUp() {
        return sIsInStartUp;
    }

    @Override
    public boolean isInStartUpSpeedModel(Context context) {
        // -1 is the fallback the config returns when the value is missing.
        Integer mkeyStartUpSpeed = Sdks.serviceCacheSdk.getMKeyConfig().getIntBlock("mkeyStartUpSpeed", -1);
        boolean mkeyStartUpSpeedBoolean;
        // If the config has no value, the older shared-preferences boolean is read and copied into
        // the config as 1 or 0, so later calls read the config directly. For example, with no
        // config entry and a stored true, the method writes 1 and returns true.
        if (mkeyStartUpSpeed == null || mkeyStartUpSpeed == -1) {
            mkeyStartUpSpeedBoolean = GlSharePreferencesUtil.getBoolean(context, "mkeyStartUpSpeed", false);

            Sdks.serviceCacheSdk.getMKeyConfig().put("mkeyStartUpSpeed", mkeyStartUpSpeedBoolean ? 1 : 0);
        } else {
            // Any stored value other than 1 counts as off.
            mkeyStartUpSpeedBoolean = mkeyStartUpSpeed == 1;
        }
        return mkeyStartUpSpeedBoolean;
    }

    @Override
    public boolean isNeedLauncherMkey(Context context) {
        // The && chain stops early, so the speed-mode read, and its possible config write, happens
        // only after the privacy check passes and the key is activated.
        return Sdks.servicePrivacySdk.check()
                && MkeyManager.instance().isKeyActivation()
                && isInStartUpSpeedModel(context);
    }

    @Override
    public boolean isNeedShowRedDot(Context context) {
        return MkeyManager.instance().isKeyActivation() && GlSharePreferencesUtil.getBoolean(context, "mkeyStartUpShowRedDot", true);
    }

    @Override
    public boolean isNeedShowTip(Context context) {
        return GlSharePreferencesUtil.getBoolean(context, "mkeyStartUpShowTip", true);
    }

    @Override
    public void setShowRedDot(Context context, boolean showRedDot) {
        GlSharePreferencesUtil.putBoolean(context, "mkeyStartUpShowRedDot", showRedDot);
    }

    @Override
    public void setStatUpShowTip(Context context, boolean showTip) {
        GlSharePreferencesUtil.putBoolean(context, "mkeyStartUpShowTip", showTip);
    }

    @Override
    public void setStatUpSpeedModel(Context context, boolean switchOn) {

        // Writes only the config, not shared preferences; since the config then holds 0 or 1, the
        // shared-preferences fallback above is no longer used.
        Sdks.serviceCacheSdk.getMKeyConfig().put("mkeyStartUpSpeed", switchOn ? 1 : 0);
    }

    @Override
    public void setsIsInStartUp(boolean sIsInStartUp) {
        this.sIsInStartUp = sIsInStartUp;
    }
}
