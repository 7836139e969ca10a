/*
 * Turns live-stream card, entrance, notice and share interactions into analytics events. Each
 * public static method copies fields from its arguments, often from a live-room entity, into an
 * IEventTracker.MapBuilder. Some methods first gather a group of fields into a JSONObject and
 * store its serialized text as one entry. The built map then goes to
 * Sdks.serviceLogSdk.eventTracker().trackEvent with an event id. Every map key, and any event id
 * not given by the caller, comes from a Util.d call, and getDefaultIfEmpty swaps null or empty
 * text for a Util.d default. The methods read or write no shared field and need no call order;
 * several return early on a null entity, and many catch exceptions so a logging failure only
 * prints a stack trace.
 */
package com.netease.gl.servicecc.log;

import android.text.TextUtils;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.Sdks;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicecc.entity.CcLiveCardLogParam;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the methods directly on the class without creating an
 * instance.
 */
public class CCLiveLogHelper {

    private static final String HOTSCORE = "hotscore";

    private static final String CCID = "";

    private static final String ANCHOR_TAG = "anchor_tag";

    private static final String TAG = "tag";

    private static final String VISIT_UID = "visit_uid";

    private static final String MOTIVE = "motive";

    private static final String ROOMTYPE = "roomType";

    private static final String TITLE = "title";

    private static final String GAME_TYPE = "game_type";

    private static final String PAGE_ID = "page_id";

    private static final String UID = "uid";

    private static final String CHANNELID = "channelId";

    private static final String ROOMID = "roomId";

    private static final String SOURCE_INF = "source_inf";

    private static final String RECOMMEND = "recommend";

    private static final String ANCHOR_NAME = "anchor_name";

    public static AppConfigEntity sCircleConfigInCCList;

