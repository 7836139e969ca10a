package com.netease.gl.business.common.utils

import android.text.TextUtils
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.session.base.utils.GLAssistantHelper

/**
 * 最近联系人 (会话列表的一项) 的扩展字段与类型判断.
 * put* 只改内存中的会话; save* / update* 同时写回会话表.
 */
object RecentContactHelper {

    const val KEY_STICKY = "sticky"
    const val KEY_STICKY_TIME = "sticky_time"
    const val KEY_DRAFT = "draft"
    const val KEY_DRAFT_TIME = "draft_time"
    const val KEY_AIT = "aite"

    @JvmStatic
    fun getExtension(recent: RecentContact?, key: String?): Any? {
        if (recent == null || key == null) return null
        return recent.extension?.get(key)
    }

    @JvmStatic
    fun putExtension(recent: RecentContact?, key: String?, value: Any?) {
        if (recent == null || key == null) return
        val map = HashMap<String, Any>()
        recent.extension?.let { map.putAll(it) }
        if (value == null) map.remove(key) else map[key] = value
        recent.extension = map
    }

    @JvmStatic
    fun putLong(recent: RecentContact?, key: String?, value: Long) = putExtension(recent, key, value)

    @JvmStatic
    fun putBoolean(recent: RecentContact?, key: String?, value: Boolean) = putExtension(recent, key, value)

    /** 写入扩展字段并保存会话. */
    @JvmStatic
    fun saveExtension(recent: RecentContact?, key: String?, value: Any?) {
        putExtension(recent, key, value)
        save(recent)
    }

    @JvmStatic
    fun saveExtension(recent: RecentContact?, key1: String?, value1: Any?, key2: String?, value2: Any?) {
        putExtension(recent, key1, value1)
        putExtension(recent, key2, value2)
        save(recent)
    }

    @JvmStatic
    fun updateBoolean(recent: RecentContact?, key: String?, value: Boolean) = saveExtension(recent, key, value)

    @JvmStatic
    fun setExtensionValue(recent: RecentContact?, key: String?, value: Any?) = saveExtension(recent, key, value)

    @JvmStatic
    fun updateTime(recent: RecentContact?, time: Long) {
        (recent as? RecentContactImpl)?.setTime(time)
    }

    @JvmStatic
    fun isRecentContactStick(recent: RecentContact?): Boolean = getExtension(recent, KEY_STICKY) == true

    /** 置顶或取消置顶会话; 会话不存在时新建一个. */
    @JvmStatic
    fun saveRecentContactWithSticky(contactId: String?, sessionType: Int, sticky: Boolean): RecentContact? {
        val recent = queryOrCreate(contactId, sessionType) ?: return null
        putExtension(recent, KEY_STICKY_TIME, System.currentTimeMillis())
        saveExtension(recent, KEY_STICKY, sticky)
        return recent
    }

    /** 保存会话的草稿; 会话不存在时新建一个. */
    @JvmStatic
    fun saveRecentContactWithDraft(contactId: String?, sessionType: Int, draft: String?): RecentContact? {
        val recent = queryOrCreate(contactId, sessionType) ?: return null
        saveExtension(recent, KEY_DRAFT, draft, KEY_DRAFT_TIME, System.currentTimeMillis())
        return recent
    }

    /** 同上, 并保存草稿里的 @ 信息. */
    @JvmStatic
    fun saveRecentContactWithDraftAndAit(contactId: String?, sessionType: Int, draft: String?, ait: String?): RecentContact? {
        val recent = queryOrCreate(contactId, sessionType) ?: return null
        putExtension(recent, KEY_AIT, ait)
        saveExtension(recent, KEY_DRAFT, draft, KEY_DRAFT_TIME, System.currentTimeMillis())
        return recent
    }

    @JvmStatic
    fun deleteRecentContact(recent: RecentContact?) {
        recent ?: return
        Sdks.serviceIMSdk.msgService().deleteSession(recent)
    }

    @JvmStatic
    fun deleteRecentContact(contactId: String?, sessionType: SessionTypeEnum?) {
        if (contactId.isNullOrEmpty() || sessionType == null) return
        Sdks.serviceIMSdk.msgService().deleteSession(sessionType.value, contactId)
    }

