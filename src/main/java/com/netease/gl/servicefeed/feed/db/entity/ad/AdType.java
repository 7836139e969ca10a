/*
 * Declares string constants shared by the ad and feed code: ad slot positions, feed channel names
 * and card types. Two source-only StringDef annotations let Android lint check which of these
 * constants a String may hold. The card-type values are matched against AdCard.cardType, whose
 * getType switch turns them into view types and whose key switch picks how a card's identity is
 * built.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad;

import androidx.annotation.StringDef;

import com.netease.xcrash.StringDecrept;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface AdType {
    /**
     * Source retention erases this annotation at compile time, so it only limits which ad position
     * constants lint accepts at annotated sites. DISCOVER, HOT, INTEREST and GAME are outside its
     * list.
     */
    @StringDef({ACTIVITY_ENTRANCE, POP_UP_WINDOW, RED_DOT_START_ALERT, HOTKEY_BANNER,
            START_PAGE, START_ALERT, GAME_CENTER_BANNER, GAME_CENTER_GIFT_PACK_PAGE, MEDIA_DETAIL_PAGE, MKEY_AD,
            CPS_REC_ADV, CPS_REC_EVENT, CPS_REC_MATERIAL_DUAL, CPS_REC_MATERIAL_POPUP, CPS_ALERT,
            DISCOVERY_PAGE_BANNER, DISCOVERY_PAGE_KD_BANNER, DISCOVERY_PAGE_GAME_BANNER, SEARCH_PAGE, CHAT_AD,
            DISCOVERY_PAGE_TEXT_AD, DISCOVERY_PAGE_IMAGE_AD, GAME_TAB_AD, GOD_BROWSER_AD, MKEY_FEEDS_AD, ECARD_BANNER,
            SQUARE_BANNER, SQUARE_GLOBAL_BANNER, MEMORABILIA_AD, MY_PAGE_ALERT_AD,
            RED_DOT_MEMORABILIA_AD, MY_PAGE_ACTIVITY_ENTRANCE, GAME_CENTER_HOME_PAGE, GAME_CENTER_VIP_PAGE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Position {
    }

    /**
     * Interface fields are implicitly public static final, so each value is a compile-time
     * constant that can be used as a switch case or inside an annotation.
     */
    String ACTIVITY_ENTRANCE = "ACTIVITY_ENTRANCE";
    String POP_UP_WINDOW = "POP_UP_WINDOW";
    String RED_DOT_START_ALERT = "RED_DOT_START_ALERT";
    String HOTKEY_BANNER = "HOTKEY_BANNER";
    String START_PAGE = "START_PAGE";
    String START_ALERT = "START_ALERT";
    String GAME_TAB_AD = "GAME_TAB_AD";
    String GAME_CENTER_BANNER = "GAME_CENTER_BANNER";
    String ECARD_BANNER = "ECARD_BANNER";
    String MKEY_AD = "MKEY_AD";
    String MKEY_FEEDS_AD = "MKEY_FEEDS_AD";
    String MEDIA_DETAIL_PAGE = "MEDIA_DETAIL_PAGE";
    String GAME_CENTER_GIFT_PACK_PAGE = "GAME_CENTER_GIFT_PACK_PAGE";
    String GAME_CENTER_HOME_PAGE = "GAME_CENTER_HOME_PAGE";
    String GAME_CENTER_VIP_PAGE = "GAME_CENTER_VIP_PAGE";
    String DISCOVERY_PAGE_TEXT_AD = "DISCOVERY_PAGE_TEXT_AD";
    String DISCOVERY_PAGE_IMAGE_AD = "DISCOVERY_PAGE_IMAGE_AD";
    String SQUARE_BANNER = "SQUARE_BANNER";
    String SQUARE_GLOBAL_BANNER = "SQUARE_GLOBAL_BANNER";
    String MEMORABILIA_AD = "MEMORABILIA_AD";
    String RED_DOT_MEMORABILIA_AD = "RED_DOT_MEMORABILIA_AD";

    //cps
    String CPS_REC_ADV = "CPS_REC_ADV";
    String CPS_REC_EVENT = "CPS_REC_EVENT";
    String CPS_REC_MATERIAL_DUAL = "CPS_REC_MATERIAL_DUAL";
    String CPS_REC_MATERIAL_POPUP = "CPS_REC_MATERIAL_POPUP";
    String CPS_ALERT = "CPS_ALERT";
    String DISCOVERY_PAGE_BANNER = "DISCOVERY_PAGE_BANNER";
    String DISCOVERY_PAGE_KD_BANNER = "DISCOVERY_PAGE_KD_BANNER";
    String DISCOVERY_PAGE_GAME_BANNER = "DISCOVERY_PAGE_GAME_BANNER";
    String CHAT_AD = "CHAT_AD";

    String SEARCH_PAGE = "SEARCH_PAGE";

    String GOD_BROWSER_AD = "GOD_BROWSER_AD";

    String MY_PAGE_ALERT_AD = "MY_PAGE_ALERT_AD";
    String MY_PAGE_ACTIVITY_ENTRANCE = "MY_PAGE_ACTIVITY_ENTRANCE";


    /**
     * These are channel names rather than ad positions. DISCOVER's value is "DISCOVERY", so
     * comparisons must use the value, not the constant name.
     */
    String DISCOVER = "DISCOVERY";
    String HOT = "HOT";
    String INTEREST = "INTEREST";
    String GAME = "GAME";

    /**
     * Built once, when AdType is initialized, from strings returned by StringDecrept.de.
     * Membership checks go through the set's hashing and String.equals.
     */
    Set<String> DeprecatedType = new HashSet<>(Arrays.asList(
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de("")
    ));

    /**
     * Its value "FEED_LIST_CARD" has a different form from the camel-case card values below.
     * AdCard.getType has no case for it, so a card of this type gets type -1.
     */
    String CARD_FEED_LIST = "FEED_LIST_CARD";


    /**
     * Lists the allowed cardType values. Like Position it is checked by lint only, so a card read
     * from JSON can still carry any string.
     */
    @StringDef({CARD_FEED, CARD_PIC_TEXT, CARD_DEBATE, CARD_CC_LIVE,
            CARD_CC_LIVE_NEW, CARD_SQUARE, CARD_USER_LIST, CARD_RELATION_USER_LIST,
            CARD_CIRCLE_GROUP, CARD_MEDIA, CARD_TOPIC_LIST, CARD_BANNER, CARD_GLOG,
            CARD_CHAT_GROUP_LIST, CARD_TOP_FEED_VIDEO_LIST, CARD_TOPIC_TEXT_ROLL, CARD_FEED_LIST})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * These literal strings are what AdCard.getType and AdCard.key switch on. "feed" has no case
     * in either switch, so such a card gets type -1 and key "".
     */
    String CARD_FEED = "feed";
    String CARD_PIC_TEXT = "picText";
    String CARD_DEBATE = "debate";
    String CARD_CC_LIVE = "ccLive";
    String CARD_CC_LIVE_NEW = "ccLiveNew";
    String CARD_SQUARE = "square";
    String CARD_USER_LIST = "userList";
    String CARD_RELATION_USER_LIST = "relationUserList";
    String CARD_CIRCLE_GROUP = "circleGroup";
    String CARD_MEDIA = "media";
    String CARD_TOPIC_LIST = "topicList";
    String CARD_BANNER = "banner";
    String CARD_GLOG = "glog";
    String CARD_CHAT_GROUP_LIST = "chatGroupList";
    String CARD_TOP_FEED_VIDEO_LIST = "topFeedVideoList";
    String CARD_TOPIC_TEXT_ROLL = "topic_text_roll";


}
