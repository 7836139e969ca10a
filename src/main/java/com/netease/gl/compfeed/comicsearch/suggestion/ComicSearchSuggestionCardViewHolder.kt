/*
 * Fills one comic search suggestion card in a RecyclerView list. It shows the cover, a title with
 * the keyword's characters highlighted, and a line that joins the description with a hot value. It
 * also sets the click handling and logs an exposure. bind runs each time the holder shows an item,
 * and create inflates the card view. The formatting and highlighting helpers live in the companion
 * object and need no instance.
 */
package com.netease.gl.compfeed.comicsearch.suggestion

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ComicSearchSuggestionCardViewHolder(
    view: View,
    private val onCardClick: ((TheaterComicDramaData) -> Unit)?
) : RecyclerView.ViewHolder(view) {

    private val ivCover: ImageView = view.findViewById(R.id.ivCover)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val tvTagsHot: TextView = view.findViewById(R.id.tvTagsHot)

    /**
     * Every value comes through data.columnDetailEntity, so any null link gives empty text or the
     * placeholder. Both branches of each choice set the view, so a recycled holder keeps nothing
     * from its earlier item.
     */
    fun bind(data: TheaterComicDramaData, keyword: String, pageId: String) {
        val column = data.columnDetailEntity?.column
        val recommend = data.columnDetailEntity?.recommend

        // The same opaque dark colour shows while the image loads and when there is no icon URL.
        val placeHolder = ColorDrawable(0xFF0F0F0F.toInt())
        val iconUrl = column?.icon.orEmpty()
        if (iconUrl.isNotBlank()) {
            GLImageLoader.build(itemView.context)
                .displaySmallRoundImage(iconUrl, 3)
                .setPlaceHolder(placeHolder)
                .into(ivCover)
        } else {
            ivCover.setImageDrawable(placeHolder)
        }

        val titleText = column?.columnName.orEmpty()
        tvTitle.text = highlightKeyword(titleText, keyword, HIGHLIGHT_COLOR)

        val description = data.columnDetailEntity?.description.orEmpty()
        // A zero or negative hot value leaves out the hot part. For a value of 25000,
        // formatHotValue gives "2", which is added after a space and before the Util.d suffix.
        val hotValue = recommend?.columnHot ?: 0
        val hotText = if (hotValue > 0) " ${formatHotValue(hotValue)}${Util.d("")}" else ""
        // trim drops the leading space when the description is empty, and an empty result hides
        // the view.
        val tagsHotText = "$description$hotText".trim()
        tvTagsHot.text = tagsHotText
        tvTagsHot.visibility = if (tagsHotText.isEmpty()) View.GONE else View.VISIBLE

        val columnId = column?.id
        // The listener is cleared and clickability turned off without an id, so a reused view
        // cannot fire with the last item's data.
        if (!columnId.isNullOrBlank()) {
            itemView.setOnClickListener {
                ViewClickTracker.track(it)
                SearchLogHelper.clkSearchImagWord(pageId, Util.d(""), columnId)
                onCardClick?.invoke(data)
            }
            itemView.isClickable = true
        } else {
            LogUtil.e(Util.d(""), Util.d(""))
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }

        // An exposure is logged on every bind with an id, so rebinding the same item logs it
        // again.
        if (!columnId.isNullOrBlank()) {
            SearchLogHelper.expSearchImagWord(pageId, Util.d(""), columnId)
        }
    }

    companion object {
        private const val TAG = "ComicSearchSuggestionCardVH"

        /**
         * 9999 stays "9999", while 123456 divided by 10000 gives "12" because the division
         * truncates. Negative values fall into the first branch.
         */
        fun formatHotValue(hotValue: Long): String {
            return when {
                hotValue < 10000 -> hotValue.toString()
                hotValue < 100000000 -> "${hotValue / 10000}"
                else -> Util.d("")
            }
        }

        fun create(
            parent: ViewGroup,
            onCardClick: ((TheaterComicDramaData) -> Unit)? = null
        ): ComicSearchSuggestionCardViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comic_search_suggestion_card, parent, false)
            return ComicSearchSuggestionCardViewHolder(view, onCardClick)
        }

        // Colours every occurrence of each non-whitespace keyword character in the text, ignoring case.
        fun highlightKeyword(text: String, keyword: String, color: Int): SpannableString {
            val spannable = SpannableString(text)
            if (keyword.isBlank()) return spannable
            val lowerText = text.lowercase()
            keyword.forEach { char ->
                if (!char.isWhitespace()) {
                    // The lowercased text is searched for the lowercased character, which makes
                    // the match ignore case. In "Abca" the key "a" marks indices 0 and 3, and a
                    // repeated key character adds a second span on the same positions.
                    var startIndex = lowerText.indexOf(char.lowercaseChar(), 0, ignoreCase = false)
                    while (startIndex >= 0) {
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            startIndex,
                            startIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        startIndex = lowerText.indexOf(char.lowercaseChar(), startIndex + 1, ignoreCase = false)
                    }
                }
            }
            return spannable
        }

        /**
         * Parsed once when the companion is first used and shared by every bind.
         */
        private val HIGHLIGHT_COLOR = Color.parseColor(StringDecrept.de(""))
    }

}
