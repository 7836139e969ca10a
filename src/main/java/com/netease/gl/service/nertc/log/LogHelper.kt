/*
 * Sends voice-room analytics events through Sdks.serviceLogSdk.eventTracker(): exposure and click
 * events for the create, join and leave dialogs, and result events for leaving and closing a room.
 * Event names, attribute keys and attribute values are fields of this object, and many of them
 * alias one another. Every method that reports a room type sends it through getLogHouseType first.
 * The exit result reads the member, join time, room id and type from VoiceRoomCache as it stands
 * at call time, while the close result uses the VoiceRoomInfo passed in.
 */
package com.netease.gl.service.nertc.log

import android.text.TextUtils
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.component.Sdks
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 语音房相关日志埋点帮助类
 */
object LogHelper {

    // 公用字段
    val DIALOG_STATE = StringDecrept.de("")
    val DIALOG_STATE_OWNER = StringDecrept.de("")
    val DIALOG_STATE_GUESS = StringDecrept.de("")
    /**
     * These two aliases are the roots of long chains: RESULT_CLOSE_NEW_HOUSE_RESULT_SUCCESS
     * resolves to RESULT_EXIT_NEW_HOUSE_TYPE_OWNER, then DIALOG_LEAVE_BUTTON_TYPE_LEAVE, then
     * DIALOG_BUTTON_TYPE_YES, then DIALOG_STATE_1 and finally DIALOG_STATE_OWNER. Changing a root
     * value therefore changes every value that refers back to it.
     */
    val DIALOG_STATE_1 = DIALOG_STATE_OWNER
    val DIALOG_STATE_2 = DIALOG_STATE_GUESS
    val DIALOG_STATE_3 = StringDecrept.de("")
    val DIALOG_HOUSE_ID = StringDecrept.de("")
    val DIALOG_HOUSE_TYPE = StringDecrept.de("")
    val DIALOG_NEW_HOUSE_ID = StringDecrept.de("")
    val DIALOG_NEW_HOUSE_TYPE = StringDecrept.de("")
    val DIALOG_BUTTON_TYPE = StringDecrept.de("")
    /**
     * The confirm button value is the same string as the owner state. The two differ only in the
     * key they are sent under, DIALOG_BUTTON_TYPE or DIALOG_STATE.
     */
    val DIALOG_BUTTON_TYPE_YES = DIALOG_STATE_1
    val DIALOG_BUTTON_TYPE_NO = StringDecrept.de("")

    // 创建房間弹窗相关字段
    val EXPOSURE_VOICE_HOUSE_CREATE_NEW_HOUSE_POPUPS = StringDecrept.de("")
    val CLK_VOICE_HOUSE_CREATE_NEW_HOUSE_POPUPS = StringDecrept.de("")

    // 加入房間弹窗相关字段
    val EXPOSURE_VOICE_HOUSE_JOIN_NEW_HOUSE_POPUPS = StringDecrept.de("")
    val CLK_VOICE_HOUSE_JOIN_NEW_HOUSE_POPUPS = StringDecrept.de("")

    // 离开房間弹窗相关字段
    val EXPOSURE_VOICE_HOUSE_EXIT_NEW_HOUSE_POPUPS = StringDecrept.de("")
    val CLK_VOICE_HOUSE_EXIT_NEW_HOUSE_POPUPS = StringDecrept.de("")
    /**
     * Leave maps to the yes button and cancel to the no button. Close reuses DIALOG_STATE_2, which
     * is the guest state.
     */
    val DIALOG_LEAVE_BUTTON_TYPE_LEAVE = DIALOG_BUTTON_TYPE_YES
    val DIALOG_LEAVE_BUTTON_TYPE_CANCEL = DIALOG_BUTTON_TYPE_NO
    val DIALOG_LEAVE_BUTTON_TYPE_CLOSE = DIALOG_STATE_2


    // 退出房間结果埋点相关字段
    val RESULT_EXIT_NEW_HOUSE = StringDecrept.de("")
    /**
     * Owner and host join types resolve to the owner and guest dialog states, and speaker resolves
     * to DIALOG_STATE_3. Only listener has a value of its own.
     */
    val RESULT_EXIT_NEW_HOUSE_TYPE_OWNER = DIALOG_LEAVE_BUTTON_TYPE_LEAVE
    val RESULT_EXIT_NEW_HOUSE_TYPE_HOST = DIALOG_LEAVE_BUTTON_TYPE_CLOSE
    val RESULT_EXIT_NEW_HOUSE_TYPE_SPEAKER = DIALOG_STATE_3
    val RESULT_EXIT_NEW_HOUSE_TYPE_LISTENER = StringDecrept.de("")
    /**
     * Result and reason codes are plain literals. That makes them const, and callers pass them
     * straight in as the reason argument.
     */
    const val RESULT_EXIT_NEW_HOUSE_RESULT_SUCCESS = "1"
    const val RESULT_EXIT_NEW_HOUSE_RESULT_FAIL = "0"
    const val RESULT_EXIT_NEW_HOUSE_REASON_1 = "1"
    const val RESULT_EXIT_NEW_HOUSE_REASON_2 = "2"
    const val RESULT_EXIT_NEW_HOUSE_REASON_3 = "3"
    const val RESULT_EXIT_NEW_HOUSE_REASON_4 = "4"
    const val RESULT_EXIT_NEW_HOUSE_REASON_5 = "5"
    const val RESULT_EXIT_NEW_HOUSE_REASON_6 = "6"
    const val RESULT_EXIT_NEW_HOUSE_REASON_7 = "7"

