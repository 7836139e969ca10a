/*
 * Picks which bubble config the UI uses and decides whether the bubble should show.
 * refreshBubbleConfig fills a per-game map once. It then tries the user's selected game key, the
 * current role's app key and the current game's app key in that order, falling back to the
 * BUBBLE_V1 item of mZenroTro. shouldShowBubble checks the chosen config against content, the
 * click flag, the stored version and a time window. All state is static and shared, and mZenroTro
 * must first be loaded by initializeConfig (through getBubbleTitle or hasZenroTro) or refreshing
 * chooses nothing. markBubbleClicked stores the shown version, which later checks compare against.
 */
package com.netease.gl.ui.helper;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.app.ServiceHub;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 气泡引导的配置管理类，用于检测配置，需要时弹出气泡
 *
 */
public class BubbleConfigHelper {

    /**
     * Name of the item looked up inside mZenroTro; that item becomes mBubbleConfig whenever no
     * per-game config applies or a matching one fails shouldShowBubble.
     */
    private static final String BUBBLE_V1 = "bubble";
    /**
     * Name of the item looked up inside each per-game entry when gameConfigMap is filled; an entry
     * without such an item is mapped to null.
     */
    private static final String BUBBLE_V2 = "气泡配置";

    /**
     * Config chosen by the last refreshBubbleConfig and read by shouldShowBubble, getBubbleTitle
     * and markBubbleClicked; it stays null when nothing has matched yet.
     */
    private static AppConfigEntity mBubbleConfig;
    /**
     * Loaded by initializeConfig; while it is null, refreshBubbleConfig exits before choosing, and
     * isBubbleAvailable and refreshAndShouldShowBubble return false.
     */
    private static AppConfigEntity mZenroTro;
    /**
     * Set after the first initializeConfig attempt even when it throws, so ensureInitialized loads
     * at most once.
     */
    private static boolean isInitialized = false;

    /**
     * Once markBubbleClicked sets it, shouldShowBubble returns false; nothing in this class resets
     * it.
     */
    private static boolean bubbleClicked = false;

    /**
     * Maps each config's value, looked up later as a game app key, to that config's BUBBLE_V2
     * item; it is filled only while empty and never cleared here.
     */
    private static final HashMap<String, AppConfigEntity> gameConfigMap = new HashMap<>();

    private static final class ConfigItemHolder {
        @SerializedName("title") String title;
    }

