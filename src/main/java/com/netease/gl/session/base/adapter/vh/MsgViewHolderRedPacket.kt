/*
 * Renders a red-packet chat message in a message list row and reports both its display and its
 * clicks to the event tracker. If the attachment is a RedPacketAttachment whose currentSupport()
 * is true, the packet card shows its title and a look that depends on its state. Otherwise a plain
 * text bubble asks the user to update. Views are found once in inflateContentView and restyled on
 * every bindContentView, so each bind must undo what an earlier bind left on the reused row.
 * Clicks check chatroom membership and the attachment type before passing the packet to the
 * session listener, and binding and clicking both fill their tracking maps through addSessionInfo.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.xcrash.Util
import java.util.HashMap

/**
 * The view references are nullable and set only in inflateContentView, so every use goes through
 * ?. and becomes a no-op when a view is absent.
 */
class MsgViewHolderRedPacket(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    var bodyTextView: TextView? = null

    var flRedPacket: FrameLayout? = null

    var llBg: LinearLayout? = null

    var tvTitle: TextView? = null

    var tvState: TextView? = null

    /**
     * isVersion2 chooses between two layouts; inflateContentView looks up the same ids in both, so
     * both layouts are expected to define them.
     */
    override fun getContentResId(): Int {
        if (isVersion2) {
            return R.layout.nim_message_item_red_packet_v2
        }
        return R.layout.nim_message_item_red_packet
    }

    override fun inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body)
        flRedPacket = findViewById(R.id.fl_red_packet)
        llBg = findViewById(R.id.ll_background)
        tvTitle = findViewById(R.id.tv_title)
        tvState = findViewById(R.id.tv_state)
    }

    /** Styles the fallback text body for the message side; returns true for right-side messages. */
    private fun layoutDirection(): Boolean {
        // On the left side the text colour comes from the skin. On the right it is black in
        // version 2 and the right-text colour otherwise.
        val isRight = if (isMessageLayoutLeft) {
            // In version 2 the bubble background, padding and a 3dp outer margin go on the parent
            // of holderText. The older layout styles bodyTextView itself.
            if (isVersion2) {
                bodyTextView?.setTextColor(SkinUtils.getColor(context, R.color.textColorNinth))
                (holderText.parent as? ViewGroup)?.apply {
                    setPadding(
                        ScreenUtil.dip2px(16f),
                        ScreenUtil.dip2px(12f),
                        ScreenUtil.dip2px(16f),
                        ScreenUtil.dip2px(12f)
                    )
                }
                (holderText.parent as? ViewGroup)?.setBackgroundResource(super.leftBackground())
                // The margin is changed only when the parent is a LinearLayout holding
                // LinearLayout.LayoutParams. Writing the params back makes the parent apply the
                // new margin.
                val lp =
                    (holderText.parent as? LinearLayout)?.layoutParams?.let {
                        if (it is LinearLayout.LayoutParams) {
                            it
                        } else {
                            null
                        }
                    }
                if (lp != null) {
                    lp.leftMargin = ScreenUtil.dip2px(3f)
                    lp.rightMargin = 0
                    (holderText.parent as? LinearLayout)?.layoutParams = lp
                }
            } else {
                // super is used on purpose: this class's own leftBackground returns 0, while the
                // fallback text should still get the base class bubble.
                bodyTextView?.setBackgroundResource(super.leftBackground())
                bodyTextView?.setTextColor(SkinUtils.getColor(context, R.color.textColorNinth))
                // Padding is asymmetric, 15dp on the tail side and 10dp on the other, mirrored in
                // the right-side branch.
                bodyTextView?.setPadding(
                    ScreenUtil.dip2px(15f),
                    ScreenUtil.dip2px(8f),
                    ScreenUtil.dip2px(10f),
                    ScreenUtil.dip2px(8f)
                )
            }
            false
        } else {
            if (isVersion2) {
                (holderText.parent as? ViewGroup)?.setBackgroundResource(super.rightBackground())
                bodyTextView?.setTextColor(SkinUtils.getColor(context, R.color.black))
                (holderText?.parent as? ViewGroup)?.apply {
                    setPadding(
                        ScreenUtil.dip2px(16f),
                        ScreenUtil.dip2px(12f),
                        ScreenUtil.dip2px(16f),
                        ScreenUtil.dip2px(12f)
                    )
                }
                val lp =
                    (holderText.parent as? LinearLayout)?.layoutParams?.let {
                        if (it is LinearLayout.LayoutParams) {
                            it
                        } else {
                            null
                        }
                    }
                if (lp != null) {
                    lp.rightMargin = ScreenUtil.dip2px(3f)
                    lp.leftMargin = 0
                    (holderText.parent as? LinearLayout)?.layoutParams = lp
                }
            } else {
                bodyTextView?.setBackgroundResource(super.rightBackground())
                bodyTextView?.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text))
                bodyTextView?.setPadding(
                    ScreenUtil.dip2px(10f),
                    ScreenUtil.dip2px(8f),
                    ScreenUtil.dip2px(15f),
                    ScreenUtil.dip2px(8f)
                )
            }
            true
        }
        // Both sides pass the same value, dip2px(57) + dip2px(68). Each part is converted
        // separately, so rounding happens twice before the sum.
        setViewMargin(bodyTextView, ScreenUtil.dip2px(57f) + ScreenUtil.dip2px(68f))
        return isRight
    }

    override fun bindContentView() {
        // Unsupported or non-packet attachments take the fallback path. The card is hidden, the
        // text bubble is shown and styled, and the update prompt is set.
        if (!supportType()) {
            flRedPacket?.visibility = View.GONE
            bodyTextView?.visibility = View.VISIBLE
            layoutDirection()
            bodyTextView?.text =
                AppProfile.getContext()
                    .getString(
                        R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view
                    )
            return
        }
        flRedPacket?.visibility = View.VISIBLE
        bodyTextView?.visibility = View.GONE
        // In version 2 the fallback path may have put a background, padding and margins on this
        // same reused parent, so they are cleared before the card is shown.
        if (isVersion2) {
            (holderText.parent as? ViewGroup)?.apply {
                setBackgroundResource(0)
                setPadding(0, 0, 0, 0)
                (this as? LinearLayout)?.apply {
                    val lp = layoutParams?.let { if (it is LinearLayout.LayoutParams) it else null }
                    if (lp != null) {
                        lp.leftMargin = 0
                        lp.rightMargin = 0
                        layoutParams = lp
                    }
                }
            }
        }
        // This repeats part of the supportType check. It also ensures the cast below cannot fail.
        if (message.attachment == null || message.attachment !is RedPacketAttachment) {
            return
        }
        val attachment = message.attachment as RedPacketAttachment?
        tvTitle?.text = attachment?.title
        // State 0 leaves the background unselected and hides the state label. States 1 to 3 select
        // it and show a label. Any other value matches no branch, so the selection and label from
        // the previous bind on this row stay unchanged.
        when (attachment?.state) {
            0 -> {
                llBg?.isSelected = false
                tvState?.visibility = View.GONE
            }
            1 -> {
                llBg?.isSelected = true
                tvState?.visibility = View.VISIBLE
                tvState?.text = Util.d("")
            }
            2 -> {
                llBg?.isSelected = true
                tvState?.visibility = View.VISIBLE
                tvState?.text = Util.d("")
            }
            3 -> {
                llBg?.isSelected = true
                tvState?.visibility = View.VISIBLE
                tvState?.text = Util.d("")
            }
        }
        // Tracking runs on every bind of a supported packet. Any exception from the page lookup,
        // team lookup or tracker is printed and swallowed, so binding still completes.
        try {
            val pageParams: MutableMap<String, String> = HashMap()
            pageParams[Util.d("")] = PageUtils.findPageId(context)
            val red_charger =
                TeamHelper.isTeamCharger(message.sessionId, RepoHelper.getUid())
            val charger = if (red_charger) Util.d("") else Util.d("")
            pageParams[Util.d("")] = charger
            addSessionInfo(pageParams)
            val id = attachment?.id
            pageParams[Util.d("")] = id ?: ""
            pageParams[Util.d("")] = message.fromAccount
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), pageParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds session fields to the given map in place. A Team adds its id, its name and a square id;
     * the square id is empty when the team or its squareId is null. A Chatroom adds only the
     * square id from chatRoomInfo. Other session types add nothing.
     */
    private fun addSessionInfo(pageParams: MutableMap<String, String>) {
        val square_id = Util.d("")
        when (message.sessionType) {
            SessionTypeEnum.Team -> {
                val team_id = Util.d("")
                pageParams[team_id] = message.sessionId
                val team_name = Util.d("")
                pageParams[team_name] = TeamHelper.getTeamName(message.sessionId)
                pageParams[square_id] = TeamHelper.getTeam(message.sessionId)?.run {
                    squareId ?: ""
                } ?: ""
            }
            SessionTypeEnum.Chatroom -> {
                pageParams[square_id] = message.chatRoomInfo?.squareId ?: ""
            }
            else -> {
            }
        }
    }

    override fun onItemClick() {
        // In a chatroom, a click before the room is joined only shows a toast. The click is still
        // logged, so the logged result reflects network and state, not the failed join.
        if (message.sessionType == SessionTypeEnum.Chatroom) {
            if (!ChatRoomManager.isChatRoomJoined(message.chatRoomInfo?.serverId)) {
                ToastUtil.showToast(context, R.string.please_enter_channel_first)
                logClkRedEnvelope()
                return
            }
        }
        // Unlike the join check, this early return shows the update toast without logging, because
        // logClkRedEnvelope would itself return on a non-packet attachment.
        if (message.attachment == null || message.attachment !is RedPacketAttachment) {
            ToastUtil.showToast(
                context,
                R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view
            )
            return
        }
        val attachment = message.attachment as RedPacketAttachment?
        NimUIKitImpl.getSessionListener()
            .onRedPacket(
                context,
                attachment?.id,
                attachment?.title,
                message.fromAccount,
                message,
                false
            )
        // Logging runs after the session listener is called, so the state it records is the one
        // the attachment held when the click was handled.
        logClkRedEnvelope()
    }

    private fun logClkRedEnvelope() {
        try {
            // Returns quietly for any other attachment type, so no click event is built for it.
            val attachment = message.attachment as? RedPacketAttachment ?: return
            val pageParams: MutableMap<String, String> = HashMap()
            pageParams[Util.d("")] = PageUtils.findPageId(context)
            val red_charger =
                TeamHelper.isTeamCharger(message.sessionId, RepoHelper.getUid())
            // These two values are also reused for the click result below
            val yesValue = Util.d("")
            val noValue = Util.d("")
            pageParams[Util.d("")] = if (red_charger) yesValue else noValue
            addSessionInfo(pageParams)
            val id = attachment.id
            pageParams[Util.d("")] = id ?: ""
            pageParams[Util.d("")] = message.fromAccount
            val netAvailable = NetworkUtil.isNetAvailable(context)
            val resultKey = Util.d("")
            // Offline clicks always record noValue as the result, whatever the state. Online,
            // state 0 records yesValue and states 1 to 3 each record their own value. Other states
            // leave the result key out of the map.
            if (netAvailable) {
                when (attachment.state) {
                    0 -> pageParams[resultKey] = yesValue
                    1 -> pageParams[resultKey] = Util.d("")
                    2 -> pageParams[resultKey] = Util.d("")
                    3 -> pageParams[resultKey] = Util.d("")
                }
            } else {
                pageParams[resultKey] = noValue
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), pageParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both overrides return 0, so the card has no bubble resource of its own. The fallback text
     * gets its bubble from the base class through super calls in layoutDirection.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * Returns false when the attachment is null or of another type. Otherwise the attachment's own
     * currentSupport() decides.
     */
    fun supportType(): Boolean {
        var support = false
        if (message.attachment != null && message.attachment is RedPacketAttachment) {
            val attachment = message.attachment as RedPacketAttachment
            support = attachment.currentSupport()
        }
        return support
    }

}
