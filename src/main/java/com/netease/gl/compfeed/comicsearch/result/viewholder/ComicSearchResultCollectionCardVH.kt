/*
 * Binds one comic search result collection card: a cover image, a title with search tokens
 * colored, either a rank label or a description, a trend icon and a hot score, and on click opens
 * the column's video stream page. onBindViewHolder stores the bound item in currentData, which
 * logExposure and handleItemClick read later, so both act on whatever was bound last. Binding
 * relies on findViews having filled the view fields, and each view update is skipped through a
 * safe call while its field is null. Exposure and click are reported, but consume time and feed
 * log info are not.
 */
package com.netease.gl.compfeed.comicsearch.result.viewholder

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchResultViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.toTabName
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultColumn
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import callback.ActionCallback
import java.util.Locale

class ComicSearchResultCollectionCardVH(
    group: ViewGroup,
    private val fragment: Fragment,
    private val viewModel: ComicSearchResultViewModel,
    private val tokensProvider: ActionCallback<List<String>> = ActionCallback { emptyList() }
) : BaseViewHolder<ComicSearchResultColumn>(group, R.layout.item_comic_search_result_collection_card), CardLogFeed {

    // Set on every bind, so it becomes null after a null bind, and logExposure then does nothing.
    private var currentData: ComicSearchResultColumn? = null
    private var ivCover: ImageView? = null
    private var ivTag: ImageView? = null
    private var tvRankLabel: TextView? = null
    private var tvTitle: TextView? = null
    private var tvIntroduction: TextView? = null
    private var layoutHot: ConstraintLayout? = null
    private var tvHotText: TextView? = null

    override fun findViews() {
        ivCover = itemView.findViewById(R.id.iv_cover)
        ivTag = itemView.findViewById(R.id.iv_tag)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvRankLabel = itemView.findViewById(R.id.tv_rank_label)
        tvIntroduction = itemView.findViewById(R.id.tv_introduction)
        layoutHot = itemView.findViewById(R.id.layout_hot)
        tvHotText = itemView.findViewById(R.id.tv_hot_text)
    }

    override fun onBindViewHolder(data: ComicSearchResultColumn?, payloads: List<Any>?) {
        currentData = data
        // A null item hides the whole card, so isVailLogUnit reports false for it.
        if (data == null) {
            LogUtil.w(Util.d(""), Util.d(""))
            itemView.visibility = View.GONE
            return
        }
        // Visibility is restored here because a recycled holder may have been hidden by an earlier
        // null bind.
        itemView.visibility = View.VISIBLE

        val column = data.collection.column
        val recommend = data.collection.recommend
        // Tokens are read again on each bind, so the highlight follows the current tokens rather
        // than those from the holder's first bind.
        val tokens = tokensProvider.invoke()

        ivCover?.let {
            GLImageLoader.build(it)
                .displayRoundImage(column.icon, 12)
                .setPlaceHolder(ColorDrawable(0xFF0F0F0F.toInt()))
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(it)
        }

        tvTitle?.let {
            it.text = highlightKeywords(column.columnName ?: "", tokens)
        }

        // The rank label and the introduction are mutually exclusive: the introduction is shown
        // only when updateRankLabel returns false.
        val hasRankLabel = updateRankLabel(recommend)
        tvIntroduction?.let {
            if (hasRankLabel) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                val description = data.collection.description
                // A null or empty description falls back to a fixed text.
                it.text = if (!description.isNullOrEmpty()) {
                    description
                } else {
                    Util.d("")
                }
            }
        }

        updateTrendTag(recommend)
        updateHotDisplay(recommend)

        // The listener is replaced on every bind and captures this bind's column. Tracking runs
        // before the fast-click check, so rapid repeat taps are still tracked but do not navigate.
        itemView.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (Utils.isFastClick()) return@setOnClickListener
            handleItemClick(column.id)
        }
    }

    override fun logExposure() {
        currentData?.let { data ->
            ColumnLogHelper.exposureColumnCard(
                data.collection,
                PageUtils.findPageId(fragment.requireParentFragment()),
                bindingAdapterPosition
            )
        }
    }

    override fun logConsume(time: Long) {
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun isVailLogUnit(): Boolean {
        return itemView.visibility == View.VISIBLE
    }

    private fun handleItemClick(columnId: String?) {
        // A null id skips both the click log and the navigation.
        if (columnId == null) return
        ColumnLogHelper.clickColumnCard(
            currentData?.collection,
            PageUtils.findPageId(fragment.requireParentFragment()),
            bindingAdapterPosition
        )
        val context = itemView.context
        val param = ComicVideoStartParam.builder(context)
            .setColumnId(columnId)
            .setUtmSource(viewModel.currentTab.toTabName())
            .setPageKey(Util.d(""))
            .setFrom(ComicVideoStartParam.FromType.SearchResult)
            .build()
        FeedColumnVideoHelper.openColumnStreamPage(param)
    }

    private fun highlightKeywords(text: String, tokens: List<String>): CharSequence {
        // Returns the plain text unchanged when there are no tokens, the text is empty, or the A/B
        // flag is off.
        if (tokens.isEmpty() || text.isEmpty()) return text
        if (!Sdks.serviceConfigSdk.abtestHelper().isComicSearchResultHighlightEnabled()) return text

        val spannable = SpannableString(text)
        // Both the text and each token are lowercased with Locale.ROOT, so matching ignores case.
        // For text "One Piece" and token "piece", the match is at index 4 and the span covers 4 to
        // 9.
        val lower = text.lowercase(Locale.ROOT)
        tokens.forEach { token ->
            if (token.isEmpty()) return@forEach
            val keyword = token.lowercase(Locale.ROOT)
            var start = lower.indexOf(keyword)
            while (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(HIGHLIGHT_COLOR),
                    start,
                    start + token.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after the end of the previous match, so overlapping matches
                // are skipped. For example, token "aa" in "aaa" colors only indices 0 to 2.
                start = lower.indexOf(keyword, start + token.length)
            }
        }
        return spannable
    }

    // Shows the first non-blank rank entry; returns whether a label is shown.
    private fun updateRankLabel(recommend: ColumnRecommendInfo?): Boolean {
        // Blank entries are skipped before trimming. For example, ["", " Top 1 "] yields "Top 1".
        val trimmedLabel = recommend?.columnRankList
            ?.firstOrNull { !it.isNullOrBlank() }
            ?.trim()

        tvRankLabel?.let { view ->
            if (!trimmedLabel.isNullOrEmpty()) {
                view.text = trimmedLabel
                view.visibility = View.VISIBLE
            } else {
                // The text is cleared so a recycled holder does not keep an old label.
                view.text = ""
                view.visibility = View.GONE
            }
        }

        return !trimmedLabel.isNullOrEmpty()
    }

    private fun updateTrendTag(recommend: ColumnRecommendInfo?) {
        // Only the first trend entry is checked. A missing or unmatched key hides the icon.
        val trendKey = recommend?.columnTrend?.firstOrNull()
        val iconRes = when (trendKey) {
            Util.d("") -> R.drawable.ic_comic_theater_new
            Util.d("") -> R.drawable.ic_comic_theater_hot
            Util.d("") -> R.drawable.ic_comic_theater_popular
            else -> null
        }

        ivTag?.let { iv ->
            if (iconRes != null) {
                iv.setImageResource(iconRes)
                iv.visibility = View.VISIBLE
            } else {
                iv.visibility = View.GONE
            }
        }
    }

    private fun updateHotDisplay(recommend: ColumnRecommendInfo?) {
        // A hot value of zero or less, or missing recommend info, hides the whole hot layout.
        if (recommend != null && recommend.columnHot > 0) {
            layoutHot?.visibility = View.VISIBLE
            tvHotText?.text = itemView.context.getString(
                R.string.column_hot_score,
                formatHotValue(recommend.columnHot)
            )
        } else {
            layoutHot?.visibility = View.GONE
        }
    }

    private fun formatHotValue(hotValue: Long): String {
        return when {
            // Values below 10,000 are shown as they are. Values up to 99,999,999 are divided by
            // 10,000 and truncated, so 123,456 becomes "12". Larger values get a fixed text.
            hotValue < 10_000 -> hotValue.toString()
            hotValue < 100_000_000 -> (hotValue / 10_000).toString()
            else -> Util.d("")
        }
    }

    companion object {
        private const val TAG = "ComicSearchCollectionVH"
        /**
         * An ARGB color with full alpha, applied to every matched span.
         */
        private const val HIGHLIGHT_COLOR = 0xFFE53434.toInt()
    }
}
