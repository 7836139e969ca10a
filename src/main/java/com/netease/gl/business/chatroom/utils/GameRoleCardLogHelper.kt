/*
 * Builds and sends analytics events for role cards and game-card sharing through the event tracker
 * of ImSdks.serviceLogSdk. The public methods take the inputs of one screen (send dialog, detail
 * card, feed dialog, room dialog), resolve a page id from a Context or GLFragment, and pull
 * appKey, roleId and server from the role. They pass these to one of two private builders, one for
 * exposure and one for click. Each builder packs the bound-role fields into a JSON string and adds
 * room fields only when roomInfo is given. Every event name and parameter key comes from Util.d.
 */
package com.netease.gl.business.chatroom.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object GameRoleCardLogHelper {
    /**
     * These public visit-location values are not referenced inside this object; the room-dialog
     * methods take visitLocation as a parameter instead.
     */
    const val ROLE_CARD_VISIT_LOCATION_TAG = "1"
    const val ROLE_CARD_VISIT_LOCATION_DOCK = "2"
    const val ROLE_CARD_VISIT_LOCATION_AVATAR = "3"

    /**
     * 角色卡曝光事件
     */
    private fun logExposurePersonalBadgeCard(
        pageId: String, cardInfo: String, displayType: String,
        visitLocation: String, cardType: String,
        bindGamecode: String? = null, bindRoleid: String? = null, gameServer: String? = null,
        uid: String? = null, roomInfo: String? = null, roleName: String? = null
    ) {
        // Used both as the bind-info value when no role is bound and as the value for any null
        // bind field inside the JSON.
        val defaultValue = Util.d("")
        val builder = IEventTracker.MapBuilder()
        // The page id is written only when roomInfo is null, so in-room events carry roomInfo in
        // place of the page id.
        roomInfo ?: builder.putWithoutEmpty(Util.d(""), pageId)
        builder.putWithoutEmpty(Util.d(""), cardInfo)
        builder.putWithoutEmpty(Util.d(""), displayType)
        builder.putWithoutEmpty(Util.d(""), visitLocation)
        builder.putWithoutEmpty(Util.d(""), cardType)
        // TextUtils.isEmpty treats null and "" alike. If all three bind fields are null or empty,
        // defaultValue is used. Otherwise a JSON string is built. Example: bindGamecode "g1" with
        // the other two null gives a JSON whose role-id and server entries hold defaultValue.
        val bindInfo = try {
            if (TextUtils.isEmpty(bindGamecode) && TextUtils.isEmpty(bindRoleid) && TextUtils.isEmpty(gameServer)) {
                defaultValue
            } else {
                val gb = JsonObject()
                // roleName and uid are added only when non-null, so callers that omit them get
                // JSON without those keys.
                roleName?.let { gb.addProperty(Util.d(""), it) }
                uid?.let { gb.addProperty(Util.d(""), it) }
                gb.addProperty(Util.d(""), bindGamecode ?: defaultValue)
                gb.addProperty(Util.d(""), bindRoleid ?: defaultValue)
                gb.addProperty(Util.d(""), gameServer ?: defaultValue)
                gb.toString()
            }
        } catch (ex: Exception) {
            defaultValue
        }
        builder.putWithoutEmpty(Util.d(""), bindInfo)

        // 房间内多了两个字段
        roomInfo?.let {
            builder.putWithoutEmpty(Util.d(""), it)
            builder.putWithoutEmpty(Util.d(""), Util.d(""))
        }
        // The parameter map is built once and sent under a single fixed event name.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * 角色卡点击事件
     */
    private fun logClkPersonalBadgeCard(
        pageId: String, cardInfo: String, clkType: String,
        visitLocation: String, cardType: String,
        bindGamecode: String? = null, bindRoleid: String? = null, gameServer: String? = null,
        uid: String? = null, roomInfo: String? = null, roleName: String? = null
    ) {
        val defaultValue = Util.d("")
        val builder = IEventTracker.MapBuilder()
        // Same rule as the exposure builder: the page id is only added when roomInfo is absent.
        roomInfo ?: builder.putWithoutEmpty(Util.d(""), pageId)
        builder.putWithoutEmpty(Util.d(""), cardInfo)
        // The bind-info JSON is built as in the exposure builder, but uid is added before
        // roleName.
        val bindInfo = try {
            if (TextUtils.isEmpty(bindGamecode) && TextUtils.isEmpty(bindRoleid) && TextUtils.isEmpty(gameServer)) {
                defaultValue
            } else {
                JsonObject().apply {
                    uid?.let { addProperty(Util.d(""), uid) }
                    roleName?.let { addProperty(Util.d(""), roleName) }
                    addProperty(Util.d(""), bindGamecode ?: defaultValue)
                    addProperty(Util.d(""), bindRoleid ?: defaultValue)
                    addProperty(Util.d(""), gameServer ?: defaultValue)
                }.toString()
            }
        } catch (ex: Exception) {
            defaultValue
        }
        builder.putWithoutEmpty(Util.d(""), bindInfo)
        // The click event writes clkType, visitLocation and cardType after bind info, while
        // exposure writes them before it.
        builder.putWithoutEmpty(Util.d(""), clkType)
        builder.putWithoutEmpty(Util.d(""), visitLocation)
        builder.putWithoutEmpty(Util.d(""), cardType)

        // 房间内多了两个字段
        roomInfo?.let {
            builder.putWithoutEmpty(Util.d(""), it)
            builder.putWithoutEmpty(Util.d(""), Util.d(""))
        }

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    fun exposureShareGameCard() {
        // Sends the event with no parameter map.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    fun clkShareGameCard(share: Boolean) {
        val builder = IEventTracker.MapBuilder()
        // A single parameter whose value is one of two fixed strings, chosen by share.
        builder.put(
            Util.d(""),
            if (share) Util.d("") else Util.d("")
        )
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * 详情页弹框曝光事件
     */
    fun logExposurePersonalBadgeCardForImCard(
        context: Context, cardInfo: String, role: ChatRoomCardDisplayEntity?,
        displayType: String
    ) {
        // A null role makes all three bind fields null, so bind info falls back to defaultValue.
        val pageId = PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        // Visit location and card type are fixed here. uid, roomInfo and roleName are left null,
        // so the page id is always written.
        logExposurePersonalBadgeCard(
            pageId, cardInfo, displayType, Util.d(""), Util.d(""),
            appName, roleId, server
        )
    }

    /**
     * 发送弹框曝光事件
     */
    fun logExposurePersonalBadgeCardForSendDialog(
        context: Context?, cardInfo: String?, role: ChatRoomCardDisplayEntity?,
        displayType: String?
    ) {
        val pageId = PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        // Null cardInfo and displayType become "" to satisfy the builder's non-null parameters.
        logExposurePersonalBadgeCard(
            pageId, cardInfo ?: "", displayType ?: "", Util.d(""), Util.d(""),
            appName, roleId, server
        )
    }

    /**
     * Feed弹框曝光事件
     */
    fun logExposurePersonalBadgeCardForFeedDialog(
        glFragment: GLFragment?, context: Context?, cardInfo: String?,
        role: RoleEntity?, displayType: String?
    ) {
        // A non-null fragment takes precedence over the context when finding the page id.
        val pageId = if (glFragment != null) PageUtils.findPageId(glFragment) else PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        logExposurePersonalBadgeCard(
            pageId, cardInfo ?: "", displayType ?: "", Util.d(""), Util.d(""),
            appName, roleId, server
        )
    }

    /**
     * 房间弹框曝光事件
     */
    fun logExposurePersonalBadgeCardForImDialog(
        context: Context, visitLocation: String, cardInfo: String,
        role: ChatRoomCardDisplayEntity?, displayType: String,
        uid: String? = null,
        roomInfo: String? = null, roleName: String? = null
    ) {
        val pageId = PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        // This exposure path is the only one that forwards uid, roomInfo and roleName, and it
        // passes the caller's visitLocation instead of a fixed one.
        logExposurePersonalBadgeCard(
            pageId, cardInfo, displayType, visitLocation, Util.d(""),
            appName, roleId, server,
            uid, roomInfo, roleName
        )
    }

    /**
     * 发送弹框点击事件
     */
    fun logClkPersonalBadgeCardForSendDialog(
        context: Context?, cardInfo: String?,
        role: ChatRoomCardDisplayEntity?, clkType: String
    ) {
        // The page id comes from a nullable context; cardInfo falls back to "" but clkType is
        // required non-null.
        val pageId = PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        logClkPersonalBadgeCard(
            pageId, cardInfo ?: "", clkType, Util.d(""), Util.d(""),
            appName, roleId, server
        )
    }

    /**
     * 详情弹框点击事件
     */
    fun logClkPersonalBadgeCardForImCard(
        context: Context, cardInfo: String,
        role: ChatRoomCardDisplayEntity?, clkType: String
    ) {
        val pageId = PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        logClkPersonalBadgeCard(
            pageId, cardInfo, clkType, Util.d(""), Util.d(""),
            appName, roleId, server
        )
    }

    /**
     * Feed弹框点击事件
     */
    fun logClkPersonalBadgeCardForFeedDialog(
        glFragment: GLFragment?, context: Context?, cardInfo: String?,
        role: RoleEntity?, clkType: String
    ) {
        // Same fragment-before-context rule as the feed exposure method.
        val pageId = if (glFragment != null) PageUtils.findPageId(glFragment) else PageUtils.findPageId(context)
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        logClkPersonalBadgeCard(
            pageId, cardInfo ?: "", clkType, Util.d(""), Util.d(""),
            appName, roleId, server
        )
    }

    /**
     * 房间弹框点击事件
     */
    fun logClkPersonalBadgeCardForImDialog(
        pageId: String, visitLocation: String, cardInfo: String,
        role: ChatRoomCardDisplayEntity?, clkType: String,
        uid: String? = null,
        roomInfo: String? = null, roleName: String? = null
    ) {
        // The caller supplies pageId directly. It reaches the event only when roomInfo is null.
        val appName = role?.appKey
        val roleId = role?.roleId
        val server = role?.server
        logClkPersonalBadgeCard(
            pageId, cardInfo, clkType, visitLocation, Util.d(""),
            appName, roleId, server,
            uid, roomInfo, roleName
        )
    }
}
