/*
 * Builds feed analytics events and sends them to the event tracker from Sdks.serviceLogSdk. Most
 * public static methods first let PatchProxy take over the call. Otherwise they put string
 * attributes into a HashMap, LogMap, IEventTracker.MapBuilder or a key/value argument list and
 * pass that to trackEvent, trackEventWithAttributes or LogMap.commit. A few static fields carry
 * state between calls. recordCommentFeedId and recordCommentFeedType set the feed id and type that
 * the comment and confirm-window events read, so they must be called first.
 * setPostFeedFromActivity stores an activity type number that getPostFeedFromActivityTypeNum
 * returns later. The ad-card methods can also create an MD5 record id, which addRecordId and
 * addRecordIdProduct then add to URIs as query parameters.
 */
package com.netease.gl.compfeed.feed.log;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.log.VisitLocationLogHelper;
import com.netease.gl.compfeed.post.anno.FeedPostStatus;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicecbg.model.CbgTagEntity;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentMediaRich;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds only static members. The only mutable state is the static fields for comment context,
 * visit location, post source activity and the patch redirect.
 */
public class FeedLogger {

    /**
     * Passed to each PatchProxy.proxy call in this class and never assigned here. PatchProxy uses
     * it to decide whether a loaded patch replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String FEED_AUTHOR_NAME = "feed_author_name";
    public static final String FEED_AUTHOR_UID = "feed_author_uid";
    public static final String FEED_AUTHOR_ROLE_ID = "feed_author_role_id";
    public static final String FEED_ID = "feed_id";

    public static final String ID_VIEW_LONGFEED = "view_longfeed";
    public static final String ID_CLK_FEED_VIEW_FULL = "clk_feed_view_full";
    public static final String ID_CLK_FEED_TOPIC_TAG = "clk_feed_topic_tag";
    public static final String ID_LONG_FEED_BOTTOM_COMMENT = "longfeed_bottom_comment";
    public static final String ID_CLK_FEED_THUMBNAIL = "clk_feed_thumbnail";
    public static final String ID_MONITOR_DATA_PULL = "monitor_data_pull";
    public static final String ID_CLK_PUB_EDIT_VIDEO = "clk_pub_edit_video";
    public static final String ID_SLIDE_FEED_THUMBNAIL_SWITCH = "slide_feed_thumbnail_switch";
    public static final String ID_SLIDE_FEED_THUMBNAIL_GUIDE = "slide_feed_thumbnail_guide";
    public static final String ID_CLK1_PUB_EDIT_PIC = "";
    public static final String ID_CLK1_PUB_EDIT_PIC_ADD = "";
    public static final String ID_CLK1_PUB_EDIT_PIC_DEL = "";
    public static final String ID_CLK1_PUB_EDIT_POST = "";
    public static final String ID_CLK1_PUB_EDIT_POST_KEY_PIC_NUM = "";
    public static final String PIC_NUM = "";
    public static final String PIC_URL = "";
    public static final String ID_CLK1_PUB_EDIT_POST_CHANGE_ORDER = "change_order";
    public static final String ID_CLK1_PUB_EDIT_POST_IS_CROP = "is_crop";

    public static final String ID_CLK1_PUB_EDIT_ALBUM = "clk1_pub_edit_album";
    public static final String ID_CLK1_PUB_ALBUM_FINISH = "clk1_pub_album_finish";
    public static final String ID_CLK1_PUB_TEXT_ALBUM_FINIAH = "clk1_pub_text_album_finish";

    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String FOLLOW_LOCATION_FEED_TOP="1";
    public static final String FOLLOW_LOCATION_FEED_LIKE="2";
    public static final String FOLLOW_LOCATION_FOLLOW_TIPS="6";
    /**
     * Starts as "0" and is replaced by whatever recordFeedPostLocation receives, including null.
     */
    private static String sVisitLocation = "0";

    /**
     * 主题标签来源
     */
    public static final String TOPIC_FROM_CRAD_TEXT = "1";
    public static final String TOPIC_FROM_CRAD_BOTTOM = "2";
    public static final String TOPIC_FROM_DETAIL_CRAD_TEXT = "3";
    public static final String TOPIC_FROM_DETAIL_CRAD_BOTTOM = "4";

    public static final String CLK_TXT_IMG_ENTRANCE = "clk_txt_img_entrance";
    public static final String EXP_TXT_IMG_ENTRANCE = "exp_txt_img_entrance";

    public static final String AD_INFO = "ad_info";

    public static final String TAB_NAME = "tab_name";
    public static final String VISIT_LOCATION = "visit_location";
    public static final String VISIT_LOCATION_INFO = "visit_location_info";
    public static final String TO_TOP="to_top";

    /**
     * Stays -1 until setPostFeedFromActivity stores the number that FeedRouter derives from an
     * activity. getPostFeedFromActivityTypeNum exposes it.
     */
    private static int postFeedFromActivityTypeNum = -1;

    public static final String MOMENT_TYPE = "moment_type";
    public static final String MOMENT_ID = "moment_id";

    public static final String TOPIC_NAME = "topic_name";
    public static final String TOPIC_TAG_LOCATION = "topic_tag_location";

    /**
     * The feed id that comment events attach when no id is passed in. recordCommentFeedId sets it
     * and never leaves it null. Until then it is "", and afterwards it keeps the last feed's id
     * until recorded again.
     */
    public static String sFeedIdForComment = "";
    /**
     * The feed type sent with comment events, as a string. It starts as "1", and
     * recordCommentFeedType rewrites it, mapping types 21 and 22 to "2".
     */
    public static String sFeedTypeForComment = "1";

    /**
     * 拉流类型
     */
    public static final String PULL_TYPE = "pull_type";

    /**
     * 拉流条数
     */
    public static final String PULL_NUMBER = "pull_number";

    /**
     * 拉流结果
     */
    public static final String PULL_RESULT = "pull_result";

