/*
 * Decides on a background disk-IO thread whether a discovery bubble tip should be shown, and
 * reports the answer through a LiveData that the caller observes. The decision reads a bubble
 * entry from the app's remote config list, takes the tip text and entry from its item list, and
 * then checks them in three ways: the tip text must be present, the entry's tip version must
 * differ from a version stored in the feed config cache, and the current time must fall inside the
 * entry's start and end window. The mark methods write a tip version and tip text back into that
 * same feed config cache. Most methods first pass the call to the Robust PatchProxy and return the
 * patch's result when it reports support.
 */
package com.netease.gl.ui.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.netease.gl.servicenet.executor.DefaultExecutors;

/**
 * Instances keep no fields of their own, so all remembered tip state lives in the shared feed
 * config cache, not in this object.
 */
public class DiscoveryGameTipsHelper {

    /**
     * Robust redirect handle that every PatchProxy.proxy call in this class is given.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DISCOVERY_TIPS_KEY = "discovery_tips_key";
    private static final String DISCOVERY_TIP_VERSION_KEY = "discovery_tip_version_key";
    private static final String INTEREST_TIPS_KEY = "interest_tips_key";
    private static final String INTEREST_TIP_VERSION_KEY = "interest_tip_version_key";

    /**
     * Result value posted by isNeedShowDiscoveryOrGameTips, carrying the tip type, its text, the
     * config entry it came from, and a show flag.
     */
    public static class ShowTips {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public String tips;
        public AppConfigEntity configEntity;
        private boolean isNeedShow;
        /**
         * Type given to the "show nothing" result built by noShowTips.
         */
        public static final int EMPTY_TYPE = -1;
        public static final int DISCOVERY_TYPE = 0;

        @Retention(RetentionPolicy.SOURCE)
        public @interface TipsType {

        }

        public ShowTips(int type, String tips, AppConfigEntity configEntity, boolean isNeedShow) {
            this.type = type;
            this.tips = tips;
            this.configEntity = configEntity;
            this.isNeedShow = isNeedShow;
        }

        public boolean isDiscoveryType() {
            return type == DISCOVERY_TYPE;
        }

