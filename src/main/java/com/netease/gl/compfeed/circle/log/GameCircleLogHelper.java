/*
 * Records user-activity analytics for community screens: each public static method turns its
 * arguments into string attributes and hands them, with an event name, to the event tracker from
 * Sdks.serviceLogSdk. Most methods fill an IEventTracker.MapBuilder and call trackEvent. A few use
 * LogMap, trackEventWithAttributes or a plain HashMap instead, and several read the page key and
 * page parameter of the current activity through ActivityUtils. Nearly every method first asks
 * Robust's PatchProxy whether an installed patch replaces its body, and returns at once when one
 * does. The only chained path is clk_into_community_level_5, which parses a string with
 * isCircleLevelUrl and, on a match, forwards the parts to clk_into_community_level; shorter
 * overloads delegate to longer ones.
 */
package com.netease.gl.compfeed.circle.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleFragment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and nothing is instantiated, so callers need no setup. The only shared
 * mutable state is the two static fields below, and no method here synchronises on them.
 */
public class GameCircleLogHelper {

    /**
     * Read and written only through getBarName and setBarName. Methods with a parameter of the
     * same name use their argument, not this field.
     */
    private static String barName;
    /**
     * Robust patch hook passed to every PatchProxy.proxy call in this class. While no patch is
     * installed, the proxy reports no support and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public mutable flag. In this class only onEndPostFeed writes it, and only to false; any code
     * that sets it true or reads it lives elsewhere.
     */
    public static boolean sSquareLvUpShareClicked = false;

