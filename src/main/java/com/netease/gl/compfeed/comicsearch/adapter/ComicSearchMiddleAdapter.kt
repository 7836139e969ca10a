/*
 * Builds the middle part of the comic search page as up to three rows: history, guess-you-like and
 * hot, each shown only while its list is non-empty. Each setter stores its list and rebuilds the
 * row order. Rows are keyed by private marker objects that map to view types, and binding reads
 * whatever lists are stored at that moment. Clicks from the row holders are passed on to the
 * adapter's own nullable callbacks.
 */
package com.netease.gl.compfeed.comicsearch.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.comicsearch.viewholder.ComicSearchGuessViewHolder
import com.netease.gl.compfeed.comicsearch.viewholder.ComicSearchHistoryViewHolder
import com.netease.gl.compfeed.comicsearch.viewholder.ComicSearchHotViewHolder
import com.netease.gl.compfeed.feed.util.SearchHistoryHelper
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.xcrash.Util

/**
 * 搜索漫画-中部
 *  - 历史搜索
 *  - 猜你喜欢
 *  - 热门搜索
 */
class ComicSearchMiddleAdapter(
    private val pageId: String?,
    private val historyHelper: SearchHistoryHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain marker objects, matched by identity in getItemViewType; each one stands for a whole
     * row, not for one entry of its list.
     */
    private val mHistoryFlag = Any()
    private val mGuessFlag = Any()
    private val mHotFlag = Any()

    /**
     * Row order is always history, guess, hot, skipping empty lists; for example, empty history
     * with guess and hot data gives [guess, hot], so the guess row is at position 0.
     */
    private val mData = arrayListOf<Any>()

    private var historyList: List<String> = listOf()
    private var hotList: List<ColumnDetailEntity> = listOf()
    private var guessList: List<ColumnDetailEntity> = listOf()
    private var showGuessChangeBtn: Boolean = false


    var onHistoryClick: ((String) -> Unit)? = null
    var onHistoryEmpty: (() -> Unit)? = null
    var onChangeClick: (() -> Unit)? = null

    /**
     * Called by every set method, so a list that becomes empty removes its row and a list that
     * fills up adds one, followed by a full redraw.
     */
    private fun buildData() {
        mData.clear()
        if (historyList.isNotEmpty()) {
            mData.add(mHistoryFlag)
        }
        if (guessList.isNotEmpty()) {
            mData.add(mGuessFlag)
        }
        if (hotList.isNotEmpty()) {
            mData.add(mHotFlag)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        val feedFlag = mData[position]
        return when (feedFlag) {
            mHistoryFlag -> TYPE_HISTORY
            mGuessFlag -> TYPE_GUESS
            mHotFlag -> TYPE_HOT
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Holder lambdas look up the adapter callbacks when a click happens, so callbacks assigned
     * after a holder is created still fire.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_HISTORY -> {
                val viewHolder = ComicSearchHistoryViewHolder.create(parent, historyHelper)
                viewHolder.onHistoryClick = {
                    onHistoryClick?.invoke(it)
                }
                viewHolder.onHistoryEmpty = {
                    onHistoryEmpty?.invoke()
                }
                return viewHolder
            }
            TYPE_GUESS -> {
                val viewHolder = ComicSearchGuessViewHolder.create(parent)
                // pageId is handed over only when the holder is created, not on each bind.
                viewHolder.pageId = pageId
                viewHolder.onChangeClick = {
                    onChangeClick?.invoke()
                }
                return viewHolder
            }
            TYPE_HOT -> {
                val viewHolder = ComicSearchHotViewHolder.create(parent)
                viewHolder.pageId = pageId
                return viewHolder
            }
            else -> throw IllegalArgumentException(Util.d("") + viewType)
        }
    }

    /**
     * Picks the data by holder class rather than by position, and binds the full current list each
     * time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ComicSearchHistoryViewHolder -> {
                holder.setHistory(historyList)
            }
            is ComicSearchGuessViewHolder -> {
                holder.setData(guessList, showGuessChangeBtn)
            }
            is ComicSearchHotViewHolder -> {
                holder.setData(hotList)
            }
            else -> {

            }
        }
    }

    fun setHistoryData(list: List<String>) {
        historyList = list

        buildData()
    }

    fun setHotData(list: List<ColumnDetailEntity>) {
        hotList = list

        buildData()
    }

    fun setGuessData(list: List<ColumnDetailEntity>, showChangeButton: Boolean) {
        guessList = list
        showGuessChangeBtn = showChangeButton

        buildData()
    }

    /**
     * Unlike setGuessData, this does not rebuild the rows; only an existing guess row is redrawn.
     * When no guess row is present, the index is -1 and the new list is stored without being shown
     * until the next buildData.
     */
    fun refreshGuessData(list: List<ColumnDetailEntity>, showChangeButton: Boolean) {
        guessList = list
        showGuessChangeBtn = showChangeButton

        val position = mData.indexOf(mGuessFlag)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder; any other type makes
         * onCreateViewHolder throw.
         */
        const val TYPE_HISTORY = 0x1
        const val TYPE_GUESS = 0x2
        const val TYPE_HOT = 0x3
    }
}
