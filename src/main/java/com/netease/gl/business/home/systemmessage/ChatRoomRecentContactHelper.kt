/*
 * Builds the display parts of a chat-room recent-contact row (unread count, icon, title, content
 * digest and time) and handles taps on that row, for system, customer-service, official-account,
 * assistant and game-system contacts. Icon, title and click handling test the contact against the
 * same kinds in the same order, and the first match wins, so a new kind must be placed the same
 * way in all three. Avatar, nickname and weight come from a sender record that is looked up first
 * in the in-memory senderCache, keyed by contact id, and then in the chat repository. That is why
 * those lookups are marked for worker threads. Every method first offers its arguments to
 * PatchProxy and returns the proxied result when that call reports support.
 */
package com.netease.gl.business.home.systemmessage

import android.content.Context
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.gl.session.gamesystem.activity.GameSystemMessageActivity
import com.netease.gl.session.system.utils.SystemMsgLogger
import com.netease.xcrash.Util

import java.util.HashMap

object ChatRoomRecentContactHelper {

    /**
     * Passed to every PatchProxy.proxy call. Each method passes its own numeric id and argument
     * types, and its normal body runs only when the returned object is not supported.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Map from contact id to sender, read by getRecentContactSenderFromCache. Nothing here adds
     * entries, so it changes only when a whole new map is assigned. A miss falls through to the
     * database.
     */
    var senderCache: HashMap<String, ChatEntity.Sender> = hashMapOf()
        set(value) {
            // When the proxy reports support, the assignment is skipped and the old map stays in
            // place.
            val __robust_args = arrayOfNulls<Any>(1)
            __robust_args[0] = value
            if (PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7966,
                    arrayOf(HashMap::class.java), Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Reads the count straight from the contact, with no extra filtering or capping.
     */
    fun getUnReadCount(recentContact: RecentContact): Int {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recentContact
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7976,
            arrayOf(RecentContact::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }

        return recentContact.unreadCount
    }

    /**
     * Returns the avatar URL paired with a drawable id. After the normalisation at the end,
     * exactly one of them is meaningful: either a non-empty URL with 0, or an empty URL with a
     * drawable.
     */
    fun getIcon(recent: RecentContact): Pair<String?, Int> {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7967,
            arrayOf(RecentContact::class.java), Pair::class.java)
        if (result.isSupported) {
            return result.result as Pair<String?, Int>
        }

        var imgUrl: String? = ""
        var defImgRes: Int = 0

        // The checks run in a fixed order and only the first matching kind applies. A contact that
        // is both a team system contact and a service account gets only the bell.
        if (RecentContactHelper.isTeamSystemRecentContactType(recent)) {
            defImgRes = R.drawable.ic_msg_chatroom_bell
        } else if (RecentContactHelper.isGMCustomerService(recent)) {
            imgUrl = getAvatar(recent)
        } else if (CustomObsaTorAccountUtils.isServiceNeedRecentContact(recent.contactId)) {
            // Service accounts prefer the sender's avatar. The per-kind drawable is chosen only
            // when that avatar is empty, and an unmatched kind leaves 0, which later becomes the
            // bell.
            imgUrl = getAvatar(recent)
            // 默认 icon
            if (TextUtils.isEmpty(imgUrl)) {
                defImgRes = when {
                    RecentContactHelper.isObsaTorLiveNotify(recent) -> R.drawable.ic_chat_room_system_message_live
                    RecentContactHelper.isOfficialRecommendFriend(recent) -> R.drawable.ic_chat_room_system_message_recommend_user
                    RecentContactHelper.isOfficialRedPackageNotification(recent) -> R.drawable.ic_chat_room_system_message_red_package
                    RecentContactHelper.isOfficialFeedNotification(recent) -> R.drawable.ic_chat_room_system_message_feed
                    RecentContactHelper.isOfficialU5GameMapComment(recent) -> R.drawable.ic_chat_room_system_message_u5_game_map_comment
                    RecentContactHelper.isOfficialScoreComment(recent) -> R.drawable.ic_chat_room_system_message_feed
                    else -> 0
                }
            }

        } else if (RecentContactHelper.isObsaTor(recent)) { // 达人系统通知/ 官方客服
            imgUrl = getAvatar(recent)
        } else if (recent.sessionType == SessionTypeEnum.System) {
            defImgRes = R.drawable.ic_msg_chatroom_bell
        } else if (recent.sessionType == SessionTypeEnum.GameSystemGangManageNotification) { // 战队管理官消息通知
            imgUrl = getAvatar(recent)
        } else if (recent.sessionType == SessionTypeEnum.GroupArchive) {
        } else {
            // For the remaining contacts, the assistant gets the secretary icon, a game system
            // gets the bell and aggregate messages get their entrance icon. Anything else keeps 0
            // and falls back to the bell below, as does the GroupArchive branch above, which sets
            // nothing.
            if (GLAssistantHelper.isAssistant(recent.contactId)) {
                defImgRes = R.drawable.ic_msg_chatroom_secretary
            } else if (GlGameChatHelper.isGameSystem(recent)) {
                defImgRes = R.drawable.ic_msg_chatroom_bell
            } else if (recent.sessionType == SessionTypeEnum.AggregateMessage) {
                defImgRes = R.drawable.ic_aggregate_msg_entrance
            }
        }

        // Normalises the pair. For example, a service contact whose sender has avatar X returns
        // (X, 0) even if a drawable was chosen. A null or empty avatar with drawable 0 returns
        // ("", bell).
        if (!TextUtils.isEmpty(imgUrl)) {
            defImgRes = 0
        } else {
            imgUrl = ""
            if (defImgRes == 0) {
                defImgRes = R.drawable.ic_msg_chatroom_bell
            }
        }

        return Pair(imgUrl, defImgRes)
    }

    /**
     * Follows the same order of kinds as getIcon. The tag starts empty and stays empty for
     * contacts that match no branch, or that match the service-account branch but none of the
     * official kinds listed inside it.
     */
    fun getTitle(recent: RecentContact): String {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7968,
            arrayOf(RecentContact::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        var tag = ""

        if (RecentContactHelper.isTeamSystemRecentContactType(recent)) {
            tag = Util.d("")
        } else if (RecentContactHelper.isGMCustomerService(recent)) {
            tag = Util.d("")
        } else if (CustomObsaTorAccountUtils.isServiceNeedRecentContact(recent.contactId)) {
            // Each official kind uses the sender's nickname and falls back to its own default text
            // only when the nickname is null or empty.
            if (RecentContactHelper.isObsaTorLiveNotify(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialRecommendFriend(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialVoiceNotification(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialWalletNotification(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialSquareGroupNotification(recent) ) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialRedPackageNotification(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialFeedNotification(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialU5GameMapComment(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            } else if (RecentContactHelper.isOfficialScoreComment(recent)) {
                tag = getNickFromSenderWithDefault(recent, Util.d(""))
            }
        } else if (RecentContactHelper.isObsaTor(recent)) { // 达人系统通知/ 官方客服
            tag = getNickFromSenderWithDefault(recent, Util.d(""))
        } else if (recent.sessionType == SessionTypeEnum.System) {
            tag = Util.d("")
        } else if (recent.sessionType == SessionTypeEnum.GameSystemGangManageNotification) {
            tag = Util.d("")
        } else if (recent.sessionType == SessionTypeEnum.GroupArchive) {
            tag = Util.d("")
        } else {
            if (GLAssistantHelper.isAssistant(recent.contactId)) {
                tag = Util.d("")
            } else if (GlGameChatHelper.isGameSystem(recent)) {
                tag = Util.d("")
            }
        }
        return tag
    }

    /**
     * 系统通知：显示recent的field
     * 战队管理官消息：显示recent的field
     * 其他消息：显示消息摘要
     */
    fun contentOfSystemMsg(recent: RecentContact?): String? {
        // A null contact returns null after the proxy check. For session types other than the two
        // named in the doc, the digest depends on msgType: text goes through MoonUtil, tip uses
        // the recent customization's default digest, and other types with an attachment use that
        // default digest too.
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7979,
            arrayOf(RecentContact::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        if (recent == null) {
            return null
        }
        if (recent.sessionType == SessionTypeEnum.System || recent.sessionType == SessionTypeEnum.GameSystemGangManageNotification) {
            return recent.content
        } else {
            // Text is converted by MoonUtil with the application context, then flattened to a
            // plain String with toString.
            return if (recent.msgType == MsgTypeEnum.text) {
                MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(AppProfile.getContext(), recent.content, -1, 0.45f).toString()
            } else if (recent.msgType == MsgTypeEnum.tip) {
                NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent)
            } else {
                // A message that is neither text nor tip and has no attachment cannot be
                // summarised, so the unsupported-message string is shown instead.
                if (recent.attachment == null) {
                    AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view)
                } else {
                    val content = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent)
                    // An attachment whose digest is null or empty gets the same
                    // unsupported-message string, so the row never shows blank text.
                    if (content.isNullOrEmpty()) {
                        // 客户端未支持的消息类型无法展示，可以走到这一步
                        AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view)
                    } else {
                        content
                    }
                }
            }
        }
    }

    fun getMessageTime(recent: RecentContact): String? {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7977,
            arrayOf(RecentContact::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        // A time of 0 or below yields an empty string instead of a formatted time.
        return if (recent.time > 0) TimeUtil.getTimeShowString(recent.time, TimeUtil.ShowLocation.RECENT_MESSAGE_LIST) else ""
    }

    /**
     * Returns the sender's channelAvatar, or null when no sender is found in the cache or the
     * database. getIcon calls this, so building an icon may query the repository on the calling
     * thread.
     */
    fun getAvatar(recent: RecentContact): String? {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7969,
            arrayOf(RecentContact::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }

        val user = ChatRoomRecentContactHelper.getRecentContactSender(recent)
        return user?.channelAvatar
    }

    /**
     * Uses the same sender lookup as getAvatar and returns nickName, or null when no sender is
     * found.
     */
    fun getNickFromSender(recent: RecentContact): String? {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7970,
            arrayOf(RecentContact::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }

        val user = ChatRoomRecentContactHelper.getRecentContactSender(recent)
        return user?.nickName
    }

    fun getNickFromSenderWithDefault(recent: RecentContact, defaultName: String): String {
        val __robust_args = arrayOfNulls<Any>(2)
        __robust_args[0] = recent
        __robust_args[1] = defaultName
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7971,
            arrayOf(RecentContact::class.java, String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        // isNullOrEmpty treats an empty nickname like a missing one, so both cases give
        // defaultName.
        var sender = getNickFromSender(recent)
        if (sender.isNullOrEmpty()) {
            sender = defaultName
        }
        return sender
    }

    @WorkerThread
    fun getRecentContactWeightFromSender(recent: RecentContact): Int {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7972,
            arrayOf(RecentContact::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Int)
        }

        val recentContactSender = ChatRoomRecentContactHelper.getRecentContactSender(recent)
        recentContactSender?.run {
            return weight.toInt()
        }
        return 0
    }

    @WorkerThread
    fun getRecentContactSender(recent: RecentContact): ChatEntity.Sender? {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7973,
            arrayOf(RecentContact::class.java), ChatEntity.Sender::class.java)
        if (result.isSupported) {
            return result.result as ChatEntity.Sender?
        }

        // Checks the cache first, then the repository. A record found in the repository is not put
        // back into senderCache, so repeated calls for an uncached contact query it again.
        var renderCacheSender = getRecentContactSenderFromCache(recent)
        if (renderCacheSender == null) {
            renderCacheSender = getRecentContactSenderFromDatabase(recent)
        }

        return renderCacheSender
    }

    private fun getRecentContactSenderFromCache(recent: RecentContact): ChatEntity.Sender? {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7974,
            arrayOf(RecentContact::class.java), ChatEntity.Sender::class.java)
        if (result.isSupported) {
            return result.result as ChatEntity.Sender?
        }

        // An empty contact id, or an id absent from the map, returns null, which sends
        // getRecentContactSender on to the database.
        return if (!TextUtils.isEmpty(recent.contactId) && ChatRoomRecentContactHelper.senderCache.containsKey(recent.contactId)) {
            ChatRoomRecentContactHelper.senderCache[recent.contactId]
        } else null
    }

    @WorkerThread
    fun getRecentContactSenderFromDatabase(recent: RecentContact): ChatEntity.Sender? {
        val __robust_args = arrayOfNulls<Any>(1)
        __robust_args[0] = recent
        val result = PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7975,
            arrayOf(RecentContact::class.java), ChatEntity.Sender::class.java)
        if (result.isSupported) {
            return result.result as ChatEntity.Sender?
        }

        // An empty contact id skips the query. A null repository from RepoHelper also yields null
        // through the ?. call.
        return if (!TextUtils.isEmpty(recent.contactId)) {
            RepoHelper.getChatExtRepo()?.queryChatEntitySender(recent.contactId)
        } else null
    }

    /**
     * 点击消息item
     */
    fun onClickContact(recent: RecentContact, context: Context) {
        val __robust_args = arrayOfNulls<Any>(2)
        __robust_args[0] = recent
        __robust_args[1] = context
        if (PatchProxy.proxy(__robust_args, this, changeQuickRedirect, false, 7978,
                arrayOf(RecentContact::class.java, Context::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        // The branch order mirrors getIcon and getTitle, so a row opens the screen that matches
        // the icon it shows. Each branch opens a screen, and most also log a click.
        if (RecentContactHelper.isTeamSystemRecentContactType(recent)) {
            NimUIKit.startGroupNotificationActivity(context)
        } else if (RecentContactHelper.isGMCustomerService(recent)) {
            NimUIKit.startCustomerServiceMessageActivity(context, recent.contactId)
            // This event is logged after the customer-service screen is started.
            ImSdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""))
        } else if (CustomObsaTorAccountUtils.isServiceNeedRecentContact(recent.contactId)) { // 达人系统通知/ 官方客服
            NimUIKit.startObsaTorSession(context, recent.contactId)
            // Every service account opens the same session screen. Only the recommend-friend
            // account sends an extra tracking event, before the common entrance log.
            if (RecentContactHelper.isOfficialRecommendFriend(recent)) {
                ImSdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""))
            }
            ChatRoomRecentContactLogger.clk_service_msg_entrance(recent.contactId)
        } else if (RecentContactHelper.isObsaTor(recent)) { // 达人系统通知/ 官方客服
            NimUIKit.startObsaTorSession(context, recent.contactId)
            ChatRoomRecentContactLogger.clk_service_msg_entrance(recent.contactId)
        } else if (recent.sessionType == SessionTypeEnum.System) {
            // System contacts open a P2S session and then log the system-session click.
            NimUIKit.startP2SSession(context, recent.contactId)
            SystemMsgLogger.clkSystemSession()
        } else if (recent.sessionType == SessionTypeEnum.GameSystemGangManageNotification) { // 战队管理官消息通知
            // Gang-manage notifications open the game system message screen with their own session
            // type, using the context that was passed in.
            GameSystemMessageActivity.start(
                context,
                recent.contactId,
                SessionTypeEnum.GameSystemGangManageNotification
            )
            ChatRoomRecentContactLogger.clk_guild_manage_entry()
        } else {
            // Contacts that are neither the assistant nor a game system, including GroupArchive
            // contacts, fall through with no action.
            if (GLAssistantHelper.isAssistant(recent.contactId)) { // 小9秘书
                NimUIKit.startP2PSession(context, recent.contactId)
            } else if (GlGameChatHelper.isGameSystem(recent)) { // 游戏系统通知
                // Game system contacts open the same screen as gang-manage notifications but with
                // SessionTypeEnum.GameSystem, then log the click with the contact id.
                GameSystemMessageActivity.start(
                    AppProfile.getContext(),
                    recent.contactId,
                    SessionTypeEnum.GameSystem
                )
                ChatRoomRecentContactLogger.clk_home_msg_entry(recent.contactId)
            }
        }
    }

}
