/*
 * Sends analytics events about medals, badges, super-fan entrances and community badge pop-ups to
 * the tracker returned by Sdks.serviceLogSdk.eventTracker(). Every method is static and first
 * offers its arguments to PatchProxy, together with the shared changeQuickRedirect field and a
 * fixed numeric id. If the proxy reports the call as supported, the method returns at once;
 * otherwise it builds the event. Attribute-style events pass alternating key/value strings to
 * trackEventWithAttributes, while map-style events fill an IEventTracker.MapBuilder and hand the
 * built map to trackEvent. The class keeps no per-call state, so calls are independent and may
 * come in any order.
 */
package com.netease.gl.compfeed.circle.log;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class MedalLogHelper {

    public static final String MEDAL_CLK_COMMUNITY_BADGE_POPS = "clk_community_badge_pops";
    public static final String MEDAL_EXPOSURE_COMMUNITY_BADGE_POPS = "exposure_community_badge_pops";

    public static final String MEDAL_TYPE = "type";
    public static final String MEDAL_NUMBER = "number";

    public static final String COMMUNITY_ID = "community_id";
    public static final String COMMUNITY_NAME = "community_name";
    public static final String GAME_CODE = "game_code";

    public static final String GAME_NAME = "game_name";
    public static final String STATUS = "status";
    public static final String CONTENT = "content";
    public static final String OPTION = "option";
    public static final String MEDAL_COMMUNITY_SUPER_FANS_ENTRANCE_SQUARE_MAIN = "1";
    public static final String MEDAL_COMMUNITY_SUPER_FANS_ENTRANCE_SQUARE_FANS_PAGE = "2";
    public static final String MEDAL_COMMUNITY_SUPER_FANS_ENTRANCE_SUPER_MEDAL = "3";
    public static final String MEDAL_COMMUNITY_SUPER_FANS_ENTRANCE_OTHER = "0";
    public static final String KEY_TAB_NAME = "tab_name";

    public static final String PAGE_TYPE = "page_type";
    public static final String PAGE_ON_TIME = "page_on_time";

    public static final String MEDAL_CLK_COMMUNITY_SUPER_FANS_ENTRANCE = "clk_community_super_fans_entrance";
    public static final String CLK_PERSONAL_BADGE = "clk_personal_badge";
    public static final String CLK_PERSONAL_BADGE_MORE = "clk_personal_badge_more";
    public static final String CLK_PERSONAL_DECORATION = "clk_personal_decoration";

    public static final String CLK_FEED_CARD_BACKGROUND = "clk_feed_card_background";

    public static final String EXPOSURE_PERSONAL_BADGE = "exposure_personal_badge";
    public static final String EXPOSURE_COMMUNITY_BADGE_POPS_CONTENT = "exposure_community_badge_pops_content";

    //-- medal wall
    public static final String CLK_ACHIEVEMENT_BADGE_LIST_ALL = "clk_achievement_badge_list_all";
    public static final String CLK_ACHIEVEMENT_BADGE_LIST_MORE = "clk_achievement_badge_list_more";
    public static final String CLK_ACHIEVEMENT_BADGE = "clk_achievement_badge";
    public static final String CLK_BADGE_CHANGE = "clk_badge_change";
    public static final String CLK_BADGE_OPTION = "clk_badge_option";
    public static final String BADGE_NAME = "badge_name";
    public static final String BADGE_ID = "badge_id";

    //-- profile共展示大勋章二级弹窗
    public static final String CLK_PROFILE_ACHIEVEMENT_BADGE_POP = "clk_profile_achievement_badge_pop";

    public static final String CLK_BIND_ACHIEVEMENT_BADGE_POP = "clk_bind_achievement_badge_pop";
    public static final String EXPOSURE_BIND_ACHIEVEMENT_BADGE_POP = "exposure_bind_achievement_badge_pop";
    public static final String EXPOSURE_PROFILE_ACHIEVEMENT_BADGE_POP = "exposure_profile_achievement_badge_pop";

    //-- medal wall
    public static final String EXPOSURE_ACHIEVEMENT_BADGE_LIST = "exposure_achievement_badge_list";
    public static final String CLK_ACHIEVEMENT_BADGE_LIST = "clk_achievement_badge_list";

    /**
     * Every method reads this field and passes it to PatchProxy.proxy, but nothing in this class
     * assigns it, so whatever sets it elsewhere decides whether calls are redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logClkCommunityRankingList(String gameCode) {
        // When the proxy reports the call as supported, a patch bound through changeQuickRedirect
        // has handled it, so the method returns before logging. The id 17695 and the Class array
        // pair this method's signature with that patch.
        if (PatchProxy.proxy(new Object[]{gameCode}, null, changeQuickRedirect, true, 17695,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // trackEventWithAttributes takes the event name first and then key/value pairs, here a
        // single pair whose value is gameCode. A null gameCode is passed through unchecked.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), gameCode);
    }

    /**
     * logClkCommunityFansPageMyBadge and logClkCommunityFansPageBadge have the same shape, with
     * communityId as the only value. The three methods differ only in their event name and proxy
     * id.
     */
    public static void logClkCommunityFansPageTab(String communityId) {
        if (PatchProxy.proxy(new Object[]{communityId}, null, changeQuickRedirect, true, 17696,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), communityId);
    }

    public static void logClkCommunityFansPageMyBadge(String communityId) {
        if (PatchProxy.proxy(new Object[]{communityId}, null, changeQuickRedirect, true, 17699,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), communityId);
    }

    public static void logClkCommunityFansPageDetail(String communityId, String positionId) {
        if (PatchProxy.proxy(new Object[]{communityId, positionId}, null, changeQuickRedirect, true, 17698,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Two pairs are sent, with the position value ahead of the community value, which is the
        // reverse of the parameter order.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), positionId,
                Util.d(""), communityId);
    }

    public static void logClkCommunityFansPageBadge(String communityId) {
        if (PatchProxy.proxy(new Object[]{communityId}, null, changeQuickRedirect, true, 17697,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), communityId);
    }

    public static void logClkPersonalBadgeMore(String communityId, String communityName, String positionId) {
        if (PatchProxy.proxy(new Object[]{communityId, communityName, positionId}, null, changeQuickRedirect, true,
                17692, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Three pairs are sent in this order: position, community id, community name. None of the
        // values is checked for null or empty.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), positionId,
                Util.d(""), communityId,
                Util.d(""), communityName);
    }

    public static void logExposurePersonalBadgeCard(String gameCode) {
        if (PatchProxy.proxy(new Object[]{gameCode}, null, changeQuickRedirect, true, 17690,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), gameCode);
    }

    public static void logPersonalBadge(String option, String positionId, String gameCode) {
        if (PatchProxy.proxy(new Object[]{option, positionId, gameCode}, null, changeQuickRedirect, true, 17691,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Unlike the other attribute-style methods, the event name here is the caller's option
        // argument. One method therefore serves several event names that share the position and
        // game-code attributes.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(option,
                Util.d(""), positionId, Util.d(""), gameCode);
    }

    public static void logExposureCommunityBadgePopsContent(String communityId) {
        if (PatchProxy.proxy(new Object[]{communityId}, null, changeQuickRedirect, true, 17693,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), communityId);
    }

    public static void clkAll(boolean isSharing) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while the Class
        // array still declares boolean.class to match the real parameter.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSharing ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 17705, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // The single status attribute takes one of two fixed values, chosen by isSharing.
        final String status = isSharing ? Util.d("") : Util.d("");
        mapBuilder.put(Util.d(""), status);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clkMore() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17704,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing is put into this fresh builder, so the event is sent with no attributes of its
        // own. clkPersonalDecoration below does the same.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clkPersonalDecoration() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17689,
                new Class[0], void.class).isSupported) {
            return;
        }
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clkMedalList(String number, String type) {
        if (PatchProxy.proxy(new Object[]{number, type}, null, changeQuickRedirect, true, 17703,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Number and type are put as the caller passes them. No parsing or null check is done, so
        // a null value reaches the map unchanged.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), number);
        mapBuilder.put(Util.d(""), type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clkMedal(String number, String type) {
        if (PatchProxy.proxy(new Object[]{number, type}, null, changeQuickRedirect, true, 17702,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same shape as clkMedalList: number and type are put in the same order, and only the
        // event name passed to trackEvent and the proxy id differ.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), number);
        mapBuilder.put(Util.d(""), type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clkBadgeOption(HonorMedalInfo honorMedalInfo, boolean navigation){
        if (PatchProxy.proxy(new Object[]{honorMedalInfo, Byte.valueOf(navigation ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 17708, new Class[]{HonorMedalInfo.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // honorMedalInfo is dereferenced without a check, so a null argument throws
        // NullPointerException after the proxy step. Name, id and series weight are put first, and
        // the weight is turned into text with String.valueOf.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), honorMedalInfo.getName());
        mapBuilder.put(Util.d(""), honorMedalInfo.getId());
        mapBuilder.put(Util.d(""), String.valueOf(honorMedalInfo.getSeriesWeight()));

        // An achievement time of zero counts as not gained. Any other value, including a negative
        // one, counts as gained.
        boolean isGained = honorMedalInfo.getAchievementTime() != 0;
        // both values are shared between the status and the option entries
        String primaryValue = Util.d("");
        String secondaryValue = Util.d("");
        String status;
        // Status has three outcomes. Gained with navigation gives primaryValue, gained without
        // navigation gives a third fixed value, and not gained gives secondaryValue whatever
        // navigation is.
        if (isGained) {
            status = navigation ? primaryValue : Util.d("");
        } else {
            status = secondaryValue;
        }
        mapBuilder.put(Util.d(""), status);

        String option;
        // Option depends only on navigation and reuses the same two values in swapped roles.
        // Example: a gained medal with navigation true logs status primaryValue and option
        // secondaryValue. An ungained medal with navigation false logs status secondaryValue and
        // option primaryValue.
        option = !navigation ? primaryValue : secondaryValue;
        mapBuilder.put(Util.d(""), option);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clkBadgeChange(HonorMedalInfo honorMedalInfo, boolean changeToUse) {
        if (PatchProxy.proxy(new Object[]{honorMedalInfo, Byte.valueOf(changeToUse ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 17709, new Class[]{HonorMedalInfo.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // Same three leading attributes and the same non-null requirement on honorMedalInfo as
        // clkBadgeOption, but no option entry is added.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), honorMedalInfo.getName());
        mapBuilder.put(Util.d(""), honorMedalInfo.getId());
        mapBuilder.put(Util.d(""), String.valueOf(honorMedalInfo.getSeriesWeight()));

        boolean isGained = honorMedalInfo.getAchievementTime() != 0;
        String status;
        // A gained medal logs one of two values chosen by changeToUse. An ungained medal, with
        // achievement time 0, logs a third value, and changeToUse is then ignored.
        if (isGained) {
            status = changeToUse ? Util.d("") : Util.d("");
        } else {
            status = Util.d("");
        }
        mapBuilder.put(Util.d(""), status);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clk_community_fans_page_entrance() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17710,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Uses the trackEvent overload that takes only an event name, so no attribute map is
        // built.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    public static void exposureProfileAchievementBadgePop() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17706,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Likewise sent by event name alone, with no attributes.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    public static void clkProfileAchievementBadgePop(boolean isShow, long number, int type) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0), Long.valueOf(number),
                Integer.valueOf(type)}, null, changeQuickRedirect, true, 17707,
                new Class[]{boolean.class, long.class, int.class}, void.class).isSupported) {
            return;
        }
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // Option is one of two fixed values chosen by isShow. The long count and int type are
        // converted with String.valueOf, so number 12 and type 3 are sent as "12" and "3".
        final String option = isShow ? Util.d("") : Util.d("");
        mapBuilder.put(Util.d(""), option);
        mapBuilder.put(Util.d(""), String.valueOf(number));
        mapBuilder.put(Util.d(""), String.valueOf(type));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void logSuperFansEntryClick(String source, final String tabName) {
        if (PatchProxy.proxy(new Object[]{source, tabName}, null, changeQuickRedirect, true, 17694,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), source);
        // TextUtils.isEmpty is true for both null and "", so either one yields a fixed fallback
        // value instead of an empty tab name. Source, by contrast, is put as given, even when
        // null.
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(tabName) ? Util.d("") : tabName);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * One attribute pair carries communityId, following the same attribute-style pattern as the
     * community-page methods above.
     */
    public static void clkFeedCardBackground(String communityId) {
        if (PatchProxy.proxy(new Object[]{communityId}, null, changeQuickRedirect, true, 17688,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), communityId);
    }

    public static void logExposeCommunityBadgePops(boolean isSharing, String source, final String gameCode,
            final String gameName, final String content, final String communityId, final String communityName) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSharing ? (byte) 1 : (byte) 0), source, gameCode, gameName,
                content, communityId, communityName}, null, changeQuickRedirect, true, 17700,
                new Class[]{boolean.class, String.class, String.class, String.class, String.class, String.class,
                        String.class}, void.class).isSupported) {
            return;
        }
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        final String onValue = Util.d("");
        final String offValue = Util.d("");
        // onValue and offValue are reused below for the source attribute, so the same two strings
        // appear under both keys.
        final String status = isSharing ? onValue : offValue;
        mapBuilder.put(Util.d(""), status);

        final String sourceKey = Util.d("");
        // Source is compared against two fixed strings and mapped onto offValue or onValue.
        // TextUtils.equals tolerates a null source, and a source that matches neither adds no
        // source attribute at all.
        if (TextUtils.equals(Util.d(""), source)) {
            mapBuilder.put(sourceKey, offValue);
        } else if (TextUtils.equals(Util.d(""), source)) {
            mapBuilder.put(sourceKey, onValue);
        }

        // The remaining five attributes are put unconditionally, so null or empty values reach the
        // map unchanged.
        mapBuilder.put(Util.d(""), gameCode);
        mapBuilder.put(Util.d(""), gameName);
        mapBuilder.put(Util.d(""), content);
        mapBuilder.put(Util.d(""), communityId);
        mapBuilder.put(Util.d(""), communityName);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void logClickCommunityBadgePops(boolean isSharing, String source, final String gameCode,
            final String gameName, final String content, final String communityId, final String communityName,
            CheckBox checkbox) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSharing ? (byte) 1 : (byte) 0), source, gameCode, gameName,
                content, communityId, communityName, checkbox}, null, changeQuickRedirect, true, 17701,
                new Class[]{boolean.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, CheckBox.class}, void.class).isSupported) {
            return;
        }
        // Mirrors logExposeCommunityBadgePops, but it records isSharing as an option value,
        // recognises a third source and adds a checkbox state entry.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        final String onValue = Util.d("");
        final String offValue = Util.d("");
        final String option = isSharing ? onValue : offValue;
        mapBuilder.put(Util.d(""), option);

        final String sourceKey = Util.d("");
        if (TextUtils.equals(Util.d(""), source)) {
            mapBuilder.put(sourceKey, offValue);
        } else if (TextUtils.equals(Util.d(""), source)) {
            mapBuilder.put(sourceKey, onValue);
        } else if (TextUtils.equals(Util.d(""), source)) {
            mapBuilder.put(sourceKey, Util.d(""));
        }

        mapBuilder.put(Util.d(""), gameCode);
        mapBuilder.put(Util.d(""), gameName);
        mapBuilder.put(Util.d(""), content);
        mapBuilder.put(Util.d(""), communityId);
        mapBuilder.put(Util.d(""), communityName);
        final String checkKey = Util.d("");
        String status;
        // Checkbox state has four cases. A null checkbox gives offValue. Any visibility other than
        // VISIBLE (INVISIBLE or GONE) gives offValue. Visible and checked gives onValue, and
        // visible but unchecked gives a third fixed value.
        if (checkbox != null) {
            status = onValue;
            // Visibility is tested before isChecked, so a checked checkbox that is GONE still logs
            // offValue.
            if (checkbox.getVisibility() != View.VISIBLE) {
                status = offValue;
            } else {
                if (!checkbox.isChecked()) {
                    status = Util.d("");
                }
            }
            mapBuilder.put(checkKey, status);
        } else {
            status = offValue;
            mapBuilder.put(checkKey, status);
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
