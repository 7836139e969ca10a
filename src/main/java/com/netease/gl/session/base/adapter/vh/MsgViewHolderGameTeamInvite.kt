/*
 * Renders a game team invite as a card with an icon, a title and a description. inflateContentView
 * must run before bindContentView, because it fills the view fields that binding and styling use.
 * Binding first applies direction-based styling, then copies fields from GameTeamInviteAttachment
 * and fires a tracking event with the invite URL. A click opens that URL in the web launcher and
 * fires the event again. isVersion2() switches the layout, skips the text and background
 * recolouring, and sets a shared bubble background.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

class MsgViewHolderGameTeamInvite(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    /**
     * Every view field stays null until inflateContentView runs. Any id missing from the chosen
     * layout also leaves its field null, and the safe calls on it then do nothing.
     */
    private var ivCover: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var btnAction: TextView? = null
    private var contentView: View? = null
    private var gapView: View? = null
    private var containerView: View? = null

    /**
     * Incoming messages show the action button and hide the gap view; outgoing messages do the
     * reverse. Text colours and the content background are set only for the non-version-2 layout,
     * so version 2 keeps the colours defined in its XML.
     */
    private fun layoutDirection() {
        if (message.direct == MsgDirectionEnum.In) {
            if (!isVersion2()) {
                tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_333440))
                tvDesc?.setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_63636D))
                contentView?.setBackgroundResource(R.drawable.bg_round_f5f5f5_8)
            }
            btnAction?.visibility = View.VISIBLE
            gapView?.visibility = View.GONE
        } else {
            if (!isVersion2()) {
                tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.nim_msg_right_text))
                tvDesc?.setTextColor(ContextCompat.getColor(context, R.color.nim_msg_right_text))
                contentView?.setBackgroundResource(R.drawable.bg_round_black_alpha_10_8)
            }
            btnAction?.visibility = View.GONE
            gapView?.visibility = View.VISIBLE
        }
    }

    override fun getContentResId(): Int {
        // Both layouts are searched for the same ids in inflateContentView.
        return if (isVersion2()) R.layout.nim_message_item_game_team_invite_v2 else R.layout.nim_message_item_game_team_invite
    }

    override fun inflateContentView() {
        ivCover = view.findViewById(R.id.iv_cover)
        tvTitle = view.findViewById(R.id.tv_message_title)
        tvDesc = view.findViewById(R.id.tv_message_content)
        btnAction = view.findViewById(R.id.tv_action)
        containerView = view.findViewById(R.id.layout_container)
        contentView = view.findViewById(R.id.layout_content)
        gapView = view.findViewById(R.id.v_gap)
    }

    override fun bindContentView() {
        layoutDirection()
        // Assumes the attachment is a GameTeamInviteAttachment; a message with any other
        // attachment type makes this cast throw.
        val attachment = message.attachment as GameTeamInviteAttachment
        tvTitle?.text = attachment.title
        tvDesc?.text = attachment.desc
        GLImageLoader.build(ivCover?.context).displayRoundImage(attachment.icon).into(ivCover)
        // Fires on every bind, so a recycled holder that is rebound logs the event again.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                PageUtils.findPageId(context), Util.d(""), attachment.url)
    }

    override fun leftBackground(): Int {
        // In version 2, incoming and outgoing messages share the same background.
        return if (isVersion2()) R.drawable.bg_round_f7f7f7_12 else super.leftBackground()
    }

    override fun rightBackground(): Int {
        return if (isVersion2()) R.drawable.bg_round_f7f7f7_12 else super.rightBackground()
    }

    override fun onItemClick() {
        val attachment = message.attachment as GameTeamInviteAttachment
        // A null or empty URL makes the click do nothing: nothing is launched and nothing is
        // logged.
        if (!TextUtils.isEmpty(attachment.url)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, attachment.url, "")
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                    PageUtils.findPageId(context), Util.d(""), attachment.url)
        }
    }
}