    /**
     * Logs one attribute holding the bar name passed in. The parameter shadows the static barName
     * field, so a value stored through setBarName is not what gets sent here.
     */
    public static void bottom_bar_long_press(String barName) {
        // When an installed patch reports support for this method, the patch has already handled
        // the call, and returning here keeps the original event from also being tracked.
        if (PatchProxy.proxy(new Object[]{barName}, null, changeQuickRedirect, true, 17683, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), barName);

        Map<String, String> map = builder.build();
        // build() turns the builder into the Map that trackEvent expects; the event name is the
        // first argument.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * Has no PatchProxy guard, so a patch cannot replace it. It sends an event with an empty
     * attribute map rather than a null one.
     */
    public static void bottom_bar_back_to_join() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), new IEventTracker.MapBuilder().build());
    }

    /**
     * Also unguarded; the module name is put unchanged, so a null argument reaches the builder as
     * null.
     */
    public static void communityModuleExposure(String moduleName) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), moduleName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Same three-attribute shape as exposureResourceExtend, with the values put in the same order;
     * keep the two in step when attribute keys change.
     */
    public static void clickResourceExtend(String resourceId, String resourceType, String actionType) {
        if (PatchProxy.proxy(new Object[]{resourceId, resourceType, actionType}, null, changeQuickRedirect, true, 17631, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), resourceId);
        builder.put(Util.d(""), resourceType);
        builder.put(Util.d(""), actionType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Exposure counterpart of clickResourceExtend. Only the event name passed to trackEvent
     * separates what the two record.
     */
    public static void exposureResourceExtend(String resourceId, String resourceType, String actionType) {
        if (PatchProxy.proxy(new Object[]{resourceId, resourceType, actionType}, null, changeQuickRedirect, true, 17630, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), resourceId);
        builder.put(Util.d(""), resourceType);
        builder.put(Util.d(""), actionType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * @param pageKey   event name
     * @param pageParam value of the single attribute
     */
    public static void clkCommunityPub(String pageKey, String pageParam) {
        if (PatchProxy.proxy(new Object[]{pageKey, pageParam}, null, changeQuickRedirect, true, 17637, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The builder holds a single attribute, because the event name itself comes from the
        // caller's pageKey.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageParam);
        Sdks.serviceLogSdk.eventTracker().trackEvent(pageKey, builder.build());
    }

    /**
     * Records a feed action only for a GameCircleFeedListFragment. Any other fragment, including
     * null (instanceof is false for null), produces no event.
     */
    public static void clkCommunityFeedAction(GLFragment fragment, String actionType) {
        if (PatchProxy.proxy(new Object[]{fragment, actionType}, null, changeQuickRedirect, true, 17638, new Class[]{GLFragment.class, String.class}, void.class).isSupported) {
            return;
        }
        // The try block makes a failure in a fragment getter or in the tracker print a stack trace
        // and return normally, so logging never breaks the caller's flow.
        try {
            if (fragment instanceof GameCircleFeedListFragment) {
                // The community ID attribute is read from getCircleName, the community name from
                // getName and the feed name from getSubTab.
                String communityID = ((GameCircleFeedListFragment) fragment).getCircleName();
                String communityName = ((GameCircleFeedListFragment) fragment).getName();
                String feedName = ((GameCircleFeedListFragment) fragment).getSubTab();

                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.put(Util.d(""), communityID);

                builder.put(Util.d(""), communityName);
                builder.put(Util.d(""), feedName);
                builder.put(Util.d(""), actionType);

                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a banner click from the ad card's fields plus its column and row position. A null
     * adData throws inside the try and is only printed, so no event is sent.
     */
    public static void communityBannerClk(AdData adData, int index, int rowIndex) {
        if (PatchProxy.proxy(new Object[]{adData, new Integer(index), new Integer(rowIndex)}, null, changeQuickRedirect, true, 17640, new Class[]{AdData.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        String id;
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), adData.getBottomDesc());
            builder.put(Util.d(""), adData.template());
            builder.put(Util.d(""), adData.getLink());
            builder.put(Util.d(""), adData.getCornerMarker());
            builder.put(Util.d(""), adData.infoTag());
            builder.put(Util.d(""), String.valueOf(index));
            // The row index goes out one-based while index goes out unchanged; for example, index
            // 2 and rowIndex 0 become "2" and "1".
            builder.put(Util.d(""), String.valueOf(rowIndex + 1));
            // TextUtils.isEmpty treats null and "" alike, so either one makes the fixed fallback
            // value the logged id.
            if (!TextUtils.isEmpty(adData.getId())) {
                id = adData.getId();
            } else {
                id = Util.d("");
            }
            builder.put(Util.d(""), id);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs a banner exposure, together with whether a red-packet exposure happened and a
     * caller-supplied time value.
     */
    public static void communityBannerExposure(AdData adData, boolean isRedPacketExpose, long time) {
        // The proxy argument array boxes primitives: the boolean travels as a Byte of 1 or 0,
        // while the Class array names Boolean.TYPE and Long.TYPE.
        if (PatchProxy.proxy(new Object[]{adData, new Byte(isRedPacketExpose ? (byte) 1 : (byte) 0), new Long(time)}, null, changeQuickRedirect, true, 17641, new Class[]{AdData.class, Boolean.TYPE, Long.TYPE}, void.class).isSupported) {
            return;
        }
        String redPacketExpose;
        IEventTracker.MapBuilder builder;
        try {
            builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), adData.getBottomDesc());
            builder.put(Util.d(""), adData.template());
            builder.put(Util.d(""), adData.getLink());
            // Maps the boolean onto one of two fixed attribute values instead of sending "true" or
            // "false".
            if (isRedPacketExpose) {
                redPacketExpose = Util.d("");
            } else {
                redPacketExpose = Util.d("");
            }
            builder.put(Util.d(""), redPacketExpose);
            // The time is sent as its decimal string with no unit conversion, so 1500 becomes
            // "1500".
            builder.put(Util.d(""), String.valueOf(time));

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a join-community click. The first three values are always put; the click area and game
     * name are optional.
     */
    public static void clkAddCommunity(String communityID, String communityName, String communityType, String clickArea, String playGameName) {
        if (PatchProxy.proxy(new Object[]{communityID, communityName, communityType, clickArea, playGameName}, null, changeQuickRedirect, true, 17675, new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), communityID);
        builder.put(Util.d(""), communityName);
        builder.put(Util.d(""), communityType);
        // Only null is filtered out here, so an empty clickArea or playGameName is still sent as
        // an empty attribute.
        if (clickArea != null) {
            builder.put(Util.d(""), clickArea);
        }
        if (playGameName != null) {
            builder.put(Util.d(""), playGameName);
        }
        Map<String, String> map = builder.build();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Logs a community click. Key and name go through put, while desc goes through
     * putWithoutEmpty.
     */
    public static void clkCommunity(String key, String name, String desc) {
        if (PatchProxy.proxy(new Object[]{key, name, desc}, null, changeQuickRedirect, true, 17632, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), key);
        builder.put(Util.d(""), name);
        builder.putWithoutEmpty(Util.d(""), desc);

        Map<String, String> map = builder.build();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Logs a sub-tab click with its name and three IDs, all put as given with no null handling
     * here.
     */
    public static void clkCommunitySubTab(String name, String tagID,
                                          String boardID, String subBoardID) {
        if (PatchProxy.proxy(new Object[]{name, tagID, boardID, subBoardID}, null, changeQuickRedirect, true, 17634, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), name);
        builder.put(Util.d(""), tagID);
        builder.put(Util.d(""), boardID);
        builder.put(Util.d(""), subBoardID);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs a sort choice: the numeric sortType is turned into a text label before it is sent.
     */
    public static void clkCommunitySort(String pageKey, int sortType) {
        if (PatchProxy.proxy(new Object[]{pageKey, new Integer(sortType)}, null, changeQuickRedirect, true, 17636, new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // label of the chosen sort order, empty for type 0 or unknown types
        String sortName = "";
        switch (sortType) {
            case 1:
                // The label comes from string resources through the global context, so the logged
                // text follows the app's current language and not a fixed code.
                sortName = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_latest_release);
                break;
            case 2:
                sortName = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_intelligent_sorting);
                break;
            case 3:
                sortName = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_recent_reply);
                break;
            default:
                break;
        }
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), sortName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Same as the two-argument overload, but it also sends pageParam. The sort label is put last,
     * after the page attributes.
     */
    public static void clkCommunitySort(String pageKey, String pageParam, int sortType) {
        if (PatchProxy.proxy(new Object[]{pageKey, pageParam, new Integer(sortType)}, null, changeQuickRedirect, true, 17635, new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), pageParam);
        // label of the chosen sort order, empty for type 0 or unknown types
        String sortName = "";
        switch (sortType) {
            case 1:
                sortName = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_latest_release);
                break;
            case 2:
                sortName = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_intelligent_sorting);
                break;
            case 3:
                sortName = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_recent_reply);
                break;
            default:
                break;
        }
        builder.put(Util.d(""), sortName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Four-value form of the game-list click; it adds gameType to the attributes of the
     * three-value overload.
     */
    public static void clk_community_game_list(String position, String gameName, String gameId, String gameType) {
        if (PatchProxy.proxy(new Object[]{position, gameName, gameId, gameType}, null, changeQuickRedirect, true, 17649, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), position);
        builder.put(Util.d(""), gameName);
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), gameType);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Three-value form with no game type attribute; both overloads use the same keys for the
     * shared values.
     */
    public static void clk_community_game_list(String position, String gameName, String gameId) {
        if (PatchProxy.proxy(new Object[]{position, gameName, gameId}, null, changeQuickRedirect, true, 17648, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), position);
        builder.put(Util.d(""), gameName);
        builder.put(Util.d(""), gameId);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs which tab was chosen on the mobile verification screen, as a single attribute.
     */
    public static void clk_mobile_verify_tab(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, null, changeQuickRedirect, true, 17652, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), tabName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs a community tab click with the page key, the clicked item name and the tab name.
     */
    public static void clkCommunityTab(String pageKey, String clickItemName,
                                       String tabName) {
        if (PatchProxy.proxy(new Object[]{pageKey, clickItemName, tabName}, null, changeQuickRedirect, true, 17633, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), clickItemName);
        builder.put(Util.d(""), tabName);
        Map<String, String> map = builder.build();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * Logs an invite-question click with its position and gift values.
     */
    public static void clk_community_invite_ques(String position, String gift) {
        if (PatchProxy.proxy(new Object[]{position, gift}, null, changeQuickRedirect, true, 17651, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), position);
        builder.put(Util.d(""), gift);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Puts communityID before exhibit even though the parameters list them the other way round;
     * only the keys decide which attribute each value fills.
     */
    public static void clkCommunityIcon(String pageKey, String clickItemName, String exhibit, String communityID) {
        if (PatchProxy.proxy(new Object[]{pageKey, clickItemName, exhibit, communityID}, null, changeQuickRedirect, true, 17666, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), clickItemName);
        builder.put(Util.d(""), communityID);
        builder.put(Util.d(""), exhibit);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs a game selector tab click with the page key and tab name.
     */
    public static void clkGameSelectorTab(String pageKey, String tabName) {
        if (PatchProxy.proxy(new Object[]{pageKey, tabName}, null, changeQuickRedirect, true, 17665, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), tabName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Like clkGameSelectorTab, but the built map first passes through addReferInfo with the page
     * key, and whatever map that returns is what gets tracked.
     */
    public static void clkGameSelectorPage(String pageKey, String tabName) {
        if (PatchProxy.proxy(new Object[]{pageKey, tabName}, null, changeQuickRedirect, true, 17664, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), tabName);

        Map<String, String> map = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageKey, builder.build());

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Delegates with a null circle name, so the circle attribute is left out. Each overload runs
     * its own patch check in turn.
     */
    public static void clkCircleHonor(String pageKey) {
        if (PatchProxy.proxy(new Object[]{pageKey}, null, changeQuickRedirect, true, 17663, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        clkCircleHonor(pageKey, null);
    }

    public static void clkCircleHonor(String pageKey, String circleName) {
        if (PatchProxy.proxy(new Object[]{pageKey, circleName}, null, changeQuickRedirect, true, 17662, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        // TextUtils.isEmpty is true for both null and "", so neither adds the circle attribute.
        if (!TextUtils.isEmpty(circleName)) {
            builder.put(Util.d(""), circleName);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Delegates with a null role name, which the three-argument overload leaves out of the event.
     */
    public static void clkBindMyRole(String pageKey, String uid) {
        if (PatchProxy.proxy(new Object[]{pageKey, uid}, null, changeQuickRedirect, true, 17670, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        clkBindMyRole(pageKey, uid, null);
    }

    public static void clkBindMyRole(String pageKey, String uid, String roleName) {
        if (PatchProxy.proxy(new Object[]{pageKey, uid, roleName}, null, changeQuickRedirect, true, 17671, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), uid);
        // Only null is skipped; an empty role name is still sent.
        if (roleName != null) {
            builder.put(Util.d(""), roleName);
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Four-argument form with a different attribute set. It sends the name before the uid, and
     * turns a null circleId into "" so the circle key is always present.
     */
    public static void clkBindMyRole(String pageKey, String uid, String name, String circleId) {
        if (PatchProxy.proxy(new Object[]{pageKey, uid, name, circleId}, null, changeQuickRedirect, true, 17672, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), name);
        builder.put(Util.d(""), uid);
        if (circleId == null) circleId = "";
        builder.put(Util.d(""), circleId);


        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs a click in the change-role popup. The click position is optional and is added only when
     * it is non-empty.
     */
    public static void clkChangeRolePopups(String circleName, String roleName, String playerName, String pageKey, String circleId, String clk_pos) {
        if (PatchProxy.proxy(new Object[]{circleName, roleName, playerName, pageKey, circleId, clk_pos}, null, changeQuickRedirect, true, 17669, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), circleName);
        builder.put(Util.d(""), roleName);
        builder.put(Util.d(""), playerName);
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), circleId);
        if (!TextUtils.isEmpty(clk_pos)) {
            builder.put(Util.d(""), clk_pos);
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }


    /**
     * Exposure counterpart of clkChangeRolePopups; it carries no circle ID and no click position.
     */
    public static void expChangeRolePopups(String circleName, String roleName, String playerName, String pageKey) {
        if (PatchProxy.proxy(new Object[]{circleName, roleName, playerName, pageKey}, null, changeQuickRedirect, true, 17668, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), circleName);
        builder.put(Util.d(""), roleName);
        builder.put(Util.d(""), playerName);
        builder.put(Util.d(""), pageKey);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs exposure of the rankings entrance on the user page with the circle name and ID.
     */
    public static void exposureRankingsUserpageEntrance(String circleName, String circleID) {
        if (PatchProxy.proxy(new Object[]{circleName, circleID}, null, changeQuickRedirect, true, 17644, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), circleName);
        builder.put(Util.d(""), circleID);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs how long a circle was exposed. Both timestamps are sent, together with the span derived
     * from them.
     */
    public static void logCircleExpose(String circleId, String circleName, String pageKey, long startTime, long endTime) {
        if (PatchProxy.proxy(new Object[]{circleId, circleName, pageKey, new Long(startTime), new Long(endTime)}, null, changeQuickRedirect, true, 17642, new Class[]{String.class, String.class, String.class, long.class, long.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), circleId);
        // An empty or null circle name is replaced by a fixed fallback value, so the name
        // attribute is never blank.
        if (TextUtils.isEmpty(circleName)) {
            builder.put(Util.d(""), Util.d(""));
        } else {
            builder.put(Util.d(""), circleName);
        }
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), String.valueOf(startTime));
        builder.put(Util.d(""), String.valueOf(endTime));
        // The duration is endTime minus startTime; for example, 1000 and 4500 give "3500". No
        // ordering check is made, so an end before the start yields a negative string.
        builder.put(Util.d(""), String.valueOf(endTime - startTime));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void expand_square_content(String pageKey, String activityID) {
        if (PatchProxy.proxy(new Object[]{pageKey, activityID}, null, changeQuickRedirect, true, 17680, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // LogMap.putAttrs takes keys and values in alternation, here two pairs; commit then
        // records them under the event name.
        LogMap logMap = new LogMap();
        logMap.putAttrs(Util.d(""), pageKey, Util.d(""), activityID)
                .commit(Util.d(""));
    }

    public static void clk_square_choose_expand(String pageKey, String activityID) {
        if (PatchProxy.proxy(new Object[]{pageKey, activityID}, null, changeQuickRedirect, true, 17679, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same two attributes and call pattern as expand_square_content; only the event name
        // passed to commit tells them apart.
        LogMap logMap = new LogMap();
        logMap.putAttrs(Util.d(""), pageKey, Util.d(""), activityID)
                .commit(Util.d(""));
    }

    /**
     * Inspects a string passed in as uid and logs a level-page entry only when isCircleLevelUrl
     * recognises it.
     */
    public static void clk_into_community_level_5(String uid, Context context) {
        if (PatchProxy.proxy(new Object[]{uid, context}, null, changeQuickRedirect, true, 17656, new Class[]{String.class, Context.class}, void.class).isSupported) {
            return;
        }
        // A null context is rejected before parsing, because the page lookup below needs it.
        if (context == null)
            return;

        // A null pair means the string was not a circle-level one, and nothing is logged.
        Pair<String, String> pair = isCircleLevelUrl(uid);
        if (pair != null) {
            Pair<String, String> pageKeyAndPageParam = ActivityUtils.getPageKeyAndPageParam(context);
            // The pair's first element becomes the uid, the page key becomes from, the page
            // parameter becomes couponId, a fixed -9999 fills exchangedGoodsId, and the pair's
            // second element becomes state.
            clk_into_community_level(pair.first, pageKeyAndPageParam.first, pageKeyAndPageParam.second, Util.d(""), -9999, pair.second);
        }
    }

    // Returns the uid and the part after the circle-level prefix, or null if the url is not a circle-level url.
    private static Pair<String, String> isCircleLevelUrl(String uid) {
        // For this value-returning method, a supporting patch's result is cast to Pair and
        // returned in place of the parsing below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 17655, new Class[]{String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }

        Pair<String, String> pair = null;

        // Accepts a non-null string that starts with the first prefix, or, in a test build only,
        // with the second one; && binds tighter than ||, so the test-build check applies to the
        // second prefix alone.
        if (uid == null || !(uid.startsWith(Util.d(""))
                || Sdks.serviceBaseSdk.buildConfigHelper().isTest() && uid.startsWith(Util.d("")))) {
            return pair;
        }

        // Without a separator, the pair's first element defaults to the logged-in user's uid from
        // RepoHelper.
        String uid2 = RepoHelper.getUid();
        boolean contains = uid.contains(Util.d(""));
        String prefix = Util.d("");
        if (contains) {
            // lastIndexOf is used, so when the separator occurs several times only the last
            // occurrence splits the string.
            int index = uid.lastIndexOf(Util.d(""));
            uid2 = uid.substring(index + 1);
            // Keeps the text from nine characters past the start of the prefix up to the
            // separator. For example, with the prefix at 0 and the last separator at 20, the
            // second element is characters 9 to 19 and the first is everything from 21 on.
            uid = uid.substring(uid.indexOf(prefix) + 9, index);
        } else {
            // With no separator, everything from nine characters past the prefix start to the end
            // becomes the second element.
            uid = uid.substring(uid.indexOf(prefix) + 9);
        }

        pair = new Pair<>(uid2, uid);
        return pair;
    }

    /**
     * Logs entry into the community level page. Unlike most methods here it fills a plain HashMap
     * directly, so null arguments are stored as null values.
     */
    public static void clk_into_community_level(String uid, String from, String couponId, String name, int exchangedGoodsId, String state) {
        if (PatchProxy.proxy(new Object[]{uid, from, couponId, name, new Integer(exchangedGoodsId), state}, null, changeQuickRedirect, true, 17654, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, void.class).isSupported) {
            return;
        }
        String temp;
        // TextUtils.equals is null-safe and counts two nulls as equal. When isCircleLevelUrl
        // defaulted the uid to RepoHelper.getUid(), this comparison is made against the same
        // getter.
        if (TextUtils.equals(uid, RepoHelper.getUid())) {
            temp = Util.d("");
        } else {
            temp = Util.d("");
        }

        Map<String, String> param = new HashMap<>();
        param.put(Util.d(""), from);
        param.put(Util.d(""), couponId);
        param.put(Util.d(""), temp);
        param.put(Util.d(""), name);
        // Concatenation turns the int into text, so -9999 is sent as "-9999".
        param.put(Util.d(""), "" + exchangedGoodsId);
        param.put(Util.d(""), state);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param);
    }

    /**
     * Logs a share click after a community level-up, tagged with the page of the current activity.
     */
    public static void clk_community_upgrade_share(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 17658, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // Looks up the page key and parameter for the current activity with GameCircleFragment as
        // the target class. The pair is dereferenced without a null check.
        Pair<String, String> pair = ActivityUtils.getPageKeyAndPageParam(BaseActivityManager.getInstance().getCurrentActivity(), GameCircleFragment.class);
        // trackEventWithAttributes takes the event name and then keys and values in alternation;
        // the level is sent as text, so 5 becomes "5".
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), pair.first, Util.d(""), pair.second, Util.d(""), level + "");

    }

    /**
     * Exposure counterpart of clk_community_upgrade_share, with the same page lookup and the same
     * three attributes.
     */
    public static void exposure_community_upgrade(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 17657, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        Pair<String, String> pair = ActivityUtils.getPageKeyAndPageParam(BaseActivityManager.getInstance().getCurrentActivity(), GameCircleFragment.class);
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), pair.first, Util.d(""), pair.second, Util.d(""), level + "");

    }

    /**
     * Clears the level-up share flag. It has no patch check and is the only writer of the flag in
     * this class.
     */
    public static void onEndPostFeed() {
        sSquareLvUpShareClicked = false;
    }

    /**
     * Logs a pet feed click for the current page. It skips tracking when the page key equals one
     * fixed value.
     */
    public static void clk_community_pet_feed() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17660, new Class[0], void.class).isSupported) {
            return;
        }
        Pair<String, String> pair = ActivityUtils.getPageKeyAndPageParam(BaseActivityManager.getInstance().getCurrentActivity(), GameCircleFragment.class);
        if(!TextUtils.equals(pair.first, Util.d("")))
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), pair.first, Util.d(""), pair.second);
    }

    /**
     * Same page lookup and skip rule as clk_community_pet_feed, for the cancel action.
     */
    public static void clk_community_pet_cancel() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17661, new Class[0], void.class).isSupported) {
            return;
        }
        Pair<String, String> pair = ActivityUtils.getPageKeyAndPageParam(BaseActivityManager.getInstance().getCurrentActivity(), GameCircleFragment.class);
        if(!TextUtils.equals(pair.first, Util.d("")))
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), pair.first, Util.d(""), pair.second);
    }

    public static String getBarName() {
        return barName;
    }

    public static void setBarName(String barName) {
        GameCircleLogHelper.barName = barName;
    }

    /**
     * Logs exposure of the community verification UI with the page key and uid.
     */
    public static void exposure_community_verify(String pageKey, String uid) {
        if (PatchProxy.proxy(new Object[]{pageKey, uid}, null, changeQuickRedirect, true, 17650, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), uid);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * The barName parameter shadows the static field, so the logged bar name is the argument. An
     * empty or null circleID is replaced by a fixed fallback value.
     */
    public static void response_community_verify_into(String uid, String from, String barName, String circleID) {
        if (PatchProxy.proxy(new Object[]{uid, from, barName, circleID}, null, changeQuickRedirect, true, 17653, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), barName);
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), from);
        if (TextUtils.isEmpty(circleID)) {
            circleID = Util.d("");
        }
        builder.put(Util.d(""), circleID);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Exposure counterpart of the pet click methods, sharing their page lookup and their skip on
     * one fixed page key.
     */
    public static void exposure_community_pet() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17659, new Class[0], void.class).isSupported) {
            return;
        }
        Pair<String, String> pair = ActivityUtils.getPageKeyAndPageParam(BaseActivityManager.getInstance().getCurrentActivity(), GameCircleFragment.class);
        if(!TextUtils.equals(pair.first, Util.d("")))
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), pair.first, Util.d(""), pair.second);
    }

    /**
     * Logs a click on the rankings user-page entrance with the operation and circle name.
     */
    public static void logClkRankingsUserpageEntrance(String op, String circleName) {
        if (PatchProxy.proxy(new Object[]{op, circleName}, null, changeQuickRedirect, true, 17643, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), op);
        builder.put(Util.d(""), circleName);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs a follow-VIP click on a rank list with its sub-tab and area key.
     */
    public static void logClickFollowVipForRankList(String subtab, String areaKey) {
        if (PatchProxy.proxy(new Object[]{subtab, areaKey}, null, changeQuickRedirect, true, 17647, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), subtab);
        builder.put(Util.d(""), areaKey);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs a follow click. The config's id and name are added only for a non-null config;
     * otherwise just the page pair is sent.
     */
    public static void logClickFollow(String pageKey, String pageParam, AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{pageKey, pageParam, config}, null, changeQuickRedirect, true, 17677, new Class[]{String.class, String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), pageParam);
        if (config != null) {
            builder.put(Util.d(""), config.id);
            builder.put(Util.d(""), config.name);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Exposure counterpart of logClickFollow, with the same config rule.
     */
    public static void logFollowExpo(String pageKey, String pageParam, AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{pageKey, pageParam, config}, null, changeQuickRedirect, true, 17678, new Class[]{String.class, String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), pageParam);
        if (config != null) {
            builder.put(Util.d(""), config.id);
            builder.put(Util.d(""), config.name);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Sends all ten values in the order they are put, with no null or empty handling here.
     */
    public static void logClkRankingsType(String from, String pageParam, String subCategory,
                                          String trainType, String trainDetail, String status, String alterType, String circleId, String directionType, String trainStatus) {
        if (PatchProxy.proxy(new Object[]{from, pageParam, subCategory, trainType, trainDetail, status, alterType, circleId, directionType, trainStatus}, null, changeQuickRedirect, true, 17645, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), from);
        builder.put(Util.d(""), pageParam);

        builder.put(Util.d(""), subCategory);
        builder.put(Util.d(""), trainType);
        builder.put(Util.d(""), trainDetail);
        builder.put(Util.d(""), status);
        builder.put(Util.d(""), alterType);
        builder.put(Util.d(""), circleId);
        builder.put(Util.d(""), directionType);
        builder.put(Util.d(""), trainStatus);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs the rankings-rules entrance click with one attribute, through the alternating key/value
     * form.
     */
    public static void logClkRankingsrulesEntrance(String from) {
        if (PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 17646, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), from);

    }

    /**
     * Logs a community card swipe with the page key and the sorting value.
     */
    public static void slideCommunityCard(String pageKey, String sorting) {
        if (PatchProxy.proxy(new Object[]{pageKey, sorting}, null, changeQuickRedirect, true, 17667, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), sorting);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Routes the map through addReferInfo before tracking. The try block catches any exception and
     * prints it, so a failure sends no event.
     */
    public static void searchCommunityChoice(String pageKey, String key, String pageParam) {
        if (PatchProxy.proxy(new Object[]{pageKey, key, pageParam}, null, changeQuickRedirect, true, 17674, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), pageKey);
            builder.put(Util.d(""), key);
            builder.put(Util.d(""), pageParam);
            Map<String, String> map = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageKey, builder.build());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the event by name alone, with no attribute map.
     */
    public static void clkIntoCommunity() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17673, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    /**
     * Logs a square tab click. A non-null config adds its id, name, type and a tab type read from
     * the config's extension JSON.
     */
    public static void square_tab_click(String tab, AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{tab, config}, null, changeQuickRedirect, true, 17681, new Class[]{String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), tab);
        if (config != null) {
            builder.put(Util.d(""), config.id);
            builder.put(Util.d(""), config.name);
            builder.put(Util.d(""), config.type);

            // The extension string is parsed into CircleVideoCustomConfigExt. A null result or an
            // empty tab type makes a fixed fallback value the logged tab type.
            CircleVideoCustomConfigExt ext = JsonUtil.fromJson(config.getExtString(), CircleVideoCustomConfigExt.class);
            if (ext == null || TextUtils.isEmpty(ext.getTabType())) {
                builder.put(Util.d(""), Util.d(""));
            } else {
                builder.put(Util.d(""), ext.getTabType());
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Exposure counterpart of square_tab_click; it builds identical attributes, including the tab
     * type taken from the config's extension JSON.
     */
    public static void square_tab_exposure(String tab, AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{tab, config}, null, changeQuickRedirect, true, 17682, new Class[]{String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), tab);
        if (config != null) {
            builder.put(Util.d(""), config.id);
            builder.put(Util.d(""), config.name);
            builder.put(Util.d(""), config.type);

            CircleVideoCustomConfigExt ext = JsonUtil.fromJson(config.getExtString(), CircleVideoCustomConfigExt.class);
            if (ext == null || TextUtils.isEmpty(ext.getTabType())) {
                builder.put(Util.d(""), Util.d(""));
            } else {
                builder.put(Util.d(""), ext.getTabType());
            }
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Logs why video mode is unavailable; the error code is sent as text, so -1 becomes "-1".
     */
    public static void notSupportVideoModeReason(String pageKey, int errCode, String errMsg, String indexId) {
        if (PatchProxy.proxy(new Object[]{pageKey, new Integer(errCode), errMsg, indexId}, null, changeQuickRedirect, true, 17684, new Class[]{String.class, Integer.TYPE, String.class, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), String.valueOf(errCode));
        builder.put(Util.d(""), errMsg);
        builder.put(Util.d(""), indexId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

    }

    /**
     * Same shape as notSupportVideoModeReason, without the index ID.
     */
    public static void notSupportRedModeReason(String pageKey, int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{pageKey, new Integer(errCode), errMsg}, null, changeQuickRedirect, true, 17685, new Class[]{String.class, Integer.TYPE, String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        builder.put(Util.d(""), String.valueOf(errCode));
        builder.put(Util.d(""), errMsg);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

    }
}
