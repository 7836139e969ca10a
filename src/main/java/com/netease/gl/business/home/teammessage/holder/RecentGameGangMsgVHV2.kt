package com.netease.gl.business.home.teammessage.holder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.teammessage.TeamTabHelper
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper
import com.netease.gl.business.teammanage.utils.TeamGroupClockHelper
import com.netease.gl.business.teammanage.utils.TeamRedPacketHelper
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

class RecentGameGangMsgVHV2 constructor(root: View)
    : RecentGameGangMsgVH(root) {

    override fun findViews() {
        super.findViews()
        avatar?.updateWidthHeight(DisplayUtil.dip2px(itemView.context, 60f),
                DisplayUtil.dip2px(itemView.context, 51f))
    }

    override fun isVersion2() = true

    override fun updateAvatar(it: RecentContact) {
        updateAvatarV2(it)
        loadPortrait(it)
    }

    override fun getRedDotSize(): Int {
        return DisplayUtil.dip2px(context, 12.5f)
    }

    override fun getContent(it: RecentContact): CharSequence? {
        var content: CharSequence? = getDraftContent(it)
        if (TextUtils.isEmpty(content)) {
            var desc = RecentContactHelper.descOfGameMsg(it)
            if (it.sourceType == Util.d("")) {
                desc = Util.d("") + desc
            }
            val nick = senderRole?.nick ?: ""
            val attachment = it.attachment as GameAttachment

            val msgSender = attachment.isMsgSender

            content = GameContentFilterManager.getInstance().transformToShow(
                    attachment.game, tvMessage!!.context, null, desc, false,
                    GlGameChatHelper.isGameGuild(it), it.sourceType)


            if (msgSender) {
                // own messages are shown without the sender's nick

            } else {
                val builder = SpannableStringBuilder()
                builder.append(nick)
                builder.append(Util.d(""))
                builder.append(content)
                content = builder.toString()

                // unread count prefix when muted or mentioned
                if (TeamTabHelper.isMute(it) || TeamTabHelper.showAitMe(it)) {
                    if (it.unreadCount > 1) {
                        content = "[${it.unreadCount}${Util.d("")}$content"
                    }
                }

                if (TeamMemberAitHelper.hasAitAllExtension(it)) {
                    content = TeamMemberAitHelper.getAitAllOrAitMeString(it, content)
                } else if (TeamMemberAitHelper.hasAitExtension(it)) {
                    content = TeamMemberAitHelper.getAitAllOrAitMeString(it, content)
                } else if (TeamRedPacketHelper.hasRedPacketExtension(it)) {
                    if (it.unreadCount == 0) {
                        //如果没有未读消息,则需要清掉红包extension
                        TeamRedPacketHelper.clearRecentContactRedPacket(it)
                    } else {
                        content = TeamRedPacketHelper.getRedPacketString(content)
                    }
                } else if (TeamAnnounceHelper.hasAnnounceNeedConfirmExtension(it)) {
                    content = TeamAnnounceHelper.getAnnounceNeedConfirmString(content)
                } else if (TeamAnnounceHelper.hasAnnounceExtension(it)) {
                    content = TeamAnnounceHelper.getAnnounceString(content)
                } else if (TeamGroupClockHelper.hasGroupClockExtension(it)) {
                    if (it.unreadCount == 0) {
                        //如果没有未读消息,则需要清掉群打卡extension
                        TeamGroupClockHelper.clearRecentContactGroupClocked(it)
                    } else {
                        content = TeamGroupClockHelper.getGroupClockString(content)
                    }
                }
            }
            content = content!!

        }
        return content
    }

}
