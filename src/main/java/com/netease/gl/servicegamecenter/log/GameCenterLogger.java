/*
 * Turns UI events such as clicks, exposures and popups into analytics records by packing each
 * method's arguments into a string map and handing it, with an event name, to the tracker from
 * Sdks.getServiceLogSdk().eventTracker(). Every public method and getExtraInfo first passes its
 * arguments to PatchProxy.proxy with the shared changeQuickRedirect field, and returns early when
 * the result reports isSupported, so a patch can take over any single call. The earlier methods
 * fill a plain HashMap, while the later ones use IEventTracker.MapBuilder, and the download-card
 * methods fold two codes into one JSON string through getExtraInfo. The V2 card methods form
 * overload chains in which each shorter form passes null for its trailing arguments down to the
 * longest form, which does the work. No method keeps state between calls, so they can be called in
 * any order and from any caller.
 */
package com.netease.gl.servicegamecenter.log;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.bean.OtherInfo;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class GameCenterLogger {
    /**
     * Never assigned in this class. Every method hands it to PatchProxy.proxy, and whenever the
     * proxy result reports isSupported for a call, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String CLK_GAME_SERVICE_CONTENT = "clk_game_service_content";
    private static final String CLK_GAME_SERVICE_TASK = "clk_game_service_task";
    private static final String CLK_GAME_CENTER_TAB = "clk_game_center_tab";
    private static final String CLK_GAME_CENTER_HOME_PAGE_TAB = "clk_game_center_home_page_tab";
    private static final String CLK_GAME_CENTER_COMMUNITY_SUBSCRIBE_CONTENT = "clk_game_center_community_subscribe_content";
    private static final String CLK_GAME_CENTER_DETAIL_COMMUNITY = "clk_game_center_detail_community";


    private static final String EXPOSURE_GAME_SERVICE = "exposure_game_service";
    private static final String EXPOSURE_GAME_CENTER_GAME_SUBSCRIBE_CARD = "exposure_game_center_game_subscribe_card";
    private static final String exposure_game_center_game_card_general = "exposure_game_center_game_card_general";
    private static final String exposure_game_center_hot_feed = "exposure_game_center_hot_feed";

    /*游戏中心-服务展开点击埋点*/
    public static void clk_game_service_content(String game_id, String service_content_name) {
        // The proxy gets the arguments, their classes and Void.TYPE as the return type. If the
        // proxy supports the call, nothing is tracked here. Otherwise both values go into a fresh
        // HashMap and are sent with trackEvent. HashMap accepts null values, so null arguments are
        // stored as null rather than rejected.
        if (PatchProxy.proxy(new Object[]{game_id, service_content_name}, null, changeQuickRedirect, true, 110365,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), game_id);
        map.put(Util.d(""), service_content_name);
        // The tracker is looked up through Sdks on every call rather than cached in this class.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }

    /*游戏中心-服务内板块点击埋点*/
    public static void clk_game_service_task(String game_id, String content_name, String task_name) {
        // Same flow as the two-value click above, with one more value. No null or empty filtering
        // happens, so all three entries are always put.
        if (PatchProxy.proxy(new Object[]{game_id, content_name, task_name}, null, changeQuickRedirect, true, 110366,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), game_id);
        map.put(Util.d(""), content_name);
        map.put(Util.d(""), task_name);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }


    /*游戏中心tab点击埋点*/
    public static void clk_game_center_tab(String game_id, String page, long duration) {
        // duration is a primitive long, so it is boxed into a Long for the proxy's Object array
        // and described as Long.TYPE in the class array. Keeping both arrays in step with the
        // signature matters if a parameter is ever added.
        if (PatchProxy.proxy(new Object[]{game_id, page, new Long(duration)}, null, changeQuickRedirect, true, 110362,
                new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), game_id);
        // String.valueOf writes the long as decimal text: 1500 becomes "1500" and -1 becomes "-1".
        // The value is not checked for range.
        map.put(Util.d(""), String.valueOf(duration));
        map.put(Util.d(""), page);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }


    /*游戏中心首页标签点击埋点*/
    public static void clk_game_center_home_page_tab(String tab_name) {
        // If the proxy does not take the call, this method builds no map.
        if (PatchProxy.proxy(new Object[]{tab_name}, null, changeQuickRedirect, true, 110364,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // trackEventWithAttributes takes the event name, one attribute key and tab_name directly,
        // so this event can carry only that single attribute.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""), tab_name);
    }

    /*游戏中心曝光热门feed*/
    public static void exposure_game_center_hot_feed(String product_id, String feed_id, String feed_type) {
        // The three identifiers are stored verbatim in a HashMap; empty strings and nulls are kept
        // as given.
        if (PatchProxy.proxy(new Object[]{product_id, feed_id, feed_type}, null, changeQuickRedirect, true, 110359,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), product_id);
        map.put(Util.d(""), feed_id);
        map.put(Util.d(""), feed_type);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }

    /*游戏中心游戏卡片曝光*/
    public static void exposure_game_center_game_card_general(String product_id, String feed_id) {
        // Same HashMap pattern with two values and no filtering of empty or null arguments.
        if (PatchProxy.proxy(new Object[]{product_id, feed_id}, null, changeQuickRedirect, true, 110360,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), product_id);
        map.put(Util.d(""), feed_id);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }

    /*游戏中心订阅卡片曝光*/
    public static void exposure_game_center_game_subscribe_card(String product_id, String feed_id, String feed_type) {
        // Same three-value HashMap pattern as the hot-feed exposure. Only the event name passed to
        // trackEvent and the proxy arguments set it apart.
        if (PatchProxy.proxy(new Object[]{product_id, feed_id, feed_type}, null, changeQuickRedirect, true, 110363,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), product_id);
        map.put(Util.d(""), feed_id);
        map.put(Util.d(""), feed_type);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }


    /*游戏中心社区订阅内容点击
     * */
    public static void clk_game_center_community_subscribe_content(String tab_type, String navi_source, OtherInfo other_info) {
        // tab_type and navi_source are stored as given, while other_info is the only argument that
        // is transformed.
        if (PatchProxy.proxy(new Object[]{tab_type, navi_source, other_info}, null, changeQuickRedirect, true, 110367,
                new Class[]{String.class, String.class, OtherInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), tab_type);
        map.put(Util.d(""), navi_source);
        // When other_info is present, JsonUtil.toJsonString serializes it to JSON text. When it is
        // null, the else branch stores a fallback value instead, so the map gets an entry in both
        // branches and serialization is never attempted on null.
        if (other_info != null) {
            map.put(Util.d(""), JsonUtil.toJsonString(other_info));
        } else {
            map.put(Util.d(""), Util.d(""));
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }

    /*游戏详情页关联社区点击
     * */
    public static void clk_game_center_detail_community(String product_id, String tab_type, String navi_name) {
        // Three values go straight into a HashMap with no checks, then to trackEvent.
        if (PatchProxy.proxy(new Object[]{product_id, tab_type, navi_name}, null, changeQuickRedirect, true, 110361,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), product_id);
        map.put(Util.d(""), tab_type);
        map.put(Util.d(""), navi_name);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }

    private static String getExtraInfo(String logic_code, String strategy_code) {
        // Unlike the void methods, this one passes String.class as the return type and keeps the
        // PatchProxyResult, so a patch that supports the call supplies the returned string itself
        // through result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logic_code, strategy_code}, null, changeQuickRedirect, true, 110385,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The method builds a Gson JsonObject holding the two codes and returns its JSON text. It
        // is private and is reached only from the download-card methods further down.
        JsonObject jsonObject = new JsonObject();
        // defaultValue is computed once and shared by both null checks below.
        String defaultValue = Util.d("");
        // A null code is swapped for defaultValue before addProperty, so callers may pass null for
        // either code. For example, ("L", null) produces JSON holding "L" and defaultValue.
        if (logic_code == null) {
            logic_code = defaultValue;
        }
        jsonObject.addProperty(Util.d(""), logic_code);
        if (strategy_code == null) {
            strategy_code = defaultValue;
        }
        jsonObject.addProperty(Util.d(""), strategy_code);
        return JsonUtil.toJsonString(jsonObject);
    }

    public static final String BUTTON_NAME_PAUSE = "";
    public static final String BUTTON_NAME_RESUME = "";
    public static final String BUTTON_NAME_DELETE = "";
    public static final String BUTTON_NAME_BOOK_OFF = "";
    public static final String BUTTON_NAME_BOOK_ON = "";
    public static final String BUTTON_NAME_CHANNEL_GUIDE_CONFIG = "";
    public static final String BUTTON_NAME_CHANNEL_GUIDE_ACTIVITY = "\u8df3\u8f6c\u6e20\u9053\u5305H5-\u5173\u8054\u6d3b\u52a8";
    public static final String BUTTON_NAME_CHANNEL_H5 = "";
    public static final String BUTTON_NAME_GAME_DETAIL = "";

    /**
     * 	游戏中心-弹窗-删除弹窗显示
     */
    public static void logExpGameCenterDeletedPopups(String initiatePage, String packageName, String message) {
        // The proxy check comes first. Then each value goes through putWithoutEmpty on a
        // MapBuilder, and build() produces the map that trackEvent receives.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, message}, null, changeQuickRedirect, true, 110376,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.putWithoutEmpty(Util.d(""), initiatePage);
        builder.putWithoutEmpty(Util.d(""), packageName);
        builder.putWithoutEmpty(Util.d(""), message);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-弹窗-删除弹窗点击埋点
     */
    public static void logClkGameCenterDeletedPopups(String initiatePage, String buttonName, String packageName, String message) {
        // Same MapBuilder flow as the popup exposure above, with buttonName added as a fourth
        // value.
        if (PatchProxy.proxy(new Object[]{initiatePage, buttonName, packageName, message}, null, changeQuickRedirect, true, 110377,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        builder.putWithoutEmpty(Util.d(""), buttonName);
        builder.putWithoutEmpty(Util.d(""), packageName);
        builder.putWithoutEmpty(Util.d(""), message);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 游戏中心-游戏详情-简介曝光
     */
    public static void logExpGameCenterDetailBriefInfo(String initiatePage, String packageName) {
        // initiatePage goes through plain put. packageName is first replaced by a fallback when
        // TextUtils.isEmpty is true, meaning null or length 0: both "" and null take the fallback,
        // while "abc" is kept.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName}, null, changeQuickRedirect, true, 110369,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-游戏详情-简介点击
     */
    public static void logClkGameCenterDetailBriefInfoMore(String initiatePage, String packageName) {
        // Same steps and packageName fallback as the brief-info exposure above.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName}, null, changeQuickRedirect, true, 110370,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-游戏详情-福利曝光
     */
    public static void logExpGameCenterDetailWelfare(String initiatePage, String packageName) {
        // Same steps and packageName fallback as the brief-info methods.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName}, null, changeQuickRedirect, true, 110371,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-游戏详情-福利按钮点击
     */
    public static void logClkGameCenterDetailWelfareButton(String initiatePage, String packageName, String buttonName) {
        // packageName gets the empty-string fallback, but buttonName is put as given, with no
        // emptiness check.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName}, null, changeQuickRedirect, true, 110374,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        builder.put(Util.d(""), buttonName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-游戏详情-社区曝光
     */
    public static void logExpGameCenterDetailCommunity(String initiatePage, String packageName) {
        // Same two-value flow and packageName fallback as the welfare exposure.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName}, null, changeQuickRedirect, true, 110373,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-游戏详情-社区更多曝光
     */
    public static void logExpGameCenterDetailCommunityMore(String initiatePage, String packageName, String buttonName) {
        // packageName gets the fallback, while initiatePage and buttonName are put unchanged
        // through plain put.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName}, null, changeQuickRedirect, true, 110372,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        builder.put(Util.d(""), buttonName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-游戏详情-社区点击
     */
    public static void logClkGameCenterDetailCommunityMore(String initiatePage, String packageName, String buttonName) {
        // Same steps as the community "more" exposure above, including the packageName fallback
        // and the unchecked buttonName.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName}, null, changeQuickRedirect, true, 110375,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), initiatePage);
        packageName = TextUtils.isEmpty(packageName) ? Util.d("") : packageName;
        builder.put(Util.d(""), packageName);
        builder.put(Util.d(""), buttonName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-卡片-下载卡片点击
     */
    public static void logClkGameCenterDownloadCard(String initiatePage, String packageName, String buttonName) {
        // packageName and buttonName are not stored as their own entries.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName}, null, changeQuickRedirect, true, 110379,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        // Both values go into getExtraInfo as logic_code and strategy_code and end up inside one
        // JSON string. A null value is replaced by defaultValue there; for example, ("pkg", null)
        // yields JSON holding "pkg" and defaultValue.
        builder.putWithoutEmpty(Util.d(""), getExtraInfo(packageName, buttonName));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-卡片-下载卡片曝光
     */
    public static void logExpGameCenterDownloadCard(String initiatePage, String packageName, String buttonName) {
        // Same as the download-card click: initiatePage is put directly, and the other two
        // arguments are folded into the getExtraInfo JSON.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName}, null, changeQuickRedirect, true, 110378,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        builder.putWithoutEmpty(Util.d(""), getExtraInfo(packageName, buttonName));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-卡片(V2)-曝光
     */
    public static void logExpGameCenterDownloadCardV2(String initiatePage, String reason, String rowIndex) {
        // The shortest overload. It runs its own proxy check, then delegates with packageName set
        // to null.
        if (PatchProxy.proxy(new Object[]{initiatePage, reason, rowIndex}, null, changeQuickRedirect, true, 110380,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Trace: ("p", "r", "3") goes to the four-argument form as ("p", "r", "3", null), which
        // passes null codes to the six-argument form. There packageName is skipped as empty and
        // logicCode is null, so this path never adds the extra-info JSON.
        logExpGameCenterDownloadCardV2(initiatePage, reason, rowIndex, null);
    }

    /**
     * 	游戏中心-卡片(V2)-曝光
     */
    public static void logExpGameCenterDownloadCardV2(String initiatePage, String reason, String rowIndex, String packageName) {
        // Each overload in the chain checks the proxy separately, so a patch can take over the
        // chain at any level.
        if (PatchProxy.proxy(new Object[]{initiatePage, reason, rowIndex, packageName}, null, changeQuickRedirect, true, 110381,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes null for both logicCode and strategyCode, which leaves out the extra-info entry
        // downstream.
        logExpGameCenterDownloadCardV2(initiatePage, reason, rowIndex, packageName, null, null);
    }

    /**
     * 	游戏中心-卡片(V2)-曝光
     */
    public static void logExpGameCenterDownloadCardV2(String initiatePage, String reason, String rowIndex, String packageName,
                                                      String logicCode, String strategyCode) {
        // The working form of the exposure chain. Only initiatePage is added unconditionally.
        if (PatchProxy.proxy(new Object[]{initiatePage, reason, rowIndex, packageName, logicCode, strategyCode}, null, changeQuickRedirect, true, 110382,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        // reason, rowIndex and packageName are each added only when TextUtils.isEmpty is false,
        // that is when the value is neither null nor "".
        if (!TextUtils.isEmpty(reason)) {
            builder.putWithoutEmpty(Util.d(""), reason);
        }
        if (!TextUtils.isEmpty(rowIndex)) {
            builder.putWithoutEmpty(Util.d(""), rowIndex);
        }
        if (!TextUtils.isEmpty(packageName)) {
            builder.putWithoutEmpty(Util.d(""), packageName);
        }
        // Only logicCode is tested here. A call with logicCode "L" and strategyCode null still
        // adds extra info, because getExtraInfo substitutes defaultValue for the missing strategy
        // code.
        if (logicCode != null) {
            builder.putWithoutEmpty(Util.d(""), getExtraInfo(logicCode, strategyCode));
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-卡片(V2)-点击
     */
    public static void logClkGameCenterDownloadCardV2(String initiatePage, String packageName, String buttonName, String rowIndex) {
        // The shorter click overload runs its proxy check, then delegates with null codes.
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName, rowIndex}, null, changeQuickRedirect, true, 110383,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With both codes null, the six-argument form below omits the extra-info entry.
        logClkGameCenterDownloadCardV2(initiatePage, packageName, buttonName, rowIndex, null, null);
    }

    /**
     * 	游戏中心-卡片(V2)-点击
     */
    public static void logClkGameCenterDownloadCardV2(String initiatePage, String packageName, String buttonName, String rowIndex,
                                                      String logicCode, String strategyCode) {
        if (PatchProxy.proxy(new Object[]{initiatePage, packageName, buttonName, rowIndex, logicCode, strategyCode}, null, changeQuickRedirect, true, 110384,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The working form of the click chain. initiatePage is added unconditionally, while
        // packageName, buttonName and rowIndex are each skipped when empty.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        if (!TextUtils.isEmpty(packageName)) {
            builder.putWithoutEmpty(Util.d(""), packageName);
        }
        if (!TextUtils.isEmpty(buttonName)) {
            builder.putWithoutEmpty(Util.d(""), buttonName);
        }
        if (!TextUtils.isEmpty(rowIndex)) {
            builder.putWithoutEmpty(Util.d(""), rowIndex);
        }
        // Both codes must be non-null here, which is stricter than the exposure V2 method: ("L",
        // null) adds no extra info on click but does add it on exposure.
        if (logicCode != null && strategyCode != null) {
            builder.putWithoutEmpty(Util.d(""), getExtraInfo(logicCode, strategyCode));
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏详情页入口曝光
     */
    public static void exposure_game_detail_page_entry(String initiatePage, String productId) {
        // Two values go through putWithoutEmpty on a MapBuilder. productId is stored directly,
        // with no fallback for an empty value.
        if (PatchProxy.proxy(new Object[]{initiatePage, productId}, null, changeQuickRedirect, true, 110386,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        builder.putWithoutEmpty(Util.d(""), productId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-安装弹窗-弹窗曝光
     */
    public static void logExpInstallRemindPagePopup(String initiatePage, String usageScenario, String popupName) {
        // Three values go through putWithoutEmpty into a MapBuilder, then to trackEvent.
        if (PatchProxy.proxy(new Object[]{initiatePage, usageScenario, popupName}, null, changeQuickRedirect, true, 110387,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        builder.putWithoutEmpty(Util.d(""), usageScenario);
        builder.putWithoutEmpty(Util.d(""), popupName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 	游戏中心-安装弹窗-弹窗点击
     */
    public static void logClkInstallRemindPagePopup(String initiatePage, String usageScenario, String popupName) {
        // Same values and steps as the install popup exposure above. Only the event name passed to
        // trackEvent and the proxy arguments differ in the code.
        if (PatchProxy.proxy(new Object[]{initiatePage, usageScenario, popupName}, null, changeQuickRedirect, true, 110388,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), initiatePage);
        builder.putWithoutEmpty(Util.d(""), usageScenario);
        builder.putWithoutEmpty(Util.d(""), popupName);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 游戏服务曝光
     */
    public static void exposure_game_service(String product_id, String service_type, String content_list) {
        // Uses the older HashMap pattern rather than MapBuilder, so nothing is filtered.
        if (PatchProxy.proxy(new Object[]{product_id, service_type, content_list}, null, changeQuickRedirect, true, 110368,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), product_id);
        map.put(Util.d(""), service_type);
        // content_list is stored as the caller's string as is; any list formatting has to be done
        // by the caller before this call.
        map.put(Util.d(""), content_list);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }
}