    /**
     * Returns the value unchanged unless TextUtils.isEmpty reports it null or zero-length, in
     * which case the Util.d result is returned instead; e.g. null and "" both map to that default,
     * while " " (one space) is kept because its length is one.
     */
    private static String getDefaultIfEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return Util.d("");
        }
        return value;
    }

    /**
     * Stores the three arguments as given, with no null or empty defaulting, and tracks them under
     * a fixed Util.d event id.
     */
    public static void exp_video_status(String source_inf, String imgCard, String anchor_tag) {

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), source_inf);
        mapBuilder.put(Util.d(""), imgCard);
        mapBuilder.put(Util.d(""), anchor_tag);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                mapBuilder.build());
    }

    /**
     * clk_cc_live_entrance below builds the same two entries from the same arguments; each method
     * passes its own Util.d event id to the tracker.
     */
    public static void exposure_cc_live_entrance(String entranceTitle, String tabTitle) {

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), entranceTitle);
        mapBuilder.put(Util.d(""), tabTitle);

        Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void clk_cc_live_entrance(String entranceTitle, String tabTitle) {

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), entranceTitle);
        mapBuilder.put(Util.d(""), tabTitle);

        Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * @param pageId 页面id
     */
    public static void expose_ccvideo_house(String pageId, CCLiveEntity entity) {

        // entity is dereferenced without a null check and there is no try block, so a null entity
        // throws NullPointerException to the caller; pageId goes in unchanged while the four
        // entity ids are defaulted when empty.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), pageId);
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcUid()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                mapBuilder.build());
    }

    /**
     * @param pageId 页面id
     */
    public static void clk_ccvideo_house(String pageId, CCLiveEntity entity) {
        // Builds the same entries as expose_ccvideo_house, plus one more holding the event id
        // itself; as there, a null entity is not guarded.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        mapBuilder.put(Util.d(""), pageId);
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcUid()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
        // the event id doubles as the source value
        String eventId = Util.d("");
        mapBuilder.put(Util.d(""), eventId);

        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId,
                mapBuilder.build());
    }

    /**
     * @param pageId 页面id
     */
    public static void logCCLiveEntryUserHomePage(String event, String pageId, String index,
                                                  CCLiveEntity entity, String visitUid) {
        // A null entity ends the call before anything is built or tracked.
        if (entity == null) {
            return;
        }
        // Any exception while building or tracking is caught and only printed, so the caller never
        // sees a logging failure.
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), pageId);
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(index));
            String value = Util.d("");
            // A null visitUid falls back to the same Util.d value that event is compared with
            // below; an empty visitUid is kept, because only null is checked.
            if (visitUid == null) {
                visitUid = value;
            }
            // The visitor entry is added only for that one event; TextUtils.equals accepts a null
            // event and then returns false, so every other event carries no visitor entry.
            if (TextUtils.equals(event, value)) {
                mapBuilder.put(Util.d(""), visitUid);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(event,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param pageId 页面id
     */
    public static void exposure_follow_vip(String pageId, String visitUid, String prePageId,
                                           String anchorTag) {
        // pageId, visitUid, prePageId and anchorTag are stored as given, with no defaulting for
        // null or empty values.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        mapBuilder.put(Util.d(""), pageId);
        mapBuilder.put(Util.d(""), visitUid);
        mapBuilder.put(Util.d(""), prePageId);
        mapBuilder.put(Util.d(""), anchorTag);
        // One Util.d result is read once and stored by both of the following put calls.
        String value = Util.d("");
        mapBuilder.put(Util.d(""), value);
        mapBuilder.put(Util.d(""), value);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                mapBuilder.build());
    }

    /**
     * @param pageId 页面id
     */
    public static void clk_follow_vip(String pageId, String visitUid, String prePageId,
                                      String anchorTag) {
        // Builds the same six entries as exposure_follow_vip and tracks them under its own Util.d
        // event id.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        mapBuilder.put(Util.d(""), pageId);
        mapBuilder.put(Util.d(""), visitUid);
        mapBuilder.put(Util.d(""), prePageId);
        mapBuilder.put(Util.d(""), anchorTag);
        String value = Util.d("");
        mapBuilder.put(Util.d(""), value);
        mapBuilder.put(Util.d(""), value);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                mapBuilder.build());
    }

    /**
     * @param pageId 页面id
     */
    public static void logCCLiveHandler(String pageId, String eventId, CCLiveEntity entity,
                                        String anchorTag, String extra) {

        // A null entity ends the call with nothing tracked.
        if (entity == null) {
            return;
        }
        try {
            // The room fields are gathered into a JSONObject that is later serialized into a
            // single map entry, so the tracker receives them as one JSON string.
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(String.valueOf(entity.getRoomType())));
            // prefer the real live title, fall back to the card title
            if (TextUtils.isEmpty(entity.getRealCCLiveTitle())) {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getTitle()));
            } else {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRealCCLiveTitle()));
            }

            // The top-level map holds anchorTag and pageId as given, one Util.d value, and the
            // JSON string built above.
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), anchorTag);
            mapBuilder.put(Util.d(""), pageId);
            String value = Util.d("");
            mapBuilder.put(Util.d(""), value);
            mapBuilder.put(Util.d(""), jsonObj.toString());
            // extra is added only when non-null; an empty string is still sent.
            if (extra != null) {
                mapBuilder.put(Util.d(""), extra);
            }

            // The event id comes from the caller, so the same entry layout is shared by every
            // event routed through this method.
            Sdks.serviceLogSdk.eventTracker().trackEvent(eventId,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param pageId 页面id
     */
    public static void logCcvideoLive(String eventId, String pageId, CCLiveEntity entity) {

        // value is read before the null check and is used below both as the event id to match and
        // as the entry stored for it.
        String value = Util.d("");
        if (entity == null) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), pageId);
            // Channel id, room id and ccId are stored without getDefaultIfEmpty, so null or empty
            // values pass through unchanged, unlike the other entity fields here.
            mapBuilder.put(Util.d(""), entity.getChannelId());
            mapBuilder.put(Util.d(""), entity.getRoomId());
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getTitle()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getLabel()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getHotscore()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getRealCCLiveTitle()));
            mapBuilder.put(Util.d(""), entity.getCcId());
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getPersonalLabel()));
            // eventId.equals throws NullPointerException when eventId is null; the catch below
            // absorbs it and nothing is tracked.
            if (eventId.equals(value)) {
                mapBuilder.put(Util.d(""), value);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(eventId,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * event is stored as an ordinary map entry, while optItem is what trackEvent receives as the
     * event id.
     */
    public static void logCCCardEvent(String event, String optItem, String anchorTag, CCLiveEntity entity) {

        if (entity == null) {
            return;
        }
        // There is no try block here, so an exception from building or tracking reaches the
        // caller.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

        mapBuilder.put(Util.d(""), event);
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(anchorTag));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getTitle()));

        Sdks.serviceLogSdk.eventTracker().trackEvent(optItem,
                mapBuilder.build());
    }

    /**
     * content and isOpenCam are both defaulted when empty, and any failure is caught and printed.
     */
    public static void logClkCcvideoSwitch(String content, String isOpenCam) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(content));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(isOpenCam));

            Sdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logClkCcvideoSwitch, with screenType as the second value and its own Util.d
     * event id.
     */
    public static void logClkPushLiveOption(String content, String screenType) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(content));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(screenType));

            Sdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * param must be non-null: it is dereferenced without a check and there is no try block. pageId
     * is stored as given; the other text fields are defaulted when empty.
     */
    public static void logExposeCcvideoCard(CcLiveCardLogParam param) {

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), param.getPageId());
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getUid()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getChannelId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getRoomId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getTitle()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getGameType()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getAnchorName()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getHotscore()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getRecommend()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getCcId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getMotive()));
        // The option-title entry is present only when the title is non-empty, so the number of
        // entries varies from card to card.
        if (!TextUtils.isEmpty(param.getOptTitle())) {
            mapBuilder.put(Util.d(""), param.getOptTitle());
        }
        // String.valueOf turns the card position into text; a position of 3, for example, is sent
        // as "3".
        mapBuilder.put(Util.d(""), String.valueOf(param.getCardPosition()));

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                mapBuilder.build());
    }

    /**
     * Unlike logExposeCcvideoCard, uid is stored here without defaulting, as is pageId; param is
     * again dereferenced without a null check.
     */
    public static void logClkCcvideoCard(CcLiveCardLogParam param) {

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), param.getUid());
        mapBuilder.put(Util.d(""), param.getPageId());
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getChannelId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getRoomId()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getTitle()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getGameType()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getAnchorName()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getHotscore()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getRecommend()));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(param.getCcId()));

        String motive = param.getMotive();
        // the event id doubles as the default motive
        String eventId = Util.d("");
        // Only a null motive is replaced; an empty motive is sent as empty rather than defaulted.
        if (motive == null) {
            motive = eventId;
        }
        mapBuilder.put(Util.d(""), motive);
        if (!TextUtils.isEmpty(param.getOptTitle())) {
            mapBuilder.put(Util.d(""), param.getOptTitle());
        }
        mapBuilder.put(Util.d(""), String.valueOf(param.getCardPosition()));

        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId,
                mapBuilder.build());
    }

    public static void logCCLiveNotice(String event, String visitUid, boolean isNoticeOpen,
                                       String pageId, String ccid, String cc_live_list_card_position, String index,
                                       String videoStatus) {

        // isNoticeOpen becomes 1 or 0, and that number then chooses between two Util.d values for
        // a single entry.
        int value = isNoticeOpen ? 1 : 0;

        // These first two entries are added before the try, outside the JSON handling.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), visitUid);
        mapBuilder.put(Util.d(""), Util.d(""));

        // Only JSONException is caught here; any other runtime exception from building or tracking
        // propagates to the caller.
        try {
            JSONObject obj = new JSONObject();
            obj.put(Util.d(""), getDefaultIfEmpty(ccid));
            obj.put(Util.d(""), getDefaultIfEmpty(pageId));

            // Card position, video status and index go into the JSON only for the one matching
            // event, which also gets an extra Util.d entry; every other event carries just ccid
            // and pageId in the JSON.
            if (TextUtils.equals(event, Util.d(""))) {
                obj.put(Util.d(""), getDefaultIfEmpty(cc_live_list_card_position));
                obj.put(Util.d(""), getDefaultIfEmpty(videoStatus));
                obj.put(Util.d(""), getDefaultIfEmpty(index));
                mapBuilder.put(Util.d(""), Util.d(""));
            }

            String clkOn = value == 1 ? Util.d("") : Util.d("");
            mapBuilder.put(Util.d(""), clkOn);
            mapBuilder.put(Util.d(""), obj.toString());
            // videoStatus is added at top level for every event, in addition to the JSON copy made
            // for the matching event.
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(videoStatus));
            Sdks.serviceLogSdk.eventTracker().trackEvent(event,
                    mapBuilder.build());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * title and anchorName travel only inside the JSON string; event is stored as a map entry, and
     * trackEvent receives a fixed Util.d event id.
     */
    public static void logCCLiveListClk(String event, String title, String anchorName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(Util.d(""), getDefaultIfEmpty(title));
            obj.put(Util.d(""), getDefaultIfEmpty(anchorName));

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), Util.d(""));
            mapBuilder.put(Util.d(""), event);
            mapBuilder.put(Util.d(""), Util.d(""));
            mapBuilder.put(Util.d(""), Util.d(""));
            mapBuilder.put(Util.d(""), obj.toString());

            Sdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFeedCCLiveEntry(String event, String visitUid, String ccid, String title,
                                          CCLiveEntity entity, String anchorTag, String pageId, String tag) {
        // A null entity ends the call with nothing tracked.
        if (entity == null) {
            return;
        }
        try {
            // Both the ccid argument and entity.getCcId() are written into the JSON, as are the
            // title argument and the entity's title; the game type is also repeated at top level
            // below.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(Util.d(""), getDefaultIfEmpty(ccid));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(title));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            if (TextUtils.isEmpty(entity.getRealCCLiveTitle())) {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getTitle()));
            } else {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRealCCLiveTitle()));
            }
            // Unlike logTopicCCLiveEntry, the anchor tag is part of the JSON here, defaulted when
            // empty.
            jsonObj.put(Util.d(""), getDefaultIfEmpty(anchorTag));

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), pageId);
            mapBuilder.put(Util.d(""), visitUid);
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(tag));
            mapBuilder.put(Util.d(""), jsonObj.toString());
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            // The extra entry appears only when event matches the Util.d value; TextUtils.equals
            // returns false for a null event instead of throwing.
            if (TextUtils.equals(event, Util.d(""))) {
                mapBuilder.put(Util.d(""), Util.d(""));
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(event,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the CCLiveEntity nested in CCLiveAttachment, a different type from the entity-package
     * CCLiveEntity used by most other methods here.
     */
    public static void logForwardTeamLive(String event, String blogId,
                                          CCLiveAttachment.CCLiveEntity mCCLiveEntity, String blogAuthorId) {
        if (mCCLiveEntity == null) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(mCCLiveEntity.getCcId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(mCCLiveEntity.getChannelId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(mCCLiveEntity.getRoomId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(mCCLiveEntity.getHotscore()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(mCCLiveEntity.getTitle()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(blogAuthorId));

            // blogId is added only when non-empty, while blogAuthorId is always added and
            // defaulted when empty.
            if (!TextUtils.isEmpty(blogId)) {
                mapBuilder.put(Util.d(""), blogId);
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(event,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logMediaStreamHeadLive(String event, String pageId, String visitUid,
                                              CCLiveEntity entity, String anchorTag, String tag) {
        // Unlike most methods here, a null entity does not end the call: the event is still
        // tracked, with a Util.d value in place of the JSON.
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), pageId);
            builder.put(Util.d(""), visitUid);
            JSONObject jsonObj = new JSONObject();
            if (entity != null) {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
                // anchorTag is put without defaulting; Android's JSONObject.put removes the key
                // when the value is null, so a null anchorTag leaves that key out of the JSON.
                jsonObj.put(Util.d(""), anchorTag);
            }
            // The JSON is serialized through JsonUtil.toJsonString here rather than
            // JSONObject.toString as in the other methods.
            builder.put(Util.d(""), entity != null ? JsonUtil.toJsonString(jsonObj)
                    : Util.d(""));
            // A null tag is replaced by a Util.d default, but the tag entry is only added for the
            // one event matched next.
            if (tag == null) {
                tag = Util.d("");
            }
            // event.equals throws NullPointerException for a null event; the catch turns that into
            // a printed stack trace and nothing is tracked.
            if (event.equals(Util.d(""))) {
                builder.put(Util.d(""), tag);
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(event,
                    builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param pageId    页面id
     * @param eventId   埋点事件id
     * @param entity    直播入口实体
     * @param anchorTag 主播tag
     * @param hotScore  热度
     * @param nickName  主播昵称
     */
    public static void logTeamCCLiveMsg(String eventId, String pageId, CCLiveAttachment.CCLiveEntity entity,
                                        String anchorTag, String showStyle, String hotScore, String nickName) {
        // value is both the event id to match below and the entry stored for it.
        String value = Util.d("");
        if (entity == null) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), pageId);
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
            // The entity's hotscore and the hotScore argument are both stored, each defaulted on
            // its own.
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getHotscore()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getTitle()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(nickName));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(hotScore));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(anchorTag));

            // Only the matching event gets the value entry and the show style; TextUtils.equals
            // tolerates a null eventId.
            if (TextUtils.equals(eventId, value)) {
                mapBuilder.put(Util.d(""), value);
                mapBuilder.put(Util.d(""), getDefaultIfEmpty(showStyle));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(eventId,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTeamLiveRemindTips(String cpageId, String cEventId, String status,
                                             String ccid, String account, CCLiveStatuesEntity cCLiveStatuesEntity) {
        // The value is read before the null check and, as in logTeamCCLiveMsg, serves as both the
        // matched event id and a stored entry.
        String value = Util.d("");
        if (cCLiveStatuesEntity == null) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), cpageId);
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(cCLiveStatuesEntity.getCcId()));
            // status is stored as given, without defaulting.
            mapBuilder.put(Util.d(""), status);
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(cCLiveStatuesEntity.getChannelId()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(cCLiveStatuesEntity.getGameType()));
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(cCLiveStatuesEntity.getRoomId()));
            // account is stored only for the matching event, and without defaulting.
            if (TextUtils.equals(cEventId, value)) {
                mapBuilder.put(Util.d(""), value);
                mapBuilder.put(Util.d(""), account);
            }
            // The ccid argument is stored separately from the status entity's ccId added above.
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(ccid));
            Sdks.serviceLogSdk.eventTracker().trackEvent(cEventId,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTopicCCLiveEntry(String event, String pageId, String ccid, String title,
                                           CCLiveEntity entity, String visitUid, String tag) {

        if (entity == null) {
            return;
        }
        try {
            // Builds the same JSON as logFeedCCLiveEntry except for the anchor tag, and the
            // top-level map omits the game type entry.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(Util.d(""), getDefaultIfEmpty(ccid));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(title));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getChannelId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRoomId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getCcId()));
            jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getGameType()));
            if (TextUtils.isEmpty(entity.getRealCCLiveTitle())) {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getTitle()));
            } else {
                jsonObj.put(Util.d(""), getDefaultIfEmpty(entity.getRealCCLiveTitle()));
            }

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();

            mapBuilder.put(Util.d(""), visitUid);
            mapBuilder.put(Util.d(""), pageId);
            mapBuilder.put(Util.d(""), getDefaultIfEmpty(tag));
            mapBuilder.put(Util.d(""), jsonObj.toString());

            // The extra Util.d entry is added only for the matching event; any other event is
            // tracked without it.
            if (TextUtils.equals(event, Util.d(""))) {
                mapBuilder.put(Util.d(""), Util.d(""));
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(event,
                    mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