    //刷新气泡配置，依次按所选游戏、当前角色、当前游戏匹配
    public static void refreshBubbleConfig() {
        // Any Throwable from the services is printed and swallowed, leaving mBubbleConfig as last
        // assigned.
        try {
            HomeRepo homeRepo = RepoHelper.getHomeRepo();

            //初始化map，按游戏存储气泡配置
            if (gameConfigMap.isEmpty()) {
                // A null or empty list returns without filling the map, so the next call tries the
                // load again.
                List<AppConfigEntity> configEntityList = ServiceHub.configService().configManager().getConfigList(AppContextHolder.getContext(), 103);

                if (configEntityList == null || configEntityList.isEmpty()) {
                    return;
                } else {
                    for (AppConfigEntity config : configEntityList) {
                        // A repeated value overwrites the earlier entry, so the last config wins;
                        // a null item is stored too and later behaves like no match, letting the
                        // next lookup step run.
                        gameConfigMap.put(config.value, findItemByName(BUBBLE_V2, config));
                    }
                }
            }

            // Without mZenroTro no fallback exists, so mBubbleConfig keeps whatever it held
            // before.
            if (homeRepo == null || gameConfigMap.isEmpty() || mZenroTro == null) {
                return;
            }

            // Computed up front because every step below may fall back to it; it is null when
            // mZenroTro has no BUBBLE_V1 item.
            AppConfigEntity v1Config = findItemByName(BUBBLE_V1, mZenroTro);

            //（input）给用户选择游戏的配置
            String selectedGameAppKey = homeRepo.querySettingBlock("key_cbg_select_game_app_key");
            // A step decides only when the map holds a non-null config for its key, and then it
            // ends the method with that config or, if shouldShowBubble rejects it, with v1Config.
            // For example, if the selected game has a config but the bubble was already clicked,
            // the result is v1Config and the role and game steps are skipped.
            if (!TextUtils.isEmpty(selectedGameAppKey)) {
                // Assigned before the check because shouldShowBubble reads mBubbleConfig rather
                // than taking a parameter.
                mBubbleConfig = gameConfigMap.get(selectedGameAppKey);
                if (mBubbleConfig != null) {
                    if (shouldShowBubble()) {
                        // 用户切换的游戏符合条件，识别成功并退出
                        return;
                    }
                    // 未识别，走V1回退
                    mBubbleConfig = v1Config;
                    return;
                }
            }

            //（input）角色切换适配
            RoleEntity roleEntity = ServiceHub.roleService().roleManager().getCurrentRole();
            if (roleEntity != null) {
                mBubbleConfig = gameConfigMap.get(roleEntity.getAppKey());
                if (mBubbleConfig != null) {
                    if (shouldShowBubble()) {
                        // 当前role对应的游戏符合条件，识别成功并退出
                        return;
                    }
                    // 未识别，走V1回退
                    mBubbleConfig = v1Config;
                    return;
                }
            }

            //（output）游戏切换适配
            String currentGame = ServiceHub.gameService().gameSelector().getCurrentGameId();
            GameInfoEntity currGameInfoEntity = ServiceHub.gameInfoService().gameInfoCache().getGameInfo(currentGame);
            // A null game info, like a missing map entry, falls through to the final fallback.
            if (currGameInfoEntity != null) {
                mBubbleConfig = gameConfigMap.get(currGameInfoEntity.getAppKey());
                if (mBubbleConfig != null) {
                    if (shouldShowBubble()) {
                        // 当前游戏符合条件，识别成功并退出
                        return;
                    }
                    // 未识别，走V1回退
                    mBubbleConfig = v1Config;
                    return;
                }
            }

            //（final fallback）旧的兜底策略
            mBubbleConfig = v1Config;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: content present, repo available, not clicked, version, then time
     * window. When a local version is stored, the result is just version > local: config 3 against
     * stored 2 gives true, 2 against 2 gives false, and the time window is not consulted. A
     * non-numeric version in either place returns false.
     */
    private static boolean shouldShowBubble() {
        //缺失内容配置，不显示气泡
        if (mBubbleConfig == null
                || TextUtils.isEmpty(mBubbleConfig.version)
                || TextUtils.isEmpty(mBubbleConfig.value)) {
            return false;
        }

        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            return false;
        }

        //已点击过气泡，不再显示
        if (bubbleClicked) {
            return false;
        }

        try {
            int version = Integer.parseInt(mBubbleConfig.version);

            //获取本地版本，文案更新时显示小气泡
            String localVersion = homeRepo.querySettingBlock("key_cbg_me_tab_bubble_version");
            if (localVersion != null && !localVersion.isEmpty()) {
                return version > Integer.parseInt(localVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Reached only with no stored version. A zero start or end means no window, so the bubble
        // shows. Two positive bounds show it only while now lies between them inclusive, and a
        // negative bound leaves false.
        if (mBubbleConfig.startTime == 0 || mBubbleConfig.endTime == 0) {
            return true;
        }

        //时间校验
        boolean shouldShow = false;
        if (mBubbleConfig.startTime > 0 && mBubbleConfig.endTime > 0) {
            long now = System.currentTimeMillis();
            shouldShow = mBubbleConfig.startTime <= now
                    && mBubbleConfig.endTime >= now;
        }

        return shouldShow;
    }

    private static void ensureInitialized() {
        initializeConfig(false);
    }

    /**
     * Loads mZenroTro and then refreshes the choice, skipping when already initialized unless
     * forceUpdate is true; a failed load still marks the class initialized, so ensureInitialized
     * does not retry it.
     */
    private static void initializeConfig(boolean forceUpdate) {
        if (!isInitialized || forceUpdate) {
            try {
                mZenroTro = ServiceHub.configService().configManager().getConfig(AppContextHolder.getContext(), 101);
                //获取气泡配置
                refreshBubbleConfig();
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                } finally {
                    isInitialized = true;
                }
            }
            isInitialized = true;
        }
    }

    private static AppConfigEntity getBubbleConfig() {
        ensureInitialized();
        return mBubbleConfig;
    }

    public static String getBubbleTitle() {
        try {
            AppConfigEntity bubbleConfig = getBubbleConfig();

            // A null config throws inside the try and yields an empty title; otherwise the value
            // is cut to at most six characters.
            return truncate(bubbleConfig.value, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for a null or empty item list; otherwise returns what CollectionUtils.find
     * gives for items whose name equals name.
     */
    private static AppConfigEntity findItemByName(final String name, AppConfigEntity appConfigEntity) {
        List<AppConfigEntity> configs = appConfigEntity.getItemList();
        if (configs != null && !configs.isEmpty()) {
            return (AppConfigEntity) CollectionUtils.find(configs, config -> matchesName(name, (AppConfigEntity) config));
        }
        return null;
    }

    /**
     * Returns the text unchanged when it is empty or no longer than maxLength, and otherwise its
     * first maxLength characters: ("abcdefgh", 6) gives "abcdef". A negative maxLength gives ""
     * through Math.max.
     */
    public static String truncate(String text, int maxLength) {
        try {
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            if (text.length() == maxLength) {
                return text;
            } else if (text.length() > maxLength) {
                return text.substring(0, Math.max(maxLength, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private static boolean matchesName(String key, AppConfigEntity appConfigEntity) {
        // TextUtils.equals treats two nulls as equal, so a null key matches an item with a null
        // name.
        return appConfigEntity != null && TextUtils.equals(key, appConfigEntity.name);
    }

    /**
     * 气泡校验接口
     */
    public static boolean isBubbleAvailable() {

        // Unlike hasZenroTro, this does not trigger initialization, so it returns false until
        // something has loaded mZenroTro.
        if ( mZenroTro == null) {
            return false;
        }

        return shouldShowBubble();
    }

    /**
     * 是否存在入口配置
     */
    public static boolean hasZenroTro() {
        ensureInitialized();
        return mZenroTro != null;
    }

    /**
     * 检查气泡是否可用，并刷新气泡配置
     */
    public static boolean refreshAndShouldShowBubble() {

        if (mZenroTro == null) {
            return false;
        }

        // Refreshes first so a changed selected game, role or current game is reflected before the
        // check.
        refreshBubbleConfig();
        return shouldShowBubble();
    }

    /**
     * 标记气泡已经被点击
     */
    public static void markBubbleClicked() {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            return;
        }

        //已点击过气泡
        if (bubbleClicked) {
            return;
        }

        // A version is required because it is what gets stored; after that, shouldShowBubble keeps
        // the same version hidden and shows again only for a higher one.
        if (mBubbleConfig == null || TextUtils.isEmpty(mBubbleConfig.version)) {
            return;
        }

        //写入点击气泡配置版本
        bubbleClicked = true;
        homeRepo.updateSetting("key_cbg_me_tab_bubble_version", mBubbleConfig.version);
    }
}
