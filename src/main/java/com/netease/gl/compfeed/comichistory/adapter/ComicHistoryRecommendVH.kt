/*
 * View holder for one recommended comic drama card. bind fills the cover, title, introduction,
 * hot-score badge and trend tag from the drama's columnDetailEntity, and a click opens the column
 * video stream page. bind stores the data in currentData, which logExposure reads later to report
 * exposure; before the first bind, exposure is skipped. Click and exposure reports both go through
 * ColumnLogHelper, with the adapter position clamped to zero or above.
 */
package com.netease.gl.compfeed.comichistory.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ComicHistoryRecommendVH(
    itemView: View,
    private val pageId: String?
) : RecyclerView.ViewHolder(itemView), CardLogFeed {

    companion object {
        fun create(parent: ViewGroup, pageId: String?): ComicHistoryRecommendVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comic_history_rec_feed, parent, false)
            return ComicHistoryRecommendVH(view, pageId)
        }
    }

    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvIntroduction: TextView = itemView.findViewById(R.id.tv_introduction)
    /**
     * The hot layout and hot text are looked up as nullable and every use goes through safe calls,
     * so a layout without them simply shows no hot badge.
     */
    private val layoutHot: androidx.constraintlayout.widget.ConstraintLayout? = itemView.findViewById(R.id.layout_hot)
    private val tvHotText: TextView? = itemView.findViewById(R.id.tv_hot_text)
    private val ivTag: ImageView = itemView.findViewById(R.id.iv_tag)
    private var currentData: TheaterComicDramaData? = null

    /**
     * 格式化热度值
     * < 10000: 使用完整数字（例如：123）
     * >= 10000 && < 100000000: 转换为以万为单位的数值
     * >= 100000000: 使用固定文案
     */
    private fun formatHotValue(hotValue: Long): String {
        // The middle range uses integer division, which truncates. For example, 9999 gives "9999",
        // 125000 gives "12", and 100000000 or more gives the Util.d string. Negative values fall
        // into the first branch and print as-is.
        return when {
            hotValue < 10000 -> hotValue.toString()
            hotValue < 100000000 -> {
                val wanValue = hotValue / 10000
                "${wanValue}"
            }
            else -> {
                Util.d("")
            }
        }
    }

    /**
     * currentData is replaced before the column check. When the column is null, the card is hidden
     * and the remaining views keep whatever an earlier bind set. Visibility is reset to VISIBLE on
     * each successful bind because recycled holders may arrive hidden.
     */
    fun bind(data: TheaterComicDramaData) {
        currentData = data
        // 从 columnDetailEntity 中获取 column 数据
        val column = data.columnDetailEntity.column ?: run {
            // 如果没有 column 数据，隐藏整个 item
            itemView.visibility = View.GONE
            return
        }
        // 显示 item（正常行为）
        itemView.visibility = View.VISIBLE
        // Dark solid placeholder shown while the cover image loads.
        val humanPlaceHolder = ColorDrawable(0xFF0F0F0F.toInt())
        GLImageLoader.build(ivCover).displayRoundImage(column.icon, 11)
            .setPlaceHolder(humanPlaceHolder)
            .setNosSizeType(NosURLStrategy.SizeType.AutoView)
            .into(ivCover)

        // 设置标题
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        tvTitle.maxLines = 1
        tvTitle.isSingleLine = true
        // The 8dp top margin is applied only when the title's layout params are ConstraintLayout
        // params; otherwise the safe cast skips it.
        val titleLayoutParams = tvTitle.layoutParams as? ConstraintLayout.LayoutParams
        titleLayoutParams?.topMargin = DisplayUtil.dip2px(tvTitle.context, 8.0f)
        tvTitle.text = column.columnName ?: ""
        tvTitle.setTextColor(Color.WHITE)

        // 设置简介
        tvIntroduction.ellipsize = TextUtils.TruncateAt.END
        tvIntroduction.maxLines = 1
        tvIntroduction.text = data.columnDetailEntity.description ?: ""
        tvIntroduction.setTextColor(ContextCompat.getColor(itemView.context, R.color.white_alpha_60))

        // 设置热度显示（仅在有热度时显示）
        updateHotDisplay(data.columnDetailEntity.recommend)

        // 设置趋势标签
        updateTrendTag(data.columnDetailEntity.recommend)

        // The listener is set again on each bind so it captures this bind's data. The click is
        // tracked before the fast-click check, so rapid clicks that are suppressed are still
        // tracked.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val clickIt = v
                ViewClickTracker.trackClick(clickIt)
                if (!Utils.isFastClick()) {
                    handleItemClick(data)
                }
            }
        })
    }

    /**
     * The badge shows only for a positive columnHot, while zero, negative or missing recommend
     * info hides it. The 6dp end and bottom margins are set each time the badge is shown.
     */
    private fun updateHotDisplay(columnRecommendInfo: ColumnRecommendInfo?) {
        // 如果有热度数据且 columnHot > 0，则显示热度区域
        if (columnRecommendInfo != null && columnRecommendInfo.getColumnHot() > 0) {
            layoutHot?.let { hotLayout ->
                hotLayout.visibility = View.VISIBLE
                // 设置热度区域的 margin（右下）
                val layoutParams = hotLayout.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    val margin = DisplayUtil.dip2px(hotLayout.context, 6f)
                    layoutParams.marginEnd = margin
                    layoutParams.bottomMargin = margin
                }
            }

            // 格式化并设置热度文本
            val hotValue = columnRecommendInfo.getColumnHot()
            val hotText = formatHotValue(hotValue)
            tvHotText?.text = itemView.context.getString(R.string.column_hot_score, hotText)
        } else {
            layoutHot?.visibility = View.GONE
        }
    }

    /**
     * Only the first element of columnTrend picks the tag drawable. A null or empty array, or a
     * value matching none of the three Util.d strings, hides the tag.
     */
    private fun updateTrendTag(columnRecommendInfo: ColumnRecommendInfo?) {
        val tagRes = columnRecommendInfo?.getColumnTrend()?.let { trendArray ->
            // columnTrend 是数组，取第一个元素作为匹配值
            val firstTrend = trendArray.firstOrNull()
            when (firstTrend) {
                Util.d("") -> R.drawable.ic_comic_theater_hot
                Util.d("") -> R.drawable.ic_comic_theater_new
                Util.d("") -> R.drawable.ic_comic_theater_popular
                else -> null
            }
        }
        if (tagRes != null) {
            ivTag?.setImageResource(tagRes)
            ivTag?.visibility = View.VISIBLE
        } else ivTag?.visibility = View.GONE
    }

    /**
     * 处理 item 点击事件，跳转到短剧视频页面
     */
    private fun handleItemClick(data: TheaterComicDramaData) {
        // The column is read again from the entity at click time rather than taken from the local
        // in bind.
        val column = data.columnDetailEntity.column
        // 点击上报
        ColumnLogHelper.clickColumnCard(
            data.columnDetailEntity,
            pageId,
            bindingAdapterPosition.coerceAtLeast(0)
        )
        val context = itemView.context

        // The start parameters mark the entry source as History, while the page key and UTM source
        // come from Util.d.
        val startParam = ComicVideoStartParam.builder(context)
            .setColumnId(column.id)  // 短剧 ID（column.id）
            .setPageKey(Util.d("")) // 页面唯一标识
            .setUtmSource(Util.d(""))  // UTM 来源
            .setFrom(
                ComicVideoStartParam.FromType.History
            )
            .build()

        FeedColumnVideoHelper.openColumnStreamPage(startParam)
    }

    /**
     * Returns no FeedLogInfo; this card reports its exposure itself in logExposure.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logExposure() {
        val data = currentData ?: return
        ColumnLogHelper.exposureColumnCard(
            data.columnDetailEntity,
            pageId,
            bindingAdapterPosition.coerceAtLeast(0)
        )
    }

    override fun logConsume(consumeTime: Long) {

    }

    /**
     * Whether the card counts as a loggable unit is decided by FeedContentUtil from the item view.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }
}
