/*
 * Builds a notification line for bind-Alipay attachments by appending three text segments to a
 * SpannableStringBuilder. Only the middle segment becomes a link, which opens the Alipay binding
 * page through the web component launcher. Any other message, or a null one, falls back to the
 * parent notification's text.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.netease.gl.business.redpacket.activity.SendRedPacketActivity
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceim.business.pay.attach.BindAlipayNotificationAttachment
import com.netease.xcrash.Util

class MsgViewHolderBindAlipayNotification(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderNotification(adapter) {
    override fun getDisplayText(): CharSequence {
        val msg = message
        // Covers both a null message and a different attachment type.
        if (msg == null || msg.attachment !is BindAlipayNotificationAttachment) {
            return super.getDisplayText()
        }
        val span = SpannableStringBuilder()
        span.append(Util.d(""))

        // Only the middle segment is clickable.
        val linkStartAt = span.length
        span.append(Util.d(""))
        val linkEndAt = span.length
        span.append(Util.d(""))
        // Clicks reach the span only if the TextView showing it uses a movement method such as
        // LinkMovementMethod.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebComponentLaunchUtil.launch(context, SendRedPacketActivity.URL_BIND_ALIPAY)
            }

            // The link takes its color from the skin and has no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = SkinUtils.getColor(context, R.color.quick_ask_btn_color_selected)
                ds.isUnderlineText = false
            }
        }, linkStartAt, linkEndAt, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return span
    }
}
