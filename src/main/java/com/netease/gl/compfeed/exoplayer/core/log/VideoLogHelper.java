package com.netease.gl.compfeed.exoplayer.core.log;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Click and exposure events of the immersive video page's side bar, feedback entry, speed menu and definition panel. Each
 * carries the page id, the feed's id and author, and what the event itself adds.
 */
public class VideoLogHelper {

    private VideoLogHelper() {
    }

    /** The author's head was tapped; isLive tells whether the tap led into the author's live room. */
    public static void logHeadClick(String pageId, FeedEntity feed, boolean isClick, boolean isLive) {
        Map<String, String> attributes = feedAttributes(pageId, feed);
        attributes.put(Util.d(""), isClick ? "1" : "0");
        attributes.put(Util.d(""), isLive ? "1" : "0");
        track(Util.d(""), attributes);
    }

    /** The author's avatar (isHead) or name was tapped in the compact side bar. */
    public static void logAvatarClick(String pageId, FeedEntity feed, boolean isHead, boolean isName) {
        Map<String, String> attributes = feedAttributes(pageId, feed);
        attributes.put(Util.d(""), isHead ? "1" : "0");
        attributes.put(Util.d(""), isName ? "1" : "0");
        track(Util.d(""), attributes);
    }

    public static void logFollowClick(String pageId, FeedEntity feed) {
        track(Util.d(""), feedAttributes(pageId, feed));
    }

    /** The feedback dialog of a video was shown from the page; type tells from which entry. */
    public static void logFeedbackShow(Object page, String feedId, int type) {
        track(Util.d(""), feedbackAttributes(page, feedId, type));
    }

    public static void logFeedbackClick(Object page, String feedId, int type) {
        track(Util.d(""), feedbackAttributes(page, feedId, type));
    }

    /** The playback speed was changed to speed (such as "1.5x") from the given source. */
    public static void logSpeedChange(PageViewInfo pageInfo, String playId, Object currentItem, String source, String speed) {
        Map<String, String> attributes = new HashMap<>();
        if (pageInfo != null) {
            attributes.put(Util.d(""), pageInfo.id);
        }
        attributes.put(Util.d(""), playId);
        if (currentItem instanceof FeedEntity) {
            attributes.put(Util.d(""), ((FeedEntity) currentItem).getId());
        }
        attributes.put(Util.d(""), source);
        attributes.put(Util.d(""), speed);
        track(Util.d(""), attributes);
    }

    /** The definition panel was shown in the share panel with more than one definition to pick. */
    public static void logDefinitionPanelShow(PageViewInfo pageInfo, String feedId) {
        Map<String, String> attributes = new HashMap<>();
        if (pageInfo != null) {
            attributes.put(Util.d(""), pageInfo.id);
        }
        attributes.put(Util.d(""), feedId);
        track(Util.d(""), attributes);
    }

    /** The definition was switched to definition; code "1" for a manual switch, "2" for an automatic lowering. */
    public static void logDefinitionSwitch(String pageName, String feedId, String definition, String code) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(Util.d(""), pageName);
        attributes.put(Util.d(""), feedId);
        attributes.put(Util.d(""), definition);
        attributes.put(Util.d(""), code);
        track(Util.d(""), attributes);
    }

    private static Map<String, String> feedAttributes(String pageId, FeedEntity feed) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(Util.d(""), pageId);
        if (feed != null) {
            attributes.put(Util.d(""), feed.getId());
            attributes.put(Util.d(""), feed.getUid());
            attributes.put(Util.d(""), feed.getSquareId());
        }
        return attributes;
    }

    private static Map<String, String> feedbackAttributes(Object page, String feedId, int type) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(Util.d(""), PageLogUtil.getPageId(page));
        attributes.put(Util.d(""), feedId);
        attributes.put(Util.d(""), String.valueOf(type));
        return attributes;
    }

    private static void track(String event, Map<String, String> attributes) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, attributes);
    }
}
