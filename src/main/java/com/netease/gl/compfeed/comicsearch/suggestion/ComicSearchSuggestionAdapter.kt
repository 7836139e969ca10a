/*
 * Feeds a suggestion list that mixes drama cards and suggestion words in one list of Any. The
 * runtime class of each item picks its view type, and the view type picks the holder factory. The
 * shared keyword and pageId are handed to every bind call. DiffUtil matches cards by column id and
 * words by keyword.
 */
package com.netease.gl.compfeed.comicsearch.suggestion

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicesearch.sdk.model.ComicSearchSuggestionWord
import com.netease.xcrash.Util

/**
 * 搜索词联想列表适配器，支持两种 item 类型：
 * - [TYPE_COMIC_CARD]：剧名推荐卡
 * - [TYPE_SUGGESTION_WORD]：搜索词联想文本
 */
class ComicSearchSuggestionAdapter(
    private val onCardClick: ((TheaterComicDramaData) -> Unit)? = null,
    private val onWordClick: ((ComicSearchSuggestionWord) -> Unit)? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * keyword and pageId are read only during binding. Changing them does not repaint rows already
     * on screen until those rows are bound again.
     */
    var keyword: String = ""

    var pageId: String = ""

    override fun getItemViewType(position: Int): Int {
        // An item of any other class throws, with its position appended to the message.
        return when (getItem(position)) {
            is TheaterComicDramaData -> TYPE_COMIC_CARD
            is ComicSearchSuggestionWord -> TYPE_SUGGESTION_WORD
            else -> throw IllegalArgumentException(Util.d("") + position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COMIC_CARD -> ComicSearchSuggestionCardViewHolder.create(parent, onCardClick)
            // The click callbacks may be null and are passed to the holders unchanged.
            TYPE_SUGGESTION_WORD -> ComicSearchSuggestionWordViewHolder.create(parent, onWordClick)
            else -> throw IllegalArgumentException(Util.d("") + viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on the mapping in getItemViewType. A holder of any other class is
        // silently left unbound.
        when (holder) {
            is ComicSearchSuggestionCardViewHolder -> holder.bind(getItem(position) as TheaterComicDramaData, keyword, pageId)
            is ComicSearchSuggestionWordViewHolder -> holder.bind(getItem(position) as ComicSearchSuggestionWord, keyword, pageId)
        }
    }

    companion object {
        const val TYPE_COMIC_CARD = 1
        const val TYPE_SUGGESTION_WORD = 2

        /**
         * Two items of different classes never match. Two cards whose column ids are both null do
         * match, because null == null is true.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is TheaterComicDramaData && newItem is TheaterComicDramaData ->
                        oldItem.columnDetailEntity?.column?.id == newItem.columnDetailEntity?.column?.id
                    oldItem is ComicSearchSuggestionWord && newItem is ComicSearchSuggestionWord ->
                        oldItem.keyword == newItem.keyword
                    else -> false
                }
            }

            // Contents are compared on the same keys as identity. A card or word whose other
            // fields change but whose id or keyword stays the same is therefore treated as
            // unchanged and is not rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is TheaterComicDramaData && newItem is TheaterComicDramaData ->
                        oldItem.columnDetailEntity?.column?.id == newItem.columnDetailEntity?.column?.id
                    oldItem is ComicSearchSuggestionWord && newItem is ComicSearchSuggestionWord ->
                        oldItem.keyword == newItem.keyword
                    else -> false
                }
            }
        }
    }
}
