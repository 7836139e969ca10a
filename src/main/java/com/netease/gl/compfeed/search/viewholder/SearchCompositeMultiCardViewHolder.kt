/*
 * Builds the title of a search result card: the keyword in red, then the separator and the type,
 * fitted to the width of the title view. The three-argument setTitle picks a case. If the title
 * view already has a width, setAppropriateWidthTitle fits the text at once. If not, it shows a
 * shortened keyword and registers a one-shot global layout listener that fits the text once the
 * view is laid out. findViews must run before any setTitle call, because the binding is lateinit.
 * Subclasses can turn off the highlight through supportHighlight.
 */
package com.netease.gl.compfeed.search.viewholder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.CardInfo
import com.netease.gl.compfeed.databinding.ItemSearchCompositeMultiCardBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.compfeed.search.helper.TextEllipsisHelper
import com.netease.xcrash.Util

abstract class SearchCompositeMultiCardViewHolder<T>(parent: ViewGroup) :
    BaseViewHolder<T>(parent, R.layout.item_search_composite_multi_card) {
    lateinit var itemSearchCompositeMultiCardBinding: ItemSearchCompositeMultiCardBinding
    /**
     * Kept in a field so that the listener can unregister itself from inside onGlobalLayout; it is
     * set back to null once it has fired.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var cardInfo = CardInfo()
    override fun findViews() {
        itemSearchCompositeMultiCardBinding =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as ItemSearchCompositeMultiCardBinding
    }

    override fun onBindViewHolder(t: T?, payloads: MutableList<Any?>?) {}
    fun setTitle(title: CharSequence?) {
        itemSearchCompositeMultiCardBinding?.tvTitle?.text = title
    }

    fun setTitle(keyword: String?, separator: String?, type: String?) {
        // Cases: both keyword and type empty clears the title; a non-empty keyword takes the
        // highlighted path; an empty keyword with a type shows only separator plus type.
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(type)) {
            setTitle(null)
        } else if (!TextUtils.isEmpty(keyword)) {
            if (itemSearchCompositeMultiCardBinding.tvTitle.width == 0) {
                // Title not measured yet: show a shortened keyword and redo once laid out
                var tempKeyword: String = keyword!!
                // Example: "searchengine" (12 chars) becomes "search" followed by the string from
                // Util.d, and only "search" is coloured red.
                if (keyword.length > 6) {
                    tempKeyword = keyword.substring(0, 6) + Util.d("")
                }
                val spannableStringBuilder =
                    SpannableStringBuilder(tempKeyword + (separator ?: "") + (type ?: ""))
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.RED),
                    0,
                    tempKeyword.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setTitle(spannableStringBuilder)
                onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        itemSearchCompositeMultiCardBinding.tvTitle.viewTreeObserver.removeOnGlobalLayoutListener(
                            onGlobalLayoutListener
                        )
                        onGlobalLayoutListener = null
                        // Runs after layout, so tvTitle.width is now measured and the fitted text
                        // can replace the temporary truncated title.
                        setAppropriateWidthTitle(keyword!!, separator, type)
                    }
                }
                itemSearchCompositeMultiCardBinding.tvTitle.viewTreeObserver.addOnGlobalLayoutListener(
                    onGlobalLayoutListener
                )
            } else {
                setAppropriateWidthTitle(keyword!!, separator, type)
            }
        } else {
            setTitle(separator + type)
        }
    }

    private fun setAppropriateWidthTitle(keyword: String, separator: String?, type: String?) {
        // Passed to TextEllipsisHelper as an out-parameter; the value -1 in ret[0] is read below
        // as "the keyword was not shortened".
        val ret: IntArray = intArrayOf(-1, -1)
        val spannableStringBuilder: SpannableStringBuilder
        // The available width is the view width minus the start and end padding, and the range to
        // shorten spans keyword indices 0 to length-1.
        val appropriateWidthText: CharSequence = TextEllipsisHelper.getAppropriateWidthText(
            itemSearchCompositeMultiCardBinding.tvTitle.paint,
            keyword + (separator ?: "") + (type ?: ""),
            itemSearchCompositeMultiCardBinding.tvTitle.width - itemSearchCompositeMultiCardBinding.tvTitle.paddingStart - itemSearchCompositeMultiCardBinding.tvTitle.paddingEnd,
            0,
            keyword.length - 1,
            true,
            Util.d(""),
            ret
        )
        spannableStringBuilder = SpannableStringBuilder(appropriateWidthText)
        if (supportHighlight()) {
            // Example: keyword length 10 with ret = [4, 8] gives an end of 10 - (8 - 4 + 1 - 3) =
            // 8; if ret[0] is -1, all 10 characters are red.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                if (ret[0] == -1) keyword.length else keyword.length - (ret[1] - ret[0] + 1 - 3),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        setTitle(spannableStringBuilder)
    }

    /**
     * Override to return false to keep the fitted title uncoloured.
     */
    open fun supportHighlight(): Boolean {
        return true
    }
}
