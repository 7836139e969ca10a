/*
 * Binds one comic collection card in search results: the cover image, a trend tag, a heat value,
 * either a rank badge or a description, and a title whose matching keywords are colored. The three
 * constructor callbacks are read on every bind, so tokens, the highlight switch and the page id
 * follow the caller's current state rather than values fixed at creation. findViews must run
 * before onBindViewHolder, because binding writes only to the view fields it fills. A click logs
 * the card and opens the column's stream page, and logExposure reports the last bound item when
 * list logging asks for it.
 */
package com.netease.gl.compfeed.search.viewholder

import android.content.Context
import android.graphics.Outline
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.xcrash.Util
import mathutil.FloatMath
import tracking.ViewClickTracker
import callback.ActionCallback

/**
 * The defaults mean no tokens, highlighting off and an empty page id, which is what createItem
 * relies on.
 */
class ComicCollectionViewHolder(
    group: ViewGroup,
    private val tokensProvider: ActionCallback<List<String>> = ActionCallback { emptyList() },
    private val highlightEnabledProvider: ActionCallback<Boolean> = ActionCallback { false },
    private val pageIdProvider: ActionCallback<String> = ActionCallback { "" }
) : BaseViewHolder<TheaterComicDramaData>(group, R.layout.item_search_comic_collection), IStaggeredItem, CardLogFeed {

    private var ivCover: ImageView? = null
    private var ivTag: ImageView? = null
    private var tvHeatValue: TextView? = null
    private var tvRankBadge: TextView? = null
    private var tvTitle: TextView? = null
    private var tvCategoryTags: TextView? = null

    // Kept so logExposure, which runs outside binding, can report the card; it is set before the
    // null check, so a null bind makes exposure logging skip this holder.
    private var currentData: TheaterComicDramaData? = null

    override fun findViews() {
        ivCover = itemView.findViewById(R.id.ivCover)
        ivTag = itemView.findViewById(R.id.ivTag)
        tvHeatValue = itemView.findViewById(R.id.tvHeatValue)
        tvRankBadge = itemView.findViewById(R.id.tvRankBadge)
        tvTitle = itemView.findViewById(R.id.tvTitle)
        tvCategoryTags = itemView.findViewById(R.id.tvCategoryTags)

        // The container gets a 12dp rounded outline with clipToOutline, clipping its children to
        // rounded corners; the radius is computed once and captured, while width and height are
        // read on each outline query, so a resized view keeps the shape.
        itemView.findViewById<View>(R.id.flCoverContainer)?.let { container ->
            val radius = DisplayUtil.dip2px(container.context, 12f).toFloat()
            container.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            container.clipToOutline = true
        }
    }

    override fun onBindViewHolder(data: TheaterComicDramaData?, payloads: MutableList<Any>?) {
        currentData = data
        if (data == null) return
        val detail = data.columnDetailEntity
        // When column is null no view or click listener is updated in this bind.
        val column = detail.column ?: return
        val recommend = detail.recommend
        val tokens = tokensProvider.invoke()
        val highlightEnabled = highlightEnabledProvider.invoke()
        val pageId = pageIdProvider.invoke()

        // 封面
        ivCover?.let {
            GLImageLoader.build(it)
                .options()
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .load(column.icon)
                .into(it)
        }

        updateTrendTag(recommend)

        // 热度值：大于 0 显示，否则隐藏
        val heatValue = recommend?.columnHot ?: 0
        // A missing, zero or negative columnHot hides the heat view.
        if (heatValue > 0) {
            tvHeatValue?.text = formatHeatValue(heatValue)
            tvHeatValue?.visibility = View.VISIBLE
        } else {
            tvHeatValue?.visibility = View.GONE
        }

        // 排行角标
        val rankBadge = recommend?.columnRankList?.firstOrNull()
        // Only the first rank entry is used; a null list, an empty list or an empty first string
        // hides the badge.
        if (!rankBadge.isNullOrEmpty()) {
            tvRankBadge?.text = rankBadge
            tvRankBadge?.visibility = View.VISIBLE
        } else {
            tvRankBadge?.visibility = View.GONE
        }

        // 简介：排行角标优先展示，未显示角标时才显示简介
        if (tvRankBadge?.visibility == View.VISIBLE) {
            tvCategoryTags?.visibility = View.GONE
        } else {
            tvCategoryTags?.visibility = View.VISIBLE
            tvCategoryTags?.text = detail.description ?: ""
        }

        // 标题（关键词高亮）
        val title = column.columnName.orEmpty()
        // Both the switch and at least one token are required; otherwise the plain title is set.
        tvTitle?.text = if (highlightEnabled && tokens.isNotEmpty()) {
            highlightByTokens(title, tokens)
        } else {
            title
        }

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                // A column without an id gets only the click tracking, with no log and no
                // navigation.
                column.id?.let {
                    // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1), so it is passed
                    // with 0 to FloatMath.coerceAtLeast before logging.
                    ColumnLogHelper.clickColumnCard(data.columnDetailEntity, pageId, FloatMath.coerceAtLeast(bindingAdapterPosition, 0))
                    // A failure while building or opening the stream page is logged here instead
                    // of being thrown from the click handler.
                    try {
                        val context: Context? = this@ComicCollectionViewHolder.itemView.context
                        if (context != null) {
                            FeedColumnVideoHelper.openColumnStreamPage(
                                ComicVideoStartParam.builder(context)
                                    .setColumnId(it)
                                    .setUtmSource(Util.d(""))
                                    .setPageKey(Util.d(""))
                                    .setFrom(ComicVideoStartParam.FromType.SearchResult)
                                    .build()
                            )
                        }
                    } catch (e: Exception) {
                        LogUtil.e(Util.d(""), Util.d(""), e)
                    }
                }
            }
        })
    }

    // Only the first trend entry is checked, against three constant strings in order; any other
    // value, or a missing list, hides the tag.
    private fun updateTrendTag(recommend: ColumnRecommendInfo?) {
        val tag = recommend?.columnTrend?.firstOrNull()
        val tagResId = when (tag) {
            Util.d("") -> R.drawable.ic_comic_theater_new
            Util.d("") -> R.drawable.ic_comic_theater_hot
            Util.d("") -> R.drawable.ic_comic_theater_popular
            else -> null
        }
        ivTag?.let {
            if (tagResId != null) {
                it.setImageResource(tagResId)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    // The unit is picked by magnitude after a prefix string: 250000000 passes 2.5 to the first
    // format, 25000 passes 2.5 to the second, and 9999 is appended as is.
    private fun formatHeatValue(value: Long): String = buildString {
        append(Util.d(""))
        when {
            value >= 100000000 -> append(String.format(Util.d(""), value / 100000000.0))
            value >= 10000 -> append(String.format(Util.d(""), value / 10000.0))
            else -> append(value)
        }
    }

    private fun highlightByTokens(text: String, tokens: List<String>): SpannableString {
        val spannable = SpannableString(text)
        if (tokens.isEmpty()) return spannable

        // Matching is case-insensitive through lowercased copies, but span indices come from the
        // lowercased text and token.length, so they line up with the original only when
        // lowercasing keeps the length.
        val lowerText = text.lowercase()
        for (token in tokens) {
            if (token.isEmpty()) continue
            val lowerToken = token.lowercase()
            // Occurrences of one token are found left to right without overlap: token "aa" in
            // "aaaa" colors 0..2 and 2..4. Spans from different tokens may overlap.
            var index = lowerText.indexOf(lowerToken)
            while (index >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(HIGHLIGHT_COLOR),
                    index,
                    index + token.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Advancing by the token length rather than one character is what keeps matches of
                // the same token from overlapping.
                index = lowerText.indexOf(lowerToken, index + token.length)
            }
        }
        return spannable
    }

    // Only a visible item view counts as a unit for logging.
    override fun isVailLogUnit(): Boolean = itemView.visibility == View.VISIBLE

    override fun logExposure() {
        // The page id is read again here instead of reusing the value from bind.
        currentData?.let {
            ColumnLogHelper.exposureColumnCard(it.columnDetailEntity, pageIdProvider.invoke(), FloatMath.coerceAtLeast(bindingAdapterPosition, 0))
        }
    }

    override fun logConsume(consumeTime: Long) {}

    override fun logFeedLogInfo(): FeedLogInfo? = null

    companion object {
        /**
         * ARGB color for matched title text; toInt is needed because the literal is above Int
         * range and is typed as Long.
         */
        private const val HIGHLIGHT_COLOR = 0xFFE53434.toInt()

        /**
         * Uses the default callbacks, so cards made here never highlight and log an empty page id.
         */
        @JvmStatic
        fun createItem(parent: ViewGroup): ComicCollectionViewHolder = ComicCollectionViewHolder(parent)
    }
}