    // 关闭房间结果埋点相关字段
    val RESULT_CLOSE_NEW_HOUSE = StringDecrept.de("")
    /**
     * Close success sends the owner or yes value, and close fail sends the no button value.
     */
    val RESULT_CLOSE_NEW_HOUSE_RESULT_SUCCESS = RESULT_EXIT_NEW_HOUSE_TYPE_OWNER
    val RESULT_CLOSE_NEW_HOUSE_RESULT_FAIL = DIALOG_LEAVE_BUTTON_TYPE_CANCEL
    /**
     * These can be const because they refer only to other const literals.
     */
    const val RESULT_CLOSE_NEW_HOUSE_REASON_1 = RESULT_EXIT_NEW_HOUSE_REASON_1
    const val RESULT_CLOSE_NEW_HOUSE_REASON_2 = RESULT_EXIT_NEW_HOUSE_REASON_2
    val RESULT_CLOSE_NEW_HOUSE_CREATE_TIME = StringDecrept.de("")
    val RESULT_CLOSE_NEW_HOUSE_OPEN_TIME = StringDecrept.de("")
    val RESULT_CLOSE_NEW_HOUSE_USER_CNT = StringDecrept.de("")

    /**
     * 将房间类型转换为埋点要求字符串
     */
    fun getLogHouseType(roomType: String?): String {
        // Branch values are compared with equals in order, so the first match wins. A null
        // roomType cannot equal a non-null branch value and falls to else.
        val houseType = when (roomType) {
            Util.d("") -> {
                Util.d("")
            }
            Util.d("") -> {
                Util.d("")
            }
            Util.d("") -> {
                Util.d("")
            }
            else -> {
                // 未匹配时沿用第一种房间类型
                Util.d("")
            }
        }
        return houseType
    }


