/*
 * Builds analytics events for voice rooms, app push alerts, IM voice notifications, user info
 * pages, follow and membership buttons, and room creation, and sends each one to the tracker
 * returned by Sdks.getServiceLogSdk().eventTracker(). Most methods fill an
 * IEventTracker.MapBuilder or a HashMap and call trackEvent; the rest pass an event name followed
 * by alternating key and value arguments to trackEventWithAttributes. Several values are not
 * passed in by the caller but read from VoiceRoomCache at the moment of logging: whether the user
 * is in a room, the user's own member record, and the current room's type. So the same call can
 * log different attributes depending on room state. Private helpers such as parseMsgType,
 * parseRoomType, getLogHouseType and setupMap turn raw type strings into logged values or supply a
 * shared base of attributes, and one lazily created instance is reached through getInstance.
 */
package com.netease.gl.service.nertc.log;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.nertc.cache.VoiceRoomCache;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.gl.serviceim.business.voiceroom.attach.VoiceNotificationAttachment;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenertc.log.IVoiceRoomLogHelper;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the singleton reference, the class keeps no changing state; all per-event data comes
 * from the arguments or from VoiceRoomCache at call time.
 */
public class VoiceRoomLogHelper implements IVoiceRoomLogHelper {

    /**
     * Public codes for room types; the member-role codes below reuse the same digit strings, so a
     * value on its own does not show which list it came from.
     */
    public static final String VOICE_HOUSE_TYPE_PUBLIC = "1";
    public static final String VOICE_HOUSE_TYPE_SOCIAL = "2";
    public static final String VOICE_HOUSE_TYPE_PRIVATE = "3";
    /**
     * Member-role codes ordered from owner down to listener, matching the owner, host, speaker and
     * listener order used by the role checks further down.
     */
    public static final String VOICE_HOUSE_MEMBER_TYPE_OWNER = "1";
    public static final String VOICE_HOUSE_MEMBER_TYPE_HOST = "2";
    public static final String VOICE_HOUSE_MEMBER_TYPE_SPEAKER = "3";
    public static final String VOICE_HOUSE_MEMBER_TYPE_LISTENER = "4";


    // --------------------------------- event key ----------------------------------
    private static final String IS_HOUSE_USER = "is_house_user";
    private static final String HOUSE_TYPE = "house_type";
    private static final String HOUSE_ID = "house_id";
    private static final String REASON = "reason";
    private static final String TYPE = "type";
    private static final String CLK_VOICE_HOUSE_PUSH = "clk_voice_house_push";
    private static final String GET_VOICE_HOUSE_PUSH = "get_voice_house_push";
    private static final String CLK_VOICE_HOUSE_MSG_POPUPS = "clk_voice_house_msg_popups";
    private static final String EXPOSE_VOICE_HOUSE_MSG_POPUPS = "expose_voice_house_msg_popups";
    private static final String EXPOSE_VOICE_HOUSE_MSG = "expose_voice_house_msg";
    private static final String CLK_VOICE_HOUSE_MSG = "clk_voice_house_msg";
    public final String CLK_FOLLOW_VIP = Util.d("");
    public final String CLK_SEARCH_REC_USER_MORE = Util.d("");
    private static final String EXPOSURE_FOLLOW_VIP = "exposure_follow_vip";
    private static final String OLD_HOUSE_TYPE = "old_house_type";
    private static final String NEW_HOUSE_TYPE = "new_house_type";

    // ----------------------------------- event value ---------------------------------
    private static final String ROOM_TYPE_PUBLIC = "PUBLIC";
    /**
     * These three raw room-type strings are the case labels in parseRoomType; the match is exact
     * and case-sensitive, so a lower-case "social" falls through to the default result.
     */
    private static final String ROOM_TYPE_SOCIAL = "SOCIAL";
    private static final String ROOM_TYPE_PRIVATE = "PRIVATE";


