/*
 * Renders a centered chat notice for a red packet, naming who opened it and whose it was, with a
 * red tappable segment that opens the packet. inflateContentView looks up tv_name and makes it
 * accept link taps. bindContentView later reads the RedPacketNotificationAttachment and composes
 * the whole line into tv_name as one SpannableStringBuilder. Every overridden method and the span
 * callbacks first call Robust's PatchProxy, and if a loaded patch reports support, its result is
 * used instead of the body.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.pay.attach.RedPacketNotificationAttachment
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.xcrash.Util

/**
 * 红包状态通知条
 */
class MsgViewHolderRedPacketNotification(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {
    /**
     * Both views come from inflateContentView and are null if the layout lacks the id; tvFinish is
     * only stored and exposed through its getter and setter here.
     */
    private var tvName: TextView? = null
    private var tvFinish: TextView? = null

    /**
     * Builds the prefix as opener, fixed fragment, owner, fixed fragment; for example, opener A
     * and owner B (neither the current user) give A, fragment, B, fragment.
     */
    private fun buildRedPacketString(ownerId: String?, openId: String?): SpannableStringBuilder {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(ownerId, openId),
            this,
            changeQuickRedirect,
            false,
            126721,
            arrayOf<Class<*>>(String::class.java, String::class.java),
            SpannableStringBuilder::class.java
        )
        // A patched implementation, when present, supplies the whole string and the body is
        // skipped.
        if (result.isSupported) {
            return result.result as SpannableStringBuilder
        }
        val sb = SpannableStringBuilder()
        // The current user is detected by comparing with RepoHelper.getUid(); in that case a fixed
        // fragment replaces the display name, otherwise the name is resolved within the message's
        // session team.
        if (TextUtils.equals(openId, RepoHelper.getUid())) {
            sb.append(Util.d(""))
        } else {
            sb.append(TeamHelper.getTeamMemberDisplayName(message.sessionId, openId))
        }
        sb.append(Util.d(""))
        if (TextUtils.equals(ownerId, RepoHelper.getUid())) {
            sb.append(Util.d(""))
        } else {
            sb.append(TeamHelper.getTeamMemberDisplayName(message.sessionId, ownerId))
        }
        sb.append(Util.d(""))
        return sb
    }

    /**
     * 返回展示内容布局的资源文件id
     *
     * @return int
     */
    override fun getContentResId(): Int {
        // Picks the v2 layout when isVersion2() is true, otherwise the original layout.
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            126717,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            if (isVersion2()) {
                R.layout.nim_message_item_red_packet_notification_v2
            } else {
                R.layout.nim_message_item_red_packet_notification
            }
        }
    }

    fun getTvFinish(): TextView? {
        return tvFinish
    }

    fun setTvFinish(tvFinish: TextView?) {
        this.tvFinish = tvFinish
    }

    fun getTvName(): TextView? {
        return tvName
    }

    fun setTvName(tvName: TextView?) {
        this.tvName = tvName
    }

    /**
     * 绑定红包通知文案
     */
    override fun bindContentView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126720,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A missing or foreign attachment returns early without touching tvName, so the view keeps
        // whatever text it held before.
        if (message.attachment == null
            || message.attachment !is RedPacketNotificationAttachment
        ) {
            return
        }
        val attachment = message.attachment as RedPacketNotificationAttachment
        if (tvName != null) {
            val sb = buildRedPacketString(attachment.ownerUid, attachment.openUid)
            // start and end bracket only the fragment appended next, so the click span covers that
            // fragment; for a 10-character prefix and a 4-character fragment the span is 10 to 14.
            val start = sb.length
            sb.append(Util.d(""))
            val end = sb.length
            // The extra suffix is added only when the packet is finished and the current user owns
            // it; it lies after end and stays outside the span.
            if (attachment.finish && TextUtils.equals(RepoHelper.getUid(), attachment.ownerUid)) {
                sb.append(Util.d(""))
            }
            val openRedpacketSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The click is tracked before the patch check, so tracking happens even when a
                    // patch takes over.
                    ViewClickTracker.trackView(widget)
                    if (PatchProxy.proxy(
                            arrayOf<Any>(widget),
                            this,
                            changeQuickRedirect,
                            false,
                            126722,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Hands the attachment id, the owner uid (empty text when null) and the
                    // message to the session listener, which handles opening the packet.
                    NimUIKitImpl.getSessionListener().onRedPacket(
                        context,
                        attachment.id,
                        "",
                        attachment.ownerUid ?: "",
                        message,
                        true
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(ds),
                            this,
                            changeQuickRedirect,
                            false,
                            126723,
                            arrayOf<Class<*>>(TextPaint::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    super.updateDrawState(ds)
                    // Draws the segment in the skin's red and without the default link underline.
                    ds.color = SkinUtils.getColor(context, R.color.color_FA4A4A)
                    ds.isUnderlineText = false
                }
            }
            // The span is attached after the suffix is appended, so its range stays fixed at start
            // to end.
            sb.setSpan(openRedpacketSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            tvName!!.text = sb
        }
    }

    /**
     * 响应点击事件
     */
    override fun onItemClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126718,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onItemClick()
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    /**
     * 初始化ViewHolder
     */
    override fun inflateContentView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126719,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        tvName = findViewById(R.id.tv_name)
        tvFinish = findViewById(R.id.tv_finish)
        if (tvName != null) {
            // LinkMovementMethod is what lets the ClickableSpan in tvName receive taps; without it
            // the segment would not respond.
            tvName!!.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Static redirect field passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
