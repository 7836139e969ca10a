/*
 * Sends analytics events for a friend-status feature through the shared event tracker, each tagged
 * with the caller's page id. Most record methods go through the private log, which turns a
 * StateMachineInfo into a status attribute and a JSON object holding the user's uid. The other
 * methods call the tracker directly. isVailLogUnit checks whether a view is on screen enough to
 * count, and the ActNoticeInfo overload reports notice fields. The object keeps no state, so calls
 * can come in any order.
 */
package com.netease.gl.business.statemachine

import android.graphics.Rect
import android.view.View

import com.netease.gl.ImSdks
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

import org.json.JSONObject

object StateMachineLogHelper {

    /**
     * With a null curStateInfo, both the uid and the status attributes are sent as empty strings.
     * The name flag is true only when the role name is non-empty. Any Throwable, including one
     * from the tracker, is caught and dropped, so reporting never fails the caller.
     */
    private fun log(
        eventId: String,
        pageId: String,
        curStateInfo: StateMachineInfo?,
        button: String? = null,
        isTopUser: Boolean = true,
    ) {
        try {
            val statusInfo =
                curStateInfo?.let {
                    FriendStatusLogInfo.buildLogInfo(
                        isTopUser,
                        it.statusStr,
                        it.gameName,
                        it.realRoleInfo?.roleId,
                        it.isGameFriend,
                        it.realRoleInfo?.name.isNullOrEmpty().not(),
                        button.orEmpty()
                    )
                }
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                eventId,
                Util.d(""),
                pageId,
                Util.d(""),
                JSONObject().put(
                    Util.d(""),
                    curStateInfo?.userInfo?.uid ?: ""
                ).toString(),
                Util.d(""),
                statusInfo ?: ""
            )
        } catch (ignore: Throwable) {
        }
    }

    /**
     * This call is not wrapped in try, unlike the private log, so an exception from the tracker
     * reaches the caller.
     */
    fun expTopUserModule(pageId: String, isShow: Boolean) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
            Util.d(""),
            FriendStatusLogInfo.buildLogInfo(isShow)
        )
    }

    fun clkOpenFriendStatusButton(pageId: String) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId
        )
    }

    fun expTopUserRecord(pageId: String, curStateInfo: StateMachineInfo?) {
        log(Util.d(""), pageId, curStateInfo)
    }

    fun clkTopUserRecordAvatar(
        pageId: String, curStateInfo: StateMachineInfo?,
    ) {
        log(Util.d(""), pageId, curStateInfo)
    }

    fun clkTopUserRecordContent(
        pageId: String, curStateInfo: StateMachineInfo?,
    ) {
        log(Util.d(""), pageId, curStateInfo)
    }

    fun clkP2PTopUserContent(
        pageId: String, curStateInfo: StateMachineInfo?,
    ) {
        log(Util.d(""), pageId, curStateInfo)
    }

    /**
     * When state exists, the uid comes from curStateInfo.userInfo and the uid parameter is
     * ignored. Otherwise the given uid is sent with an empty status attribute.
     */
    fun clkP2PTopUserAvatar(
        pageId: String, curStateInfo: StateMachineInfo?, uid: String?
    ) {
        if (curStateInfo != null) {
            log(Util.d(""), pageId, curStateInfo)
        } else {
            // 未打开状态机，无需上报区服信息
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""),
                JSONObject().put(
                    Util.d(""),
                    uid ?: ""
                ).toString(),
                Util.d(""),
                ""
            )
        }
    }

    fun expChatUserRecord(pageId: String, curStateInfo: StateMachineInfo?) {
        // A null state takes the else branch, just as a state without a GL account does.
        val button = if (curStateInfo != null && curStateInfo.hasGLAccount()) {
            Util.d("")
        } else {
            Util.d("")
        }
        log(Util.d(""), pageId, curStateInfo, button)
    }

    fun clkChatUserRecord(pageId: String, curStateInfo: StateMachineInfo?) {
        val button = if (curStateInfo != null && curStateInfo.hasGLAccount()) {
            Util.d("")
        } else {
            Util.d("")
        }
        log(Util.d(""), pageId, curStateInfo, button)
    }


    fun clkChatUserRecordV2(pageId: String, curStateInfo: StateMachineInfo?) {
        log(Util.d(""), pageId, curStateInfo, Util.d(""))
    }

    /**
     * Returns false for a null view or a measured width of zero. If the visible rect stays empty,
     * the upper bound is 0, the range 1..0 is empty, and the result is false.
     */
    fun isVailLogUnit(view: View?): Boolean {
        val visibilityRegion = Rect()
        view?.getGlobalVisibleRect(visibilityRegion)
        return view?.let {
            val width = it.measuredWidth
            // Integer math: for a visible width of 101, the bound is 303 / 2 = 151, so measured
            // widths 1 to 151 pass.
            if (width in 1..(visibilityRegion.right - visibilityRegion.left) * 3 / 2) {
                return true
            }
            return false
        } ?: false
    }

    /**
     * Public overload for notice events, with no try block around it. org.json's put drops a key
     * whose value is null, so a null actNoticeInfo or field leaves that key out of the data.
     */
    fun log(
        eventId: String,
        pageId: String,
        actNoticeInfo: ActNoticeInfo?,
    ) {
        val data = JSONObject().apply {
            put(
                Util.d(""),
                actNoticeInfo?.noticeId
            )
            put(
                Util.d(""),
                actNoticeInfo?.noticeContent
            )
            put(Util.d(""), actNoticeInfo?.jumpUrl)
        }
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            eventId,
            Util.d(""),
            pageId,
            Util.d(""),
            data.toString()
        )
    }
}
