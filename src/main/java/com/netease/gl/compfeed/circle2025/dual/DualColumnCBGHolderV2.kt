/*
 * Binds a two-column feed card on top of DualColumnFeedTextHolderV2: it adjusts the cover's
 * margins when views are found, and on each bind replaces the content text with a cleaned title or
 * summary. Each bind also shows a fixed header, hides the cover foreground and sets a white
 * content background inside a gray rounded root. getTitle picks the text source, strips titleRegex
 * matches and falls back to rich body content when nothing is left. Each method and the regex
 * getter first offer the call to Robust's PatchProxy and return a patch's result when one is
 * supported.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

open class DualColumnCBGHolderV2(parent: ViewGroup, glFragment: GLFragment, squareId: String?) : DualColumnFeedTextHolderV2(parent, glFragment, squareId) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Built once on first access; a supported patch result replaces the regex that would
         * otherwise be built from Util.d.
         */
        private val titleRegexLazy by lazy {
            val redirect = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 21276, arrayOfNulls(0), Regex::class.java)
            if (redirect.isSupported) {
                redirect.result as Regex
            } else Regex(Util.d(""))
        }
        /**
         * Each read may be answered by a patch; otherwise the cached lazy regex is returned.
         */
        val titleRegex: Regex
            get() {
                val redirect = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21278, arrayOfNulls(0), Regex::class.java)
                return if(redirect.isSupported) {
                    redirect.result as Regex
                } else titleRegexLazy
            }

    }

    override fun findViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21273, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // The parent must find its views first, so that binding.layoutCover exists before its
        // params are changed.
        super.findViews()

        // Margins are given in dp and converted to pixels for the screen density; for example, 6dp
        // at density 2 becomes 12px.
        val params = binding.layoutCover.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.topMargin = DisplayUtil.dip2px(context, 9f)
            it.leftMargin = DisplayUtil.dip2px(context, 6f)
            it.rightMargin = DisplayUtil.dip2px(context, 6f)
        }
        // Assigning the params back makes the view lay itself out again, so the new margins take
        // effect.
        binding.layoutCover.layoutParams = params
    }

    fun getTitle(
        context: Context,
        feed: IFeed
    ): SpannableString? {
        val redirect = PatchProxy.proxy(arrayOf(context, feed), this, changeQuickRedirect, false, 21275, arrayOf(Context::class.java, IFeed::class.java), SpannableString::class.java)
        if(redirect.isSupported) {
            return redirect.result as SpannableString?
        }
        // Any feed that is not a FeedEntity yields null.
        val feedEntity = feed as? FeedEntity ?: return null
        val content = feedEntity.summary
        val title = if (feedEntity.isLongTextFeed) feedEntity.feedContent?.body?.title else null
        // Source order is long-text body title, then summary, then bodyText; a long-text feed with
        // no body title falls back to its summary.
        var summary = title ?: content ?: feedEntity.bodyText ?: ""
        if (!summary.isNullOrEmpty()) {
            // Matches of titleRegex are removed, then leading whitespace is dropped.
            summary = summary.replace(titleRegex, "")
            summary = summary.dropWhile { it.isWhitespace() }.toString()
            // If only whitespace remains, the text is built from the body text through
            // FeedContentUtil, with link tags showing titles and media tags not clickable; only
            // the first element of the result is used.
            if (summary.toString().isBlank()) {
                return FeedContentUtil.getGlContent(FeedClientContent.Builder()
                    .context(context)
                    .source(SpannableString(feedEntity.feedContent?.body?.text))
                    .feedEntity(feedEntity)
                    .isLinkTagShowTitle(true)
                    .isMediaTagClickable(false)
                    .build()).first
            }
            return SpannableString(summary)
        }
        // Reached only when every source is null or empty.
        return SpannableString(Util.d(""))
    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        if(PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 21274, arrayOf(
                FeedEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onBindViewHolder(data, payloads)
        // feed must be non-null here, or the !! throws.
        val title = this.getTitle(this.context, feed!!)
        // Runs after super, so these assignments replace whatever the parent bound into the same
        // views.
        binding.tvContent.text = title.toString()
        binding.layoutHeader.visibility = View.VISIBLE
        // Unlike the other header and background settings, this also hides the cover's foreground
        // layer on every bind.
        binding.holderCoverForeground.visibility = View.GONE
        binding.tvHeaderTitle.text = Util.d("")
        binding.bgContent.setBackgroundResource(R.drawable.bg_white_round_8)
        binding.rootLayout.setBackgroundResource(R.drawable.bg_f4f4f4_round_12)
    }

}