    /**
     * 曝光创建房间弹窗
     *
     * @param isOwner 该用户之前是房主还是嘉宾
     */
    fun logCreateRoomDialogExposure(isOwner: Boolean, houseId: String, roomType: String) {
        // The boolean picks between only two states. DIALOG_STATE_3 is never produced here.
        val dialogState = if (isOwner) DIALOG_STATE_OWNER else DIALOG_STATE_GUESS
        val logHouseType: String = getLogHouseType(roomType)
        // The arguments after the event name alternate key, value, key, value. Dropping or
        // reordering one pairs every later key with the wrong value.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            EXPOSURE_VOICE_HOUSE_CREATE_NEW_HOUSE_POPUPS, DIALOG_HOUSE_ID, houseId,
            DIALOG_HOUSE_TYPE, logHouseType, DIALOG_STATE, dialogState
        )
    }

    /**
     * 点击创建房间弹窗按钮
     *
     * @param isOwner 该用户之前是房主还是嘉宾
     */
    fun logCreateRoomDialogClick(isOwner: Boolean, houseId: String, roomType: String, isNo: Boolean) {
        val dialogState = if (isOwner) DIALOG_STATE_OWNER else DIALOG_STATE_GUESS
        // isNo = true sends DIALOG_BUTTON_TYPE_NO. Anything else counts as the confirm button.
        val buttonType = if (isNo) DIALOG_BUTTON_TYPE_NO else DIALOG_BUTTON_TYPE_YES
        val logHouseType: String = getLogHouseType(roomType)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            CLK_VOICE_HOUSE_CREATE_NEW_HOUSE_POPUPS, DIALOG_HOUSE_ID, houseId,
            DIALOG_HOUSE_TYPE, logHouseType, DIALOG_STATE, dialogState,
            DIALOG_BUTTON_TYPE, buttonType
        )
    }

    /**
     * 曝光加入房间弹窗
     *
     * @param isOwner 该用户之前是房主还是嘉宾
     */
    fun logJoinRoomDialogExposure(
        isOwner: Boolean,
        oldHouseId: String,
        oldRoomType: String,
        newHouseId: String
    ) {
        val dialogState = if (isOwner) DIALOG_STATE_OWNER else DIALOG_STATE_GUESS
        // Only the room being left is typed. The new room is sent by id alone.
        val oldHouseName: String = getLogHouseType(oldRoomType)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            EXPOSURE_VOICE_HOUSE_JOIN_NEW_HOUSE_POPUPS, DIALOG_HOUSE_ID, oldHouseId,
            DIALOG_HOUSE_TYPE, oldHouseName, DIALOG_STATE, dialogState,
            DIALOG_NEW_HOUSE_ID, newHouseId
        )
    }

    /**
     * 点击加入房间弹窗按钮
     *
     * @param isOwner 该用户之前是房主还是嘉宾
     */
    fun logJoinRoomDialogClick(
        isOwner: Boolean, oldHouseId: String, oldRoomType: String,
        newHouseId: String, isNo: Boolean
    ) {
        val dialogState = if (isOwner) DIALOG_STATE_OWNER else DIALOG_STATE_GUESS
        val buttonType = if (isNo) DIALOG_BUTTON_TYPE_NO else DIALOG_BUTTON_TYPE_YES
        val oldHouseName: String = getLogHouseType(oldRoomType)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            CLK_VOICE_HOUSE_JOIN_NEW_HOUSE_POPUPS, DIALOG_HOUSE_ID, oldHouseId,
            DIALOG_HOUSE_TYPE, oldHouseName, DIALOG_STATE, dialogState,
            DIALOG_NEW_HOUSE_ID, newHouseId,
            DIALOG_BUTTON_TYPE, buttonType
        )
    }

    /**
     * 曝光离开房间弹窗
     */
    fun logLeaveRoomDialogExposure(
        dialogState: String,
        houseId: String,
        roomType: String ) {
        // dialogState is passed through unchecked, so callers must supply one of the DIALOG_STATE
        // values themselves.
        val logHouseType: String = getLogHouseType(roomType)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            EXPOSURE_VOICE_HOUSE_EXIT_NEW_HOUSE_POPUPS, DIALOG_HOUSE_ID, houseId,
            DIALOG_HOUSE_TYPE, logHouseType, DIALOG_STATE, dialogState
        )
    }

    /**
     * 点击离开房间弹窗按钮
     */
    fun logLeaveRoomDialogClick(
        dialogState: String, houseId: String, roomType: String,
        buttonType: String
    ) {
        // buttonType is sent as given. The DIALOG_LEAVE_BUTTON_TYPE fields are the values meant
        // for it.
        val logHouseType: String = getLogHouseType(roomType)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            CLK_VOICE_HOUSE_EXIT_NEW_HOUSE_POPUPS, DIALOG_HOUSE_ID, houseId,
            DIALOG_HOUSE_TYPE, logHouseType, DIALOG_STATE, dialogState,
            DIALOG_BUTTON_TYPE, buttonType
        )
    }

    /**
     * 埋点离开房间动作的具体操作结果，房间信息取自当前缓存
     *
     * @param reason 描述房间操作的动行为
     * @param operateExtra 操作对象
     */
    fun logExitNewHouseResult(reason: String, operateExtra: String) {
        // Any Exception from the cache or the tracker is caught and discarded, so the caller's
        // exit flow continues whether or not logging worked.
        try {
            val memberInfo: VoiceRoomMember? = VoiceRoomCache.getInstance().myVoiceRoomMemberInfo
            var joinType = ""
            var createTime = ""
            var duration = ""
            var roomId = ""
            var roomType = ""
            // With no cached member, nothing else is read from the cache and every field below
            // stays an empty string. The event is still sent, with just reason and operateExtra
            // filled.
            if (memberInfo != null) {
                // Roles are tested in a fixed order: owner, host, speaker, listener. A member
                // flagged with several roles is reported as the first one matched. A member
                // flagged with none gets an empty join type.
                joinType = if (memberInfo.isOwner()) {
                    RESULT_EXIT_NEW_HOUSE_TYPE_OWNER
                } else if (memberInfo.isHost()) {
                    RESULT_EXIT_NEW_HOUSE_TYPE_HOST
                } else if (memberInfo.isSpeaker) {
                    RESULT_EXIT_NEW_HOUSE_TYPE_SPEAKER
                } else if (memberInfo.isListener) {
                    RESULT_EXIT_NEW_HOUSE_TYPE_LISTENER
                } else {
                    ""
                }
                // The reported create time is the cached join time, not when the room was made.
                val cacheCreateTime = VoiceRoomCache.getInstance().joinTime
                val nowTime = System.currentTimeMillis()
                createTime = cacheCreateTime.toString()
                val cacheDuration = nowTime - cacheCreateTime
                // A negative difference, meaning the join time is later than now, is clamped to
                // zero. For example, join 1000 and now 4500 gives "3500", while join 5000 and now
                // 4500 gives "0".
                duration = (if (cacheDuration >= 0) cacheDuration else 0L).toString()
                roomId = VoiceRoomCache.getInstance().roomId ?: ""
                roomType = VoiceRoomCache.getInstance().roomType ?: ""
                // Mapping an empty type would hit getLogHouseType's else branch and report the
                // default type. Skipping that keeps an unknown type empty.
                if (!TextUtils.isEmpty(roomType)) {
                    roomType = getLogHouseType(roomType)
                }
            }
            // Hands off to the seven-argument overload, which expects houseType to be mapped
            // already.
            logExitNewHouseResult(
                reason,
                operateExtra,
                roomId,
                roomType,
                joinType,
                createTime,
                duration
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 埋点离开房间动作的具体操作结果
     *
     * @param reason 描述房间操作的动行为
     * @param operateExtra 操作对象
     * @param houseId 具体的房间ID
     * @param houseType 具体的房间类型
     * @param joinType 当前用户进入房间的类型
     * @param createTime 本次加入房间的时间
     * @param duration 时间长度
     */
    fun logExitNewHouseResult(
        reason: String, operateExtra: String, houseId: String,
        houseType: String, joinType: String, createTime: String, duration: String
    ) {
        // As in the cached overload, exceptions are swallowed so logging cannot throw into the
        // caller.
        try {
            val mapBuilder = IEventTracker.MapBuilder()
            // Reason, operateExtra, join type, create time and duration use keys from Util.d.
            // House id and type reuse the dialog keys, so all these events share those two
            // attribute names.
            mapBuilder.put(Util.d(""), reason)
            mapBuilder.put(Util.d(""), operateExtra)
            mapBuilder.put(DIALOG_HOUSE_ID, houseId)
            mapBuilder.put(DIALOG_HOUSE_TYPE, houseType)
            mapBuilder.put(Util.d(""), joinType)
            mapBuilder.put(Util.d(""), createTime)
            mapBuilder.put(Util.d(""), duration)
            // This event is sent as a built map through trackEvent, not through the alternating
            // key/value form the dialog events use.
            Sdks.serviceLogSdk.eventTracker().trackEvent(RESULT_EXIT_NEW_HOUSE, mapBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * 埋点关闭房间的结果
     *
     * @param isSuccess 是否成功
     * @param reason 结果描述
     * @param info 房间信息
     */
    fun logCloseNewHouseResult(isSuccess: Boolean, reason: String, info: VoiceRoomInfo?) {
        try {
            // Success and failure reuse the owner and no-button values under the key filled on the
            // next put after reason.
            val resultType = if (isSuccess) {
                RESULT_CLOSE_NEW_HOUSE_RESULT_SUCCESS
            } else {
                RESULT_CLOSE_NEW_HOUSE_RESULT_FAIL
            }
            var houseId = ""
            var houseType = ""
            var createTime = ""
            var duration = ""
            var userCnt = ""
            // With a null info, only reason and the result type carry data. Every room field is
            // sent as an empty string.
            if (info != null) {
                houseId = info.channelId ?: ""
                createTime = info.createTime.toString()
                val nowTime = System.currentTimeMillis()
                // Open time is measured from the room's createTime and clamped at zero in the same
                // way as the exit duration.
                val cacheDuration = nowTime - info.createTime
                duration = (if (cacheDuration >= 0) cacheDuration else 0L).toString()
                // The room type is mapped even when null or unknown, so it then falls to the
                // default type, unlike the exit path, which leaves an empty type empty.
                houseType = getLogHouseType(info.roomType)
                userCnt = info.memberCount.toString()
            }

            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), reason)
            mapBuilder.put(Util.d(""), resultType)
            mapBuilder.put(DIALOG_HOUSE_ID, houseId)
            mapBuilder.put(DIALOG_HOUSE_TYPE, houseType)
            mapBuilder.put(RESULT_CLOSE_NEW_HOUSE_CREATE_TIME, createTime)
            mapBuilder.put(RESULT_CLOSE_NEW_HOUSE_OPEN_TIME, duration)
            mapBuilder.put(RESULT_CLOSE_NEW_HOUSE_USER_CNT, userCnt)
            // Sent as a map under RESULT_CLOSE_NEW_HOUSE. The create time, open time and member
            // count use close-specific keys, not the exit event's keys.
            Sdks.serviceLogSdk.eventTracker().trackEvent(RESULT_CLOSE_NEW_HOUSE, mapBuilder.build())
        } catch (e: Exception) {
        }
    }

}
