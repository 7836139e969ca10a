/*
 * Keeps friend statuses in memory by uid, records which friend-behavior events the current user
 * has deleted, and sends analytics for behavior entries and game-status tips. Deletions go into a
 * string set in the IM config cache under a key ending in the current uid, and recordIsDeleted
 * reads it back. User-level records are stored as "uid-eventId", so only the two-argument check
 * matches them. Each log method builds a string map and hands it to the event tracker.
 */
package com.netease.gl.business.friendbehavior

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.api.model.status.IUserStatus
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

object FriendBehaviorHelper {

    /**
     * All three accessors skip null or blank uids, so such ids are never stored and always read as
     * null.
     */
    private val userStatusMap = ConcurrentHashMap<String, IUserStatus>() // key:friendId value: IUserStatus
    const val KEY_USER_BEHAVIOR_MSG_DELETE = "key_user_behavior_msg_is_be_deleted_"
    const val KEY_FRIEND_BEHAVIOR_MSG_DELETE = "key_friend_behavior_msg_is_be_deleted_"

    const val LOG_OPERATION_CLICK = "1"
    const val LOG_OPERATION_TOP = "2"
    const val LOG_OPERATION_DELETE = "3"

    fun getUserStatus(uid: String?): IUserStatus? = if (!uid.isNullOrBlank()) userStatusMap[uid] else null

    fun recordUserStatus(uid: String?, userStatus: IUserStatus) {
        if (!uid.isNullOrBlank()) {
            userStatusMap[uid] = userStatus
        }
    }

    fun removeUserStatus(uid: String?) {
        if (!uid.isNullOrBlank()) {
            userStatusMap.remove(uid)
        }
    }

    /**
     * Stores the bare event id; recordIsDeleted(eventId) builds the same key expression to check
     * it.
     */
    fun deleteFriendBehaviorRecord(eventId: String) {
        val cacheUid = Util.d("") + RepoHelper.getUid()
        val eventList =
            Sdks.serviceCacheSdk.IMConfig.getSetBlock(cacheUid, HashSet()) as HashSet<String>
        eventList.add(eventId)
        Sdks.serviceCacheSdk.IMConfig.putSetBlock(cacheUid, eventList)
    }

    /**
     * Returns without writing when the contact is null, its contactId is empty, it has no
     * extension, or the parsed extension has no eventId.
     */
    fun deleteUserBehaviorRecord(recentContact: RecentContact?) {
        recentContact ?: return
        if (recentContact.contactId.isNullOrEmpty()) return
        val uid = recentContact.contactId

        val extension = RecentContactHelper.getExtension(recentContact, Util.d("")) as String?
        val info = if (extension != null) JsonUtil.fromJson(
            extension,
            FriendInfoWrap::class.java
        ) else null
        val eventId = info?.eventId
        if (eventId != null) {
            val cacheUid = Util.d("") + RepoHelper.getUid()
            val eventList = Sdks.serviceCacheSdk.IMConfig.getSetBlock(cacheUid, HashSet()) as HashSet<String>
            // For example, contact u1 with event e9 is stored as "u1-e9", the form the
            // two-argument recordIsDeleted rebuilds.
            eventList.add("$uid-$eventId")
            Sdks.serviceCacheSdk.IMConfig.putSetBlock(cacheUid, eventList)
        }
    }

    /**
     * A null set from the cache counts as not deleted.
     */
    fun recordIsDeleted(eventId: String?): Boolean {
        val cacheUid = Util.d("") + RepoHelper.getUid()
        val eventIds = Sdks.serviceCacheSdk.IMConfig.getSetBlock(cacheUid, HashSet())
        return eventIds != null && eventIds.contains(eventId)
    }

    fun recordIsDeleted(uid: String?, eventId: String?): Boolean {
        // A null or empty part returns false before the cache is read.
        if (uid.isNullOrEmpty() || eventId.isNullOrEmpty()) return false
        val cacheUid = Util.d("") + RepoHelper.getUid()
        val eventIds = Sdks.serviceCacheSdk.IMConfig.getSetBlock(cacheUid, HashSet())
        return eventIds != null && eventIds.contains("$uid-$eventId")
    }

    /**
     * Sends the fragment's page id, seven entity fields as one serialized JSON object, and the
     * experiment as JSON only when it is non-null.
     */
    fun logExposure(fragment: Fragment, data: FriendBehaviorEntity) {
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = PageUtils.findPageId(fragment)
        val eventJson = JsonObject()
        eventJson.addProperty(Util.d(""), data.partyType)
        eventJson.addProperty(Util.d(""), data.businessId)
        eventJson.addProperty(Util.d(""), data.actName)
        eventJson.addProperty(Util.d(""), data.gameCode)
        eventJson.addProperty(Util.d(""), data.eventId)
        eventJson.addProperty(Util.d(""), data.title)
        eventJson.addProperty(Util.d(""), data.url)
        map[Util.d("")] = eventJson.toString()
        data.experiment?.let { map[Util.d("")] = JsonUtil.toJsonString(it) }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Same payload as logExposure, plus a value chosen by isRead and operateType as given; the
     * LOG_OPERATION_ constants hold "1", "2" and "3".
     */
    fun logClick(fragment: Fragment, data: FriendBehaviorEntity, isRead: Boolean, operateType: String) {
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = PageUtils.findPageId(fragment)
        val eventJson = JsonObject()
        eventJson.addProperty(Util.d(""), data.partyType)
        eventJson.addProperty(Util.d(""), data.businessId)
        eventJson.addProperty(Util.d(""), data.actName)
        eventJson.addProperty(Util.d(""), data.gameCode)
        eventJson.addProperty(Util.d(""), data.eventId)
        eventJson.addProperty(Util.d(""), data.title)
        eventJson.addProperty(Util.d(""), data.url)
        map[Util.d("")] = eventJson.toString()
        val extJson = if (isRead) Util.d("") else Util.d("")
        map[Util.d("")] = extJson
        map[Util.d("")] = operateType
        data.experiment?.let { map[Util.d("")] = JsonUtil.toJsonString(it) }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * A null info logs nothing, a null pageId is sent as an empty string, and info supplies its
     * own text through getLogInfo(true).
     */
    fun logExpGameStatusTips(pageId: String?, info: FriendInfoWrap?) {
        info ?: return
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = pageId ?: ""
        map[Util.d("")] = info.getLogInfo(true)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Adds the click position, sent as an empty string when null.
     */
    fun logClkGameStatusTips(pageId: String?, info: FriendInfoWrap?, clkPos: String?) {
        info ?: return
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = pageId ?: ""
        map[Util.d("")] = clkPos ?: ""
        map[Util.d("")] = info.getLogInfo(true)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }
}
