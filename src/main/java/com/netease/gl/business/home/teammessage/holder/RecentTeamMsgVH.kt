/*
 * Renders one team-chat row in the recent-contacts list: the preview text, the avatar, the title,
 * the live-broadcast ring and the do-not-disturb and red-dot state. Every method first passes its
 * arguments to PatchProxy with a fixed id and signature. The built-in body runs only when the
 * proxy reports the call as unsupported. getContent starts from the draft or the message
 * description, and for messages from other members it adds a sender name, an unread count and at
 * most one extension marker. isVersion2 changes how at-mentions and the red dot are handled.
 */
package com.netease.gl.business.home.teammessage.holder

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.home.teammessage.TeamTabHelper
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper
import com.netease.gl.business.teammanage.utils.TeamGroupClockHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.business.teammanage.utils.TeamRedPacketHelper
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.cc.NIMCCLiveManager
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.xcrash.Util

open class RecentTeamMsgVH(view: View) : RecentTeamMsgBaseVH(view) {

    companion object {
        // Robust hot-fix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds the row's preview text. A non-empty draft is returned as is. Otherwise the descOfMsg
     * text is decorated only when fromAccount is non-empty and is not the logged-in account, so
     * the user's own messages stay bare. A null result becomes "".
     */
    override fun getContent(recent: RecentContact): CharSequence? {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(recent),
            this,
            RecentTeamMsgVH.changeQuickRedirect,
            false,
            8243,
            arrayOf<Class<*>?>(RecentContact::class.java),
            CharSequence::class.java
        )
        // A supported patch result replaces the whole method, so none of the decoration below
        // runs.
        if (patchResult.isSupported) {
            return patchResult.result as CharSequence?
        }
        // A pending draft takes precedence over the last message
        var invoke: String? = getDraftContent(recent)
        if (!TextUtils.isEmpty(invoke)) {
            return invoke ?: ""
        }
        invoke = descOfMsg(recent)
        val account: String? = recent.fromAccount
        if (!TextUtils.isEmpty(account) && account != NimUIKit.getAccount()) {
            // The sender prefix is added only to ordinary messages with non-empty text;
            // notification attachments and tips are shown without a name.
            if (recent.attachment !is NotificationAttachment && recent.msgType.value != MsgTypeEnum.tip.value && !TextUtils.isEmpty(
                    invoke
                )
            ) {
                // account cannot be null here because the isEmpty check above passed; contactId is
                // asserted non-null. The result is the name, then the Util.d separator, then the
                // text.
                invoke = "${getTeamUserDisplayName(recent.contactId!!, account!!)}${Util.d("")}${invoke}"
            }
            // This runs after the sender prefix, so the count ends up in front of the name. For
            // example, unreadCount 5 gives "[5" plus the separator plus the text. A count of 0 or
            // 1 adds nothing, and unmuted rows without a mention add nothing.
            if ((TeamTabHelper.isMute(recent) || TeamTabHelper.showAitMe(recent)) && recent.unreadCount > 1) {
                invoke = "[${recent.unreadCount}${Util.d("")}" + invoke
            }
            // Because && binds tighter than ||, an at-all marker applies in both versions, while a
            // plain at-me marker applies only when isVersion2 is true. Only the first matching
            // branch in this chain decorates the text.
            if (TeamMemberAitHelper.hasAitAllExtension(recent) || TeamMemberAitHelper.hasAitExtension(
                    recent
                ) && isVersion2()
            ) {
                invoke = TeamMemberAitHelper.getAitAllOrAitMeString(recent, invoke)
            } else if (TeamRedPacketHelper.hasRedPacketExtension(recent)) {
                // When there are no unread messages, the red-packet mark is cleared on the contact
                // instead of shown, and the text stays undecorated.
                if (recent.unreadCount == 0) {
                    TeamRedPacketHelper.clearRecentContactRedPacket(recent)
                } else {
                    invoke = TeamRedPacketHelper.getRedPacketString(invoke)
                }
            } else if (TeamAnnounceHelper.hasAnnounceNeedConfirmExtension(recent)) {
                invoke = TeamAnnounceHelper.getAnnounceNeedConfirmString(invoke)
            } else if (TeamAnnounceHelper.hasAnnounceExtension(recent)) {
                invoke = TeamAnnounceHelper.getAnnounceString(invoke)
            } else if (TeamGroupClockHelper.hasGroupClockExtension(recent)) {
                // This follows the same rule as the red packet: with zero unread the clock mark is
                // cleared instead of prefixed.
                if (recent.unreadCount == 0) {
                    TeamGroupClockHelper.clearRecentContactGroupClocked(recent)
                } else {
                    invoke = TeamGroupClockHelper.getGroupClockString(invoke)
                }
            }
        }
        return invoke ?: ""
    }