    /**
     * Sends the cancel event with the caller's location and feed id. The body is inside try/catch,
     * so any tracker exception is only printed.
     */
    public static void clkCbgPubCancel(String where, String feedId) {
        // PatchProxy gets the arguments first. If its result reports isSupported, a patch has
        // handled the call and the logging below is skipped. This same guard opens most methods in
        // the class.
        if (PatchProxy.proxy(new Object[]{where, feedId}, null, changeQuickRedirect, true, 51321, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.decode(""), where);
            map.put(Util.decode(""), feedId);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the confirm event with location, feed text, a flattened tag string, an optional JSON
     * list of equipment descriptors and the author id. Any exception while building or sending is
     * printed and the event is dropped.
     */
    public static void clkCbgPubConfirm(String where, String feedId, String feedText, List<CbgTagEntity> tagList, List<CbgEquipInfo> equipInfoList, String authorTuuid) {
        if (PatchProxy.proxy(new Object[]{where, feedId, feedText, tagList, equipInfoList, authorTuuid}, null, changeQuickRedirect, true, 51320, new Class[]{String.class, String.class, String.class, List.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.decode(""), where);
            map.put(Util.decode(""), feedText);
            // tagSplitWord separates the parts inside one tag and also the five fields of each
            // equipment entry below.
            String tagKey = Util.decode("");
            String tagSplitWord = Util.decode("");
            // A null or empty tag list still writes the tag key, with an empty string as its
            // value.
            if (tagList != null && tagList.size() > 0) {
                StringBuilder tagBuilder = new StringBuilder();
                for (int i = 0; i < tagList.size(); i++) {
                    CbgTagEntity entity = tagList.get(i);
                    String category = entity.category;
                    String name = entity.name;
                    // Null category or name become "" before concatenation. Java string
                    // concatenation would otherwise insert the literal text "null".
                    if (category == null) {
                        category = "";
                    }
                    if (name == null) {
                        name = "";
                    }
                    tagBuilder.append(category + tagSplitWord + name);
                    // The entry separator goes only between tags, never after the last one. For
                    // three tags the builder holds tag0, sep, tag1, sep, tag2, which is two
                    // separators.
                    if (i < tagList.size() - 1) {
                        tagBuilder.append(Util.decode(""));
                    }
                }
                map.put(tagKey, tagBuilder.toString());
            } else {
                map.put(tagKey, "");
            }
            // itemEmpty is the placeholder that replaces any missing equipment field, a missing
            // source flag and a null author id.
            String itemEmpty = Util.decode("");
            // With a null or empty equipment list the equipment key is not put at all. The tag key
            // behaves differently and always gets a value.
            if (equipInfoList != null && equipInfoList.size() > 0) {
                List<String> equipInfoSplitList = new ArrayList<>();
                for (int i = 0; i < equipInfoList.size(); i++) {
                    CbgEquipInfo item = equipInfoList.get(i);
                    String product = item.product;
                    if (TextUtils.isEmpty(product)) {
                        product = itemEmpty;
                    }
                    String gameOrderSn = item.gameOrderSn;
                    if (TextUtils.isEmpty(gameOrderSn)) {
                        gameOrderSn = itemEmpty;
                    }
                    // recommendPrice goes through String.valueOf, unlike the string fields around
                    // it, which are tested directly with TextUtils.isEmpty.
                    String customerPriceStr = String.valueOf(item.recommendPrice);
                    if (TextUtils.isEmpty(customerPriceStr)) {
                        customerPriceStr = Util.decode("");
                    }
                    String equipDetailUrl = item.equipDetailUrl;
                    if (TextUtils.isEmpty(equipDetailUrl)) {
                        equipDetailUrl = itemEmpty;
                    }

                    // The link flag is checked before the favourite flag. An item with both set is
                    // reported as coming from a link, and one with neither gets itemEmpty.
                    String fromType = itemEmpty;
                    if (item.isFromLinkForLog) {
                        fromType = Util.decode("");
                    } else if (item.isFromFavForLog) {
                        fromType = Util.decode("");
                    }

                    // Each entry is product, order serial, price, detail URL and source type,
                    // joined by tagSplitWord in that fixed order. Downstream parsing depends on
                    // this position.
                    equipInfoSplitList.add(product + tagSplitWord + gameOrderSn + tagSplitWord + customerPriceStr
                            + tagSplitWord + equipDetailUrl + tagSplitWord + fromType);
                }
                // The per-item strings are serialized by JsonUtil into one JSON array string
                // stored under a single key.
                map.put(Util.decode(""), JsonUtil.toJsonString(equipInfoSplitList));
            }
            // A null author id is replaced by itemEmpty. An empty but non-null id is sent as is.
            String content = authorTuuid;
            if (authorTuuid == null) {
                content = itemEmpty;
            }
            map.put(Util.decode(""), content);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //话题列表切换排序
    public static void logOrderChange(String topicId, int orderType) {
        // Has no PatchProxy guard. orderType is sent in decimal through String.valueOf, and
        // topicId is put unchanged even when null.
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), topicId);
        map.put(Util.decode(""), String.valueOf(orderType));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    public static void clk_feed_view_full(String where, String feedId) {
        if (PatchProxy.proxy(new Object[]{where, feedId}, null, changeQuickRedirect, true, 51245, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two attributes, the location and the feed id, go into a plain HashMap for trackEvent.
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), feedId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Reports a click on a link card inside a feed. Link URL, link title and body text are packed
     * into one JSON string attribute next to the feed id.
     */
    public static void clk_moment_card(FeedEntity feedEntity, FeedContentBodyLink feedContentBodyLink) {
        if (PatchProxy.proxy(new Object[]{feedEntity, feedContentBodyLink}, null, changeQuickRedirect, true, 51322, new Class[]{FeedEntity.class, FeedContentBodyLink.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the feed and its link body are required. If either is null, nothing is sent.
        if (feedEntity == null || feedContentBodyLink == null) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), feedEntity.getId());

        // With org.json, putting a null value removes the key. A null link title or body text is
        // therefore absent from the extra JSON rather than stored as null.
        JSONObject extra = new JSONObject();
        try {
            extra.put(Util.decode(""), feedContentBodyLink.linkUrl);
            extra.put(Util.decode(""), feedContentBodyLink.linkTitle);
            extra.put(Util.decode(""), feedEntity.getBodyText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mapBuilder.put(Util.decode(""), extra.toString());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    /**
     * Sends the deleted part count together with the shared comment feed id and type.
     * recordCommentFeedId and recordCommentFeedType must run first, or the event carries stale or
     * default values.
     */
    public static void clkFeedCommentDelLastPart(int count) {
        if (PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 51279, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), count + "",
                Util.decode(""), sFeedIdForComment,
                Util.decode(""), sFeedTypeForComment
        );
    }

    /**
     * Reports a comment deletion. replyCount is normalised into the comment type. Audio or rich
     * comments also send their media URL, and deleteArticle selects one of two flag values.
     */
    public static void clkFeedCommentDel(String commentID, int replyCount, Comment comment, boolean deleteArticle) {
        if (PatchProxy.proxy(new Object[]{commentID, replyCount, comment, deleteArticle}, null, changeQuickRedirect, true, 51283, new Class[]{String.class, int.class, Comment.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null comment sends nothing, because comment.id and its type checks are required below.
        if (comment == null) {
            return;
        }
        int commentTypeForLog = replyCount;
        // Types 21 and 22 are collapsed to 2, the same as recordCommentFeedType does. For example
        // 22 is logged as "2" and 3 stays "3".
        if (commentTypeForLog == 22 || commentTypeForLog == 21) {
            commentTypeForLog = 2;
        }
        // These defaults describe a plain text comment. The branches below replace them for audio
        // or rich comments.
        String commentSpeechContent = Util.decode("");
        String commentType = Util.decode("");
        // The audio check comes first, so a comment that reports both audio and rich is logged as
        // audio with the media URL.
        if (comment.isAudioComment()) {
            commentType = Util.decode("");
            commentSpeechContent = comment.commentMediaRich.url;
        } else if (comment.isRichComment()) {
            commentType = Util.decode("");
            commentSpeechContent = comment.getRichUrl();
        }

        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), commentID);
        map.put(Util.decode(""), commentTypeForLog + "");
        map.put(Util.decode(""), comment.id);
        map.put(Util.decode(""), commentType);
        map.put(Util.decode(""), deleteArticle ? Util.decode("") : Util.decode(""));
        map.put(Util.decode(""), commentSpeechContent);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /** The user confirmed deleting the last recorded part of a voice comment. */
    public static void clkFeedCommentConfirmDel() {
        // Unlike the neighbouring methods, this one has no PatchProxy guard. It reads only the
        // shared comment feed id and type.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), sFeedIdForComment,
                Util.decode(""), sFeedTypeForComment
        );
    }

    /**
     * Sends an event that carries only the shared comment feed id and feed type.
     */
    public static void clkFeedCommentKeepTalk() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), sFeedIdForComment,
                Util.decode(""), sFeedTypeForComment
        );
    }

    /**
     * The comment id is sent instead of the shared feed id, and null becomes "". The feed type
     * still comes from the shared static field.
     */
    public static void clkFeedCommentVoice(String commentID) {
        if (PatchProxy.proxy(new Object[]{commentID}, null, changeQuickRedirect, true, 51275, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), commentID == null?"":commentID,
                Util.decode(""), sFeedTypeForComment
        );
    }

    /**
     * Same attribute pair as clkFeedCommentKeepTalk, the shared feed id and type, under a
     * different event id.
     */
    public static void clkFeedCommentTalk() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), sFeedIdForComment,
                Util.decode(""), sFeedTypeForComment
        );
    }

    /**
     * Reports playback of a voice comment: comment, normalised type, feed, author, section count
     * and duration.
     */
    public static void clkFeedCommentPlay(String commentID, int replyCount, String feedID, CommentMediaRich commentMediaRich, String authorTudi) {
        if (PatchProxy.proxy(new Object[]{commentID, replyCount, feedID, commentMediaRich, authorTudi}, null, changeQuickRedirect, true, 51281, new Class[]{String.class, int.class, String.class, CommentMediaRich.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Types 21 and 22 become 2, as in clkFeedCommentDel, so the play, stop and delete events
        // use one type scheme.
        int commentTypeForLog = replyCount;
        if (commentTypeForLog == 22 || commentTypeForLog == 21) {
            commentTypeForLog = 2;
        }
        // A null media object is not an error. Section count and duration are then both logged as
        // 0.
        boolean hasAudio = commentMediaRich != null;
        int sectionNum = hasAudio ? commentMediaRich.sectionCount : 0;
        // The media duration is cast to int before it is turned into a string.
        int time = hasAudio ? ((int)commentMediaRich.duration) : 0;
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), commentID);
        map.put(Util.decode(""), commentTypeForLog + "");
        map.put(Util.decode(""), feedID);
        map.put(Util.decode(""), authorTudi);
        map.put(Util.decode(""), sectionNum + "");
        map.put(Util.decode(""), time + "");
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Sends the preview count together with the shared comment feed id and type.
     */
    public static void clkFeedCommentPreview(int num) {
        if (PatchProxy.proxy(new Object[]{num}, null, changeQuickRedirect, true, 51280, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), num + "",
                Util.decode(""), sFeedIdForComment,
                Util.decode(""), sFeedTypeForComment
        );
    }

    /**
     * Reports sending a comment with the page, shared feed id and type, top-post flag, reply
     * count, rich or audio flags, audio details and the repost-to-feed flag. A null comment sends
     * nothing.
     */
    public static void clkFeedCommentSend(boolean topPost, Comment comment, int replyCount) {
        if (PatchProxy.proxy(new Object[]{new Byte(topPost ? (byte) 1 : (byte) 0), comment, replyCount}, null, changeQuickRedirect, true, 51278, new Class[]{boolean.class, Comment.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (comment == null) {
            return;
        }
        // The topic value defaults to a decoded placeholder, and section and time default to 0.
        // Only an audio comment replaces them with its media URL, section count and int-cast
        // duration.
        String topic = Util.decode("");
        int sectionNum = 0;
        int time = 0;
        boolean hasAudio = comment.isAudioComment();
        if (hasAudio) {
            topic = comment.commentMediaRich.url;
            sectionNum = comment.commentMediaRich.sectionCount;
            time = (int) comment.commentMediaRich.duration;
        }
        // The page id comes from the activity currently on top in BaseActivityManager, not from a
        // caller argument. Calling this while another page is in front logs that page instead.
        String padPageId = ActivityUtils.getPageId(BaseActivityManager.getInstance().getCurrentActivity());
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), padPageId);
        // addReferInfo receives the map after only the page id has been put, and its return value
        // is discarded. The remaining attributes are added afterwards.
        Sdks.serviceLogSdk.eventTracker().addReferInfo(padPageId, map);
        map.put(Util.decode(""), sFeedIdForComment);
        map.put(Util.decode(""), sFeedTypeForComment);
        // Boolean attributes here are encoded as one of two decoded strings, chosen by the
        // condition.
        map.put(Util.decode(""), topPost ? Util.decode("") : Util.decode(""));
        map.put(Util.decode(""), replyCount + "");
        map.put(Util.decode(""), comment.isRichComment() ? Util.decode("") : Util.decode(""));
        map.put(Util.decode(""), hasAudio ? Util.decode("") : Util.decode(""));
        map.put(Util.decode(""), topic);
        map.put(Util.decode(""), sectionNum + "");
        map.put(Util.decode(""), time + "");
        map.put(Util.decode(""), comment.isRepostToFeed ? Util.decode("") : Util.decode(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Like clkFeedCommentPlay, but it logs two durations. playTime is the media's own duration (0
     * without media), and time is the caller's elapsed value.
     */
    public static void clkFeedCommentStop(String commentID, int replyCount, String feedID, CommentMediaRich commentMediaRich, int time, String authorTudi) {
        if (PatchProxy.proxy(new Object[]{commentID, replyCount, feedID, commentMediaRich, time, authorTudi}, null, changeQuickRedirect, true, 51282, new Class[]{String.class, Integer.TYPE, String.class, CommentMediaRich.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        int commentTypeForLog = replyCount;
        if (commentTypeForLog == 22 || commentTypeForLog == 21) {
            commentTypeForLog = 2;
        }
        // A null media object makes section count and media duration 0. The caller's time is sent
        // either way.
        boolean hasAudio = commentMediaRich != null;
        int sectionNum = hasAudio ? commentMediaRich.sectionCount : 0;
        int playTime = hasAudio ? ((int)commentMediaRich.duration) : 0;
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), commentID);
        map.put(Util.decode(""), commentTypeForLog + "");
        map.put(Util.decode(""), feedID);
        map.put(Util.decode(""), authorTudi);
        map.put(Util.decode(""), sectionNum + "");
        map.put(Util.decode(""), playTime + "");
        map.put(Util.decode(""), time + "");
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Reports switching thumbnails in a feed, with location, feed type, feed id and author name
     * and id.
     */
    public static void slide_feed_thumbnail_switch(String where, String feedId, String feedType, String authorName, String authorId) {
        if (PatchProxy.proxy(new Object[]{where, feedId, feedType, authorName, authorId}, null, changeQuickRedirect, true, 51301, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), feedType);
        map.put(Util.decode(""), feedId);
        map.put(Util.decode(""), authorName);
        map.put(Util.decode(""), authorId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Note the parameter order: authorId comes before authorName, unlike
     * slide_feed_thumbnail_switch.
     */
    public static void slide_feed_thumbnail_guide(String where, String feedId, String authorId, String authorName) {
        if (PatchProxy.proxy(new Object[]{where, feedId, authorId, authorName}, null, changeQuickRedirect, true, 51300, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), authorId);
        map.put(Util.decode(""), feedId);
        map.put(Util.decode(""), authorName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Reports a thumbnail click with location, type, feed id and author id and name.
     */
    public static void clk_feed_thumbnail(String where,
                                          String feedId,
                                          String type,
                                          String authorId,
                                          String authorName) {
        if (PatchProxy.proxy(new Object[]{where, feedId, type, authorId, authorName}, null, changeQuickRedirect, true, 51299, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), type);
        map.put(Util.decode(""), feedId);
        map.put(Util.decode(""), authorId);
        map.put(Util.decode(""), authorName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * topicFrom is meant to be one of the TOPIC_FROM_ constants, which tell where the topic tag
     * was clicked.
     */
    public static void clk_feed_topic_tag(String where,
                                          String topicID,
                                          String topicFrom) {
        if (PatchProxy.proxy(new Object[]{where, topicID, topicFrom}, null, changeQuickRedirect, true, 51246, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), topicID);
        map.put(Util.decode(""), topicFrom);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Reports viewing a long feed. Both arguments are strings and are put unchanged.
     */
    public static void log_view_longfeed(String feedType, String feedId) {
        if (PatchProxy.proxy(new Object[]{feedType, feedId}, null, changeQuickRedirect, true, 51243, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), feedId);
        map.put(Util.decode(""), feedType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Same event shape as log_view_longfeed, but feedType arrives as an int and is sent in
     * decimal.
     */
    public static void log_longfeed_bottom_comment(String feedId, int feedType) {
        if (PatchProxy.proxy(new Object[]{feedId, feedType}, null, changeQuickRedirect, true, 51244, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), feedId);
        map.put(Util.decode(""), String.valueOf(feedType));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }


    /**
     * The caller's where string becomes the event id itself, and tabName is the only attribute.
     */
    public static void log_clk_tab(String where, String tabName) {
        if (PatchProxy.proxy(new Object[]{where, tabName}, null, changeQuickRedirect, true, 51253, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(where, Util.decode(""), tabName);
    }

    /**
     * Sends no event. It computes the home page visit location from the fragment and stores it on
     * the HomePageEnterLogHelper singleton as the direct return type.
     */
    public static void log_visit_home_page(GLFragment glFragment) {
        if (PatchProxy.proxy(new Object[]{glFragment}, null, changeQuickRedirect, true, 51254, new Class[]{GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        HomePageEnterLogHelper
                .getInstance()
                .setDirectReturnType(VisitLocationLogHelper.getHomePageVisitLocation(glFragment));
    }

    /**
     * Derives the page id from the fragment with PageUtils.findPageId and forwards to logLike. A
     * null entity sends nothing.
     */
    public static void log_like(GLFragment glFragment, FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{glFragment, entity}, null, changeQuickRedirect, true, 51255, new Class[]{GLFragment.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            logLike(PageUtils.findPageId(glFragment), entity.getId(), entity.getType());
        }
    }

    /**
     * Same pattern as log_like: page id from the fragment plus feed id and type, forwarded to
     * logComment.
     */
    public static void log_comment(GLFragment glFragment, FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{glFragment, entity}, null, changeQuickRedirect, true, 51256, new Class[]{GLFragment.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            logComment(PageUtils.findPageId(glFragment), entity.getId(), entity.getType());
        }
    }

    /**
     * Forwards to the deprecated three-argument logRepost, which sends no entrance attribute.
     */
    public static void log_repost(GLFragment glFragment, FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{glFragment, entity}, null, changeQuickRedirect, true, 51257, new Class[]{GLFragment.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            logRepost(PageUtils.findPageId(glFragment), entity.getId(), entity.getType());
        }
    }

    /**
     * Forwards to the three-argument logFav, which in turn sends an empty material tag id.
     */
    public static void log_fav(GLFragment glFragment, FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{glFragment, entity}, null, changeQuickRedirect, true, 51258, new Class[]{GLFragment.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            logFav(PageUtils.findPageId(glFragment), entity.getId(), entity.getType());
        }
    }

    /**
     * The fragment is not used for the page. A decoded path type is sent together with the feed id
     * and the author's uid through logShare.
     */
    public static void log_share(GLFragment glFragment, FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{glFragment, entity}, null, changeQuickRedirect, true, 51259, new Class[]{GLFragment.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            logShare(Util.decode(""), entity.getId(), entity.getUid());
        }
    }

    /**
     * Reports a follow or unfollow. isFollow picks the event id, and the other attributes are the
     * same for both. A null fragment sends nothing.
     */
    public static void log_follow(GLFragment glFragment, String feedId, String usrId, int type, String tag, boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{glFragment, feedId, usrId, type, tag, isFollow ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 51251, new Class[]{GLFragment.class, String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (glFragment != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(isFollow ? Util.decode("") : Util.decode(""),
                    Util.decode(""), PageUtils.findPageId(glFragment),
                    Util.decode(""), feedId,
                    Util.decode(""), usrId,
                    Util.decode(""), String.valueOf(type),
                    Util.decode(""), tag
            );
        }
    }

    /**
     * Like the isFollow overload but with a single fixed event id, so it always reports a follow.
     * A null fragment sends nothing.
     */
    public static void log_follow(GLFragment glFragment, String feedId, String usrId, int type, String tag) {
        if (PatchProxy.proxy(new Object[]{glFragment, feedId, usrId, type, tag}, null, changeQuickRedirect, true, 51248, new Class[]{GLFragment.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (glFragment != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""), PageUtils.findPageId(glFragment),
                    Util.decode(""), feedId,
                    Util.decode(""), usrId,
                    Util.decode(""), String.valueOf(type),
                    Util.decode(""), tag
            );
        }
    }

    /**
     * The variant without a tag attribute. The page id still comes from the fragment.
     */
    public static void log_follow(GLFragment glFragment, String feedId, String usrId, int type) {
        if (PatchProxy.proxy(new Object[]{glFragment, feedId, usrId, type}, null, changeQuickRedirect, true, 51247, new Class[]{GLFragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (glFragment != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""), PageUtils.findPageId(glFragment),
                    Util.decode(""), feedId,
                    Util.decode(""), usrId,
                    Util.decode(""), String.valueOf(type)
            );
        }
    }

    /**
     * Activity-hosted variant with a tag. PageUtils.findPageId resolves the page from the
     * GLActivity.
     */
    public static void log_follow(GLActivity glActivity, String feedId, String usrId, int type, String tag) {
        if (PatchProxy.proxy(new Object[]{glActivity, feedId, usrId, type, tag}, null, changeQuickRedirect, true, 51250, new Class[]{GLActivity.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (glActivity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""), PageUtils.findPageId(glActivity),
                    Util.decode(""), feedId,
                    Util.decode(""), usrId,
                    Util.decode(""), String.valueOf(type),
                    Util.decode(""), tag
            );
        }
    }

    /**
     * Activity-hosted variant without a tag. A null activity sends nothing.
     */
    public static void log_follow(GLActivity glActivity, String feedId, String usrId, int type) {
        if (PatchProxy.proxy(new Object[]{glActivity, feedId, usrId, new Integer(type)}, null, changeQuickRedirect, true, 51249, new Class[]{GLActivity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (glActivity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""), PageUtils.findPageId(glActivity),
                    Util.decode(""), feedId,
                    Util.decode(""), usrId,
                    Util.decode(""), String.valueOf(type)
            );
        }
    }

    /**
     * Accepts any Activity rather than a GLActivity, so pages outside the GL base classes can log
     * follows too.
     */
    public static void log_follow(Activity activity, String feedId, String usrId, int type) {
        if (PatchProxy.proxy(new Object[]{activity, feedId, usrId, type}, null, changeQuickRedirect, true, 51252, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""), PageUtils.findPageId(activity),
                    Util.decode(""), feedId,
                    Util.decode(""), usrId,
                    Util.decode(""), String.valueOf(type)
            );
        }
    }

    /**
     * Sends an ad card click and returns the record id generated for it. The result is null when
     * the place id does not call for recording, or the patch's result when a patch handles the
     * call.
     */
    public static String clk_ad_card(String where, int s, String placeId, String sourceType, String productId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{where, Integer.valueOf(s), placeId, sourceType, productId}, null, changeQuickRedirect, true, 51309, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), String.valueOf(s));
        map.put(Util.decode(""), placeId);
        map.put(Util.decode(""), sourceType);
        map.put(Util.decode(""), where);
        // An empty or null product id is replaced by a decoded default, so the key always has a
        // value.
        map.put(Util.decode(""), TextUtils.isEmpty(productId) ? Util.decode("") : productId);

        // Account and topic are added only when a record id was generated. tryAddTopic must run
        // after the other attributes are in the map, because it rewrites an existing JSON entry.
        String recordId = getAdCardRecordId(placeId);
        if (recordId != null) {
            tryAddGlUrs(map);
            tryAddTopic(map, placeId);
            map.put(Util.decode(""), recordId);
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        return recordId;
    }

    /**
     * Same as the five-argument clk_ad_card plus a request type. An empty product id or request
     * type gets the shared decoded default.
     */
    public static String clk_ad_card(String where, int s, String placeId, String sourceType, String productId, String reqType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{where, Integer.valueOf(s), placeId, sourceType, productId, reqType}, null, changeQuickRedirect, true, 51310, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), String.valueOf(s));
        map.put(Util.decode(""), placeId);
        map.put(Util.decode(""), sourceType);
        map.put(Util.decode(""), where);
        String emptyValue = Util.decode("");
        map.put(Util.decode(""), TextUtils.isEmpty(productId) ? emptyValue : productId);
        reqType = TextUtils.isEmpty(reqType) ? emptyValue : reqType;
        map.put(Util.decode(""), reqType);

        String recordId = getAdCardRecordId(placeId);
        if (recordId != null) {
            tryAddGlUrs(map);
            tryAddTopic(map, placeId);
            map.put(Util.decode(""), recordId);
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        return recordId;
    }

    /**
     * Unlike clk_ad_card, productId and reqType are put without defaults, while an empty topic
     * gets one. It also attaches page info for the location.
     */
    public static String clk_ad_card2(String where, int s, String placeId, String sourceType, String productId, String reqType, String topic) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{where, Integer.valueOf(s), placeId, sourceType, productId, reqType, topic}, null, changeQuickRedirect, true, 51311, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), String.valueOf(s));
        map.put(Util.decode(""), placeId);
        map.put(Util.decode(""), sourceType);
        map.put(Util.decode(""), productId);
        map.put(Util.decode(""), reqType);
        topic = TextUtils.isEmpty(topic) ? Util.decode("") : topic;
        map.put(Util.decode(""), topic);

        String recordId = getAdCardRecordId(placeId);
        if (recordId != null) {
            tryAddGlUrs(map);
            tryAddTopic(map, placeId);
            map.put(Util.decode(""), recordId);
        }

        //添加page
        PageViewInfo pageViewInfo = PageManager.getInfo(where);
        // If PageManager knows the page named by where and it has a Param, the param's key and its
        // JSON form are added. Otherwise both are left out.
        if (pageViewInfo != null) {
            Param param = pageViewInfo.param;
            if (param != null) {
                map.put(Util.decode(""), param.key);
                map.put(Util.decode(""), pageViewInfo.param.toJsonString());
            }
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        return recordId;
    }

    /**
     * Variant for the cbg ad card. It always creates a record id and always adds the login
     * account, whatever the place type. Topic merging is not done.
     */
    public static String clk_ad_card_cbg(String where, int s, String placeType, String sourceType, String adId, String reqType, String reqInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{where, Integer.valueOf(s), placeType, sourceType, adId, reqType, reqInfo}, null, changeQuickRedirect, true, 51312, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        map.put(Util.decode(""), String.valueOf(s));
        map.put(Util.decode(""), placeType);
        map.put(Util.decode(""), sourceType);
        map.put(Util.decode(""), adId);
        map.put(Util.decode(""), reqType);
        reqInfo = TextUtils.isEmpty(reqInfo)?Util.decode(""):reqInfo;
        map.put(Util.decode(""), reqInfo);

        // The record id is the MD5 of the user id concatenated with the current time in
        // milliseconds, the same formula that getAdCardRecordId uses.
        String recordId = MD5Util.getMD5Str(RepoHelper.getUid() + System.currentTimeMillis());
        tryAddGlUrs(map);
        map.put(Util.decode(""), recordId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        return recordId;
    }

    /**
     * Adds the main login account from the account SDK under a fixed key, overwriting any earlier
     * value there.
     */
    private static void tryAddGlUrs(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 51314, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        map.put(Util.decode(""), Sdks.serviceAccountSdk.URS().getLoginMainAccount());
    }

    /**
     * Copies a topic query parameter from the place id URI into a JSON string already in the map.
     * It does nothing if either the parameter or the JSON entry is missing.
     */
    private static void tryAddTopic(Map<String, String> map, String placeId) {
        // Both key strings are decoded before the patch guard, so they are computed even when a
        // patch takes the call.
        String key = Util.decode("");
        String topicKey = Util.decode("");
        if (PatchProxy.proxy(new Object[]{map, placeId}, null, changeQuickRedirect, true, 51313, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The place id is parsed as a URI. If it does not hold a usable query,
            // getQueryParameter may return null or throw, and the catch below ends the method
            // without changes.
            Uri uri = Uri.parse(placeId);
            String topic = uri.getQueryParameter(topicKey);
            if (topic == null) {
                return;
            }

            // The target entry has to be put before this call. With no such entry the map is left
            // as it was.
            String jsonStr = map.get(key);
            if (jsonStr == null) {
                return;
            }

            // Text that is not valid JSON makes the JSONObject constructor throw. The exception is
            // printed and the original entry stays in the map.
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.put(topicKey, topic);

            map.put(key, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * where is wrapped into a small JSON object, and its string form is sent as one attribute
     * value next to a fixed attribute pair.
     */
    public static void logHomePageClkMore(String where) {
        if (PatchProxy.proxy(new Object[]{where}, null, changeQuickRedirect, true, 51305, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonObject extras = new JsonObject();
        extras.addProperty(Util.decode(""), where);
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""), Util.decode(""),
                Util.decode(""), Util.decode(""), extras.toString());
    }

    /**
     * A null button name is sent as "". Tracker exceptions are printed, not thrown.
     */
    public static void clk_pub_picturelist_adjustment(String adjustButton) {
        if (PatchProxy.proxy(new Object[]{adjustButton}, null, changeQuickRedirect, true, 51324, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.decode(""), adjustButton == null ? "" : adjustButton);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no PatchProxy guard. It sends the readable ID_CLK_PUB_EDIT_VIDEO id with an empty
     * attribute map.
     */
    public static void clk_pub_edit_video() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(ID_CLK_PUB_EDIT_VIDEO, new HashMap<>());
    }

    /**
     * An empty or null where is replaced by a decoded default. pageId and feedId are sent
     * unchanged.
     */
    public static void clk_topic_pub_1(String pageId, String where, String feedId) {
        if (PatchProxy.proxy(new Object[]{pageId, where, feedId}, null, changeQuickRedirect, true, 51307, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), TextUtils.isEmpty(where) ? Util.decode("") : where);
        map.put(Util.decode(""), pageId);
        map.put(Util.decode(""), feedId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Same as clk_topic_pub_1 plus a count, sent in decimal.
     */
    public static void clk_topic_pub_2(String pageId, String where, String feedId, int num) {
        if (PatchProxy.proxy(new Object[]{pageId, where, feedId, num}, null, changeQuickRedirect, true, 51308, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), TextUtils.isEmpty(where) ? Util.decode("") : where);
        map.put(Util.decode(""), pageId);
        map.put(Util.decode(""), feedId);
        map.put(Util.decode(""), String.valueOf(num));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * isPlayStart selects one of two status values, so start and stop share one event id.
     */
    public static void clkAudioPlay(String where, boolean isPlayStart) {
        if (PatchProxy.proxy(new Object[]{where, isPlayStart ? (byte) 1: (byte) 0 }, null, changeQuickRedirect, true, 51328, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), where);
        String status = isPlayStart ? Util.decode("") : Util.decode("");
        map.put(Util.decode(""), status);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);

    }

    /**
     * Sends a single attribute, the user id passed in.
     */
    public static void log_clk2_feed_comment(String tudiId) {
        if (PatchProxy.proxy(new Object[]{tudiId}, null, changeQuickRedirect, true, 51272, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""), Util.decode(""), tudiId);
    }

    /**
     * The role entity is serialized whole to JSON by JsonUtil and sent next to the page id.
     * exposureFeedGameTag builds the same attributes for the exposure event.
     */
    public static void clkFeedGameTag(String pageId, RoleEntity entity) {
        if (PatchProxy.proxy(new Object[]{pageId, entity}, null, changeQuickRedirect, true, 51319, new Class[]{String.class, RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), pageId);
        map.put(Util.decode(""), JsonUtil.toJsonString(entity));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Same attributes as clkFeedGameTag but a different event id, for when the tag becomes
     * visible.
     */
    public static void exposureFeedGameTag(String pageId, RoleEntity entity) {
        if (PatchProxy.proxy(new Object[]{pageId, entity}, null, changeQuickRedirect, true, 51318, new Class[]{String.class, RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), pageId);
        map.put(Util.decode(""), JsonUtil.toJsonString(entity));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * The only attribute sent is the page s. The tracker's addReferInfo builds the final attribute
     * map from s and the LogMap.
     */
    public static void logClkShare(String s, String type) {
        if (PatchProxy.proxy(new Object[]{s, type}, null, changeQuickRedirect, true, 51304, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonObject extras = new JsonObject();
        extras.addProperty(Util.decode(""), type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""),
                Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(Util.decode(""), s))
        );
    }


    /**
     * With a null isShareToFriend, only the page attribute is sent. Otherwise a tab attribute is
     * added, with one of two values depending on the flag.
     */
    public static void logClkShare(String s, Boolean isShareToFriend, String entrance, int feedId) {
        if (PatchProxy.proxy(new Object[]{s, isShareToFriend, entrance, new Integer(feedId)}, null, changeQuickRedirect, true,  51302, new Class[]{String.class, Boolean.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonObject extras = new JsonObject();
        extras.addProperty(Util.decode(""), entrance);
        extras.addProperty(Util.decode(""), String.valueOf(feedId));
        final String pageKey = Util.decode("");
        final String key = Util.decode("");
        if (isShareToFriend == null) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(key,
                    Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(pageKey, s)));
        } else {
            final String tabKey = Util.decode("");
            final String tabValue = isShareToFriend ? Util.decode("") : Util.decode("");
            Sdks.serviceLogSdk.eventTracker().trackEvent(key,
                    Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(pageKey, s, tabKey, tabValue)));
        }
    }

    /**
     * With a null state, the location and extras JSON (entrance and index) are sent. A non-null
     * state adds a third attribute, choosing one of two values.
     */
    public static void logClkMore(String where, Boolean state, String entrance, int index) {
        if (PatchProxy.proxy(new Object[]{where, state, entrance, new Integer(index)}, null, changeQuickRedirect, true, 51306, new Class[]{String.class, Boolean.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonObject extras = new JsonObject();
        extras.addProperty(Util.decode(""), entrance);
        extras.addProperty(Util.decode(""), String.valueOf(index));
        if (state == null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""), Util.decode(""), where,
                    Util.decode(""), extras.toString());
        } else {
            IEventTracker tracker = Sdks.serviceLogSdk.eventTracker();
            String extrasJson = extras.toString();
            String stateValue = state ? Util.decode("") : Util.decode("");
            tracker.trackEventWithAttributes(Util.decode(""), Util.decode(""), where,
                    Util.decode(""), extrasJson, Util.decode(""), stateValue);
        }
    }

    /**
     * The deprecated repost variant without an entrance. It has no PatchProxy guard and sends
     * page, feed id and type through addReferInfo.
     */
    @Deprecated
    public static void logRepost(String s, String feedId, int type) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""),
                Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(Util.decode(""), s,
                        Util.decode(""), feedId, Util.decode(""), String.valueOf(type)))
        );
    }


    /**
     * Adds the entrance between feed id and type. The map still goes through addReferInfo keyed by
     * the page s.
     */
    public static void logRepost(String s, String feedId, int type, String entrance) {
        if (PatchProxy.proxy(new Object[]{s, feedId, new Integer(type), entrance}, null, changeQuickRedirect, true, 51264, new Class[]{String.class, String.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""),
                Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(Util.decode(""), s,
                        Util.decode(""), feedId, Util.decode(""), entrance, Util.decode(""), String.valueOf(type)))
        );
    }

    /**
     * Sends page, feed id and like type, and passes the LogMap through addReferInfo for the page
     * s.
     */
    public static void logLike(String s, String feedId, int likeType) {
        if (PatchProxy.proxy(new Object[]{s, feedId, new Integer(likeType)}, null, changeQuickRedirect, true, 51261, new Class[]{String.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""),
                Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(Util.decode(""), s,
                        Util.decode(""), feedId, Util.decode(""), String.valueOf(likeType)))
        );
    }

    /**
     * Unlike logLike, the attributes go straight to trackEventWithAttributes without refer info.
     */
    public static void logComment(String s, String feedId, int type) {
        if (PatchProxy.proxy(new Object[]{s, feedId, new Integer(type)}, null, changeQuickRedirect, true, 51262, new Class[]{String.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), s,
                Util.decode(""), feedId,
                Util.decode(""), String.valueOf(type));
    }

    /**
     * Sends page and feed id only.
     */
    public static void logCancelComment(String s, String feedId) {
        if (PatchProxy.proxy(new Object[]{s, feedId}, null, changeQuickRedirect, true, 51263, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), s,
                Util.decode(""), feedId);
    }

    /**
     * Same shape as logCancelComment, page and feed id, under the reply event id.
     */
    public static void logReply(String s, String feedId) {
        if (PatchProxy.proxy(new Object[]{s, feedId}, null, changeQuickRedirect, true, 51267, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), s,
                Util.decode(""), feedId);
    }

    /**
     * Delegates with an empty material tag id. The four-argument overload runs its own patch check
     * again.
     */
    public static void logFav(String s, String feedId, int type) {
        if (PatchProxy.proxy(new Object[]{s, feedId, new Integer(type)}, null, changeQuickRedirect, true, 51265, new Class[]{String.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        logFav(s, feedId, type, "");
    }

    /**
     * Sends page, feed id, type and material tag id through addReferInfo for the page s.
     */
    public static void logFav(String s, String feedId, int type, String materialTagId) {
        if (PatchProxy.proxy(new Object[]{s, feedId, new Integer(type), materialTagId}, null, changeQuickRedirect, true, 51266, new Class[]{String.class, String.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""),
                Sdks.serviceLogSdk.eventTracker().addReferInfo(s, new LogMap().putAttrs(Util.decode(""), s,
                        Util.decode(""), feedId, Util.decode(""), String.valueOf(type), Util.decode(""), materialTagId))
        );
    }

    /**
     * Sends the author id, feed id and the caller's path type. log_share calls it with a decoded
     * path type.
     */
    public static void logShare(String pathType, String feedId, String authorId) {
        if (PatchProxy.proxy(new Object[]{pathType, feedId, authorId}, null, changeQuickRedirect, true, 51260, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), authorId,
                Util.decode(""), feedId,
                Util.decode(""), pathType);
    }

    /**
     * Sends the path type only, for copying a feed link.
     */
    public static void logCopyFeedLink(String pathType) {
        if (PatchProxy.proxy(new Object[]{pathType}, null, changeQuickRedirect, true, 51268, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), pathType);
    }

    /**
     * Sends page, feed id and comment id for a hot comment click. The position index is not among
     * the attributes.
     */
    public static void logHotCommentClick(String s, int index, String feedId, String commentId) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(index), feedId, commentId}, null, changeQuickRedirect, true, 51269, new Class[]{String.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), s,
                Util.decode(""), feedId,
                Util.decode(""), commentId);
    }

    /**
     * Same attributes as logHotCommentClick, sent under the hot comment exposure event id.
     */
    public static void logExposeHotComment(String s, int index, String feedId, String commentId) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(index), feedId, commentId}, null, changeQuickRedirect, true, 51270, new Class[]{String.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), s,
                Util.decode(""), feedId,
                Util.decode(""), commentId);
    }

    /**
     * Reports a tap on a QR code in a feed image, with author, counts and the QR content. A null
     * author gives an empty nick, and any other failure is printed, so no event is sent.
     */
    public static void logClkImageQrCode(String s, FeedEntity feedEntity, @Nullable UserInfoEntity author, String qrContent) {
        if (PatchProxy.proxy(new Object[]{s, feedEntity, author, qrContent}, null, changeQuickRedirect, true, 51273, new Class[]{String.class, FeedEntity.class, UserInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.decode(""), feedEntity.getId());
            mapBuilder.put(Util.decode(""), s);
            mapBuilder.put(Util.decode(""), feedEntity.getUid());
            mapBuilder.put(Util.decode(""), author == null ? "" : author.getNick());
            // Like, comment and repost counts come from the feed's Record. A feed without one
            // throws, and the catch below absorbs the exception.
            mapBuilder.put(Util.decode(""), String.valueOf(feedEntity.getRecord().getLikeCount()));
            mapBuilder.put(Util.decode(""), String.valueOf(feedEntity.getRecord().getCommentCount()));
            mapBuilder.put(Util.decode(""), String.valueOf(feedEntity.getRecord().getRepostCount()));
            mapBuilder.put(Util.decode(""), qrContent);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an image tap with feed id, author identity, role, counts, the tapped image path and
     * the page s.
     */
    public static void logPictureClick(String s, UserInfoEntity tudiFrom, FeedEntity feedEntity, List<YixinImage> images, int position) {

        if (PatchProxy.proxy(new Object[]{s, tudiFrom, feedEntity, images, new Integer(position)}, null, changeQuickRedirect, true, 51271, new Class[]{String.class, UserInfoEntity.class, FeedEntity.class, List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Nothing is sent for a null or empty image list, a position at or past the end, or a
            // missing user or feed. For example, with 3 images, position 3 returns early.
            if (images == null || images.size() == 0 || position >= images.size() || tudiFrom == null || feedEntity == null) {
                return;
            }
            String feedId = feedEntity.getId();
            String tudiNick = tudiFrom.getNick();
            String tudiId = tudiFrom.getUrsId();
            String tudiTUUID = tudiFrom.getUid();

            // The role id stays "" when the feed has no role entity. This method puts every value
            // with putWithoutEmpty instead of put.
            String roleId = "";
            RoleEntity roleEntity = feedEntity.getRoleEntity();
            if (roleEntity != null) {
                roleId = roleEntity.getRoleId();
            }

            String likeCount = "";
            String commentCount = "";
            String forwardCount = "";

            // Counts stay "" without a Record, in contrast to logClkImageQrCode, which requires
            // one.
            FeedEntity.Record record = feedEntity.getRecord();
            if (record != null) {
                likeCount = String.valueOf(record.getLikeCount());
                commentCount = String.valueOf(record.getCommentCount());
                forwardCount = String.valueOf(record.getRepostCount());
            }

            String imgURL = images.get(position).getPath();

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.decode(""), feedId);
            mapBuilder.putWithoutEmpty(Util.decode(""), tudiNick);
            mapBuilder.putWithoutEmpty(Util.decode(""), tudiId);
            mapBuilder.putWithoutEmpty(Util.decode(""), tudiTUUID);
            mapBuilder.putWithoutEmpty(Util.decode(""), roleId);
            mapBuilder.putWithoutEmpty(Util.decode(""), forwardCount);
            mapBuilder.putWithoutEmpty(Util.decode(""), likeCount);
            mapBuilder.putWithoutEmpty(Util.decode(""), commentCount);
            mapBuilder.putWithoutEmpty(Util.decode(""), imgURL);
            mapBuilder.putWithoutEmpty(Util.decode(""), s);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The IntRange annotations are checked only by lint. Any int passed at runtime is sent in
     * decimal, including the unconstrained errorCode.
     */
    public static void log_monitor_data_pull(@IntRange(from = 1, to = 2) int pullType, @IntRange(from = 1, to = 2) int pullResult, @IntRange(from = 1, to = 2) int pullNumber, int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(pullType), new Integer(pullResult), new Integer(pullNumber), new Integer(errorCode)}, null, changeQuickRedirect, true, 51303, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), String.valueOf(pullType));
        map.put(Util.decode(""), String.valueOf(pullResult));
        map.put(Util.decode(""), String.valueOf(pullNumber));
        map.put(Util.decode(""), String.valueOf(errorCode));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Sends the selected count in decimal under a single key.
     */
    public static void clk1_pub_text_album_finish(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, null, changeQuickRedirect, true, 51296, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), String.valueOf(num));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Same shape as clk1_pub_text_album_finish, one decimal count, under a different event id.
     */
    public static void clk1_pub_album_finish(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, null, changeQuickRedirect, true, 51297, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.decode(""), String.valueOf(num));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Sends an event with an empty attribute map.
     */
    public static void clk1_pub_edit_album() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
    }

    /**
     * Sends the post way as the only attribute. logMediaTypeFeedExpose chooses it from the list
     * type.
     */
    public static void exposeVideoUpload(String postWay) {
        if (PatchProxy.proxy(new Object[]{postWay}, null, changeQuickRedirect, true, 51289, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), postWay);
    }

    /**
     * Maps a post status to a failure reason string. Statuses 14 and 22 share one reason and 33
     * has another. Any other status sends nothing.
     */
    public static void videoPublishFail(@FeedPostStatus int postStatus) {
        if (PatchProxy.proxy(new Object[]{postStatus}, null, changeQuickRedirect, true, 51291, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (postStatus) {
            case 14:
            case 22:
                videoPublishFail(Util.decode(""));
                break;
            case 33:
                videoPublishFail(Util.decode(""));
                break;
        }
    }

    /**
     * Sends the reason string as the only attribute. The int overload calls it, and it can also be
     * called directly.
     */
    public static void videoPublishFail(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, null, changeQuickRedirect, true, 51290, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), reason);
    }

    /**
     * The toast flag selects one of two attribute values.
     */
    public static void videoPlayNetwork(boolean toast) {
        if (PatchProxy.proxy(new Object[]{new Byte(toast ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51292, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), toast ? Util.decode("") :Util.decode(""));
    }

    /**
     * Stores the activity's type number, as computed by FeedRouter, for
     * getPostFeedFromActivityTypeNum to return later. Each call overwrites the previous value.
     */
    public static void setPostFeedFromActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 51294, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        postFeedFromActivityTypeNum = FeedRouter.router.activityPathHelperGetActivityTypeNum(activity);
    }

    /**
     * Only the square, timeline and topic list types send an exposure, each with its own post way.
     * Any other list type sends nothing.
     */
    public static void logMediaTypeFeedExpose(int feedListType) {
        if (PatchProxy.proxy(new Object[]{feedListType}, null, changeQuickRedirect, true, 51295, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (feedListType == FeedListType.GC_SQUARE.type) {
            exposeVideoUpload(Util.decode(""));
        } else if (feedListType == FeedListType.TIMELINE_TYPE.type) {
            exposeVideoUpload(Util.decode(""));
        } else if (feedListType == FeedListType.TOPIC_TYPE.type) {
            exposeVideoUpload(Util.decode(""));
        }
    }

    /**
     * Logs an exposure only for a non-null media feed that is still posting. The list type then
     * picks the post way.
     */
    public static void logPreInsertCardExpose(FeedEntity entity, int feedListType) {
        if (PatchProxy.proxy(new Object[]{entity, feedListType}, null, changeQuickRedirect, true, 51293, new Class[]{FeedEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (!entity.isMediaFeed()) {
            return;
        }
        if (!entity.isPosting) {
            return;
        }
        logMediaTypeFeedExpose(feedListType);
    }

    /**
     * Sends the click position as the only attribute. clkVideoUploadRetry and clkVideoUploadDraft
     * have the same shape.
     */
    public static void clkVideoUploadCancel(String clkPos) {
        if (PatchProxy.proxy(new Object[]{clkPos}, null, changeQuickRedirect, true, 51286, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), clkPos);
    }

    /**
     * Same single-attribute shape as clkVideoUploadCancel, under the retry event id.
     */
    public static void clkVideoUploadRetry(String clkPos) {
        if (PatchProxy.proxy(new Object[]{clkPos}, null, changeQuickRedirect, true, 51287, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), clkPos);
    }

    /**
     * Same single-attribute shape as clkVideoUploadCancel, under the draft event id.
     */
    public static void clkVideoUploadDraft(String clkPos) {
        if (PatchProxy.proxy(new Object[]{clkPos}, null, changeQuickRedirect, true, 51288, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), clkPos);
    }

    /**
     * Sends the post command, with null replaced by "". The same decoded path tag is put under two
     * keys.
     */
    public static void clkFeedPost(String postCmd,boolean postFromActivity) {
        // The tag is decoded before the patch guard, so it is computed even when a patch handles
        // the call.
        String separatePathTag=Util.decode("") ;
        if (PatchProxy.proxy(new Object[]{postCmd,new Byte(postFromActivity?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 51285, new Class[]{String.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.decode(""),separatePathTag);
            mapBuilder.put(Util.decode(""),separatePathTag);
            String content = postCmd;
            if (postCmd == null) {
                content = "";
            }
            mapBuilder.put(Util.decode(""), content);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""),mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image source as the only attribute.
     */
    public static void clkPicIcon(String imgSource) {
        if (PatchProxy.proxy(new Object[]{imgSource}, null, changeQuickRedirect, true, 51329, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                Util.decode(""), imgSource);
    }

    /**
     * Reports a click in a confirm pop-up. The flags decide which values go into the extra JSON,
     * and the other parameters are left out when they are absent.
     */
    public static void glConfirmWindowClk(String popWindowMsg, boolean needPageInfo, boolean needFeedId, boolean needFeedType,
                                          String visit_location, String tag, int gap, String gapUnit, String followLocation) {
        if (PatchProxy.proxy(new Object[]{popWindowMsg, needPageInfo?(byte)1:(byte)0  , needFeedId?(byte)1:(byte)0 ,needFeedType?(byte)1:(byte)0,
                visit_location,tag,gap,gapUnit,followLocation}, null, changeQuickRedirect, true, 51284,
                new Class[]{String.class, boolean.class, boolean.class, boolean.class, String.class, String.class, int.class, String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // needPageInfo chooses between two page-name values rather than looking up the current
        // page.
        String pageName = needPageInfo ? Util.decode("") : Util.decode("");
        map.put(Util.decode(""), pageName);
        map.put(Util.decode(""), popWindowMsg);

        String extra = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The feed id and type come from the shared comment fields, so recordCommentFeedId and
            // recordCommentFeedType must already reflect the feed behind the pop-up.
            if (needFeedId) {
                jsonObject.put(Util.decode(""), sFeedIdForComment);
            }
            if (needFeedType) {
                jsonObject.put(Util.decode(""), sFeedTypeForComment);
            }
            // visit_location and tag are left out when null or empty.
            if (!TextUtils.isEmpty(visit_location)) {
                jsonObject.put(Util.decode(""), visit_location);
            }
            if (!TextUtils.isEmpty(tag)) {
                jsonObject.put(Util.decode(""), tag);
            }
            // A negative gap leaves the gap field out, so callers pass -1 to omit it. A gap of 0
            // is sent as "0".
            if (gap >= 0) {
                jsonObject.put(Util.decode(""), gap + "");
            }
            // gapUnit and followLocation are left out only when null. Empty strings are still
            // written.
            if (gapUnit != null) {
                jsonObject.put(Util.decode(""), gapUnit);
            }
            if (followLocation != null) {
                jsonObject.put(Util.decode(""), followLocation);
            }
            // If any put throws, the empty catch leaves extra as "" and the event is still sent.
            extra = jsonObject.toString();
        } catch (Exception e) {
        }
        map.put(Util.decode(""), extra);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);

    }

    /**
     * Returns a new record id only when the place id contains one of two decoded markers. A null
     * place id or one without either marker gives null, and callers use that null to skip the
     * account and topic attributes.
     */
    private static String getAdCardRecordId(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 51315, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (s == null) {
            return null;
        }
        boolean needRecord = s.contains(Util.decode("")) || s.contains(Util.decode(""));
        if (needRecord) {
            // The id is the MD5 of the user id followed by the current milliseconds. Two calls in
            // the same millisecond for the same user produce the same id.
            return MD5Util.getMD5Str(RepoHelper.getUid() + System.currentTimeMillis());
        }
        return null;
    }

    /**
     * Appends two query parameters, one holding share, to the URI text. Empty or null share, or
     * any exception while rebuilding, returns originStr unchanged.
     */
    public static String addRecordId(String originStr, String share) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originStr, share}, null, changeQuickRedirect, true, 51317, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (!TextUtils.isEmpty(share)) {
            try {
                Uri uri = Uri.parse(originStr);
                Uri.Builder builder = uri.buildUpon();
                // appendQueryParameter does not remove existing parameters, so calling this twice
                // on the same URI adds the pair twice.
                builder.appendQueryParameter(Util.decode(""), share);
                builder.appendQueryParameter(Util.decode(""), Util.decode(""));
                String newOthers = builder.build().toString();
                return newOthers;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return originStr;
    }

    /**
     * Sets a single record parameter whose value is share formatted into a decoded pattern. It
     * removes any earlier record parameter so the new value does not sit next to an old one.
     */
    public static String addRecordIdProduct(String originStr, String share) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originStr, share}, null, changeQuickRedirect, true, 51316, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (!TextUtils.isEmpty(share)) {
            try {
                Uri uri = Uri.parse(originStr);

                Uri.Builder builder = uri.buildUpon();
                // getQueryParameterNames throws for non-hierarchical URIs. The catch below then
                // returns originStr unchanged.
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                String recordKey = Util.decode("");
                // drop any existing record parameter before appending the new one
                if (queryParameterNames != null && queryParameterNames.contains(recordKey)) {
                    // Clearing and re-adding copies only the first value of each remaining name
                    // through getQueryParameter. A repeated parameter therefore collapses to one
                    // value.
                    builder.clearQuery();
                    for (String queryParameterName : queryParameterNames) {
                        if (!TextUtils.equals(queryParameterName, recordKey)) {
                            builder.appendQueryParameter(queryParameterName, uri.getQueryParameter(queryParameterName));
                        }
                    }
                }
                // String.format puts share into the decoded pattern. If the pattern's placeholders
                // do not match, the exception is caught and the input is returned unchanged.
                String product = String.format(Util.decode(""), share);
                builder.appendQueryParameter(recordKey, product);

                String newOthers = builder.build().toString();
                return newOthers;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return originStr;
    }

    /**
     * Has no PatchProxy guard. Null is stored as "", so comment events and glConfirmWindowClk
     * never send a null feed id.
     */
    public static void recordCommentFeedId(String postId) {
        sFeedIdForComment = postId;

        if (sFeedIdForComment == null) {
            sFeedIdForComment = "";
        }
    }

    /**
     * Stores the type in decimal, except 21 and 22, which both become "2". For example 21 gives
     * "2" and 7 gives "7".
     */
    public static void recordCommentFeedType(int feedType) {
        if (PatchProxy.proxy(new Object[]{new Integer(feedType)}, null, changeQuickRedirect, true, 51274, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        sFeedTypeForComment = "" + feedType;
        boolean audioFeed = feedType == 22 ? true : false;
        if (feedType == 21) {
            audioFeed = true;
        }
        if (audioFeed) {
            sFeedTypeForComment = "2";
        }
    }

    /**
     * Has no PatchProxy guard and stores the location as given, including null.
     */
    public static void recordFeedPostLocation(String location) {
        sVisitLocation = location;
    }

    /**
     * Returns -1 until setPostFeedFromActivity has run.
     */
    public static int getPostFeedFromActivityTypeNum() {
        return postFeedFromActivityTypeNum;
    }

    /**
     * Reports a feed media download with location, a fixed decoded value and a JSON object holding
     * the first media's id. Failures are printed, so no event is sent.
     */
    public static void clk_feed_download(String where, FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{where, entity}, null, changeQuickRedirect, true, 51325, new Class[]{String.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String mediaId = "";
            // A null entity, null media list or null first element leaves mediaId "". The first
            // element's sourceMediaId is preferred over its mediaId when present.
            if (entity != null && entity.getMedias() != null && entity.getMedias().get(0) != null) {
                Media media = entity.getMedias().get(0);
                mediaId = media.sourceMediaId != null ? media.sourceMediaId : media.mediaId;
            }
            JSONObject info = new JSONObject();
            info.put(Util.decode(""), mediaId);
            Map<String, String> map = new HashMap<>();
            map.put(Util.decode(""), where);
            map.put(Util.decode(""), Util.decode(""));
            map.put(Util.decode(""), info.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an action id from the current time in milliseconds and sends it. The same id is then
     * handed to PostFeedLogger, so later post events there can carry it.
     */
    public static void clk_txt_img_entrance() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String actionId = String.valueOf(System.currentTimeMillis());
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""), Util.decode(""), actionId);
        // This runs after the event is sent. A failure inside trackEventWithAttributes would leave
        // PostFeedLogger with its previous action id.
        PostFeedLogger.setActionId(actionId);
    }

    /**
     * Sends the exposure with an immutable empty map from Collections.emptyMap.
     */
    public static void exp_txt_img_entrance() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), Collections.emptyMap());
    }

    /**
     * Reports entering a community page with page, subject and community id. It ends through
     * LogMap.commit instead of calling the tracker directly.
     */
    public static void clk_into_community_page_tag(String pageId,String subject, String communityId) {
        if (PatchProxy.proxy(new Object[]{pageId,subject,communityId}, null, changeQuickRedirect, true, 51323, new Class[]{String.class,String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogMap logMap = new LogMap().putAttrs(Util.decode(""),pageId, Util.decode(""),subject,Util.decode(""),communityId);
        // 来自哪页
        PageViewInfo pageViewInfo = PageManager.getInfo(pageId);
        // Source-page attributes are added only if PageManager knows pageId. If it does, a missing
        // parent gives both attributes a decoded empty value.
        if (pageViewInfo != null) {
            PageViewInfo parent = PageManager.getParent(pageViewInfo);
            String emptyValue = Util.decode("");
            // The parent's param key and its JSON form are taken from the same parent record, so
            // the two attributes always describe one page.
            String parentValue = parent != null ? parent.param.key : emptyValue;
            logMap.put(Util.decode(""),parentValue);

            parentValue = parent != null ? parent.param.toJsonString() : emptyValue;
            logMap.put(Util.decode(""),parentValue);
        }

        logMap.commit(Util.decode(""));
    }

}
