package com.netease.gl.business.sticker.utils

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.netease.gl.R
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.common.utils.MsgBotUtil
import com.netease.gl.business.teammanage.utils.TeamGroupClockHelper
import com.netease.share.sticker.model.EmojiUtil

/**
 * 消息文本的显示: 把 <font>/<a> 标签换成颜色与可点的链接, 把表情文字换成表情图.
 */
object MoonUtil {

    /** 表情图的基准大小 (sp); scale 0.6 时为 16sp, 与输入框里的表情一样大. */
    private const val EMOJI_BASE_SIZE_SP = 27f

    private const val DEFAULT_SCALE = 0.6f

    @JvmStatic
    fun identifyFaceExpressionAndATags(context: Context, textView: View?, value: CharSequence?, align: Int) {
        identifyFaceExpressionAndATagsWithEvent(context, textView, value?.toString(), align, null)
    }

    @JvmStatic
    fun identifyFaceExpressionAndATagsWithEvent(
        context: Context,
        textView: View?,
        value: String?,
        align: Int,
        event: ATagClickEvent?
    ): SpannableString {
        return identifyFaceExpressionAndATagsWithEvent(context, textView, value, align, R.color.color_4C97F0, true, event)
    }

    /** 同上, 链接用颜色 [linkColorRes]; [underline] 为 false 时链接不加下划线. */
    @JvmStatic
    fun identifyFaceExpressionAndATagsWithEvent(
        context: Context,
        textView: View?,
        value: String?,
        align: Int,
        @ColorRes linkColorRes: Int,
        underline: Boolean,
        event: ATagClickEvent?
    ): SpannableString {
        val result = build(context, value, DEFAULT_SCALE, align, ContextCompat.getColor(context, linkColorRes), event)
        if (!underline) {
            result.getSpans(0, result.length, UnderlineSpan::class.java).forEach { result.removeSpan(it) }
        }
        if (textView is TextView) {
            textView.text = result
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        return result
    }

    /** 标签与表情都换好的文本, 表情按 [scale] 缩放. */
    @JvmStatic
    fun makeSpannableStringTags(
        context: Context,
        value: String?,
        scale: Float,
        align: Int,
        event: ATagClickEvent?
    ): SpannableString {
        return build(context, value, scale, align, ContextCompat.getColor(context, R.color.color_4C97F0), event)
    }

    /** 会话列表里最后一条消息的摘要; [align] 小于 0 时按底部对齐. */
    @JvmStatic
    fun getIdentifyRecentVHFaceExpressionAndTags(context: Context, value: String?, align: Int, scale: Float): SpannableString {
        return makeSpannableStringTags(context, value, scale, align, null)
    }

    /** 文本是否为群打卡 (闹钟) 消息: 群打卡消息带有固定的附加文字. */
    @JvmStatic
    fun isHasGroupClock(content: CharSequence?): Boolean {
        val mark = TeamGroupClockHelper.APPEND_GROUP_CLOCK_TEXT
        return !TextUtils.isEmpty(content) && !TextUtils.isEmpty(mark) && content!!.contains(mark)
    }

    /** 客服的回答 (HTML) 在会话列表里显示的纯文本. */
    @JvmStatic
    fun getCustomerServiceRecentContactText(answer: CharSequence?): String {
        if (TextUtils.isEmpty(answer)) {
            return ""
        }
        return Html.fromHtml(answer.toString(), Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }

    private fun build(
        context: Context,
        value: String?,
        scale: Float,
        align: Int,
        linkColor: Int,
        event: ATagClickEvent?
    ): SpannableString {
        val text: CharSequence = value ?: ""
        val spannable = SpannableString(MsgBotUtil.convertHtmlTagToSpan(context, text, linkColor, event))
        val pattern = EmojiUtil.getPattern(EmojiUtil.TYPE_DEFAULT) ?: return spannable
        val size = (EMOJI_BASE_SIZE_SP * scale * context.resources.displayMetrics.scaledDensity).toInt()
        val spanAlign = if (align < 0) ImageSpan.ALIGN_BOTTOM else align
        val matcher = pattern.matcher(spannable)
        while (matcher.find()) {
            val drawable = EmojiUtil.getDrawable(context, matcher.group(), EmojiUtil.TYPE_DEFAULT) ?: continue
            drawable.setBounds(0, 0, size, size)
            spannable.setSpan(ImageSpan(drawable, spanAlign), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
