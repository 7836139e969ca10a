/*
 * Builds the preview text and status labels for one game private-message row in a recent-contact
 * list, on top of the base game P2P holder. updateContent calls getContent, which prefers a saved
 * draft and otherwise uses a game-message description with optional prefixes, then passes the text
 * through the game content filter; the result is turned into emoji and tag spans and handed to the
 * base class setters. updateOnlineStatus fills the game name and relation label from local caches,
 * then queries the peer role remotely and redraws the status label. peerRole is the shared state
 * that the content prefix, the relation lookup and the status label all read.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.cache.GameChatConfigDataCache
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks as ComponentSdks
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

class PrivateMessageGameP2PViewHolderV2(itemView: View) :
    PrivateMessageGameP2PViewHolder(itemView) {
    /**
     * The red dot is 14dp, converted to pixels for the current screen density.
     */
    override fun getRedDotSize(): Int {
        return DisplayUtil.dip2px(context, 14f)
    }

    override fun getContent(recentContact: RecentContact): CharSequence? {
        var tag = false
        val muteType = PrivateMessageContactSettingCache.isMute(recentContact)
        // A non-empty draft skips every prefix below but still goes through the content filter.
        var draftContent: String? = getDraftContent(recentContact)
        if (TextUtils.isEmpty(draftContent)) {
            draftContent = RecentContactHelper.descOfGameMsg(recentContact)
            // This prefix is added only for one source type, and only when the peer is not known
            // to be active; a null peerRole counts as inactive.
            if (recentContact.sourceType == Util.d("")) {
                if (!(peerRole != null && peerRole!!.flagGameActive == 1)) {
                    draftContent = Util.d("") + draftContent
                }
            }

            // Muted contacts with more than one unread message get a count prefix. For example, 5
            // unread gives "[5" plus the suffix, while 120 unread replaces the number with a fixed
            // string.
            if (muteType!! && recentContact.unreadCount > 1) {
                val countStr: String = if (recentContact.unreadCount > 99) Util.d("") else recentContact.unreadCount.toString()
                draftContent = "[$countStr" + Util.d("") + draftContent
            }
        }
        // The attachment is cast to GameAttachment, so a contact carrying any other attachment
        // type throws here.
        var content: CharSequence? = GameContentFilterManager.getInstance().transformToShow(
            (recentContact.getAttachment() as GameAttachment)
                .game,
            tvName?.context,
            null,
            draftContent,
            false,
            GlGameChatHelper.isGameGuild(recentContact),
            recentContact.sourceType
        )

        // A null or blank result becomes an empty builder, so this method returns a non-null value
        // on every path that reaches the end.
        tag = content == null || content.isBlank()
        if (tag) {
            content = SpannableStringBuilder("")
        }
        // The config is fetched without waiting, so this call renders with whatever config is
        // already cached.
        if (!GameChatConfigDataCache.getInstance().isGameChatConfigCache(recentContact)) {
            GameChatConfigDataCache.getInstance().fetchGameChatConfig(recentContact)
        }
        return content
    }

    override fun updateContent(recentContact: RecentContact) {
        val content = MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(
            context,
            getContent(recentContact)?.toString() ?: "", -1, 0.45f
        )
        val draftContent = getDraftContent(recentContact)
        // The draft view is set only for a non-blank draft, and tvContent still receives the same
        // text.
        if (draftContent != null && !draftContent.isBlank()) {
            setDraftTextView(content)
        }
        if (tvContent != null) {
            setMessageByType(
                recentContact, tvContent!!, content,
                getEmotionParameter(recentContact)
            )
        }
        updateUserStatus()
    }

    override fun updateOnlineStatus() {
        val gameCenterAdapterModel: GameInfoEntity? =
            ComponentSdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(peerRole?.appKey)
        val game_name = (gameCenterAdapterModel?.name ?: "")
        val gameRelation = getFriendGameRelation()
        // When the app key maps to no named game, the label is left untouched and keeps whatever a
        // recycled row showed before.
        if (!game_name.isBlank()) {
            updateStateMachineAndGameRelationLabel(game_name, gameRelation)
        }
        // Failures and exceptions from the remote query are ignored, so the status label stays as
        // it was last drawn.
        if (null != peerRole) {
            val selfRole = peerRole!!
            ComponentSdks.serviceIMSdk.msgService()
                .queryChatRoleRemote(
                    selfRole.appKey,
                    selfRole.server, selfRole.role,
                    object : RequestCallback<ChatRoleEntity?> {
                        override fun onSuccess(chatRoleEntity: ChatRoleEntity?) {
                            // peerRole is reassigned only when the returned entity equals the
                            // current one, and the status is redrawn in either case.
                            if (peerRole == chatRoleEntity) {
                                peerRole = chatRoleEntity
                            }
                            updateUserStatus()
                        }

                        override fun onFailed(i: Int) {
                        }

                        override fun onException(throwable: Throwable?) {
                        }
                    })
        }
    }

    /**
     * The current role's appKey, roleId and server form the cache key, and the peer's role selects
     * the entry. The result is null when either role is missing or no relation is cached.
     */
    private fun getFriendGameRelation(): String? {
        var gameRelation: String? = null
        val currentRole = Sdks.serviceIMSdk.getCurrentRole()
        if (null != currentRole && null != peerRole) {
            val selfCacheKey = FriendRelationManager.getCacheKey(
                currentRole.appKey,
                currentRole.roleId,
                currentRole.server
            )
            when (val relation = FriendRelationManager.getDmFriendRelation(
                selfCacheKey,
                peerRole!!.role
            )) {
                null -> {
                }
                else -> {
                    gameRelation = relation.tag
                }
            }
        }
        return gameRelation
    }

    private fun updateStateMachineAndGameRelationLabel(
        game_name: String,
        gameRelation: String?
    ) {
        // When both values are present they are joined with no separator, so relation "X" and game
        // "G" show "XG". When only one is present, that one is shown. When neither is present, the
        // label is hidden.
        if (!TextUtils.isEmpty(game_name) && !TextUtils.isEmpty(gameRelation)) {
            tvGameRelation?.text = gameRelation + "" + game_name
            tvGameRelation?.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(game_name)) {
            tvGameRelation?.text = game_name
            tvGameRelation?.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(gameRelation)) {
            tvGameRelation?.text = gameRelation
            tvGameRelation?.visibility = View.VISIBLE
        } else {
            tvGameRelation?.visibility = View.GONE
        }
    }

    private fun updateUserStatus() {
        // Only a flag value of exactly 1 shows the green active label; any other value or a null
        // peer hides it, although the event check below can show it again.
        if (peerRole?.flagGameActive == 1) {
            tvUserStatus?.visibility = View.VISIBLE
            tvUserStatus?.text = Util.d("")
            tvUserStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_3CBF76))
        } else {
            tvUserStatus?.visibility = View.GONE
        }
        // The express game event status takes precedence over the active status
        if (shouldShowExpressGameEvent()) {
            tvUserStatus?.visibility = View.VISIBLE
            tvUserStatus?.text =
                context.getString(R.string.recent_view_holder_user_status_express_game_event)
            tvUserStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_4C97F0))
        }
    }
}
