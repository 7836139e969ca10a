/*
 * Lazily loads config entry 99 through the config SDK and reports whether its value matches a
 * decoded flag string. The entity is fetched once and cached in the singleton. reset clears only
 * the loaded flag, so the next isValid call fetches again, while the old entity stays in place
 * until that fetch succeeds.
 */
package com.netease.gl.servicecbg.helper;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicecbg.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.xcrash.Util;

public class CbgAdConfigHelper implements ICbgAdConfigHelper {

    private static CbgAdConfigHelper sInstance;
    private AppConfigEntity mCbgConfig;

    private boolean isInitialized = false;

    /**
     * Lazy creation with a second null check inside the class lock, so two threads racing on the
     * first call build only one instance.
     */
    public static CbgAdConfigHelper getInstance() {
        if (sInstance == null) {
            synchronized (CbgAdConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new CbgAdConfigHelper();
                }
            }
        }
        return sInstance;
    }

    private CbgAdConfigHelper() {

    }

    private void checkConfig() {
        checkConfig(false);
    }

    /**
     * Returns early once loaded unless refresh is true; the only caller is the no-argument
     * overload, which passes false.
     */
    private void checkConfig(boolean refresh) {
        if (isInitialized && !refresh) {
            return;
        }
        // If the fetch throws, the trace is printed, isInitialized stays false and the previous
        // mCbgConfig is kept, so the next call tries again.
        try {
            mCbgConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 99);
            isInitialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isValid() {
        checkConfig();
        // False when no entity was loaded or its value is null or empty; otherwise true only on an
        // exact match with the decoded string.
        return mCbgConfig != null && !TextUtils.isEmpty(mCbgConfig.getValue()) && TextUtils.equals(mCbgConfig.getValue(), Util.d(""));
    }

    @Override
    public boolean recommendDataIsEffect(CbgRecommendData data) {
        if (data != null) {
            // Data counts as effective only when its equips list is non-empty; null data gives
            // false.
            return CollectionUtil.isNoEmpty(data.getEquips());
        }
        return false;
    }

    @Override
    public void reset() {
        isInitialized = false;
    }
}