        /**
         * Builds a new result on each call, with empty text, no config and a false flag, so
         * isNeedShow on it is always false when unpatched.
         */
        public static ShowTips noShowTips() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 135380, new Class[]{}, ShowTips.class);
            if (proxyResult.isSupported) {
                return (ShowTips) proxyResult.result;
            }
            return new ShowTips(EMPTY_TYPE, "", null, false);
        }

        /**
         * Both the flag and non-empty text are required; for example, a result built with true but
         * tips "" still answers false.
         */
        public boolean isNeedShow() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135381, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return isNeedShow && !TextUtils.isEmpty(tips);
        }
    }

    /**
     * Writes the value as a block in the feed config cache; when unpatched it returns true
     * unconditionally, without checking the write.
     */
    private boolean putString(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 135375, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, value);
        return true;
    }

    /**
     * Reads a string block from the feed config cache, falling back to defaultValue when the cache
     * supplies it.
     */
    private String getString(String key, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 135376, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(key, defaultValue);
    }

    public DiscoveryGameTipsHelper(@NonNull Context context) {

    }

    /**
     * Returns the stored discovery tip text, with "" as the default passed to the cache read.
     */
    @Nullable
    public String getLastDiscoveryTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135371, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getString(Util.d(""), "");
    }

    @Nullable
    public String getLastInterestTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135372, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getString(Util.d(""), "");
    }

    /**
     * Read by isNeedShowDiscoveryTips to compare against the config's current tip version.
     */
    @Nullable
    public String getLastDiscoveryTipVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135373, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getString(Util.d(""), "");
    }

    /**
     * Read by isNeedShowInterestTips, mirroring the discovery version lookup.
     */
    @Nullable
    public String getLastInterestTipVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135374, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getString(Util.d(""), "");
    }

    /**
     * 1、如果已经设定找搭子气泡配置
     * 2、当前版本号与记录版本号不一致
     * 3、且在指定时间内
     */
    private boolean isNeedShowDiscoveryTips(String tips, AppConfigEntity configEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tips, configEntity}, this, changeQuickRedirect, false, 135367, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Example: tips "hi", tipVersion "3", stored version "2", window 1000 to 2000, now 1500;
        // versions differ and now is inside the window, so the result is true. With stored version
        // "3", it is false.
        boolean isNeed = false;
        if (!TextUtils.isEmpty(tips) && configEntity != null) {
            String tipVersion = "";
            AppConfigEntity.Ext ext = configEntity.getExt();
            if (ext != null) {
                tipVersion = ext.tipVersion;
            }
            // The assignment inside the condition means an empty or missing tipVersion leaves
            // isNeed false, so an entry without a version is never shown.
            if (isNeed = !TextUtils.isEmpty(tipVersion)) {
                isNeed &= !StringUtil.safeEquals(tipVersion, getLastDiscoveryTipVersion());
            }
            // 是否在时间范围
            isNeed = isNeed && isNowInShowTime(configEntity.startTime, configEntity.endTime);
        }
        return isNeed;
    }

    private boolean isNeedShowInterestTips(String tips, AppConfigEntity configEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tips, configEntity}, this, changeQuickRedirect, false, 135368, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same rules as the discovery check, but the version is compared against the stored
        // interest tip version.
        boolean isNeed = false;
        if (!TextUtils.isEmpty(tips) && configEntity != null) {
            String tipVersion = "";
            AppConfigEntity.Ext ext = configEntity.getExt();
            if (ext != null) {
                tipVersion = ext.tipVersion;
            }
            if (isNeed = !TextUtils.isEmpty(tipVersion)) {
                isNeed &= !StringUtil.safeEquals(tipVersion, getLastInterestTipVersion());
            }
            // 是否在时间范围
            isNeed = isNeed && isNowInShowTime(configEntity.startTime, configEntity.endTime);
        }
        return isNeed;
    }

    private boolean isNowInShowTime(long startTime, long endTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, 135366, new Class[]{long.class, long.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Both bounds are inclusive epoch milliseconds, so now equal to startTime or endTime
        // counts as inside; a start later than the end can never match.
        long now = System.currentTimeMillis();
        return now >= startTime && now <= endTime;
    }

    public LiveData<ShowTips> isNeedShowDiscoveryOrGameTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135365, new Class[]{}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // The LiveData is returned empty and is filled later by the background task; observers see
        // the value only after postValue hands it to the main thread.
        MutableLiveData<ShowTips> isNeedLiveData = new MutableLiveData<>();

        // Runs the config lookup and cache reads on the disk-IO executor rather than on the
        // calling thread.
        DefaultExecutors.getInstance().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private boolean isBubbleConfig(AppConfigEntity appConfigEntity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, null, changeQuickRedirect, true, 135379, new Class[]{AppConfigEntity.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Matches the entry by comparing its name with a localized string resource;
                // TextUtils.equals returns false for a null name instead of throwing.
                return TextUtils.equals(appConfigEntity.name, ContextProvider.getGlobalContext().getString(R.string.main_discovery_game_tips_helper_bubble_configuration));
            }

            @Override
            public void run() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135378, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // Fetches the remote config entity list with id 39 using the global application
                // context.
                SerializableList<AppConfigEntity> list = Sdks.getServiceConfigSdk()
                        .configManager()
                        .getConfigEntityList(ContextProvider.getGlobalContext(), 39);
                AppConfigEntity config = null;
                if (null != list) {
                    // Picks the entry that ListUtils.find returns for the bubble-name predicate; a
                    // null list leaves config null.
                    config = ListUtils.find(list, appConfigEntity -> isBubbleConfig(appConfigEntity));
                }
                // With no bubble entry or no item list, the else branch posts the "show nothing"
                // result, so each run posts exactly one value.
                if (config != null && config.getItemList() != null) {
                    String discoveryTips = "";
                    String discoveryTipsIcon = "";
                    AppConfigEntity configEntity = null;
                    // Items are scanned in order, so if several items share the find-bubbles name,
                    // the last one's value and entry win.
                    for (int i = 0; i < config.getItemList().size(); i++) {
                        AppConfigEntity tipsConfig = config.getItemList().get(i);
                        if (ContextProvider.getGlobalContext().getString(R.string.main_discovery_game_tips_helper_find_bubbles).equals(tipsConfig.name)) {
                            discoveryTips = tipsConfig.getValue();
                            configEntity = tipsConfig;
                        } else if (ContextProvider.getGlobalContext().getString(R.string.main_discovery_game_tips_helper_interest_bubbles).equals(tipsConfig.name)) {
                            discoveryTipsIcon = tipsConfig.getValue();
                        }
                    }
                    // Only the discovery tip and its entry decide what is posted; a null
                    // configEntity or empty text makes the check fail and falls to noShowTips.
                    if (isNeedShowDiscoveryTips(discoveryTips, configEntity)) {
                        isNeedLiveData.postValue(new ShowTips(ShowTips.DISCOVERY_TYPE, discoveryTips, configEntity, true));
                    } else {
                        isNeedLiveData.postValue(ShowTips.noShowTips());
                    }
                } else {
                    isNeedLiveData.postValue(ShowTips.noShowTips());
                }
            }
        });

        return isNeedLiveData;
    }

    /**
     * Nothing is written when configEntity is null. Otherwise the tip version is stored first, as
     * "" when the Ext or its version is missing, and the tip text is stored after it.
     */
    public void markShowDiscoveryTips(String tips, AppConfigEntity configEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tips, configEntity}, this, changeQuickRedirect, false, 135369, new Class[]{String.class, AppConfigEntity.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (configEntity != null) {
            String tipVersion = "";
            AppConfigEntity.Ext ext = configEntity.getExt();
            if (ext != null && !TextUtils.isEmpty(ext.tipVersion)) {
                tipVersion = ext.tipVersion;
            }
            putString(Util.d(""), tipVersion);

            // A null tip is stored as "" so the cache never receives null.
            tips = tips != null ? tips : "";
            putString(Util.d(""), tips);
        }
    }

    /**
     * Same write order and null handling as markShowDiscoveryTips, applied to the interest tip.
     */
    public void markShowInterestTips(String tips, AppConfigEntity configEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tips, configEntity}, this, changeQuickRedirect, false, 135370, new Class[]{String.class, AppConfigEntity.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (configEntity != null) {
            String tipVersion = "";
            AppConfigEntity.Ext ext = configEntity.getExt();
            if (ext != null && !TextUtils.isEmpty(ext.tipVersion)) {
                tipVersion = ext.tipVersion;
            }
            putString(Util.d(""), tipVersion);

            tips = tips != null ? tips : "";
            putString(Util.d(""), tips);
        }
    }
}