    /**
     * Assigned by getInstance on first use; the private constructor below keeps other code from
     * creating further instances.
     */
    private static VoiceRoomLogHelper sInstance;
    private VoiceRoomLogHelper() {

    }

    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock stops two threads that both saw null from each building an instance.
     */
    public static VoiceRoomLogHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoiceRoomLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoiceRoomLogHelper();
                }
            }
        }
        return sInstance;
    }
    /**
     * 推送点击通用埋点
     */
    @Override
    public void clkAppPush(String eventId, AppAlertEntity alertEntity, String fromId, String fromType) {
        // Ten attributes are written in a fixed order: eventId, the alert's id, uid, business
        // type, title, content, content type, the buttons serialized to JSON, then fromId and
        // fromType.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), eventId);
        mapBuilder.put(Util.d(""), alertEntity.getId());
        mapBuilder.put(Util.d(""), alertEntity.getUid());
        // A null business type is replaced by a Util.d value so that attribute is always filled;
        // the other alert fields are put exactly as their getters return them.
        String notifyBizType = alertEntity.getNotifyBizType() == null ? Util.d("") : alertEntity.getNotifyBizType();
        mapBuilder.put(Util.d(""), notifyBizType);
        mapBuilder.put(Util.d(""), alertEntity.getTitle());
        mapBuilder.put(Util.d(""), alertEntity.getContent());
        mapBuilder.put(Util.d(""), alertEntity.getContentType());
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(alertEntity.getButtons()));
        mapBuilder.put(Util.d(""), fromId);
        mapBuilder.put(Util.d(""), fromType);
        // The event name comes from Util.d, not from eventId; eventId travels only as the first
        // attribute.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * 推送点击通用埋点
     */
    @Override
    public void clkAppPush(String eventId, AppAlertEntity alertEntity, String fromId, String fromType, String pageId) {
        // Ext is read once and decides the buttons slot: without it this overload logs the same
        // fields as the four-argument one, and with it a small JSON object built from the Ext text
        // and the page id is logged instead.
        AppAlertEntity.Ext ext = alertEntity.getExt();
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), eventId);
        mapBuilder.put(Util.d(""), alertEntity.getId());
        mapBuilder.put(Util.d(""), alertEntity.getUid());
        String notifyBizType = alertEntity.getNotifyBizType() == null ? Util.d("") : alertEntity.getNotifyBizType();
        mapBuilder.put(Util.d(""), notifyBizType);
        mapBuilder.put(Util.d(""), alertEntity.getTitle());
        mapBuilder.put(Util.d(""), alertEntity.getContent());
        mapBuilder.put(Util.d(""), alertEntity.getContentType());
        if (ext == null) {
            mapBuilder.put(Util.d(""), JsonUtil.toJsonString(alertEntity.getButtons()));
        }else {
            // 有ext字段时，上报ext内容而不是按钮
            JsonObject jsonObject = new JsonObject();
            // parseAlertEntityExt needs a non-null Ext, which this branch guarantees; it returns
            // the banner if set, else the activity text, else a Util.d default.
            jsonObject.addProperty(Util.d(""), parseAlertEntityExt(alertEntity));
            // A null pageId becomes an empty string, so the JSON carries a string property rather
            // than a null one.
            if (pageId == null) {
                pageId = "";
            }
            jsonObject.addProperty(Util.d(""), pageId);
            // The JSON object is turned into a string before it is stored, so the map stays
            // string-valued like the button JSON in the other branch.
            mapBuilder.put(Util.d(""), JsonUtil.toJsonString(jsonObject));
        }
        mapBuilder.put(Util.d(""), fromId);
        mapBuilder.put(Util.d(""), fromType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Exposure counterpart of the four-argument clkAppPush without fromId: nine attributes, with
     * the buttons always serialized and no Ext handling.
     */
    @Override
    public void exposeAppPush(String eventId, AppAlertEntity alertEntity, String fromType) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), eventId);
        mapBuilder.put(Util.d(""), alertEntity.getId());
        mapBuilder.put(Util.d(""), alertEntity.getUid());
        // Same null default for the business type as in the click overloads.
        String notifyBizType = alertEntity.getNotifyBizType() == null ? Util.d("") : alertEntity.getNotifyBizType();
        mapBuilder.put(Util.d(""), notifyBizType);
        mapBuilder.put(Util.d(""), alertEntity.getTitle());
        mapBuilder.put(Util.d(""), alertEntity.getContent());
        mapBuilder.put(Util.d(""), alertEntity.getContentType());
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(alertEntity.getButtons()));
        mapBuilder.put(Util.d(""), fromType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }


    /**
     * 推送曝光通用埋点
     */
    @Override
    public void exposeAppPush(String eventId, AppAlertEntity alertEntity, String fromType, String pageId) {
        // Mirrors the five-argument clkAppPush, minus fromId, under its own event name; Ext again
        // replaces the button JSON with the Ext text plus page id.
        AppAlertEntity.Ext ext = alertEntity.getExt();
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), eventId);
        mapBuilder.put(Util.d(""), alertEntity.getId());
        mapBuilder.put(Util.d(""), alertEntity.getUid());
        String notifyBizType = alertEntity.getNotifyBizType() == null ? Util.d("") : alertEntity.getNotifyBizType();
        mapBuilder.put(Util.d(""), notifyBizType);
        mapBuilder.put(Util.d(""), alertEntity.getTitle());
        mapBuilder.put(Util.d(""), alertEntity.getContent());
        mapBuilder.put(Util.d(""), alertEntity.getContentType());
        if (ext == null) {
            mapBuilder.put(Util.d(""), JsonUtil.toJsonString(alertEntity.getButtons()));
        }else {
            // 有ext字段时，上报ext内容而不是按钮
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(Util.d(""), parseAlertEntityExt(alertEntity));
            // Null page id is turned into an empty string before it goes into the JSON, as in the
            // click version.
            if (pageId == null) {
                pageId = "";
            }
            jsonObject.addProperty(Util.d(""), pageId);
            mapBuilder.put(Util.d(""), JsonUtil.toJsonString(jsonObject));
        }
        mapBuilder.put(Util.d(""), fromType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    @Override
    public void clk_voice_house_recommend_popups(String eventType, String entranceId, String entrancePositionType, String operationType, String pageId) {
        IEventTracker tracker = Sdks.getServiceLogSdk().eventTracker();
        // Two-level mapping: equal to the first Util.d value gives one result, equal to the second
        // gives another, and anything else, null included, gives a third. Calling equals on the
        // constant keeps a null operationType from throwing.
        String oType = Util.d("").equals(operationType) ? Util.d("") : Util.d("").equals(operationType) ? Util.d("") : Util.d("");

        // trackEventWithAttributes takes the event name first and then keys and values in
        // alternation, so every key must be followed by its value or the pairs shift.
        tracker.trackEventWithAttributes(Util.d(""),
                Util.d(""),eventType,
                Util.d(""),entranceId,
                Util.d(""),entrancePositionType,
                Util.d(""),oType,
                Util.d(""),pageId);
    }

    /**
     * Logs a quit-return click; the raw reason is sent unchanged, and a second reason value is
     * derived from type.
     */
    public void clk_voice_house_quit_return(String eventType, String reason, String type, String quitType, String roseNum) {
        IEventTracker tracker = Sdks.getServiceLogSdk().eventTracker();
        // type is mapped three ways, like operationType in the popups events; a null type takes
        // the final fallback.
        String reason_param = Util.d("").equals(type) ? Util.d("") :
                Util.d("").equals(type) ? Util.d("") : Util.d("");
        // Five pairs; roseNum is taken as a string and logged without parsing.
        tracker.trackEventWithAttributes(Util.d(""),
                Util.d(""), eventType,
                Util.d(""), reason,
                Util.d(""), reason_param,
                Util.d(""), quitType,
                Util.d(""), roseNum);
    }

    @Override
    public void expose_voice_house_recommend_popups(String eventType, String entranceId, String entrancePositionType, String operationType) {
        IEventTracker tracker = Sdks.getServiceLogSdk().eventTracker();
        // Same operationType mapping as the click event, but only four pairs because no page id is
        // sent.
        String oType = Util.d("").equals(operationType) ? Util.d("") : Util.d("").equals(operationType) ? Util.d("") : Util.d("");
        tracker.trackEventWithAttributes(Util.d(""),
                Util.d(""),eventType,
                Util.d(""),entranceId,
                Util.d(""),entrancePositionType,
                Util.d(""),oType);
    }

    /**
     * Exposure counterpart of clk_voice_house_quit_return with the same type mapping, minus
     * roseNum.
     */
    public void expose_voice_house_quit_return(String eventType, String reason, String type, String quitType) {
        IEventTracker tracker = Sdks.getServiceLogSdk().eventTracker();
        String reason_param = Util.d("").equals(type) ? Util.d("") :
                Util.d("").equals(type) ? Util.d("") : Util.d("");
        tracker.trackEventWithAttributes(Util.d(""),
                Util.d(""), eventType,
                Util.d(""), reason,
                Util.d(""), reason_param,
                Util.d(""), quitType);
    }

    @Override
    public void clk_voice_house_userpage_live(String eventClkVoiceHouseUserPage, String houseId, String entryType, String goKtvFailedType) {
        // Both userpage-live events share one body; this call and the exposure one differ only in
        // the event name given as the first argument.
        voice_house_userpage_live(Util.d(""), eventClkVoiceHouseUserPage, houseId, entryType, goKtvFailedType);
    }

    @Override
    public void expose_voice_house_userpage_live(String eventClkVoiceHouseUserPage, String houseId, String entryType, String goKtvFailedType) {
        // Same delegation as the click version, with the exposure event name.
        voice_house_userpage_live(Util.d(""), eventClkVoiceHouseUserPage, houseId, entryType, goKtvFailedType);
    }

    /**
     * The first parameter becomes the event name and eventType is logged only as an attribute, so
     * callers must not swap them.
     */
    public void voice_house_userpage_live(String clk_event_id, String eventType, String houseId, String entryType, String goKtvFailedType) {
        IEventTracker tracker = Sdks.getServiceLogSdk().eventTracker();
        // goKtvFailedType maps three ways; null or unmatched values take the last choice.
        String failedReason = Util.d("").equals(goKtvFailedType) ? Util.d("")
                : Util.d("").equals(goKtvFailedType) ? Util.d("") : Util.d("");
        // This value depends on no argument, only on whether VoiceRoomCache holds a member record
        // for the current user, so it reflects room state at the instant of logging.
        String goKtvType = VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo() == null ? Util.d("") : Util.d("");
        tracker.trackEventWithAttributes(clk_event_id,
                Util.d(""), eventType,
                Util.d(""), houseId,
                Util.d(""), entryType,
                Util.d(""), failedReason,
                Util.d(""), goKtvType);
    }

    @Override
    public void clkVoicePush(SystemNotificationEntity entity) {
        // A null notification is ignored and nothing is sent.
        if (entity == null) {
            return;
        }
        // The room identifiers, entry source and room type are all read from the query string of
        // the notification's URL.
        Uri uri = Uri.parse(entity.url);
        String roomId = uri.getQueryParameter(Util.d(""));
        String houseId = uri.getQueryParameter(Util.d(""));
        // The first id parameter wins when it is non-empty; otherwise the second is used. A URL
        // with both uses the first; one with only the second uses that one; one with neither
        // leaves null, replaced below.
        String finalHouseId = TextUtils.isEmpty(roomId) ? houseId : roomId;

        String enterFrom = uri.getQueryParameter(Util.d(""));
        String houseType = parseRoomType(uri.getQueryParameter(Util.d("")));
        String msgType = parseMsgType(entity.notifyBizType);

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), entity.id);
        mapBuilder.put(Util.d(""), msgType);
        // An empty or missing house id is logged as a Util.d default rather than null.
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(finalHouseId) ? Util.d("") : finalHouseId);
        mapBuilder.put(Util.d(""), houseType);
        mapBuilder.put(Util.d(""), enterFrom);
        // In-room status is read live from VoiceRoomCache, not from the notification.
        String isHouseUser = VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d("");
        mapBuilder.put(Util.d(""), isHouseUser);
        // A fixed extra attribute that getVoicePush leaves out; otherwise the two payloads match.
        mapBuilder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Receive-side counterpart of clkVoicePush: same parsing and same six attributes, without the
     * trailing constant, under a different event name.
     */
    @Override
    public void getVoicePush(SystemNotificationEntity entity) {
        if (entity == null) {
            return;
        }
        Uri uri = Uri.parse(entity.url);
        String roomId = uri.getQueryParameter(Util.d(""));
        String houseId = uri.getQueryParameter(Util.d(""));
        String finalHouseId = TextUtils.isEmpty(roomId) ? houseId : roomId;

        String enterFrom = uri.getQueryParameter(Util.d(""));
        String houseType = parseRoomType(uri.getQueryParameter(Util.d("")));

        String msgType = parseMsgType(entity.notifyBizType);

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), entity.id);
        mapBuilder.put(Util.d(""), msgType);
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(finalHouseId) ? Util.d("") : finalHouseId);
        mapBuilder.put(Util.d(""), houseType);
        mapBuilder.put(Util.d(""), enterFrom);
        String isHouseUser = VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d("");
        mapBuilder.put(Util.d(""), isHouseUser);
        Sdks.getServiceLogSdk().eventTracker()
                .trackEvent(Util.d(""), mapBuilder.build());
    }

    @Override
    public String getVoiceHouseMsg(AppAlertEntity alertEntity, Uri uri) {
        if (alertEntity == null || uri == null) {
            return "";
        }
        if (TextUtils.equals(alertEntity.getNotifyBizType(), Util.d(""))) {
            Map<String, String> kv = new HashMap<>();
            String enterFrom = uri.getQueryParameter(Util.d(""));
            String houseType = parseRoomType(uri.getQueryParameter(Util.d("")));
            String defaultValue = Util.d("");
            // The same default fills a missing entry source and is also stored under a fourth key,
            // so both slots share one value.
            if (enterFrom == null) {
                enterFrom = defaultValue;
            }
            kv.put(Util.d(""), enterFrom);
            kv.put(Util.d(""), houseType);
            // Room membership comes from VoiceRoomCache at call time.
            kv.put(Util.d(""), VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d(""));
            kv.put(Util.d(""), defaultValue);
            // The map is a HashMap, so key order in the JSON string is not fixed.
            return  JsonUtil.toJsonString(kv);
        }
        return "";
    }

    /**
     * Logs exposure of an IM voice-room notification; both the message and its attachment must be
     * non-null, otherwise nothing is sent.
     */
    public void exposeMsg(String fromId, @Nullable IMMessage imMessage, @Nullable VoiceNotificationAttachment attachment) {
        if (imMessage == null || attachment == null) {
            return;
        }
        // Only an IMMessageImpl supplies a business type; any other IMMessage passes an empty
        // string to parseMsgType.
        String msgType = parseMsgType(imMessage instanceof IMMessageImpl ?((IMMessageImpl)imMessage).getNotifyBizType() : "");
        // Room type comes from the attachment rather than from a URI, then goes through the same
        // parseRoomType mapping.
        String houseType = parseRoomType(attachment.getRoomType());
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), fromId);
        mapBuilder.put(Util.d(""), imMessage.getUuid());
        mapBuilder.put(Util.d(""), msgType);
        mapBuilder.put(Util.d(""), houseType);
        // The attachment's uid and channel id are logged as given.
        mapBuilder.put(Util.d(""), attachment.getUid());
        mapBuilder.put(Util.d(""), attachment.getChannelId());
        String isHouseUser = VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d("");
        mapBuilder.put(Util.d(""), isHouseUser);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Click counterpart of exposeMsg: same seven attributes plus one fixed value, under its own
     * event name.
     */
    public void clkMsg(String fromId, @Nullable IMMessage imMessage, @Nullable VoiceNotificationAttachment attachment) {
        if (imMessage == null || attachment == null) {
            return;
        }
        String msgType = parseMsgType(imMessage instanceof IMMessageImpl ?((IMMessageImpl)imMessage).getNotifyBizType() : "");
        String houseType = parseRoomType(attachment.getRoomType());
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), fromId);
        mapBuilder.put(Util.d(""), imMessage.getUuid());
        mapBuilder.put(Util.d(""), msgType);
        mapBuilder.put(Util.d(""), houseType);
        mapBuilder.put(Util.d(""), attachment.getUid());
        mapBuilder.put(Util.d(""), attachment.getChannelId());
        String isHouseUser = VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d("");
        mapBuilder.put(Util.d(""), isHouseUser);
        mapBuilder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Builds a HashMap directly and tracks it; the whole body sits in try/catch, so any failure
     * only prints a stack trace and never reaches the caller.
     */
    public void clk_voice_house_card(String fromType, String houseType, String houseId, boolean isMine, String subtitleLeft,
                                     String subtitleRight, String pageId) {
        try {
            Map<String, String> kv = new HashMap<>();
            kv.put(Util.d(""), fromType);
            kv.put(Util.d(""), houseType);
            kv.put(Util.d(""), houseId);
            // isMine selects one of two Util.d values for the in-room attribute.
            String uidIsInRoom = isMine ? Util.d("") : Util.d("");
            kv.put(Util.d(""), uidIsInRoom);
            // The left subtitle is logged only for the user's own room; for other rooms a fixed
            // Util.d value takes its place.
            String culumnOne = isMine ? subtitleLeft : Util.d("");
            kv.put(Util.d(""), culumnOne);
            // The right-subtitle key is left out entirely when null, and the page-id key when null
            // or empty, so these events can carry five, six or seven attributes.
            if (subtitleRight != null) {
                kv.put(Util.d(""), subtitleRight);
            }
            if (!TextUtils.isEmpty(pageId)) {
                kv.put(Util.d(""), pageId);
            }
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), kv);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure counterpart of clk_voice_house_card with the same isMine handling; bottomSubtitle
     * plays the left subtitle's role and rightSubtitle the right one's.
     */
    public void exposure_voice_house_card(String fromType, String houseType, String houseId, boolean isMine,
                                          String bottomSubtitle, String rightSubtitle, String pageId) {
        try {
            Map<String, String> kv = new HashMap<>();
            kv.put(Util.d(""), fromType);
            kv.put(Util.d(""), houseType);
            kv.put(Util.d(""), houseId);
            String uidIsInRoom = isMine ? Util.d("") : Util.d("");
            kv.put(Util.d(""), uidIsInRoom);
            String culumnOne = isMine ? bottomSubtitle : Util.d("");
            kv.put(Util.d(""), culumnOne);
            if (rightSubtitle != null) {
                kv.put(Util.d(""), rightSubtitle);
            }
            if (!TextUtils.isEmpty(pageId)) {
                kv.put(Util.d(""), pageId);
            }
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three pairs, of which only the last value varies, chosen by isMine.
     */
    public void clk_voice_house_create_new_house_close(boolean isMine) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), Util.d(""),
                Util.d(""), Util.d(""),
                Util.d(""), isMine ? Util.d("") : Util.d(""));
    }

    public void clk_follow_vip(Context context, String entranceid, String orderId) {
        // Delegates to log_follow_vip with the click event name; exposure_follow_vip does the same
        // with its own name.
        log_follow_vip(Util.d(""), context, entranceid, orderId);
    }

    public void exposure_follow_vip(Context context, String entranceid, String orderId) {
        log_follow_vip(Util.d(""), context, entranceid, orderId);
    }

    /**
     * Each Fragment overload resolves the page id from the fragment via PageUtils.findPageId and
     * sends it as the only attribute, except where a second pair is added.
     */
    public void clkUserInfoPageClose(Fragment context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    public void clkUserInfoPageMore(Fragment context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    public void clkUserInfoPageChatEntry(Fragment context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    public void clkUserInfoPageUserinfo(Fragment context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    /**
     * isMe picks one of two Util.d values, sent next to the page id.
     */
    public void clkUserInfoPageMic(Fragment context, boolean isMe) {
        IEventTracker eventTracker = Sdks.getServiceLogSdk().eventTracker();
        String pageId = PageUtils.findPageId(context);
        String uidIsInRoom = isMe ? Util.d("") : Util.d("");
        eventTracker.trackEventWithAttributes(Util.d(""),
                Util.d(""),pageId, Util.d(""), uidIsInRoom);
    }

    /**
     * The button name is logged as passed, with no mapping.
     */
    public void clkUserInfoPageFunctionButton(Fragment context, String name) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context), Util.d(""),name);
    }

    /**
     * Unlike the overloads above, this takes a page id string directly instead of a Fragment or
     * Activity.
     */
    public void clkUserInfoPageMorePopups(String pageId, String enName) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),pageId,
                Util.d(""),enName);
    }

    public void exposureUserInfoPageMoreSettingPopups(String pageId, String result) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),pageId,
                Util.d(""), result);
    }

    /**
     * isMine picks one of two Util.d values for the house-user attribute, sent after the page id
     * and result.
     */
    public void clkUserInfoPageMoreSettingPopups(String pageId, String result, boolean isMine) {
        IEventTracker eventTracker = Sdks.getServiceLogSdk().eventTracker();
        String uidIsHouseUser = isMine ? Util.d("") : Util.d("");
        eventTracker.trackEventWithAttributes(Util.d(""),
                Util.d(""),pageId,
                Util.d(""), result,
                Util.d(""), uidIsHouseUser
        );
    }

    /**
     * The Activity overloads mirror the Fragment ones, resolving the page id from the Activity
     * instead.
     */
    public void clkUserInfoPageClose(Activity context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    public void clkUserInfoPageMore(Activity context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    public void clkUserInfoPageChatEntry(Activity context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    public void clkUserInfoPageUserinfo(Activity context) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context));
    }

    /**
     * Same isMe mapping as the Fragment version.
     */
    public void clkUserInfoPageMic(Activity context, boolean isMe) {
        IEventTracker eventTracker = Sdks.getServiceLogSdk().eventTracker();
        String pageId = PageUtils.findPageId(context);
        String uidIsInRoom = isMe ? Util.d("") : Util.d("");
        eventTracker.trackEventWithAttributes(Util.d(""),
                Util.d(""),pageId, Util.d(""), uidIsInRoom);
    }

    public void clkUserInfoPageFunctionButton(Activity context, String name) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),PageUtils.findPageId(context), Util.d(""),name);
    }


    /**
     * Single attribute, the entrance position type, under the listener-list entry event.
     */
    public void clkVoiceHouseListenerListEntry(String entrancePositionType) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),entrancePositionType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Four attributes logged as given: entrance id, position type, page id and button.
     */
    public void clkVoiceHouseListenerListPageUserInfo(String entranceId, String entrancePositionType, String pageId, String button) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),entranceId);
        mapBuilder.put(Util.d(""),entrancePositionType);
        mapBuilder.put(Util.d(""),pageId);
        mapBuilder.put(Util.d(""),button);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseListenerListPageInviteToSpeaker(String entranceId, String entrancePositionType) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),entranceId);
        mapBuilder.put(Util.d(""),entrancePositionType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * The four hands-up manage events each send a button name plus one more value as given; only
     * the event names and second keys differ between them.
     */
    public void clkVoiceHouseHandsupManageUserIcon(String buttonName, String position) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),position);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseHandsupManageMic(String buttonName, String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseHandsupManageChangeEntry(String buttonName, String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseHandsupManageChange(String buttonName, String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Single attribute, the entrance position type.
     */
    public void clkVoiceHouseApplyToSpeaker(String entrancePositionType) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),entrancePositionType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());

    }

    public void clkVoiceHouseChangePrivateHouseTypePopups(String pageId, VoiceRoomMember member, String buttonName, String entranceId, String entrancePositionType, String type) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        // memberType starts at a default that stays when member is null. Otherwise the checks run
        // owner, host, just-speaker, so a member who is both owner and host is logged as owner,
        // and one matching none takes the last value.
        String memberType = Util.d("");
        if (member != null) {
            if (member.isOwner()) {
                memberType = Util.d("");
            }else if (member.isHost()) {
                memberType = Util.d("");
            }else if (member.isJustSpeaker()) {
                memberType = Util.d("");
            }else {
                memberType = Util.d("");
            }
        }
        mapBuilder.put(Util.d(""),memberType);
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),entranceId);
        mapBuilder.put(Util.d(""),entrancePositionType);
        mapBuilder.put(Util.d(""),type);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Exposure counterpart: page id, member type, entry source and type, with no button or
     * entrance fields.
     */
    public void exposureVoiceHouseChangePrivateHouseTypePopups(String pageId, VoiceRoomMember member, String entrySource, String type) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        // Same role precedence as the click event: null member keeps the default, then owner,
        // host, just-speaker, else the last value.
        String memberType = Util.d("");
        if (member != null) {
            if (member.isOwner()) {
                memberType = Util.d("");
            }else if (member.isHost()) {
                memberType = Util.d("");
            }else if (member.isJustSpeaker()) {
                memberType = Util.d("");
            }else {
                memberType = Util.d("");
            }
        }
        mapBuilder.put(Util.d(""),memberType);
        mapBuilder.put(Util.d(""),entrySource);
        mapBuilder.put(Util.d(""),type);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Same shape as the private-type popup click, under the social-type event name.
     */
    public void clkVoiceHouseChangeSocialHouseTypePopups(String pageId, VoiceRoomMember member, String buttonName, String entranceId, String entrancePositionType, String type) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        // Role mapping identical to the private-type popups.
        String memberType = Util.d("");
        if (member != null) {
            if (member.isOwner()) {
                memberType = Util.d("");
            }else if (member.isHost()) {
                memberType = Util.d("");
            }else if (member.isJustSpeaker()) {
                memberType = Util.d("");
            }else {
                memberType = Util.d("");
            }
        }
        mapBuilder.put(Util.d(""),memberType);
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),entranceId);
        mapBuilder.put(Util.d(""),entrancePositionType);
        mapBuilder.put(Util.d(""),type);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Exposure counterpart for the social-type popup, with the same four attributes as the
     * private-type exposure.
     */
    public void exposureVoiceHouseChangeSocialHouseTypePopups(String pageId, VoiceRoomMember member, String entrySource, String type) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        String memberType = Util.d("");
        if (member != null) {
            if (member.isOwner()) {
                memberType = Util.d("");
            }else if (member.isHost()) {
                memberType = Util.d("");
            }else if (member.isJustSpeaker()) {
                memberType = Util.d("");
            }else {
                memberType = Util.d("");
            }
        }
        mapBuilder.put(Util.d(""),memberType);
        mapBuilder.put(Util.d(""),entrySource);
        mapBuilder.put(Util.d(""),type);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * The operate-menu events below each send only the page id, each under its own event name.
     */
    public void clkVoiceHouseOperateHandsup(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Still sends an event when uri is null, but with an empty attribute map; house id, entry
     * source, room type and member type are added only when a uri is present.
     */
    public void exposeVoiceHouseHandMicPopups(@Nullable Uri uri) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        if (uri != null) {
            // One key string is used both to read the house id from the uri and to log it.
            String houseIdKey = Util.d("");
            String houseId = uri.getQueryParameter(houseIdKey);
            String enterFrom = uri.getQueryParameter(Util.d(""));
            VoiceRoomMember myVoiceRoomMemberInfo = VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo();
            VoiceRoomInfo roomInfo = VoiceRoomCache.getInstance().getRoomInfo();
            // Room type comes from the cached VoiceRoomInfo, not the uri. With no room info an
            // empty string is passed, which matches no case label, so parseRoomType returns its
            // default.
            String roomType = parseRoomType(roomInfo != null ? roomInfo.roomType : "");
            mapBuilder.put(houseIdKey,houseId);
            mapBuilder.put(Util.d(""),enterFrom);
            mapBuilder.put(Util.d(""),roomType);
            String memberType = Util.d("");
            // The user's own cached member record decides the role, using the same owner, host,
            // just-speaker precedence; no record keeps the default.
            if (myVoiceRoomMemberInfo != null) {
                if (myVoiceRoomMemberInfo.isOwner()) {
                    memberType = Util.d("");
                } else if (myVoiceRoomMemberInfo.isHost()) {
                    memberType = Util.d("");
                } else if (myVoiceRoomMemberInfo.isJustSpeaker()) {
                    memberType = Util.d("");
                }else {
                    memberType = Util.d("");
                }
            }
            mapBuilder.put(Util.d(""),memberType);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }
    /**
     * Click counterpart of the hand-mic popup exposure; with a uri present it also logs which
     * button was pressed.
     */
    public void clkVoiceHouseHandMicPopups(@Nullable Uri uri,boolean isAgree) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        if (uri != null) {
            String houseIdKey = Util.d("");
            String houseId = uri.getQueryParameter(houseIdKey);
            String enterFrom = uri.getQueryParameter(Util.d(""));
            VoiceRoomMember myVoiceRoomMemberInfo = VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo();
            VoiceRoomInfo roomInfo = VoiceRoomCache.getInstance().getRoomInfo();
            String roomType = parseRoomType(roomInfo != null ? roomInfo.roomType : "");
            mapBuilder.put(houseIdKey,houseId);
            mapBuilder.put(Util.d(""),enterFrom);
            mapBuilder.put(Util.d(""),roomType);
            String memberType = Util.d("");
            if (myVoiceRoomMemberInfo != null) {
                if (myVoiceRoomMemberInfo.isOwner()) {
                    memberType = Util.d("");
                } else if (myVoiceRoomMemberInfo.isHost()) {
                    memberType = Util.d("");
                } else if (myVoiceRoomMemberInfo.isJustSpeaker()) {
                    memberType = Util.d("");
                }else {
                    memberType = Util.d("");
                }
            }
            mapBuilder.put(Util.d(""),memberType);
            // isAgree selects one of two Util.d button names.
            String buttonName = isAgree ? Util.d("") : Util.d("");
            mapBuilder.put(Util.d(""),buttonName);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseOperateInvite(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseOperateMic(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseOperateQuit(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseOperateHandsupManage(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseBroadcast(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHousePackupRoom(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Two attributes logged as given: the chosen option's button name and the page id.
     */
    public void clkVoiceHouseHeadlineOption(String buttonName, String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseHeadlineMore(String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Single attribute, the entrance position type.
     */
    public void clkVoiceHouseHeadlineType(String entrancePositionType) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),entrancePositionType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    /**
     * Four attributes as given, plus a role for the tapped member derived with the owner, host,
     * just-speaker precedence.
     */
    public void clkVoiceHouseUserIcon(String buttonName, String entranceId, String entrancePositionType, String houseId, VoiceRoomMember member) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),buttonName);
        mapBuilder.put(Util.d(""),entranceId);
        mapBuilder.put(Util.d(""),entrancePositionType);
        mapBuilder.put(Util.d(""),houseId);
        String memberType = Util.d("");
        if (member != null) {
            if (member.isOwner()) {
                memberType = Util.d("");
            }else if (member.isHost()) {
                memberType = Util.d("");
            }else if (member.isJustSpeaker()) {
                memberType = Util.d("");
            }else {
                memberType = Util.d("");
            }
        }
        mapBuilder.put(Util.d(""),memberType);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
    }

    public void clkVoiceHouseCard(String entrancePositionType, String entranceId, String houseId, String pageId) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""),entrancePositionType);
        mapBuilder.put(Util.d(""),entranceId);
        mapBuilder.put(Util.d(""),houseId);
        mapBuilder.put(Util.d(""),pageId);
    }

    /**
     * Shared body of clk_follow_vip and exposure_follow_vip. The page id comes from
     * PageUtils.findPageId(context), and three of the six attributes reuse one Util.d default.
     */
    public void log_follow_vip(String event, Context context, String entranceid, String orderId) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), PageUtils.findPageId(context));
        builder.put(Util.d(""), entranceid);
        String defaultValue = Util.d("");
        builder.put(Util.d(""), defaultValue);
        builder.put(Util.d(""), orderId);
        builder.put(Util.d(""), defaultValue);
        builder.put(Util.d(""), defaultValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(event, builder.build());
    }

    /**
     * Builds but does not send a map describing the current room and the user's role in it,
     * returning it to the caller. Both arguments are marked non-null and are dereferenced at once.
     */
    public Map<String, String> getShareContentDetail(@NonNull VoiceRoomInfo roomInfo, @NonNull VoiceRoomMember myVoiceRoomMemberInfo) {
        String userRole;
        IEventTracker.MapBuilder map = new IEventTracker.MapBuilder();

        // Room type is checked public, then social, then private; any other type takes the last
        // value. userRole is reused for three different attributes.
        if (roomInfo.isPublicRoomType()) {
            userRole = Util.d("");
        } else if (roomInfo.isSocialRoomType()) {
            userRole = Util.d("");
        } else if (roomInfo.isPrivateRoomType()) {
            userRole = Util.d("");
        } else {
            userRole = Util.d("");
        }

        map.put(Util.d(""), userRole);
        map.put(Util.d(""), roomInfo.channelId);
        // Second reuse of userRole: it now holds the in-room flag.
        userRole = myVoiceRoomMemberInfo.isInRoom() ? Util.d("") : Util.d("");
        map.put(Util.d(""), userRole);

        // Role precedence here is owner, charger, speaker, else the last value; it differs from
        // the owner, host, just-speaker checks used by the popup events.
        if (myVoiceRoomMemberInfo.isOwner()) {
            userRole = Util.d("");
        } else if (myVoiceRoomMemberInfo.isCharger()) {
            userRole = Util.d("");
        } else if (myVoiceRoomMemberInfo.isSpeaker()) {
            userRole = Util.d("");
        } else {
            userRole = Util.d("");
        }
        // Being out of the room overrides any role: an owner who is not in the room is logged with
        // the not-in-room value.
        if (!myVoiceRoomMemberInfo.isInRoom()) {
            userRole = Util.d("");
        }
        map.put(Util.d(""), userRole);

        return map.build();
    }

    /**
     * Single attribute, the entrance position type.
     */
    public void clkSearchRecUserMore(String entrancePositionType) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),entrancePositionType);
    }

    /**
     * Needs both uri and alert non-null. Unlike clkVoicePush, the resolved house id is put without
     * a default, so it may be null when neither id parameter is present.
     */
    public void exposeMsgPopups(String eventType, @Nullable Uri uri, @Nullable AppAlertEntity alertEntity) {
        if (uri == null || alertEntity == null) {
            return;
        }
        String roomId = uri.getQueryParameter(Util.d(""));
        String houseId = uri.getQueryParameter(Util.d(""));
        String finalHouseId = TextUtils.isEmpty(roomId) ? houseId : roomId;
        String enterFrom = uri.getQueryParameter(Util.d(""));
        // Room type comes from the uri and the message type from the alert's business type; each
        // goes through its parse helper.
        String houseType = parseRoomType(uri.getQueryParameter(Util.d("")));
        String msgType = parseMsgType(alertEntity.getNotifyBizType());
        String pid =alertEntity.getId();
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), eventType);
        builder.put(Util.d(""), pid);
        builder.put(Util.d(""), msgType);
        builder.put(Util.d(""), finalHouseId);
        builder.put(Util.d(""), houseType);
        builder.put(Util.d(""), enterFrom);
        // In-room flag read from VoiceRoomCache when the event is built.
        builder.put(Util.d(""), VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Click counterpart of exposeMsgPopups: same attributes, plus whether the jump succeeded and
     * one fixed value.
     */
    public void clkMsgPopups(String eventType, @Nullable Uri uri, @Nullable AppAlertEntity alertEntity, boolean isJumpSuccess) {
        if (uri == null || alertEntity == null) {
            return;
        }
        String roomId = uri.getQueryParameter(Util.d(""));
        String houseId = uri.getQueryParameter(Util.d(""));
        String finalHouseId = TextUtils.isEmpty(roomId) ? houseId : roomId;
        String enterFrom = uri.getQueryParameter(Util.d(""));
        String houseType = parseRoomType(uri.getQueryParameter(Util.d("")));
        String msgType = parseMsgType(alertEntity.getNotifyBizType());
        String pid = alertEntity.getId();
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), eventType);
        mapBuilder.put(Util.d(""), pid);
        mapBuilder.put(Util.d(""), msgType);
        mapBuilder.put(Util.d(""), finalHouseId);
        mapBuilder.put(Util.d(""), houseType);
        mapBuilder.put(Util.d(""), enterFrom);
        mapBuilder.put(Util.d(""), VoiceRoomCache.getInstance().isInRoom() ? Util.d("") : Util.d(""));
        // isJumpSuccess selects one of two Util.d values.
        mapBuilder.put(Util.d(""),  isJumpSuccess ? Util.d(""): Util.d(""));
        mapBuilder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * A null input returns the default at once; a value equal to neither Util.d string also keeps
     * the default.
     */
    private String parseMsgType(String msgType) {
        String result = Util.d("");
        if (msgType == null) {
            return result;
        }
        if (msgType.equals(Util.d(""))) {
            result = Util.d("");
        } else if (msgType.equals(Util.d(""))) {
            result = Util.d("");
        }
        return result;
    }

    private String parseRoomType(String roomType) {
        String result = Util.d("");
        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (roomType == null) {
            return result;
        }
        // Any value other than the three labels, the empty string included, leaves the default.
        switch (roomType) {
            case ROOM_TYPE_PUBLIC:
                result = Util.d("");
                break;
            case ROOM_TYPE_SOCIAL:
                result = Util.d("");
                break;
            case ROOM_TYPE_PRIVATE:
                result = Util.d("");
                break;
        }
        return result;
    }

    /**
     * Expects alertEntity.getExt() to be non-null. Banner text wins over activity text, null and
     * empty texts are skipped, and with neither set the Util.d default is returned.
     */
    public String parseAlertEntityExt(AppAlertEntity alertEntity) {
        String result = Util.d("");
        AppAlertEntity.Ext ext = alertEntity.getExt();
        if (ext.getBanner() != null && !TextUtils.isEmpty(ext.getBanner())) {
            result = ext.getBanner();
        }else if (ext.getActivityText() != null && !TextUtils.isEmpty(ext.getActivityText())) {
            result = ext.getActivityText();
        }
        return result;
    }

    /**
     * Finds the GLActivity behind the context and uses the first currently visible fragment's page
     * id; if that fragment list is null or empty, it uses the activity's own page id.
     */
    private String getPageId(Context context) {
        GLActivity mActivity = ActivityUtils.scanForGlActivity(context);
        List<Fragment> fragments = ActivityUtils.getCurrentVisibleFragment(mActivity);
        String refer;
        if (CollectionUtil.isEmpty(fragments)) {
            refer = PageUtils.findPageId(mActivity);
        } else {
            refer = PageUtils.findPageId(fragments.get(0));
        }
        return refer;
    }

    /**
     * roomType keeps its default for public rooms and for rooms that are none of the three types;
     * the social and private checks run only for non-public rooms.
     */
    public void trackFloatingClick(VoiceRoomInfo info, Activity activity) {
        String roomType = Util.d("");
        if (!info.isPublicRoomType()) {
            if (info.isSocialRoomType()) {
                roomType = Util.d("");
            } else if (info.isPrivateRoomType()) {
                roomType = Util.d("");
            }
        }
        // The page id comes from getPageId, so a visible fragment is preferred over the activity
        // itself.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), getPageId(activity),
                Util.d(""), info.channelId,
                Util.d(""), roomType);
    }

    // --------------------------------- event builder ----------------------------------

    @NonNull
    private IEventTracker.MapBuilder setupMap( boolean specialGroup, String enterDialogId,String needTeam, String hasTeam, String entrance, String group) {
        // Shared base for logClickInviteFriend and logCreateRoom. The builder comes back unbuilt,
        // so callers can add their own attributes before build().
        IEventTracker.MapBuilder map = new IEventTracker.MapBuilder();
        map.put(Util.d(""), getLogHouseType(group));

        // specialGroup picks the house-user value; hasTeam and entrance fall back to Util.d
        // defaults when null or empty, while enterDialogId and needTeam go in unchanged.
        String isHouseUser = specialGroup ? Util.d("") : Util.d("");
        String hasTeamVal = TextUtils.isEmpty(hasTeam) ? Util.d("") : hasTeam;
        String entranceVal = TextUtils.isEmpty(entrance) ? Util.d("") : entrance;

        map.put(Util.d(""), isHouseUser);
        map.put(Util.d(""), enterDialogId);
        map.put(Util.d(""), needTeam);
        map.put(Util.d(""),hasTeamVal);
        map.put(Util.d(""),entranceVal);
        return map;
    }

    /**
     * Compares group with three Util.d strings. A match on the first returns the default at once,
     * the other two replace it, and null or unmatched groups also get the default. Calling equals
     * on the constant makes null safe.
     */
    public String getLogHouseType(String group) {
        String result = Util.d("");
        if (Util.d("").equals(group)) {
            return result;
        } else if (Util.d("").equals(group)){
            result = Util.d("");
        } else if (Util.d("").equals(group)){
            result = Util.d("");
        }
        return result;
    }

    /**
     * Sends only when PageManager has info registered for the fragment's page id; otherwise the
     * call does nothing.
     */
    public void refreshVoiceHouseFeed(Fragment fragment, String reasonWhy) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        String pageId = PageUtils.findPageId(fragment);
        if (PageManager.getInfo(pageId) != null) {
            mapBuilder.put(Util.d(""),pageId);
            mapBuilder.put(Util.d(""),reasonWhy);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),mapBuilder.build());
        }
    }

    /**
     * Logs the mapped house type and one fixed pair.
     */
    public void logSelectRoomType(String group) {
        String logHouseType = getLogHouseType(group);
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),logHouseType,
                Util.d(""),Util.d(""));
    }

    /**
     * Same as logSelectRoomType plus the topic, logged as given.
     */
    public void logTopic(String group, String topic) {
        String logHouseType = getLogHouseType(group);
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),logHouseType,
                Util.d(""),Util.d(""),
                Util.d(""),topic);
    }

    public void logGame(String group, AppConfigEntity config) {
        String logHouseType = getLogHouseType(group);
        // Both start as empty strings and stay that way when config is null.
        String id = "",name = "";
        if (config != null) {
            id = TextUtils.isEmpty(config.id) ? "" : config.id;
            name = TextUtils.isEmpty(config.name) ? "" : config.name;
        }
        // An empty id is replaced by a Util.d default but an empty name is not. With a null
        // config, id becomes the default and name stays "".
        id = TextUtils.isEmpty(id) ? Util.d("") : id;
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),logHouseType,
                Util.d(""),Util.d(""),
                Util.d(""),id,
                Util.d(""),name);
    }

    /**
     * Same two-pair shape as logSelectRoomType, under the settings-click event.
     */
    public void logClickSetting(String group) {
        String logHouseType = getLogHouseType(group);
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),logHouseType,
                Util.d(""),Util.d(""));
    }

    public void logClickInviteFriend(boolean specialGroup, String enterDialogId, String needTeam, String hasTeam,
                                     String entrance, String group) {
        // Wrapped in try/catch, so an error while building or sending only prints a stack trace.
        try {
            IEventTracker.MapBuilder map = setupMap(specialGroup, enterDialogId, needTeam, hasTeam, entrance, group);
            // Adds one fixed pair to the base attributes from setupMap.
            map.put(Util.d(""), Util.d(""));
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logCreateRoom(boolean specialGroup, String enterDialogId, String needTeam, String hasTeam,
                              String entrance, String group, String topic, String gameId, String gameName,
                              String houseId) {
        // Adds house id, topic, game id and game name as given on top of the setupMap base;
        // failures are caught and printed.
        try {
            IEventTracker.MapBuilder map = setupMap(specialGroup, enterDialogId, needTeam, hasTeam, entrance, group);
            map.put(Util.d(""), houseId);
            map.put(Util.d(""), topic);
            map.put(Util.d(""), gameId);
            map.put(Util.d(""), gameName);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logClkFollowVip(Fragment context, String entranceId) {
        // Five attributes, three of them one shared default. Compared with log_follow_vip, the
        // entrance id sits in the third slot here and no order id is sent.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), PageUtils.findPageId(context));
        String defaultValue = Util.d("");
        builder.put(Util.d(""), defaultValue);
        builder.put(Util.d(""), entranceId);
        builder.put(Util.d(""), defaultValue);
        builder.put(Util.d(""), defaultValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    @Override
    public void clkFollowVip(String entranceId, String entrancePosition, String orderId, String serviceType,
                             String serviceSubType, String extra) {
        // Entrance id, position and service type are sent as given; empty order id, subtype or
        // extra are replaced by one Util.d default.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), entranceId);
        builder.put(Util.d(""), entrancePosition);
        String defaultValue = Util.d("");
        builder.put(Util.d(""), TextUtils.isEmpty(orderId) ? defaultValue : orderId);
        builder.put(Util.d(""), serviceType);
        builder.put(Util.d(""), TextUtils.isEmpty(serviceSubType) ? defaultValue : serviceSubType);
        builder.put(Util.d(""), TextUtils.isEmpty(extra) ? defaultValue : extra);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Five pairs with only entranceId and targetId varying; clkUnFollowBtn below has the same
     * shape under its own event name.
     */
    public void clkFollowBtn(String entranceId, String targetId) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), entranceId,
                Util.d(""), Util.d(""),
                Util.d(""), targetId,
                Util.d(""), Util.d(""),
                Util.d(""), Util.d(""));
    }

    public void clkUnFollowBtn(String entranceId, String targetId) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), entranceId,
                Util.d(""), Util.d(""),
                Util.d(""), targetId,
                Util.d(""), Util.d(""),
                Util.d(""), Util.d(""));
    }

    /**
     * The page id is resolved from the context, and the one-entry map is passed with it through
     * the tracker's addReferInfo; whatever map that call returns is what gets tracked.
     */
    public void clk_share(Context context) {
        Map<String , String> map 	= new HashMap<>();
        String entryPageId 	= PageUtils.findPageId(context);
        map.put(Util.d(""), entryPageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), Sdks.getServiceLogSdk().eventTracker().addReferInfo(entryPageId,map));
    }
}
