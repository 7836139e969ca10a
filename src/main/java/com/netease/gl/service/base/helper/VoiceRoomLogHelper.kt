/*
 * Turns push notifications, in-app alerts and follow/share clicks into analytics events and sends
 * each one through Sdks.serviceLogSdk.eventTracker(). Voice-room pushes are read from the
 * notification URL: query parameters are pulled out with Uri, and raw values are mapped to logged
 * labels by parseRoomType and parseMsgType. Alert events copy AppAlertEntity fields into an
 * IEventTracker.MapBuilder. The Cbg variants swap the serialized buttons for a JSON object built
 * from parseAlertEntityExt and the URL whenever alert.ext is present. The object keeps no mutable
 * state, so each call builds a fresh map and fires exactly one trackEvent.
 */
package com.netease.gl.service.base.helper

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object VoiceRoomLogHelper {

    /**
     * Evaluated once, when the object is first initialised, and used as the event name in
     * clkFollowVip.
     */
    val CLK_FOLLOW_VIP = StringDecrept.de("")

    private const val GET_VOICE_HOUSE_PUSH = "get_voice_house_push"

    private const val CLK_VOICE_HOUSE_PUSH = "clk_voice_house_push"

    private const val REASON = "reason"

    private const val IS_HOUSE_USER = "is_house_user"

    private const val HOUSE_ID = "house_id"

    private const val HOUSE_TYPE = "house_type"

    /**
     * Does nothing for a null notification. Otherwise it reads the room id, membership flag and
     * room type from the notification URL and tracks one event with the notification id and its
     * mapped message type.
     */
    fun getVoicePush(notification: SystemNotificationEntity?) {
        if (notification == null) return

        val uri = Uri.parse(notification.url)
        val houseId = uri.getQueryParameter(Util.d(""))
        var cid = uri.getQueryParameter(Util.d(""))
        // The first query value wins whenever it is non-empty. For example, values "12" and "34"
        // give cid "12", while an absent or empty first value leaves cid as "34".
        if (!TextUtils.isEmpty(houseId)) {
            cid = houseId
        }
        val isHouseUser = uri.getQueryParameter(Util.d(""))
        val roomType = parseRoomType(uri.getQueryParameter(Util.d("")))
        val msgType = parseMsgType(notification.notifyBizType)

        // An empty or missing cid is replaced by a fixed default. isHouseUser is put as read and
        // may be null.
        val map = IEventTracker.MapBuilder()
            .put(Util.d(""), notification.id)
            .put(Util.d(""), msgType)
            .put(Util.d(""), if (TextUtils.isEmpty(cid)) Util.d("") else cid)
            .put(Util.d(""), roomType)
            .put(Util.d(""), isHouseUser)
            .put(Util.d(""), Util.d(""))
            .build()

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Builds the same entries as getVoicePush from the same URL parameters, then adds one more
     * fixed entry before building and tracking the map.
     */
    fun clkVoicePush(notification: SystemNotificationEntity?) {
        if (notification == null) return

        val uri = Uri.parse(notification.url)
        val houseId = uri.getQueryParameter(Util.d(""))
        var cid = uri.getQueryParameter(Util.d(""))
        if (!TextUtils.isEmpty(houseId)) {
            cid = houseId
        }
        val isHouseUser = uri.getQueryParameter(Util.d(""))
        val roomType = parseRoomType(uri.getQueryParameter(Util.d("")))
        val msgType = parseMsgType(notification.notifyBizType)

        val map = IEventTracker.MapBuilder()
            .put(Util.d(""), notification.id)
            .put(Util.d(""), msgType)
            .put(Util.d(""), if (TextUtils.isEmpty(cid)) Util.d("") else cid)
            .put(Util.d(""), roomType)
            .put(Util.d(""), isHouseUser)
            .put(Util.d(""), Util.d(""))
            .put(Util.d(""), Util.d(""))
            .build()

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Empty or null reason, momentId and momentType are replaced with fixed defaults. pageId,
     * location and followUid are put unchanged, nulls included.
     */
    fun clkFollowVip(
        pageId: String?,
        location: String?,
        reason: String?,
        followUid: String?,
        momentId: String?,
        momentType: String?
    ) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), location)
        builder.put(Util.d(""), if (TextUtils.isEmpty(reason)) Util.d("") else reason)
        builder.put(Util.d(""), followUid)
        builder.put(Util.d(""), if (TextUtils.isEmpty(momentId)) Util.d("") else momentId)
        builder.put(Util.d(""), if (TextUtils.isEmpty(momentType)) Util.d("") else momentType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_FOLLOW_VIP, builder.build())
    }

    /**
     * Looks up the page id for the given context and stores it in extInfo. It then tracks the map
     * returned by addReferInfo for that page id rather than extInfo itself.
     */
    fun clk_share(context: Context?) {
        val extInfo = HashMap<String, String>()
        val pid = PageUtils.findPageId(context)
        extInfo[Util.d("")] = pid
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker().addReferInfo(pid, extInfo))
    }

    /**
     * Logs a click on an app alert. A null notifyBizType falls back to a fixed value, and the
     * buttons are serialized to a JSON string with JsonUtil. The url defaults to an empty string
     * when the caller omits it.
     */
    fun clkAppPush(
        pageId: String?,
        alert: AppAlertEntity,
        message: String?,
        clkBtn: String?,
        url: String? = ""
    ) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), alert.id)
        builder.put(Util.d(""), alert.uid)
        builder.put(Util.d(""), alert.notifyBizType ?: Util.d(""))
        builder.put(Util.d(""), alert.title)
        builder.put(Util.d(""), alert.content)
        builder.put(Util.d(""), alert.contentType)
        builder.put(Util.d(""), JsonUtil.toJsonString(alert.buttons))
        builder.put(Util.d(""), message)
        builder.put(Util.d(""), clkBtn)
        builder.put(Util.d(""), url)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Carries the same entries as clkAppPush except the clicked button, and is tracked as an
     * exposure.
     */
    fun exposeAppPush(pageId: String?, alert: AppAlertEntity, message: String?, url: String? = "") {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), alert.id)
        builder.put(Util.d(""), alert.uid)
        builder.put(Util.d(""), alert.notifyBizType ?: Util.d(""))
        builder.put(Util.d(""), alert.title)
        builder.put(Util.d(""), alert.content)
        builder.put(Util.d(""), alert.contentType)
        builder.put(Util.d(""), JsonUtil.toJsonString(alert.buttons))
        builder.put(Util.d(""), message)
        builder.put(Util.d(""), url)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Like exposeAppPush, except that the url is logged only inside the JSON object built when
     * alert.ext is non-null.
     */
    fun exposeCbgAppPush(
        pageId: String?,
        alert: AppAlertEntity,
        message: String?,
        url: String?
    ) {
        val ext = alert.ext
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), alert.id)
        builder.put(Util.d(""), alert.uid)
        builder.put(Util.d(""), alert.notifyBizType ?: Util.d(""))
        builder.put(Util.d(""), alert.title)
        builder.put(Util.d(""), alert.content)
        builder.put(Util.d(""), alert.contentType)
        // Without ext the serialized buttons are logged. With ext, the same slot holds a JSON
        // object of the banner or activity text from parseAlertEntityExt plus the url, where a
        // null url becomes "".
        if (ext == null) {
            builder.put(Util.d(""), JsonUtil.toJsonString(alert.buttons))
        } else {
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""), parseAlertEntityExt(alert))
            jsonObject.addProperty(Util.d(""), url ?: "")
            builder.put(Util.d(""), JsonUtil.toJsonString(jsonObject))
        }
        builder.put(Util.d(""), message)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Builds the same entries as exposeCbgAppPush, including the ext-dependent JSON object, then
     * adds the clicked button.
     */
    fun clkCbgAppPush(
        pageId: String?,
        alert: AppAlertEntity,
        message: String?,
        clkBtn: String?,
        url: String?
    ) {
        val ext = alert.ext
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), alert.id)
        builder.put(Util.d(""), alert.uid)
        builder.put(Util.d(""), alert.notifyBizType ?: Util.d(""))
        builder.put(Util.d(""), alert.title)
        builder.put(Util.d(""), alert.content)
        builder.put(Util.d(""), alert.contentType)
        if (ext == null) {
            builder.put(Util.d(""), JsonUtil.toJsonString(alert.buttons))
        } else {
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""), parseAlertEntityExt(alert))
            jsonObject.addProperty(Util.d(""), url ?: "")
            builder.put(Util.d(""), JsonUtil.toJsonString(jsonObject))
        }
        builder.put(Util.d(""), message)
        builder.put(Util.d(""), clkBtn)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Returns "" when alert or uri is null, or when the alert's notifyBizType is not the single
     * accepted type. Otherwise it returns a JSON string holding the membership flag (defaulted
     * when absent), the mapped room type and two fixed entries.
     */
    fun getVoiceHouseMsg(alert: AppAlertEntity?, uri: Uri?): String {
        if (alert == null || uri == null) return ""
        if (!TextUtils.equals(alert.notifyBizType, Util.d(""))) return ""
        val map = HashMap<String, String>()
        val isHouseUser = uri.getQueryParameter(Util.d(""))
        val roomType = parseRoomType(uri.getQueryParameter(Util.d("")))
        map[Util.d("")] = isHouseUser ?: Util.d("")
        map[Util.d("")] = roomType
        map[Util.d("")] = Util.d("")
        map[Util.d("")] = Util.d("")
        return JsonUtil.toJsonString(map)
    }


    /**
     * Exactly three raw values have their own labels. Anything else, null included, falls through
     * to the else branch.
     */
    private fun parseRoomType(roomType: String?): String {
        return when (roomType) {
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * Starts from a default label and overwrites it only for two recognised notifyBizType values,
     * so null or unknown types keep the default.
     */
    private fun parseMsgType(notifyBizType: String?): String {
        var msgType = Util.d("")
        when (notifyBizType) {
            Util.d("") -> msgType = Util.d("")
            Util.d("") -> msgType = Util.d("")
        }
        return msgType
    }

    /**
     * Prefers ext.banner, then ext.activityText, and otherwise uses a fixed default. For example,
     * banner "" and activityText "sale" give "sale". When ext is null both checks fail and the
     * default is returned.
     */
    fun parseAlertEntityExt(alertEntity: AppAlertEntity): String {
        val point: String
        val baseNotifyExtModel = alertEntity.ext
        if (baseNotifyExtModel?.banner != null && !TextUtils.isEmpty(baseNotifyExtModel.banner)) {
            point = baseNotifyExtModel.banner!!
        } else if (baseNotifyExtModel?.activityText != null && !TextUtils.isEmpty(baseNotifyExtModel.activityText)) {
            point = baseNotifyExtModel.activityText!!
        } else {
            point = Util.d("")
        }
        return point
    }

}
