/*
 * Renders a text message that carries a DiscussClusterAttachment as a discussion card, building on
 * the plain text view holder. A message counts as the root of its discussion when the attachment's
 * sourceId matches its serverId or uuid. For a root message, layoutDirection restyles the bubble
 * background, text colour and padding. bindContentView then shows the reply-count row, colours its
 * icon, text and divider from the body text colour, and opens a DiscussClusterDialogFragment when
 * tapped. Non-root messages use the superclass layout, and inflateContentView must run first so
 * the count and divider views are found.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.netease.gl.business.discusscluster.DiscussClusterDialogFragment
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.xcrash.Util
import java.text.DecimalFormat
import java.text.NumberFormat

class MsgViewHolderDiscussClusterText(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderText(adapter) {

    /**
     * These three views are looked up in inflateContentView and stay null until then, so each use
     * goes through a safe call.
     */
    var discussCountTextView: TextView? = null

    var discussCountImageView: ImageView? = null

    var dividerView: View? = null


    override fun bindContentView() {
        super.bindContentView()
        // The attachment type check comes first, so isRoot's cast is reached only when the
        // attachment is a DiscussClusterAttachment.
        if (message?.attachment is DiscussClusterAttachment && isRoot()) {
            // 讨论组样式卡片
            if (bodyTextView != null) {
                handleDiscussClusterCount()
            }
            val attachment = message?.attachment as DiscussClusterAttachment

            rlDiscussClusterCount.setOnClickListener(View.OnClickListener {
                val sourceId = attachment.sourceId
                val fragment = DiscussClusterDialogFragment.instance(
                        sourceId,
                        message.sessionId,
                        message.sessionType,
                        Util.d("")
                )
                var context = context
                // The dialog opens only when the holder's context is a FragmentActivity; in any
                // other context the click does nothing.
                if (context is FragmentActivity) {
                    fragment.show(context.supportFragmentManager, Util.d(""))
                }
            })
        }
    }

    private fun isRoot(): Boolean {
        val attachment = message?.attachment as DiscussClusterAttachment
        val sourceId = attachment.sourceId
        // The message is root if the attachment's sourceId equals either the server id or the
        // local uuid of the same message.
        return if (TextUtils.equals(sourceId, (message as IMMessageImpl).serverId) || TextUtils.equals(sourceId, (message as IMMessageImpl).uuid)) {
            true
        } else {
            false
        }
    }

    /**
     * The 114dp minimum width keeps the count row from being squeezed by short text. The colours
     * come from bodyTextView's text colour as it stands at bind time, so the card follows whatever
     * colour layoutDirection or the superclass set.
     */
    private fun handleDiscussClusterCount() {
        rlDiscussClusterCount.visibility = View.VISIBLE
        bodyTextView.minWidth = DisplayUtil.dip2px(context, 114f)
        if (message?.attachment is DiscussClusterAttachment) {
            discussCountTextView?.text = getCountString((message?.attachment as DiscussClusterAttachment).sourceReplyCount)
        }
        val countDrawable = DrawableCompat.wrap(SkinUtils.getDrawable(context, R.drawable.ic_discuss_cluster_count_me))
        DrawableCompat.setTint(countDrawable, bodyTextView.currentTextColor)
        discussCountImageView?.setImageDrawable(countDrawable)
        discussCountImageView?.alpha = 0.5f
        discussCountTextView?.setTextColor(bodyTextView.currentTextColor)
        // The count text is dimmed to half opacity only outside version 2, while the icon is
        // always dimmed.
        if (!isVersion2()) {
            discussCountTextView?.alpha = 0.5f
        }
        dividerView?.setBackgroundColor(bodyTextView.currentTextColor)
        dividerView?.alpha = 0.2f
    }

    fun getCountString(sourceReplyCount: Int): String {
        // Counts above 9999 are divided by 10000 as a float and formatted with the DecimalFormat
        // pattern. For example, 12345 becomes 1.2345 before formatting. Smaller counts are passed
        // to String.format as an Int.
        return if (sourceReplyCount > 9999) {
            val formatter: NumberFormat = DecimalFormat(Util.d(""))
            String.format(Util.d(""), formatter.format(sourceReplyCount / 10000f))
        } else {
            String.format(Util.d(""), sourceReplyCount)
        }
    }

    /**
     * The text shown is the attachment's content text. A null content or a non-cluster attachment
     * gives an empty result.
     */
    override fun getMessageText(): String {
        return if (message?.attachment is DiscussClusterAttachment) {
            (message?.attachment as DiscussClusterAttachment).getContentText().orEmpty()
        } else {
            ""
        }
    }

    override fun inflateContentView() {
        super.inflateContentView()
        discussCountTextView = view.findViewById<View>(R.id.tv_discuss_cluster_owner_count) as TextView
        discussCountImageView = view.findViewById<View>(R.id.iv_discuss_cluster_owner_count) as ImageView
        dividerView = view.findViewById<View>(R.id.v_divider) as View
        // The version-2 divider colour set here lasts only until handleDiscussClusterCount, which
        // always replaces it with the body text colour when a root card binds.
        if (isVersion2()) dividerView?.setBackgroundColor(context.getColor(R.color.black_alpha_08))
    }

    override fun layoutDirection(): Boolean {
        var layoutRight = false
        // 讨论组样式卡片,重置消息layout和背景
        if (isRoot()) {
            // Both sides clear the text view's own background and use the same 15dp/8dp padding.
            // They differ only in the bubble resource, the text colour, and the returned
            // right-layout flag.
            if (isMessageLayoutLeft) {
                bodyLinearLayout.setBackgroundResource(msgViewHolderMode.getLeftBackgroundResId())
                bodyTextView.background = null
                if (isVersion2()) bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.black))
                else bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.textColorNinth))

                bodyTextView.setPadding(ScreenUtil.dip2px(15f), ScreenUtil.dip2px(8f), ScreenUtil.dip2px(15f), ScreenUtil.dip2px(8f))
            } else {
                bodyLinearLayout.setBackgroundResource(msgViewHolderMode.getRightBackgroundResId())
                bodyTextView.background = null
                if (isVersion2()) bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.black))
                else bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text))
                bodyTextView.setPadding(ScreenUtil.dip2px(15f), ScreenUtil.dip2px(8f), ScreenUtil.dip2px(15f), ScreenUtil.dip2px(8f))
                layoutRight = true
            }

            // Root cards on either side get a combined 57dp + 68dp margin on the body text through
            // setViewMargin.
            setViewMargin(bodyTextView, (ScreenUtil.dip2px(57f) + ScreenUtil.dip2px(68f)))
        } else {
            layoutRight = super.layoutDirection()
        }
        return layoutRight
    }
}