    /** 游戏消息在会话列表里的摘要. */
    @JvmStatic
    fun descOfGameMsg(recent: RecentContact?): String? {
        recent ?: return null
        val brief = (recent.attachment as? GameAttachment)?.messageReplyBrief
        return if (!TextUtils.isEmpty(brief)) brief else recent.content
    }

    /** 可以分享到的会话: 单聊, 群聊与聊天室. */
    @JvmStatic
    fun isSupportShareRegardlessOfGameType(recent: RecentContact?): Boolean {
        val type = recent?.sessionType ?: return false
        return type == SessionTypeEnum.P2P || type == SessionTypeEnum.Team || type == SessionTypeEnum.Chatroom
    }

    /** 单聊中不会被归为陌生人的帐号: 游戏客服与官方帐号. */
    @JvmStatic
    fun notStrangerType(recent: RecentContact?): Boolean =
        isGMCustomerService(recent) || CustomObsaTorAccountUtils.isServiceSupportByUid(recent?.contactId)

    /** A one-to-one chat with an account the user doesn't follow (service and assistant accounts excepted). */
    @JvmStatic
    fun isP2PStranger(recent: RecentContact?): Boolean {
        if (recent == null || recent.sessionType != SessionTypeEnum.P2P || notStrangerType(recent)) return false
        if (TextUtils.equals(recent.contactId, GLAssistantHelper.sASSISTANT_ID)) return false
        val followed = Sdks.serviceUserSdk.followUidsNotifyHelper().getFollowedUid()
        return followed == null || !followed.contains(recent.contactId)
    }

    @JvmStatic
    fun isGMCustomerService(recent: RecentContact?): Boolean = GMMessageHelper.isGMCustomerService(recent?.contactId)

    @JvmStatic
    fun isADRecentContactType(recent: RecentContact?): Boolean = recent?.sessionType == SessionTypeEnum.AD

    @JvmStatic
    fun isRolesRecentContactType(recent: RecentContact?): Boolean = recent?.sessionType == SessionTypeEnum.OtherRole

    @JvmStatic
    fun isTeamSystemRecentContactType(recent: RecentContact?): Boolean = recent?.sessionType == SessionTypeEnum.TeamSystem

    @JvmStatic
    fun isObsaTor(recent: RecentContact?): Boolean = recent?.sessionType == SessionTypeEnum.ObsaTor

    @JvmStatic
    fun isObsaTorLiveNotify(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.LIVE_NOTIFY)

    @JvmStatic
    fun isOfficialRecommendFriend(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.RECOMMEND_FRIEND)

    @JvmStatic
    fun isOfficialScoreComment(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.SCORE_COMMENT)

    @JvmStatic
    fun isOfficialU5GameMapComment(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.U5_GAME_MAP_COMMENT)

    @JvmStatic
    fun isOfficialRedPackageNotification(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.RED_PACKAGE_NOTIFY)

    @JvmStatic
    fun isOfficialFeedNotification(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.FEED_PUSH_NOTIFY)

    @JvmStatic
    fun isOfficialWalletNotification(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.WALLET_NOTIFY)

    @JvmStatic
    fun isOfficialVoiceNotification(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.VOICE_NOTIFICATION)

    @JvmStatic
    fun isOfficialSquareGroupNotification(recent: RecentContact?) = isOfficialAccount(recent, CustomObsaTorAccountUtils.SQUARE_GROUP_NOTIFY)

    private fun isOfficialAccount(recent: RecentContact?, account: String): Boolean {
        val contactId = recent?.contactId
        return isObsaTor(recent) && !contactId.isNullOrEmpty() && contactId == account
    }

    private fun queryOrCreate(contactId: String?, sessionType: Int): RecentContact? {
        if (contactId.isNullOrEmpty()) return null
        Sdks.serviceIMSdk.msgService().queryRecentContactBlock(contactId, sessionType)?.let { return it }
        val entity = SessionEntity()
        entity.uid = contactId
        entity.sessionType = sessionType
        entity.time = System.currentTimeMillis()
        return RecentContactImpl(entity)
    }

    private fun save(recent: RecentContact?) {
        val impl = recent as? RecentContactImpl ?: return
        Sdks.serviceIMSdk.msgService().updateRecentContact(impl.sessionEntity)
    }
}
