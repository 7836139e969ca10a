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

    /** Playback of the page's video started at position (ms) of duration; parentPageKey is the page that opened it. */
    public static void logStart(String pageId, long duration, long position, String parentPageKey) {
        track(Util.d(""), playAttributes(pageId, duration, position, parentPageKey));
    }

    /** Playback stopped after stayTime (ms) on the page; stats adds the page's own counters (none for null). */
    public static void logStop(String pageId, long duration, long position, boolean playFinish, long stayTime, String parentPageKey, Map<String, ?> stats) {
        Map<String, String> attributes = playAttributes(pageId, duration, position, parentPageKey);
        attributes.put(Util.d(""), playFinish ? "1" : "0");
        attributes.put(Util.d(""), String.valueOf(stayTime));
        if (stats != null) {
            for (Map.Entry<String, ?> entry : stats.entrySet()) {
                attributes.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        track(Util.d(""), attributes);
    }

    /** A seek drag ended, moving from startPosition to endPosition (ms); isLandscape for the full-screen player. */
    public static void logSeekEnd(FeedEntity feed, long duration, long startPosition, long endPosition, boolean isLandscape) {
        Map<String, String> attributes = feedAttributes(null, feed);
        attributes.put(Util.d(""), String.valueOf(duration));
        attributes.put(Util.d(""), String.valueOf(startPosition));
        attributes.put(Util.d(""), String.valueOf(endPosition));
        attributes.put(Util.d(""), isLandscape ? "1" : "0");
        track(Util.d(""), attributes);
    }

    /** The author's home page was opened from the video page; isClick and isLive as in logHeadClick. */
    public static void logEnterHomePage(String pageName, FeedEntity feed, boolean isClick, boolean isLive) {
        Map<String, String> attributes = feedAttributes(pageName, feed);
        attributes.put(Util.d(""), isClick ? "1" : "0");
        attributes.put(Util.d(""), isLive ? "1" : "0");
        track(Util.d(""), attributes);
    }

    /** The full-screen button was tapped; isFullscreen tells whether it asked for full screen. */
    public static void logFullScreenClick(FeedEntity feed, boolean isFullscreen) {
        Map<String, String> attributes = feedAttributes(null, feed);
        attributes.put(Util.d(""), isFullscreen ? "1" : "0");
        track(Util.d(""), attributes);
    }

    private static Map<String, String> playAttributes(String pageId, long duration, long position, String parentPageKey) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(Util.d(""), pageId);
        attributes.put(Util.d(""), String.valueOf(duration));
        attributes.put(Util.d(""), String.valueOf(position));
        attributes.put(Util.d(""), parentPageKey);
        return attributes;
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
