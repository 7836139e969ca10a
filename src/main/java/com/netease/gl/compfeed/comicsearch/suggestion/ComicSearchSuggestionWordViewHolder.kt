/*
 * Binds one suggestion-word row. bind colors the query's characters inside the word and logs an
 * exposure. It also installs a click listener that logs a click and forwards the word to the
 * optional callback. create inflates the row layout, and the companion highlightKeyword builds the
 * colored text.
 */
package com.netease.gl.compfeed.comicsearch.suggestion

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.DualSearchLogger
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.servicesearch.sdk.model.ComicSearchSuggestionWord
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 词条 VH：一行词条文本，点击回调给外层。
 */
class ComicSearchSuggestionWordViewHolder(
    view: View,
    private val onWordClick: ((ComicSearchSuggestionWord) -> Unit)?
) : RecyclerView.ViewHolder(view) {

    private val tvWord: TextView = view.findViewById(R.id.tvWord)

    /**
     * @param data 词条数据
     * @param keyword 当前查询词，用于高亮
     * @param pageId 列表页面标识，用于曝光 / 点击日志
     */
    fun bind(data: ComicSearchSuggestionWord, keyword: String, pageId: String) {
        tvWord.text = highlightKeyword(data.keyword, keyword, HIGHLIGHT_COLOR)
        // The exposure is logged on every bind, so a recycled row that is bound again logs again.
        SearchLogHelper.expSearchImageWord(pageId, data.keyword, "", Util.d(""))
        // The listener is replaced on each bind, so a recycled row always reports its current
        // data.
        itemView.setOnClickListener {
            DualSearchLogger.clk_search_imagword_result(pageId, data.keyword, "", Util.d(""))
            // With a null callback, a click only logs.
            onWordClick?.invoke(data)
        }
    }

    companion object {
        private val HIGHLIGHT_COLOR = Color.parseColor(StringDecrept.de(""))
        private const val TYPE_COMIC = ""

        fun create(parent: ViewGroup, onWordClick: ((ComicSearchSuggestionWord) -> Unit)? = null): ComicSearchSuggestionWordViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comic_search_suggestion_word, parent, false)
            return ComicSearchSuggestionWordViewHolder(view, onWordClick)
        }

        /**
         * 逐字符忽略大小写匹配，把文本中出现的关键字字符高亮。
         */
        fun highlightKeyword(text: String, keyword: String, color: Int): SpannableString {
            val spannable = SpannableString(text)
            // A blank keyword returns the text without spans.
            if (keyword.isBlank()) return spannable
            val textLower = text.lowercase()
            // Matching is per character, not by substring: each non-whitespace keyword character
            // colors every place it occurs. For text "Naruto" and keyword "ao", 'a' at index 1 and
            // 'o' at index 5 are colored.
            keyword.forEach { ch ->
                if (ch.isWhitespace()) return@forEach
                val needle = ch.lowercaseChar().toString()
                // ignoreCase is false because both sides are already lowercased.
                var idx = textLower.indexOf(needle, 0, ignoreCase = false)
                while (idx >= 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        idx, idx + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching again from idx + 1 finds every occurrence. A character repeated in
                    // the keyword adds another span at the same positions.
                    idx = textLower.indexOf(needle, idx + 1, ignoreCase = false)
                }
            }
            return spannable
        }
    }
}
