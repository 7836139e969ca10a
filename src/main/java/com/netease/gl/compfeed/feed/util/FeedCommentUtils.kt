/*
 * Turns comment text into spans. getBunSpan runs a regex over a title and lays a span from
 * FeedContentUtil.getBunSpan over each match. getPopoSpan wraps one emoji drawable at 16dp. Both
 * print any exception and return null.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.netease.gl.emoji.view.CenteredImageSpan
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.share.sticker.model.EmojiUtil
import com.netease.xcrash.Util
import java.util.regex.Pattern

object FeedCommentUtils {

    /**
     * This is a getter, so the pattern is compiled again on every access rather than cached.
     */
    private val pattern: Pattern? get() = Pattern.compile(Util.d(""))

    fun getBunSpan(context: Context, title: String?): SpannableStringBuilder? {
        var result: SpannableStringBuilder? = null
        if (title != null) {
            try {
                var index = 0
                val sp = SpannableStringBuilder(title)
                val m = pattern?.matcher(title)
                if (m != null) {
                    // find(index) resets the matcher and searches from index. Moving index to each
                    // match's end keeps matches from overlapping.
                    while (m.find(index)) {
                        val tag = m.group()
                        val start = m.start()
                        val end = m.end()
                        index = end
                        val span = FeedContentUtil.getBunSpan(context, tag, false)
                        // A tag with no span stays plain text, and the builder is still returned.
                        if (span != null) {
                            sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    result = sp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun getPopoSpan(context: Context, popoStr: String?): ImageSpan? {
        var result: ImageSpan? = null
        try {
            val drawable = EmojiUtil.getDrawable(context, popoStr, 8)
            // If getDrawable returns null, the !! throws, the catch swallows it, and the method
            // returns null.
            drawable!!.setBounds(0, 0, DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 16f))
            result = CenteredImageSpan(drawable)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }

        return result
    }
}
