/*
 * Shows a short-drama "last watched" card with the column title, a progress hint and a cover, and
 * opens the column's video stream at the cached episode index when tapped. Companion state, keyed
 * by the current uid, decides whether the card may appear. Binding the card records it as shown
 * for its square, a refresh in that same square hides it, and shouldShow reads that state. Click
 * and exposure events both use the column saved in firstColumn during the last bind, so they
 * depend on onBindViewHolder having run.
 */
package com.netease.gl.compfeed.theater.adapter

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemTheaterLastWatchedCardBinding
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.theater.model.TheaterLastWatchedData
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 短剧播放记录卡片
 */
class TheaterLastWatchedCardHolder(
    parent: ViewGroup,
    private val pageId: String?,
    private val isFromCircle: Boolean = false,
    private val squareId: String? = null
) : BaseViewHolder<TheaterLastWatchedData>(parent, R.layout.item_theater_last_watched_card), CardLogFeed {

    companion object {
        private const val TAG = "TheaterLastWatchedCard"
        private const val DEFAULT_SQUARE_ID = "public"

        // 展示状态：userId -> VisibilityState，重启后重置
        private val visibilityStateMap = mutableMapOf<String, VisibilityConsumeState>()

        /**
         * Per-uid state: None allows the card in any square, Show(key) allows it only in the
         * square whose key it holds, and Hide blocks it everywhere until the process restarts.
         */
        sealed class VisibilityConsumeState {
            data object None : VisibilityConsumeState()
            data class Show(val key: String) : VisibilityConsumeState()
            data object Hide : VisibilityConsumeState()
        }

        /**
         * A null or blank squareId falls back to one shared key from Util.d, so all such squares
         * count as the same square.
         */
        private fun buildVisibilityKey(squareId: String?): String =
            if (squareId.isNullOrBlank()) Util.d("") else squareId

        private fun getCurrentUid(): String = RepoHelper.getUid() ?: ""

        private fun getCurrentState(): VisibilityConsumeState =
            visibilityStateMap[getCurrentUid()] ?: VisibilityConsumeState.None

        /**
         * 刷新时调用：当前 uid 已在同一广场展示过时标记为隐藏
         */
        fun markHideOnRefresh(squareId: String?) {
            val currentUid = getCurrentUid()
            // With no uid nothing is stored, so shouldShow stays on None and returns true for a
            // user without a uid.
            if (currentUid.isEmpty()) return
            val key = buildVisibilityKey(squareId)
            val currentState = visibilityStateMap[currentUid] ?: VisibilityConsumeState.None
            // Only a card already shown in this same square is hidden; e.g. Show("s2") survives a
            // refresh of "s1", while Show("s1") becomes Hide.
            if (currentState is VisibilityConsumeState.Show && currentState.key == key) {
                visibilityStateMap[currentUid] = VisibilityConsumeState.Hide
                LogUtil.d(Util.d(""), Util.d("") + currentUid + Util.d("") + key)
            }
        }

        /**
         * 标记当前广场+uid 卡片已展示
         */
        fun markShown(squareId: String?) {
            val currentUid = getCurrentUid()
            if (currentUid.isEmpty()) return
            // Overwrites any earlier state, including Hide, so a later bind makes the card allowed
            // again in this square.
            visibilityStateMap[currentUid] = VisibilityConsumeState.Show(buildVisibilityKey(squareId))
        }

        /**
         * 判断当前广场+uid 是否允许展示卡片
         */
        fun shouldShow(squareId: String?): Boolean {
            val key = buildVisibilityKey(squareId)
            // Example for uid u1: None gives true; after markShown("s1"), "s1" gives true and "s2"
            // false; after markHideOnRefresh("s1"), both give false.
            return when (val state = getCurrentState()) {
                is VisibilityConsumeState.None -> true
                is VisibilityConsumeState.Show -> state.key == key
                is VisibilityConsumeState.Hide -> false
            }
        }

        fun create(
            parent: ViewGroup,
            pageId: String?,
            isFromCircle: Boolean,
            squareId: String?
        ): TheaterLastWatchedCardHolder {
            return TheaterLastWatchedCardHolder(parent, pageId, isFromCircle, squareId)
        }
    }

    private val binding = ItemTheaterLastWatchedCardBinding.bind(itemView)

    /** 当前绑定的第一个 column */
    private var firstColumn: FeedColumnInfo? = null

    override fun findViews() {
        binding.rlLastWatched.setOnClickListener {
            // Ignores taps rejected by Utils.isFastClick and taps on a holder with no bound
            // column, since a bind with null data clears firstColumn.
            if (Utils.isFastClick()) return@setOnClickListener
            val column = firstColumn ?: return@setOnClickListener
            clkProgressCard(column)
            // 从 cacheState 读取当前实时 columnShowIndex（每次点击时实时读取）
            val data = mBindData
            // Read at tap time from mBindData rather than captured at bind, so cache updates after
            // binding are used; -1 is passed when there is no cacheState.
            val columnShowIndex = data?.cacheState?.columnShowIndex ?: -1
            val param = ComicVideoStartParam.builder(itemView.context)
                .setColumnId(column.columnId)
                .setPageKey(Util.d(""))
                .setFrom(ComicVideoStartParam.FromType.LatestWatched)
                .setFromCircle(isFromCircle)
                .setIndex(columnShowIndex)
                .build()
            FeedColumnVideoHelper.openColumnStreamPage(param)
        }
    }

    override fun onBindViewHolder(data: TheaterLastWatchedData?, payloads: List<Any>?) {
        // Cleared first so a recycled holder bound to null data does not keep the previous column
        // for clicks or exposure logging.
        firstColumn = null
        val columnInfo = data?.feedEntity?.columnInfo
        if (columnInfo == null) {
            itemView.visibility = View.GONE
        } else {
            firstColumn = columnInfo
            itemView.visibility = View.VISIBLE
            // Every visible bind marks the card shown for this holder's squareId, which
            // markHideOnRefresh later compares against.
            markShown(squareId)

            binding.tvTitle.text = columnInfo.columnName
            // 进度：columnShowIndex/总集数；无 cacheState 时为 0
            binding.tvHint.text = "${Util.d("")}${data?.cacheState?.columnShowIndex ?: 0}/${columnInfo.columnFeedCount}集"
            GLImageLoader.build(binding.ivCover)
                .displayRoundImage(columnInfo.columnInfo?.icon, 4)
                .setDefaultPlaceHolder()
                .into(binding.ivCover)
        }
    }

    /**
     * The click event carries pageId, the column id and ColumnLogHelper's column log value, plus
     * one fixed field that the exposure event below lacks.
     */
    private fun clkProgressCard(columnInfo: FeedColumnInfo?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), columnInfo?.columnId)
        builder.put(Util.d(""), ColumnLogHelper.getFeedColumnInfoLog(columnInfo))
        builder.put(Util.d(""), Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    private fun expProgressCard(columnInfo: FeedColumnInfo?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), columnInfo?.columnId)
        builder.put(Util.d(""), ColumnLogHelper.getFeedColumnInfoLog(columnInfo))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    override fun logConsume(duration: Long) {}

    override fun logExposure() {
        // Sends null column data when the holder is not bound to a column.
        expProgressCard(firstColumn)
    }

    /**
     * No FeedLogInfo is supplied, and logConsume records nothing, so exposure is the only event
     * logged through CardLogFeed.
     */
    override fun logFeedLogInfo(): FeedLogInfo? = null

    /**
     * Whether the card counts as a log unit is decided by FeedContentUtil from the item view.
     */
    override fun isVailLogUnit(): Boolean = FeedContentUtil.isVailLogUnit(itemView)


}
