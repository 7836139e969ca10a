/*
 * Binds one liked-comic entry (ComicLikedData) into a list card that shows a rounded cover, the
 * episode index, the column title and the like count, and opens the column's video stream page
 * when tapped. onBindViewHolder stores the entry in currentData. The click handler and exposure
 * logging read it later, so they do nothing until a non-null bind has happened. A null entry hides
 * the card and leaves currentData unchanged. findViews fills the view fields, and each one is
 * null-checked before use.
 */
package com.netease.gl.compfeed.comichistory.holder

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import mathutil.FloatMath
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.sdk.performance.ImageLoadTrackable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ComicLikedData
import com.netease.xcrash.Util

/**
 * 动漫点赞历史卡片
 */
class ComicLikedFeedHolder private constructor(
    parent: ViewGroup,
    private val pageId: String?
) : BaseViewHolder<ComicLikedData>(parent, R.layout.item_comic_liked_feed), CardLogFeed, ImageLoadTrackable {

    private var ivCover: ImageView? = null

    private var tvEpisode: TextView? = null

    private var tvTitle: TextView? = null

    private var ivLikeIcon: ImageView? = null

    private var tvLikeCount: TextView? = null

    /**
     * The last non-null bound entry. The click listener and logExposure read it, and a null bind
     * does not clear it.
     */
    private var currentData: ComicLikedData? = null

    override fun findViews() {
        ivCover = itemView.findViewById(R.id.iv_cover)
        tvEpisode = itemView.findViewById(R.id.tv_episode)
        tvTitle = itemView.findViewById(R.id.tv_title)
        ivLikeIcon = itemView.findViewById(R.id.iv_like_icon)
        tvLikeCount = itemView.findViewById(R.id.tv_like_count)
    }

    /**
     * Called on each bind. The lambda reads currentData when the tap happens, so it acts on the
     * latest bound entry, not on the one present when the listener was set.
     */
    private fun bindClickListeners() {
        itemView.setOnClickListener { _ ->
            if (Utils.isFastClick()) return@setOnClickListener
            currentData?.let { data ->
                handleItemClick(data)
            }
        }
    }

    /**
     * 处理卡片点击
     */
    private fun handleItemClick(data: ComicLikedData) {
        // The click is logged before navigation. The start params pass the column id and
        // data.columnShowIndex as the index, and mark the source as History.
        val column = data.columnDetailEntity.column
        ColumnLogHelper.clickColumnCard(
            data.columnDetailEntity,
            pageId,
            FloatMath.orFirst(bindingAdapterPosition, 0)
        )
        val param = ComicVideoStartParam.Companion.builder(itemView.context)
            .setColumnId(column.id)
            .setIndex(data.columnShowIndex)
            .setPageKey(Util.d(""))
            .setUtmSource(Util.d(""))
            .setFrom(ComicVideoStartParam.FromType.History)
            .build()
        FeedColumnVideoHelper.openColumnStreamPage(param)
    }

    override fun getTrackableImageViews(): List<ImageView> {
        // Only the cover is tracked. The list is empty if findViews did not find it.
        return listOfNotNull(ivCover)
    }


    /**
     * The card counts as a loggable unit only while visible. A null bind sets it to GONE, so
     * hidden cards are not counted.
     */
    override fun isVailLogUnit(): Boolean {
        return itemView.visibility == View.VISIBLE
    }

    override fun logConsume(consumeTime: Long) {

    }

    override fun logExposure() {
        // Returns without logging when nothing has been bound or the bound entry has no column.
        val column = currentData?.columnDetailEntity?.column ?: return
        ColumnLogHelper.exposureColumnCard(
            currentData?.columnDetailEntity,
            pageId,
            FloatMath.orFirst(bindingAdapterPosition, 0)
        )

    }

    /**
     * This card supplies no per-feed log info.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun onBindViewHolder(data: ComicLikedData?, payloads: List<Any>?) {
        // A null entry hides the card rather than showing content from an earlier bind.
        if (data == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            itemView.visibility = View.GONE
            return
        }


        currentData = data
        // Restores visibility, since a recycled holder may have been hidden by an earlier null
        // bind.
        itemView.visibility = View.VISIBLE
        val column = data.columnDetailEntity.column
        // 封面
        ivCover?.let {
            // Loads the cover as a rounded image (radius 10) with a dark placeholder. The NOS size
            // is picked from the view.
            GLImageLoader.build(it)
                .displayRoundImage(column.icon,10)
                .setPlaceHolder(ColorDrawable(0xFF0F0F0F.toInt()))
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(it)
        }


        // 第几更
        tvEpisode?.text = "${data.columnShowIndex}${""}"

        // 标题
        tvTitle?.text = column.columnName ?: ""
        // 点赞数
        tvLikeCount?.text = data.likeStreamFeedEntity.likeCount.toString()

        // Runs after currentData is set, so a tap right after binding acts on this entry.
        bindClickListeners()
    }

    companion object {
        private const val TAG = "ComicLikedFeedHolder"
        /**
         * This is the only way to create the holder, because the constructor is private.
         */
        fun create(parent: ViewGroup, pageId: String?): ComicLikedFeedHolder {
            return ComicLikedFeedHolder(parent, pageId)
        }
    }
}
