/*
 * Binds one recent-contact row for a one-to-one game chat: the peer's role avatar, role nick,
 * message preview, mute state, the name of the game the peer is active in, and a friend-relation
 * icon. updateAvatar settles the shared peerRole field, first from the contact itself, then from
 * the local role cache, then from the game attachment, and finally by an async fetch.
 * updateAvatar, updateName, updateOnlineStatus and updateFriendGameRelation all read peerRole
 * after that. Several lookups finish in callbacks, so the views can change again after a bind
 * returns. Each method first asks PatchProxy whether the call is handled through
 * changeQuickRedirect and returns early if so.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.cache.GameChatConfigDataCache
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.entity.RoleRecentContact
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

open class PrivateMessageGameP2PViewHolder(view: View) : PrivateMessageBaseViewHolder(view) {
    /**
     * Role of the chat peer shared by every update method; it is reassigned by bind calls and by
     * async callbacks, so any method may see the value from a newer bind.
     */
    var peerRole: ChatRoleEntity? = null

    /**
     * Resolves peerRole for the bound contact, then refreshes the avatar and the online label;
     * those two refreshes run even when the stored role already matches.
     */
    override fun updateAvatar(recent: RecentContact) {
        if (PatchProxy.proxy(arrayOf(recent), this, changeQuickRedirect, false, 7233, arrayOf(RecentContact::class.java), Void.TYPE).isSupported) return
        if (recent is RoleRecentContact) peerRole = recent.senderRole
        // Role parsed from the contact id; its appKey, server and role are the keys for every
        // cache lookup and fetch below.
        val roleEntity = GlGameChatHelper.parsePeerRole(recent.contactId)
        if (peerRole == null || peerRole != roleEntity) {
            if (peerRole == null) Log.d(Util.d(""), Util.d("")) else Log.d(Util.d(""), Util.d(""))
            // The game-name label is hidden when the role id changed, so a recycled row does not
            // keep showing the previous peer's game until updateOnlineStatus sets it again.
            if (peerRole == null || !TextUtils.equals(peerRole!!.role, roleEntity?.role)) tvStateMachine?.visibility =
                View.GONE
            // The local role cache is tried first; the attachment and the remote fetch below are
            // fallbacks.
            peerRole = ImSdks.serviceUserSdk.chatRoleDataCache()
                .getChatRole(roleEntity.appKey, roleEntity.server, roleEntity.role)
            if (peerRole == null) {
                val attachment = recent.attachment as GameAttachment
                // The attachment's peerRole is used only when the contact is not a game guild.
                if (!GlGameChatHelper.isGameGuild(recent)) peerRole = attachment.peerRole
            }
            if (peerRole == null || TextUtils.isEmpty(peerRole!!.nick)) {
                // Fetches the role when none was found or its nick is empty; the result goes to
                // the avatar and name only if this holder is still bound to the same contact.
                Sdks.serviceUserSdk.chatRoleDataCache()
                    .fetchChatRole(
                        roleEntity.appKey,
                        roleEntity.server,
                        roleEntity.role
                    ) { success: Boolean, entity: ChatRoleEntity?, method: Int ->
                        if (entity == null || mBindData != recent) return@fetchChatRole
                        peerRole = entity
                        updateAvatar()
                        updateName(mBindData as RecentContact)
                    }
            }
        }
        updateAvatar()
        updateOnlineStatus()
    }


    /**
     * Loads the avatar of the current peerRole; does nothing while peerRole is null.
     */
    private fun updateAvatar() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                7234,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        peerRole?.run {
            // The avatar URL comes as LiveData keyed by the role's appKey and avatar field; it is
            // observed without a lifecycle owner, which is why the observer removes itself.
            val avatarLiveData = ImSdks.serviceUserSdk.gameUtil().getAvatar(appKey, avatar)
            avatarLiveData.observeForever(object : Observer<String> {
                override fun onChanged(s: String?) {
                    if (PatchProxy.proxy(
                            arrayOf(s),
                            this,
                            changeQuickRedirect,
                            false,
                            7244,
                            arrayOf(String::class.java),
                            Void.TYPE
                        ).isSupported
                    ) return
                    // One-shot observer: detach as soon as the avatar arrives
                    avatarLiveData.removeObserver(this)
                    // A null value is ignored, so the previous image stays in place.
                    s?.apply { loadAvatar(this) }
                }
            })
        }
    }

    /**
     * Builds the preview text from getContent, passes it to the draft view when a draft exists,
     * and may prefix it with a colored game-event label before handing it to tvContent.
     */
    override fun updateContent(recent: RecentContact) {
        if (PatchProxy.proxy(
                arrayOf(recent),
                this,
                changeQuickRedirect,
                false,
                7236,
                arrayOf(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // getContent may return null; it is turned into an empty string so the face-expression
        // parser always receives text.
        var message = MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(
            context, getContent(recent)?.toString() ?: "", -1, 0.45f
        )
        val draftContent = getDraftContent(recent)
        if (!draftContent.isNullOrBlank()) {
            setDraftTextView(message)
        }
        // The label from resources, shown in color_4C97F0, comes first, then a separator string,
        // then the parsed message.
        if (shouldShowExpressGameEvent()) {
            message = SpannableString(
                SpanUtils()
                    .append(context.getString(R.string.recent_view_holder_user_status_express_game_event))
                    .setForegroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_4C97F0
                        )
                    )
                    .append(Util.d(""))
                    .append(message)
                    .create()
            )
        }
        // The emotion parameter comes from the attachment's game; when tvContent is null nothing
        // is shown.
        tvContent?.apply { setMessageByType(recent, this, message, getEmotionParameter(recent)) }
    }

    /**
     * True only when the contact has unread messages, the last message came from an account other
     * than the current NimUIKit account, and the attachment is a GameAttachment whose
     * isExpressGameEvent is true; any other case gives false.
     */
    fun shouldShowExpressGameEvent(): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            7237,
            arrayOf(),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        return if ((mBindData as RecentContact).unreadCount > 0 && (mBindData as RecentContact).fromAccount != NimUIKit.getAccount())
            ((mBindData as RecentContact).attachment as? GameAttachment)?.isExpressGameEvent == true
        else false
    }

    /**
     * Returns the preview text: a draft wins, otherwise the game-message description, which is
     * then run through the game content filter.
     */
    override fun getContent(recent: RecentContact): CharSequence? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(recent),
            this,
            changeQuickRedirect,
            false,
            7238,
            arrayOf(RecentContact::class.java),
            CharSequence::class.java
        )
        if (proxyResult.isSupported) return proxyResult.result as CharSequence?
        val isMute = PrivateMessageContactSettingCache.isMute(recent)
        var descOfGameMsg = getDraftContent(recent)
        // The unread-count prefix is added only to the message description, never to a draft.
        if (TextUtils.isEmpty(descOfGameMsg)) {
            descOfGameMsg = RecentContactHelper.descOfGameMsg(recent)
            // Muted chats prefix the preview with the unread count
            if (isMute && recent.unreadCount > 1) {
                // For example, a muted chat with 5 unread gets "[5" followed by a separator string
                // and the description; counts above 99 use a fixed string in place of the number.
                descOfGameMsg =
                    "[" + (if (recent.unreadCount > 99) Util.d("") else recent.unreadCount.toString()) + Util.d("") + descOfGameMsg
            }
        }
        // The filter depends on the attachment's game, whether the contact is a guild, and its
        // source type; the attachment is cast to GameAttachment here.
        var content: CharSequence? = GameContentFilterManager.getInstance().transformToShow(
            (recent.attachment as GameAttachment).game,
            tvName?.context,
            null,
            descOfGameMsg,
            false,
            GlGameChatHelper.isGameGuild(recent),
            recent.sourceType
        )

        // A null or blank result becomes an empty builder, so callers never get null from the part
        // of the method that is not patched.
        if (null == content || content.isBlank()) {
            content = SpannableStringBuilder("")
        }
        // Starts a config fetch when none is cached; the content returned now does not wait for
        // it.
        if (!GameChatConfigDataCache.getInstance().isGameChatConfigCache(recent)) {
            GameChatConfigDataCache.getInstance().fetchGameChatConfig(recent)
        }
        return content
    }

    /**
     * Returns the game's emotion parameter, or null when the attachment is missing or is not a
     * GameAttachment.
     */
    override fun getEmotionParameter(recent: RecentContact): EmotionParameter? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(recent),
            this,
            changeQuickRedirect,
            false,
            7232,
            arrayOf(RecentContact::class.java),
            EmotionParameter::class.java
        )
        if (proxyResult.isSupported) return proxyResult.result as EmotionParameter?
        var emotionParameter: EmotionParameter? = null
        val gameAttachment = recent.attachment
        if (gameAttachment != null && gameAttachment is GameAttachment) {
            emotionParameter =
                GameContentFilterManager.getInstance().getEmotionParameter(gameAttachment.game)
        }
        return emotionParameter
    }

    /**
     * Shows the peer's nick, or an empty string while peerRole or its nick is null; the game icon
     * is always shown.
     */
    override fun updateName(recent: RecentContact) {
        if (PatchProxy.proxy(
                arrayOf(recent),
                this,
                changeQuickRedirect,
                false,
                7239,
                arrayOf(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val name = tvName
        name?.run {
            val roleName = peerRole?.nick
            text = roleName ?: ""
        }
        ivGame?.visibility = View.VISIBLE
    }

    /**
     * Also starts a game-chat config fetch when none is cached, as getContent does.
     */
    override fun updateNotifyState(recent: RecentContact) {
        if (PatchProxy.proxy(
                arrayOf(recent),
                this,
                changeQuickRedirect,
                false,
                7231,
                arrayOf(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!GameChatConfigDataCache.getInstance().isGameChatConfigCache(recent)) {
            GameChatConfigDataCache.getInstance().fetchGameChatConfig(recent)
        }
        val isMute = PrivateMessageContactSettingCache.isMute(recent)
        // The no-notify icon appears only for a muted chat with zero unread messages; when muted,
        // both arguments to showRedDot are false.
        ivNoNotify?.visibility = if (isMute && recent.unreadCount == 0) View.VISIBLE else View.GONE
        showRedDot(!isMute, !isMute)
    }

    /**
     * Shows the peer's active game name in tvStateMachine after a remote role query, then
     * refreshes the relation icon to match.
     */
    open fun updateOnlineStatus() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                7235,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Run once at the start so the relation icon reflects the current label at once; each
        // callback below runs it again after changing the label.
        updateFriendGameRelation()
        if (peerRole != null) {
            val tempRole = peerRole
            // Games whose appKey GameRoleUtils does not mark as supporting online state skip the
            // remote query, and the label keeps whatever visibility it already had.
            if (tempRole != null && GameRoleUtils.isGameSupportOnlineForGameP2P(tempRole.appKey)) {
            } else {
                return
            }
            Sdks.serviceIMSdk.msgService()
                .queryChatRoleRemote(
                    tempRole.appKey,
                    tempRole.server,
                    tempRole.role,
                    object : RequestCallback<ChatRoleEntity> {
                        override fun onSuccess(result: ChatRoleEntity?) {
                            if (PatchProxy.proxy(
                                    arrayOf(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7246,
                                    arrayOf(ChatRoleEntity::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) return
                            if (peerRole == result) {
                                peerRole = result
                            }
                            // The game name comes from the game center cache by appKey; an appKey
                            // missing from the cache gives an empty name.
                            val entity = Sdks.serviceGameCenterSdk.gameCenterCache()
                                .getByAppkey(peerRole?.appKey)
                            val gameName = entity?.name ?: ""
                            // The label is hidden unless the role exists, flagGameActive is
                            // exactly 1, and the game name is not blank.
                            if (peerRole == null || peerRole!!.flagGameActive != 1 || gameName.isBlank()) {
                                tvStateMachine?.visibility = View.GONE
                                updateFriendGameRelation()
                                return
                            }

                            tvStateMachine?.let {
                                val paint = Paint()
                                paint.textSize = it.textSize
                                var width = paint.measureText(gameName)
                                val layoutParams = it.layoutParams
                                // The width is the measured text width plus
                                // DisplayUtil.dip2px(context, 16f); for example, text measuring 60
                                // px with 16f converting to 48 px gives 108 px.
                                layoutParams.width = width.toInt() + DisplayUtil.dip2px(context, 16f)
                                it.layoutParams = layoutParams
                                it.text = gameName
                                it.visibility = View.VISIBLE
                                // Must come after the label is made visible, because
                                // updateFriendGameRelation reads that visibility to pick the icon
                                // size and URL.
                                updateFriendGameRelation()
                            }
                        }

                        // A failed query hides the label and then resizes the relation icon to
                        // match.
                        override fun onFailed(code: Int) {
                            if (PatchProxy.proxy(
                                    arrayOf(
                                        code
                                    ),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7247,
                                    arrayOf(Int::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) return
                            tvStateMachine?.visibility = View.GONE
                            updateFriendGameRelation()
                        }

                        // Exceptions are handled the same way as failures.
                        override fun onException(exception: Throwable?) {
                            if (PatchProxy.proxy(
                                    arrayOf(exception),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7248,
                                    arrayOf(Throwable::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) return
                            tvStateMachine?.visibility = View.GONE
                            updateFriendGameRelation()
                        }
                    }
                )
        }
    }


    /**
     * Shows the relation icon for the peer only when a cached relation exists for the current role
     * and shares its appKey; otherwise the icon is hidden.
     */
    fun updateFriendGameRelation() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                7240,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // The current role comes from the serviceim Sdks, not from the Sdks imported at the top of
        // this file.
        val currentRole = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole()
        if (currentRole == null || peerRole == null) {
            ivGameRelation?.visibility = View.GONE
            return
        }
        // The relation cache is keyed by the current role's appKey, roleId and server, and looked
        // up by the peer's role.
        val cacheKey = FriendRelationManager.getCacheKey(
            currentRole.appKey,
            currentRole.roleId,
            currentRole.server
        )
        val gameRelation = FriendRelationManager.getGameFriendRelation(cacheKey, peerRole!!.role)
        val isContainSameGame = currentRole.appKey == gameRelation?.appKey
        if (null == gameRelation || ivGameRelation == null || !isContainSameGame) {
            ivGameRelation?.visibility = View.GONE
            return
        }
        // The icon shrinks to a square while the game name label is shown
        var isOnline = tvStateMachine?.visibility == View.VISIBLE
        ivGameRelation?.let {
            val layoutParams = it.layoutParams
            layoutParams?.run {
                width =
                    if (isOnline) DisplayUtil.dip2px(context, 18f) else DisplayUtil.dip2px(context, 45f)
                height = DisplayUtil.dip2px(context, 18f)
            }
        }
        // The icon URL depends on the peer's appKey, the friend type and the same online flag used
        // for sizing.
        val relationIconUrl = FriendRelationManager.getFriendRelationIcon(
            peerRole!!.appKey,
            gameRelation.friendType,
            isOnline
        )
        GLImageLoader.build(itemView)
            .displayImage(relationIconUrl)
            .into(ivGameRelation)
        ivGameRelation?.visibility = View.VISIBLE
    }

    /**
     * changeQuickRedirect is the static field every PatchProxy.proxy call in this class receives.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
