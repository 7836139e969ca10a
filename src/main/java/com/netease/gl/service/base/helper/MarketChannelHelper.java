/*
 * Decides whether game-center content is hidden for the current user and distribution channel,
 * whether two discovery tabs are shown, and which state the start-game button takes, using the
 * user info repository and remote config entities. hideGameCenter is the core check.
 * isHardcoreAlliance forwards to it, and both discovery-tab checks call it first and return false
 * when it says hide, before matching a config entity's version list against the build name. The
 * two start-game methods instead fetch configs through the config API, map the first result to a
 * boolean and store a matching entity via saveConfigEntity. The static isGameCenterSwitchGet is
 * written as a side effect of hideGameCenter.
 */
package com.netease.gl.service.base.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.ChannelGetterHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Holds only static members, so callers use it without an instance and share its static state
 * across the process.
 */
public class MarketChannelHelper {
    // 最近一次检查时是否取到了游戏中心过滤配置
    @Nullable public static Boolean isGameCenterSwitchGet;
    // 游戏入口标识符
    //1 列表，
    // 2 圈子，
    // 3 我的，
    // 4 我的tab，
    // 5 发现的tab
    // 6 游戏下载图标入口
    // 7 云游戏tab
    // 8 连接加速器后，游戏下载入口
    // 9 游戏下载tab
    public static final String ENTRANCE_LIST = "1";
    /**
     * Entrance codes are single-digit strings from 1 to 9, matching the numbered list in the
     * comment above.
     */
    public static final String ENTRANCE_CIRCLE = "2";
    public static final String ENTRANCE_MYSELF = "3";
    public static final String ENTRANCE_MINETAB = "4";
    public static final String ENTRANCE_DISCOVERY_TAB = "5";
    public static final String ENTRANCE_GAME_DOWNLOAD_ICON = "6";
    public static final String ENTRANCE_CLOUD_GAME_TAB = "7";
    public static final String ENTRANCE_GAME_VPN = "8";
    public static final String ENTRANCE_GAME_DOWNLOAD = "9";
    // 广告入口标识符
    // 搜索广告入口
    public static final String ENTRANCE_SEARCH_GAME_ACTION = "";
    // 首页 feed 流广告
    public static final String ENTRANCE_DISCOVERY_FEED_AD = "";
    // 首页顶部广告
    public static final String ENTRANCE_DISCOVERY_TOP_AD = "";
    // 扫码登录失败广告
    public static final String ENTRANCE_SCAN_LOGIN_FAIL = "";
    // 我的页面 福利中心提示信息广告
    public static final String ENTRANCE_SELF_PAGE_WELFARE_CARD = "";
    // 我的游戏tab游戏更新提示广告
    public static final String ENTRANCE_SQUARE_GAME_UPDATE = "";
    // cbg 游戏CPS 推广广告入口
    public static final String ENTRANCE_CBG_CPS = "";
    // 打开app scheme广告入口
    public static final String ENTRANCE_APP_SCHEME = "";
    private static final String TAG = "MarketChannelHelper";
    /**
     * Shared handle passed to each static method's PatchProxy.proxy call; when the returned result
     * reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *
     * @param key hide value
     * @return true 表示 隐藏key 对应信息，如 游戏中心 gamecenter
     */
    public static boolean hideGameCenter(final String key) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 87949, new Class[]{String.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // With no user info repository the answer is false, before the key or any config is read.
        if (RepoHelper.getUInfoRepo() == null) {
            return false;
        }
        // A matching user-level access value decides the result before the key or the channel
        // config is consulted; any other value falls through to the channel check.
        String gameCenterAccess = RepoHelper.getUInfoRepo().getGameCenterAccess();
        if (TextUtils.equals(gameCenterAccess, Util.d(""))) {
            return false;
        } else if (TextUtils.equals(gameCenterAccess, Util.d("")))
            return true;
        // An empty key cannot be matched and is treated as not hidden; this comes after the
        // user-level check, so that check can still return true for an empty key.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Config entity 49 holds the channel filter: its value is the switch and its content lists
        // channel/strategy entries.
        AppConfigEntity entity = Sdks.serviceConfigSdk
                .configManager().getConfigEntity(AppProfile.getContext(), 49);
        // Set before the value is checked, so it is true whenever the entity exists, even if its
        // value is null; the early returns above leave the previous value unchanged.
        isGameCenterSwitchGet = null != entity;
        // A missing entity or a null value goes to the else branch and means hide; a value that
        // differs from the decoded switch string falls through to false.
        if (null != entity && null != entity.getValue()) {
            // 如果开关是对应的
            if (Util.d("").equals(entity.getValue())) {
                String[] comKeyPairs;
                // Empty content leaves nothing to match, so the result is false.
                if (!TextUtils.isEmpty(entity.content)) {
                    String currentChannel = ChannelGetterHelper.Companion.getSInstance().getChannel(AppProfile.getContext());
                    // Content is split into entries, and each entry is then split into a channel
                    // and a strategy field.
                    comKeyPairs = entity.content.split(Util.d(""));
                    if (!TextUtils.isEmpty(currentChannel) && comKeyPairs.length > 0) {
                        for (String str : comKeyPairs) {
                            //判断 str 为非空
                            if (!TextUtils.isEmpty(str)) {
                                String[] keyPair = str.split(Util.d(""));
                                // 只处理恰好两个字段的配置
                                if (keyPair.length == 2) {
                                    String configChannel = keyPair[0];
                                    String configStrategy = keyPair[1];
                                    if (null != configChannel && null != configStrategy) {
                                        //判断短句的第一位 渠道号，是否与当前渠道一致
                                        if (currentChannel.equals(configChannel)) {
                                            // Substring match, first exact-case and then with both
                                            // sides upper-cased; e.g. key "gamecenter" against
                                            // strategy "GAMECENTER,LIVE" fails the first test and
                                            // passes the second.
                                            return configStrategy.contains(key) ||
                                                    configStrategy.toUpperCase().contains(key.toUpperCase());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return true;
        }
        // Reached when the switch value differs, the content or current channel is empty, or no
        // entry names the current channel.
        return false;
    }

    /**
     * @return true表示 是硬核联盟
     */
    public static boolean isHardcoreAlliance(final String key) {
        // Returns the hideGameCenter result for the same key, so it also updates
        // isGameCenterSwitchGet.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 87948, new Class[]{String.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return hideGameCenter(key);
    }

    /**
     * @return true表示 显示发现页云游戏标签
     */
    public static boolean isShowDiscoveryZennoRioTab() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87950, new Class[0], Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // An exception from the config lookup or version parsing is swallowed and the method
        // returns false, as it also does when hideGameCenter reports hide for the decoded key.
        try {
            if (isHardcoreAlliance(Util.d(""))) {
                return false;
            }
            // Config entity 85 drives the cloud-game tab; with no entity the method returns false.
            AppConfigEntity discoveryZennoRioTab = Sdks.serviceConfigSdk
                    .configManager().getConfigEntity(AppProfile.getContext(), 85);
            if (null != discoveryZennoRioTab) {
                boolean versionRight = false;
                String versionStr = discoveryZennoRioTab.version;
                // An empty version field lets every build qualify; otherwise the build name must
                // exactly equal one entry of the split list, e.g. a list of two names passes only
                // builds named as one of them.
                if (!TextUtils.isEmpty(versionStr)) {
                    String curVersionName = YXFBuildInfo.getBuildName();
                    String[] versions = versionStr.split(Util.d(""));
                    if (versions != null && versions.length > 0) {
                        for (int i = 0; i < versions.length; ++i) {
                            String version = versions[i];
                            if (StringUtil.safeEquals(curVersionName, version)) {
                                versionRight = true;
                                break;
                            }
                        }
                    }
                } else {
                    versionRight = true;
                }
                // Both the version match and an entity value equal to the decoded enable string
                // are needed to return true.
                if (versionRight && Util.d("").equals(discoveryZennoRioTab.value)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * @return true表示 显示发现页推荐标签
     */
    public static boolean isShowDiscoveryRecommendTab() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87951, new Class[0], Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        try {
            if (isHardcoreAlliance(Util.d(""))) {
                return false;
            }
            // Config entity 82 is a parent whose item list holds sub-entries; a null or empty list
            // returns false.
            AppConfigEntity discoveryRecommendTab = Sdks.serviceConfigSdk
                    .configManager().getConfigEntity(AppProfile.getContext(), 82);
            if (null != discoveryRecommendTab && null != discoveryRecommendTab.getItemList() && discoveryRecommendTab.getItemList().size() > 0) {
                AppConfigEntity feedConfig = null;
                // The first item whose name equals the decoded constant becomes the feed config;
                // later items with the same name are ignored.
                for (int i = 0; i < discoveryRecommendTab.getItemList().size(); ++i) {
                    if (StringUtil.safeEquals(Util.d(""),
                            discoveryRecommendTab.getItemList().get(i).name)) {
                        feedConfig = discoveryRecommendTab.getItemList().get(i);
                        break;
                    }
                }
                // No matching item gives false; otherwise the version-list and value checks run on
                // the item, not on the parent.
                if (null != feedConfig) {
                    String versionStr = feedConfig.version;
                    boolean versionRight = false;
                    if (!TextUtils.isEmpty(versionStr)) {
                        String curVersionName = YXFBuildInfo.getBuildName();
                        String[] versions = versionStr.split(Util.d(""));
                        if (versions != null && versions.length > 0) {
                            for (int i = 0; i < versions.length; ++i) {
                                String version = versions[i];
                                if (StringUtil.safeEquals(curVersionName, version)) {
                                    versionRight = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        versionRight = true;
                    }
                    if (versionRight && Util.d("").equals(feedConfig.value)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Unlike the cloud-game check, a failure is printed before the method falls through to
            // false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开始游戏按钮是否为引导下载状态  true 下载状态，false 其他状态
     */
    public static Observable<Boolean> isStartGameButtonDownloadGame() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87953, new Class[0], Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        // The request goes through the config API with two decoded filter strings; map turns the
        // result list into a boolean, and compose applies the Rx2Schedulers io-to-main
        // transformer.
        return Sdks.serviceConfigSdk.configApi().getConfigByFilter(Util.d(""),
                Util.d(""))
                .map(new Function() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Only the first entity in the list is read, and an empty list maps to false;
                    // anything thrown here reaches subscribers as an RxJava error.
                    public Boolean apply(List<AppConfigEntity> response) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 87956, new Class[]{List.class}, Boolean.class);
                        if (redirect.isSupported) {
                            return (Boolean) redirect.result;
                        } else if (response.isEmpty()) {
                            return false;
                        } else {
                            AppConfigEntity configEntity = response.get(0);
                            // When the first entity's name matches the decoded constant, it is
                            // stored via saveConfigEntity under id 163 before its value is
                            // compared.
                            if (Util.d("").equals(configEntity.name)) {
                                Sdks.serviceConfigSdk.configManager()
                                        .saveConfigEntity(AppProfile.getContext(), configEntity, 163);
                            }
                            // TextUtils.equals also handles a null value, which gives false.
                            return TextUtils.equals(configEntity.value, Util.d(""));
                        }
                    }

                    // The raw Function's erased apply casts the item to a list and forwards to the
                    // typed overload, where the mapping logic lives.
                    @Override
                    public Object apply(Object obj) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 87957, new Class[]{Object.class}, Object.class);
                        if (redirect.isSupported) {
                            return redirect.result;
                        }
                        return apply((List<AppConfigEntity>) obj);
                    }
                }).compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * 开始游戏按钮是否为即用即玩状态  true 为即用即玩状态，false:正常状态
     */
    public static Observable<Boolean> isStartGameButtonStartZennoRio() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87952, new Class[0], Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        // Same flow as the download-state check, but with its own filter strings, and a matching
        // entity is saved under id 162.
        return Sdks.serviceConfigSdk.configApi().getConfigByFilter(Util.d(""),
                Util.d(""))
                .map(new Function() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public Boolean apply(List<AppConfigEntity> response) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 87954, new Class[]{List.class}, Boolean.class);
                        if (redirect.isSupported) {
                            return (Boolean) redirect.result;
                        } else if (response.isEmpty()) {
                            return false;
                        } else {
                            AppConfigEntity configEntity = response.get(0);
                            if (Util.d("").equals(configEntity.name)) {
                                Sdks.serviceConfigSdk.configManager()
                                        .saveConfigEntity(AppProfile.getContext(), configEntity, 162);
                            }
                            // True only when the first entity's value equals the decoded constant;
                            // any other value, including null, gives false.
                            return TextUtils.equals(configEntity.value, Util.d(""));
                        }
                    }

                    // Casts the item to a list and forwards to the typed apply above.
                    @Override
                    public Object apply(Object obj) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 87955, new Class[]{Object.class}, Object.class);
                        if (redirect.isSupported) {
                            return redirect.result;
                        }
                        return apply((List<AppConfigEntity>) obj);
                    }
                }).compose(Rx2Schedulers.observableIoToMain());
    }
}
