/*
 * Decides whether QR scanning uses the newer detection SDK and holds the scan settings parsed from
 * remote app config. On first use, checkInit reads an A/B test flag; when that flag is on, it
 * parses the extra string of config entry 171 as JSON into a QrCodeScanConfig. The isInitialized
 * flag stops this from repeating until setReInitialize clears it. isSupportNew answers from a
 * debug override when one is set and from the lazily read flag otherwise, and in both cases it
 * also requires the detection SDK to report itself initialized. Override and init state change
 * only under the class lock.
 */
package com.netease.gl.serviceqrcode.qrcode;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.config.IQrCodeConfigManager;
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeScanConfig;
import com.netease.qrcode.core.QrCodeDetectAPI;
import com.netease.xcrash.Util;

import java.util.concurrent.atomic.AtomicBoolean;

public class QrCodeConfigManager implements IQrCodeConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile static QrCodeConfigManager instance;

    public static synchronized QrCodeConfigManager getInstance() {
        // When a hot patch installed through changeQuickRedirect supports this method, the patch's
        // result is returned instead of running the body; every method here starts with the same
        // hook.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118124, new Class[0], QrCodeConfigManager.class);
        if (proxyResult.isSupported) {
            return (QrCodeConfigManager) proxyResult.result;
        }
        if (instance == null) {
            synchronized (QrCodeConfigManager.class) {
                if (instance == null) {
                    instance = new QrCodeConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set once checkInit has read the A/B flag, and cleared by setReInitialize so that the next
     * isSupportNew call reads the flag and config again.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private boolean isSupportNew = false;
    /**
     * Null when the new engine is off, or before any config has been parsed; getScanConfig
     * substitutes a default instance.
     */
    private QrCodeScanConfig mScanConfig;

    /**
     * 当前的调试覆盖值。
     */
    private Boolean debugOverride = null;
    /**
     * Time of the last setDebugOverride call, reset to 0 by clearDebugOverride.
     */
    private long debugOverrideTimestamp = 0;

    private QrCodeConfigManager() {
    }

    /**
     * Its only caller, isSupportNew, holds the class lock, so the A/B read and JSON parse happen
     * at most once per initialization cycle.
     */
    private void checkInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118125, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isInitialized.get()) {
            return;
        }

        this.isSupportNew = Sdks.serviceConfigSdk.abtestHelper().isJJLScanNew();

        String tag = Util.d("");
        if (isSupportNew) {
            // If the entry or its extra string is missing, mScanConfig keeps whatever it held
            // before rather than being reset.
            AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 171);
            if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.getExtString())) {
                LogUtil.d(tag, Util.d("") + appConfigEntity.getExtString());
                mScanConfig = JsonUtil.fromJson(appConfigEntity.getExtString(), QrCodeScanConfig.class);
            }
        } else {
            // Turning the A/B flag off drops any earlier parsed config, so getScanConfig falls
            // back to defaults.
            mScanConfig = null;
        }
        // Marked initialized even when no config entry was found, so a missing entry is not looked
        // up again until setReInitialize.
        isInitialized.set(true);

        LogUtil.d(tag, Util.d("") + isSupportNew);
    }

    @Override
    public boolean isSupportNew() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118126, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Uses the same lock as the override setters and setReInitialize, so an override change
        // cannot interleave with a lazy init.
        synchronized (QrCodeConfigManager.class) {
            // An override takes precedence over the A/B flag. A true override still yields false
            // while the SDK is uninitialized, and a false override always selects the old decoder.
            if (debugOverride != null) {
                boolean supportNew = debugOverride && QrCodeDetectAPI.Companion.getSInstance().isInitialized();

                String message = Util.d("");
                LogUtil.d(Util.d(""), message + supportNew);

                return supportNew;
            }
            checkInit();
            // Example: the A/B flag is true but the SDK is not initialized, so this returns false
            // and callers use QrCodeDetectorV1.
            return isSupportNew && QrCodeDetectAPI.Companion.getSInstance().isInitialized();
        }
    }

    @Override
    public void setReInitialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (QrCodeConfigManager.class) {
            // Leaves mScanConfig untouched; the next checkInit replaces it, nulls it, or keeps it
            // when the new engine is on and no entry exists.
            isInitialized.set(false);
        }
    }

    @Override
    public boolean setDebugOverride(boolean useNewEngine) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(useNewEngine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118129, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        synchronized (QrCodeConfigManager.class) {
            debugOverride = useNewEngine;
            debugOverrideTimestamp = System.currentTimeMillis();

            String message = Util.d("");
            LogUtil.d(Util.d(""), message + useNewEngine);

            // Always true once the override is stored.
            return true;
        }
    }

    @Override
    public void clearDebugOverride() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (QrCodeConfigManager.class) {
            debugOverride = null;
            debugOverrideTimestamp = 0;

            LogUtil.d(Util.d(""), Util.d(""));
        }
    }

    @Override
    public boolean hasDebugOverride() {
        // Reports only whether an override is present, not which engine it selects.
        return debugOverride != null;
    }

    /**
     * 获取二维码扫描配置
     */
    public QrCodeScanConfig getScanConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118127, new Class[0], QrCodeScanConfig.class);
        if (proxyResult.isSupported) {
            return (QrCodeScanConfig) proxyResult.result;
        }
        // Does not call checkInit, so before the first isSupportNew call this returns a default
        // config even when a remote one exists.
        if (this.mScanConfig == null) {
            this.mScanConfig = new QrCodeScanConfig();
        }
        return this.mScanConfig;
    }
}
