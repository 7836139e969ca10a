/*
 * Shows a chat-room announcement without a bubble and sizes its container from the window width.
 * The attachment text is rendered with sticker tags, links, mini-program short links and emoji.
 * The attachment status then picks the title colour and icon, and also sets the disabled flag.
 * onItemClick checks that flag before opening the announcement screen for the message's channel
 * and server. The exposure log goes through the notify flag and is sent at most once per holder,
 * while the click log is sent on every accepted click.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.business.channel.activity.ChannelAnnouncementActivity
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.MsgMiniProgramUtil
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.attach.ChatRoomAnnouncementAttachment
import com.netease.xcrash.Util

class MsgViewHolderChannelAnnouncement(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    companion object {
        const val ENABLED = "ENABLED"
        const val DISABLED = "DISABLED"
    }

    private var announcementImageView: ImageView? = null
    private var contentView: TextView? = null
    private var tvTitle: TextView? = null

    /**
     * Only the status branches write this; a status matching neither branch keeps the previous
     * binding's value.
     */
    private var disabled = false

    /**
     * Once true it is never reset, so a recycled holder logs exposure only for the first enabled
     * announcement it shows.
     */
    private var notify = false

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_channel_announcement
    }

    override fun inflateContentView() {
        announcementImageView = findViewById(R.id.iv_announcement)
        contentView = findViewById(R.id.tv_announcement_content)
        tvTitle = findViewById(R.id.tv_title)
    }

    override fun bindContentView() {
        // Without inflated views no layout or text work is done.
        if (contentView == null) return
        val layoutParams = contentContainer.layoutParams
        // Width is the window width minus 132 dp; for a 1080 px window at density 3 that gives
        // 1080 − 396 = 684 px.
        layoutParams.width = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 132f)
        contentContainer.layoutParams = layoutParams
        setViewMargin(contentView, DisplayUtil.dip2px(context, 126f))
        // A different attachment type ends binding after the layout changes, so text and status
        // views keep their previous content.
        val attachment = message.attachment as? ChatRoomAnnouncementAttachment ?: return
        if (attachment.text.isNullOrEmpty().not()) {
            // Sticker tags become spans first, and the link pass then runs over that result.
            val moonUtil = MoonUtil.makeSpannableStringTags(context, attachment.text, 0.6F, 0, null)
            val spannableString = SpannableString(moonUtil)
            val content = MsgLinkUtil.convert(
                    spannableString,
                    SkinUtils.getColor(context, R.color.link_color), null
            )
            MsgMiniProgramUtil.convertShortLink(
                    context,
                    content!!,
                    SkinUtils.getColor(context, R.color.link_color)
            )
            contentView?.let { EmotionUtil.setTextWithEmotion(it, content) }
        }
        // A status equal to neither decoded value leaves the title colour, the icon and the
        // disabled flag unchanged.
        when (attachment.status) {
            Util.d("") -> {
                tvTitle?.setTextColor(context.resources.getColor(R.color.color_A3A0AC))
                announcementImageView?.setImageResource(R.drawable.ic_announcement_grey)
                disabled = true
            }
            Util.d("") -> {
                tvTitle?.setTextColor(context.resources.getColor(R.color.color_4C97F0))
                announcementImageView?.setImageResource(R.drawable.ic_announcement_light_blue)
                disabled = false
                if (!notify) {
                    notify = true
                    ChatRoomLogHelper.expChatRoomPub(PageUtils.findPageId(context), Util.d(""))
                }
            }
        }
    }

    /**
     * Announcements draw no bubble, and the right background resource is 0.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun onItemClick() {
        if (disabled) return
        // If chatRoomInfo is null nothing happens; missing ids are passed as empty strings, and
        // the manager flag is computed at click time from the current uid.
        message.chatRoomInfo?.run {
            ChannelAnnouncementActivity.start(
                    context,
                    channelId ?: "",
                    serverId ?: "",
                    ChatRoomManager.isChannelManager(serverId, channelId, RepoHelper.getUid())
            )
            ChatRoomLogHelper.clkChatRoomPub(PageUtils.findPageId(context), Util.d(""))
        }
    }

    override fun onItemLongClick(): Boolean {
        // Returns true without acting, so the long press is reported as handled.
        return true
    }
}