    /**
     * Gives the member's name within team tid, used as the sender prefix in getContent.
     */
    fun getTeamUserDisplayName(tid: String, account: String): String {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(tid, account),
            this,
            RecentTeamMsgVH.changeQuickRedirect,
            false,
            8246,
            arrayOf<Class<*>?>(String::class.java, String::class.java),
            String::class.java
        )
        return if (patchResult.isSupported) patchResult.result as String else TeamHelper.getTeamMemberDisplayName(tid, account)
    }

    override fun loadPortrait(recent: RecentContact?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recent),
                this,
                RecentTeamMsgVH.changeQuickRedirect,
                false,
                8242,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Nothing is drawn when the avatar view is not bound; a null recent is passed straight
            // to setAvatar.
            avatar?.apply { setAvatar(recent) }
        }
    }

    override fun updateAvatar(it: RecentContact) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(it),
                this,
                RecentTeamMsgVH.changeQuickRedirect,
                false,
                8241,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The base update runs first, then the portrait is loaded, so the portrait load comes
            // last.
            super.updateAvatar(it)
            loadPortrait(it)
        }
    }

    /**
     * The flag is sent to the proxy as the byte 1 or 0. true starts the scale-alpha animation on
     * the outline and shows four views; false hides the same four. The views are asserted
     * non-null, so findViews must have bound them first.
     */
    fun updateLivingHead(isLiving: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>((if (isLiving) 1 else 0).toByte()),
                this,
                RecentTeamMsgVH.changeQuickRedirect,
                false,
                8245,
                arrayOf<Class<*>?>(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            if (isLiving) {
                val animation: Animation = AnimationUtils.loadAnimation(
                    headOutLineIv!!.context,
                    R.anim.user_head_border_anim_scale_alpha
                )
                headOutLineIv!!.animation = animation
                animation.start()
                headOutlineStillIv!!.visibility = View.VISIBLE
                headOutLineIv!!.visibility = View.VISIBLE
                livingTv!!.visibility = View.VISIBLE
                livingHeadCover!!.visibility = View.VISIBLE
            } else {
                headOutLineIv!!.visibility = View.GONE
                headOutlineStillIv!!.visibility = View.GONE
                livingTv!!.visibility = View.GONE
                livingHeadCover!!.visibility = View.GONE
            }
        }
    }

    override fun updateMsgLivingHead(recentContact: RecentContact) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recentContact),
                this,
                RecentTeamMsgVH.changeQuickRedirect,
                false,
                8240,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The contact must be a RecentContactImpl or the cast fails. With no sessionEntity,
            // the live state is left as it was.
            val impl = recentContact as RecentContactImpl
            if (impl.sessionEntity != null) {
                // Live means the manager returns a non-empty living item for the session's uid.
                updateLivingHead(
                    CollectionUtil.isNoEmpty(NIMCCLiveManager.getInstance()
                        .getLivingItem(impl.sessionEntity.uid))
                )
            }
        }
    }

    override fun updateName(it: RecentContact) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(it),
                this,
                RecentTeamMsgVH.changeQuickRedirect,
                false,
                8244,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.updateName(it)
            // The base title is overwritten with UserInfoHelper's title for the contact id and
            // session type.
            tvNickname?.text = UserInfoHelper.getUserTitleName(it.contactId, it.sessionType)
        }
    }

    override fun updateNotifyState(recent: RecentContact) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(recent),
                this,
                RecentTeamMsgVH.changeQuickRedirect,
                false,
                8239,
                arrayOf<Class<*>?>(RecentContact::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val isMsgNotify = !TeamTabHelper.isMute(recent)
            // The do-not-disturb icon shows only on muted rows with no unread messages; for
            // example, muted with 3 unread keeps it hidden.
            if (!isMsgNotify && recent.unreadCount == 0) {
                ivNotDisturb?.visibility = View.VISIBLE
            } else {
                ivNotDisturb?.visibility = View.GONE
            }
            // The second argument is true for muted rows, or for at-me rows when not version 2,
            // because && binds before ||.
            showRedDot(isMsgNotify, !isMsgNotify || TeamTabHelper.showAitMe(recent) && !isVersion2())
        }
    }
}
