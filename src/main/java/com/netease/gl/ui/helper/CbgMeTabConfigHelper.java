/*
 * Picks the entrance and guide bubble data for an entry point from the config SDK. The entrance
 * config comes from key 101, and the per-game bubble configs come from key 103. checkConfig loads
 * once, unless forced or reset, and then calls checkBubbleConfig. checkBubbleConfig fills
 * gameConfigMap once and resolves mBubbleConfig through a chain of lookups, falling back to a
 * default item of the entrance config. checkBubbleValid decides whether the bubble shows by
 * comparing its version with a locally stored version and by checking an optional time window.
 * updateLocalBubbleVersion stores the version once the bubble is used, so the bubble stays hidden.
 * All state is static and shared by every caller.
 */
package com.netease.gl.ui.helper;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;

public class CbgMeTabConfigHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The resolved bubble item; null until a lookup or the fallback assigns it.
     */
    private static AppConfigEntity mBubbleConfig;
    /**
     * Entrance config for key 101; when it is null the bubble checks return false and the entrance
     * getters return "".
     */
    private static AppConfigEntity mZenroTro;
    /**
     * Maps each key-103 entity's value to its matching child item. It is filled only while empty,
     * and a later entity with the same value overwrites an earlier one. A value can be null when
     * no child matches.
     */
    private static final HashMap<String, AppConfigEntity> gameConfigMap = new HashMap<>();
    private static final String BUBBLE_V1= "bubble";
    private static final String BUBBLE_V2= "";
    /**
     * Set in the finally block, so a failed load still counts as done until reset() or a forced
     * refresh.
     */
    private static boolean isInitialized;
    /**
     * Static and not cleared by reset(), so after the first click every bubble stays hidden for
     * the rest of the process.
     */
    private static boolean bubbleClicked;

    public static final class Config {

        private Config() {
        }

        @SerializedName("title")
        String title;
    }

    private static void checkConfig(final boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceRefresh ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 135038, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isInitialized && !forceRefresh) {
            return;
        }
        try {
            // Assigned before checkBubbleConfig runs, because that method takes its fallback from
            // mZenroTro.
            mZenroTro = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 101);
            checkBubbleConfig();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            isInitialized = true;
        }
    }

    private static void checkConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135037, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        checkConfig(false);
    }

    /**
     * 引导气泡检测逻辑：
     * 依次按本地设置项、当前角色、设置项对应游戏的 appKey 从集中式配置（key:103）中查找气泡数据，
     * 找不到或无效时使用入口配置中的默认气泡数据
     */
    public static void checkBubbleConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135039, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            // When key 103 has no entities the method returns here and leaves mBubbleConfig
            // unchanged.
            if (gameConfigMap.isEmpty()) {
                List<AppConfigEntity> configEntityList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppProfile.getContext(), 103);
                if (configEntityList == null || configEntityList.isEmpty()) {
                    return;
                }

                for (AppConfigEntity entity : configEntityList) {
                    gameConfigMap.put(entity.value, getConfig(Util.d(""), entity));
                }
            }

            if (null == homeRepo) {
                return;
            }

            if (gameConfigMap.isEmpty()) {
                return;
            }

            // Without the entrance config there is no fallback, so mBubbleConfig keeps its
            // previous value.
            AppConfigEntity defaultBubbleConfig = mZenroTro;
            if (defaultBubbleConfig == null) {
                return;
            }

            // The fallback is a named child of the entrance config and may be null.
            defaultBubbleConfig = getConfig(Util.d(""), defaultBubbleConfig);

            // Lookup order is setting ID, then current role appKey, then the appKey of the game
            // found by square ID. The first hit stops the chain, and if that hit fails
            // checkBubbleValid the default is used without trying later sources. For example, a
            // setting hit whose version is not newer than the local one gives the default, and the
            // role is never consulted.
            String squareID = homeRepo.querySettingBlock(Util.d(""));
            if (TextUtils.isEmpty(squareID) ||
                    (mBubbleConfig = gameConfigMap.get(squareID)) == null) {
                RoleEntity currentRole = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();
                if (currentRole == null || (mBubbleConfig = gameConfigMap.get(currentRole.getAppKey())) == null) {
                    // A second setting is read as a square ID and turned into an appKey through
                    // the game center cache.
                    squareID = homeRepo.querySettingBlock(Util.d(""));
                    GameInfoEntity gameInfo = Sdks.getServiceGameCenterSdk().gameCenterCache().getBySquareId(squareID);
                    if (gameInfo == null || (mBubbleConfig = gameConfigMap.get(gameInfo.getAppKey())) == null) {
                        mBubbleConfig = defaultBubbleConfig;
                    } else if (!checkBubbleValid()) {
                        mBubbleConfig = defaultBubbleConfig;
                    }
                } else if (!checkBubbleValid()) {
                    mBubbleConfig = defaultBubbleConfig;
                }
            } else if (!checkBubbleValid()) {
                mBubbleConfig = defaultBubbleConfig;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static AppConfigEntity getBubbleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135034, new Class[0],
                AppConfigEntity.class);
        if (result.isSupported) {
            return (AppConfigEntity) result.result;
        }
        // Lazy load: the first call fills both configs, and later calls reuse them until reset().
        checkConfig();
        return mBubbleConfig;

    }

    private static AppConfigEntity getZenroTro() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135033, new Class[0],
                AppConfigEntity.class);
        if (result.isSupported) {
            return (AppConfigEntity) result.result;
        }
        checkConfig();
        return mZenroTro;
    }

    /**
     * 入口icon
     * @return icon
     */
    public static String getEntranceIcon() {
        // Does not trigger loading, so it returns "" until another getter has called checkConfig.
        return mZenroTro == null ? "" : mZenroTro.icon;
    }

    public static String getBubbleTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135035, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String title = "";
        try {
            // Caps the tip at 6 characters, so "abcdefgh" gives "abcdef". A null bubble throws
            // inside the try block and leaves "".
            title = getSafeSubstring(getBubbleConfig().value, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    public static String getEntranceTittle() {
        return mZenroTro == null ? "" : mZenroTro.value;
    }

    public static boolean isEntranceValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135029, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        checkConfig();
        // Only checks that the entrance config exists; the bubble is not considered.
        boolean isValid = mZenroTro != null;
        return isValid;
    }

    public static boolean isBubbleValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135030, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Uses the current mBubbleConfig without reloading or resolving it again.
        boolean isValid = mZenroTro == null ? false : checkBubbleValid();
        return isValid;
    }

    public static boolean updateBubbleAndCheckBubbleValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135031, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mZenroTro == null) {
            return false;
        }
        // Resolves the bubble again first, so a changed role or setting is picked up before
        // validation.
        checkBubbleConfig();
        return checkBubbleValid();
    }

    public static void updateLocalBubbleVersion() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135032, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null || bubbleClicked || TextUtils.isEmpty(mBubbleConfig.version)) {
            return;
        }
        // Set before the write; after a restart the stored version keeps this bubble hidden until
        // a higher version arrives.
        bubbleClicked = true;
        homeRepo.updateSetting(Util.d(""), mBubbleConfig.version);
    }

    private static boolean checkBubbleValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135040, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean valid = true;
        // A bubble needs both a version and text to be considered at all.
        if (mBubbleConfig == null || TextUtils.isEmpty(mBubbleConfig.version) ||
                TextUtils.isEmpty(mBubbleConfig.value)) {
            return false;
        }

        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null || bubbleClicked) {
            return false;
        }

        try {
            // The versions are compared as integers: remote "3" against local "2" returns true,
            // and against local "3" returns false. Either return skips the time window check. With
            // no stored version, or a parse failure, the code goes on to the time window check
            // with valid still true.
            int version = Integer.parseInt(mBubbleConfig.version);
            String localVersion = homeRepo.querySettingBlock(Util.d(""));
            if (null != localVersion && !localVersion.isEmpty()) {
                int localCode = Integer.parseInt(localVersion);
                if (version > localCode) {
                    return true;
                } else {
                    return false;
                }
            } else {
                valid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The window applies only when both bounds are non-zero. Both must be positive and now
        // must lie within them, in milliseconds to match currentTimeMillis. A negative bound makes
        // the bubble invalid, and start=0 disables the check.
        if (mBubbleConfig.startTime != 0 && mBubbleConfig.endTime != 0) {
            if (mBubbleConfig.startTime > 0 && mBubbleConfig.endTime > 0) {
                long now = System.currentTimeMillis();
                if (mBubbleConfig.startTime > now || mBubbleConfig.endTime < now) {
                    valid = false;
                }
            } else {
                valid = false;
            }
        }
        return valid;
    }

    public static void reset() {
        // Only forces the next checkConfig to reload; gameConfigMap is not rebuilt because it is
        // no longer empty, and bubbleClicked keeps its value.
        isInitialized = false;
    }

    public static String getSafeSubstring(String text, int expSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(expSize)}, null, changeQuickRedirect, true, 135036, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Null, empty or exact-length text is returned unchanged; "abc" with 6 stays "abc". A
            // negative expSize is clamped to 0, so "ab" with -1 gives "".
            if (!TextUtils.isEmpty(text) && text.length() != expSize) {
                return (text.length() <= expSize) ? text : text.substring(0, Math.max(expSize, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Returns the child item whose name equals name, as selected by ListUtils.find. It returns
     * null when there are no children. TextUtils.equals makes two nulls count as equal.
     */
    private static AppConfigEntity getConfig(final String name, AppConfigEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, entity}, null, changeQuickRedirect, true, 135041, new Class[]{String.class, AppConfigEntity.class}, AppConfigEntity.class);
        if (result.isSupported) {
            return (AppConfigEntity) result.result;
        }
        List<AppConfigEntity> list = entity.getItemList();
        if (list == null || list.isEmpty()) {
            return null;
        }

        return ListUtils.find(list, item -> {
            PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{name, item}, null, changeQuickRedirect, true, 135042, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
            if (itemResult.isSupported) {
                return ((Boolean) itemResult.result).booleanValue();
            }
            if (item == null) {
                return false;
            }
            return TextUtils.equals(name, item.name);
        });
    }
}
