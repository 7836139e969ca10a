/*
 * Binds one drama-column card in a feed list (cover, intro, rank label, trend icon, hot count,
 * cover title and tag pills fitted to the row width) and opens the column stream page on click. It
 * also runs a muted preview: startVideo borrows an ExoPlayer from the optional pool and attaches
 * it to a PlayerView that stays transparent until the first frame renders. A main-thread timer
 * then seeks back to the start every previewDurationSeconds. stopVideo cancels that timer,
 * detaches the listener and hands the player back to the pool. onBindViewHolder must run before
 * startVideo, because playback reads currentData, and whether a player is held decides what
 * exposure and click logging report.
 */
package com.netease.gl.compfeed.theater.adapter

import android.content.res.Resources
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.sdk.performance.ImageLoadTrackable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.xcrash.Util
import kotlin.math.roundToInt

/**
 * 专辑短剧类型 Feed Holder
 *
 * 预览时长控制：-1 表示播放结束后循环播放，默认 10 秒
 */
class TheaterComicFeedHolder(
    parent: ViewGroup,
    private val pageId: String?,
    private val isDarkModeEnabled: Boolean = false,
    private val isFromCircle: Boolean = false,
    private val playerPool: TheaterPreviewPlayerPool? = null,
    private val previewDurationSeconds: Int = DEFAULT_PREVIEW_DURATION
) : BaseViewHolder<TheaterComicDramaData>(parent, R.layout.item_theater_comic_feed), CardLogFeed, ImageLoadTrackable {

    /**
     * DEFAULT_PREVIEW_DURATION is the 10-second default shared by the constructor and create, so
     * both entry points behave the same when the argument is omitted.
     */
    companion object {
        private const val TAG = "TheaterComicFeedHolder"
        private const val DEFAULT_PREVIEW_DURATION = 10

        /**
         * 创建 TheaterComicFeedHolder 的工厂方法
         *
         * @param parent ViewGroup
         * @param pageId 页面 ID
         * @param isDarkModeEnabled 是否开启暗黑模式
         * @param isFromCircle 是否来自 Circle 页面
         * @param playerPool 播放器池，传 null 时不播放预览
         * @param previewDurationSeconds 单帧预览时长（秒），-1 表示循环播放，默认 10
         */
        fun create(
            parent: ViewGroup,
            pageId: String?,
            isDarkModeEnabled: Boolean = false,
            isFromCircle: Boolean = false,
            playerPool: TheaterPreviewPlayerPool? = null,
            previewDurationSeconds: Int = DEFAULT_PREVIEW_DURATION
        ): TheaterComicFeedHolder {
            // Forwards every argument by name with the same defaults as the constructor, so create
            // and direct construction give identical holders.
            return TheaterComicFeedHolder(
                parent = parent,
                pageId = pageId,
                isDarkModeEnabled = isDarkModeEnabled,
                isFromCircle = isFromCircle,
                playerPool = playerPool,
                previewDurationSeconds = previewDurationSeconds
            )
        }
    }

    // 视图组件
    private var ivCover: ShapeableImageView? = null
    /**
     * Filled in by findViews and nullable, so every use goes through ?. and a view missing from
     * the layout only skips the step that touches it.
     */
    private var ivTag: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvRankLabel: TextView? = null
    private var tvCoverTitle: TextView? = null
    private var layoutHot: ConstraintLayout? = null
    private var ivHotIcon: ImageView? = null
    private var tvHotText: TextView? = null
    private var layoutTags: FlexboxLayout? = null
    private var playerView: PlayerView? = null

    // 当前数据
    private var currentData: TheaterComicDramaData? = null

    // 预览播放管理
    private var exoPlayer: ExoPlayer? = null
    /**
     * Bound to the main looper, so the repeating replay runnable runs on the UI thread, the same
     * thread that binds views and calls startVideo/stopVideo.
     */
    private val previewHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the one pending replay runnable so cancelPreviewStop can remove it; null when no timer
     * is scheduled.
     */
    private var previewStopRunnable: Runnable? = null

    /**
     * 播放器监听器：处理首帧渲染、循环模式下播放完成重播、错误降级
     */
    private val playerListener = object : Player.Listener {
        // startVideo sets alpha to 0 before playback, so the cover underneath stays visible until
        // a decoded frame exists instead of showing an empty player.
        override fun onRenderedFirstFrame() {
            // 首帧渲染后显示视频，隐藏封面
            playerView?.alpha = 1f
        }

        // In loop mode (-1) schedulePreviewStop posts no timer, so this STATE_ENDED branch is the
        // only thing that restarts the clip; with a positive duration the ended clip waits for the
        // timer's seek.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    // 播放完成：如果是循环模式，重新播放
                    if (previewDurationSeconds == -1) {
                        exoPlayer?.let { player ->
                            player.seekTo(0)
                            player.play()
                            LogUtil.d(Util.d(""), Util.d(""))
                        }
                    }
                }
                else -> {}
            }
        }

        // Any playback error hides the player view so the cover shows; exoPlayer stays assigned,
        // so stopVideo is still what returns the player to the pool.
        override fun onPlayerError(error: PlaybackException) {
            LogUtil.e(Util.d(""), Util.d("") + error.errorCodeName + Util.d("") + error.message)
            degradeToStaticCover()
        }
    }

    /**
     * Looks up all child views, then clips the whole item to a rounded rectangle. The radius is
     * 4dp converted with the system display metrics and rounded to whole pixels, e.g. density 2.75
     * gives 11px.
     */
    override fun findViews() {
        ivCover = itemView.findViewById(R.id.iv_cover)
        ivTag = itemView.findViewById(R.id.iv_tag)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvRankLabel = itemView.findViewById(R.id.tv_rank_label)
        tvCoverTitle = itemView.findViewById(R.id.tv_cover_title)
        layoutHot = itemView.findViewById(R.id.layout_hot)
        ivHotIcon = itemView.findViewById(R.id.iv_hot_icon)
        tvHotText = itemView.findViewById(R.id.tv_hot_text)
        layoutTags = itemView.findViewById(R.id.layout_tags)
        playerView = itemView.findViewById(R.id.player_view)

        // 设置封面圆角
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f,
            Resources.getSystem().displayMetrics
        ).roundToInt().toFloat()
        // 使用 ViewOutlineProvider 裁切播放器的圆角，使预览内容和静态封面对齐
        itemView.clipToOutline = true
        // The outline is computed from the view's current size each time it is requested, so it
        // follows resizes, and clipToOutline makes the video in PlayerView share the cover's
        // rounded corners.
        itemView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    /**
     * Only the cover image is reported for image-load tracking; tag pills and icons are not.
     */
    override fun getTrackableImageViews(): List<ImageView?> {
        return listOf(ivCover)
    }

    /**
     * Null data or a null column hides the whole item instead of showing partial content; the next
     * valid bind makes it visible again.
     */
    override fun onBindViewHolder(data: TheaterComicDramaData?, payloads: List<*>?) {
        if (data == null || data.columnDetailEntity.column == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            itemView.visibility = View.GONE
            return
        }

        currentData = data
        itemView.visibility = View.VISIBLE
        val column = data.columnDetailEntity.column

        // 默认 placeholder
        val placeHolder: ColorDrawable = if (isDarkModeEnabled) {
            ColorDrawable(0xFF0F0F0F.toInt())
        } else {
            ColorDrawable(0xFFF7F7F7.toInt())
        }

        // 封面图
        ivCover?.let {
            GLImageLoader.build(it)
                .displayImage(column.icon)
                .setPlaceHolder(placeHolder)
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(it)
        }

        // 简介
        tvTitle?.text = column.introduction ?: ""

        // 榜单/人气等标签（如：隔日热度榜）
        updateRankLabel(data.columnDetailEntity.recommend)

        // 标签
        val tags = data.columnDetailEntity.descriptionNameList
        // Null or empty tag lists hide the whole tag row; otherwise the tags are copied into a
        // List for updateTagsDisplay.
        if (!tags.isNullOrEmpty()) {
            updateTagsDisplay(tags.toList())
        } else {
            layoutTags?.visibility = View.GONE
        }

        // 趋势标签
        updateTrendTag(data.columnDetailEntity.recommend)

        // 热度
        updateHotDisplay(data.columnDetailEntity.recommend)

        // 封面标题（如：生存小说征文）
        tvCoverTitle?.let {
            // The text is set even when blank, but a blank or whitespace-only name hides the view,
            // so no empty box takes space.
            it.text = column.columnName ?: ""
            it.visibility = if (column.columnName.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        // 点击事件
        itemView.setOnClickListener {
            if (!Utils.isFastClick()) {
                handleItemClick(data)
            }
        }
    }

    /**
     * The highlight video id is reported only while a player is held. coerceAtLeast(0) turns
     * NO_POSITION (-1), which a detached holder returns, into 0.
     */
    override fun logExposure() {
        currentData?.let { data ->
            val highlightVideo = if (isVideoPlaying()) data.highlightVideoDto?.feed?.id else null
            ColumnLogHelper.exposureColumnCard(
                data.columnDetailEntity,
                pageId,
                bindingAdapterPosition.coerceAtLeast(0),
                isVideoPlaying(),
                highlightVideo
            )
        }
    }

    /**
     * Dwell-time logging is left empty for this card.
     */
    override fun logConsume(time: Long) {
        // 暂不实现
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logFeedLogInfo(): FeedLogInfo? = null

    /**
     * 更新榜单标签
     */
    private fun updateRankLabel(info: ColumnRecommendInfo?): Boolean {
        // Takes the first non-blank entry and trims it, e.g. [null, "  ", " Daily top "] gives
        // "Daily top". Returns true only when a label is shown.
        val rankLabel = info?.rankDescList?.firstOrNull { !it.isNullOrBlank() }?.trim()
        tvRankLabel?.let { label ->
            if (rankLabel.isNullOrEmpty()) {
                // 标签为空时直接隐藏，避免预留高度/占位导致封面顶部位置不一致
                label.text = ""
                label.visibility = View.GONE
            } else {
                label.text = rankLabel
                label.visibility = View.VISIBLE
            }
        }
        return !rankLabel.isNullOrEmpty()
    }

    /**
     * 更新趋势标签
     */
    private fun updateTrendTag(info: ColumnRecommendInfo?) {
        // Only the first trend entry is looked at. It is matched against three keys to pick an
        // icon, and anything else, including null, hides the icon.
        val trendTag = info?.columnTrend?.firstOrNull()

        val iconResId = when (trendTag) {
            Util.d("") -> R.drawable.ic_comic_theater_popular2
            Util.d("") -> R.drawable.ic_comic_theater_hot2
            Util.d("") -> R.drawable.ic_comic_theater_new2
            else -> null
        }

        ivTag?.let {
            if (iconResId != null) {
                it.setImageResource(iconResId)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * 更新热度显示
     */
    private fun updateHotDisplay(info: ColumnRecommendInfo?) {
        // A missing info object or columnHot counts as 0, and zero or negative values hide the hot
        // row entirely.
        val hotValue = info?.columnHot ?: 0

        if (hotValue > 0) {
            layoutHot?.visibility = View.VISIBLE
            val formattedHot = formatHotValue(hotValue)
            tvHotText?.text = itemView.context.getString(R.string.column_hot_score, formattedHot)
        } else {
            layoutHot?.visibility = View.GONE
        }
    }

    /**
     * 格式化热度值
     */
    private fun formatHotValue(hotValue: Long): String {
        // Values below 10000 are shown as-is (9876 gives "9876"). From 10000 up to 100000000 they
        // are integer-divided by 10000 with the remainder dropped (123456 gives "12"). Larger
        // values map to one fixed string.
        return when {
            hotValue < 10000 -> hotValue.toString()
            hotValue < 100000000 -> "${hotValue / 10000}"
            else -> Util.d("")
        }
    }

    /**
     * 更新标签显示（只添加能放进容器宽度内的标签）
     */
    private fun updateTagsDisplay(tags: List<String>) {
        // Existing pills are removed first so rebinding a recycled holder does not stack tags from
        // earlier items.
        layoutTags?.let { flexboxLayout ->
            flexboxLayout.removeAllViews()
            flexboxLayout.visibility = View.VISIBLE

            val context = itemView.context
            val pillVPadding = DisplayUtil.dip2px(context, 1f)
            val pillHPadding = DisplayUtil.dip2px(context, 3f)
            DisplayUtil.dip2px(context, 4f)
            val spacing = DisplayUtil.dip2px(context, 6f)

            // 延迟添加标签，确保 Flexbox 测量完成后能获取到正确宽度
            flexboxLayout.post {
                val availableWidth = flexboxLayout.width
                if (availableWidth <= 0) return@post

                var usedWidth = 0
                for (tag in tags) {
                    if (tag.isBlank()) continue

                    // 粗略估算文字宽度，用于决定是否还能放下额外标签
                    val paint = TextView(context).apply { textSize = 11f }.paint
                    val textContentWidth = paint.measureText(tag)
                    val tagWidth = (textContentWidth + pillHPadding * 2 + 0.5f).toInt() + 1
                    val itemWidth = if (usedWidth == 0) tagWidth else tagWidth + spacing

                    // 放不下的标签跳过，继续尝试后面的标签
                    if (usedWidth + itemWidth > availableWidth) {
                        continue
                    }

                    val tagView = TextView(context).apply {
                        this.text = tag
                        textSize = 11f
                        setTextColor(0x99FFFFFF.toInt())
                        setPadding(pillHPadding, pillVPadding, pillHPadding, pillVPadding)
                        maxLines = 1
                        isSingleLine = true
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        val shape = GradientDrawable().apply {
                            setColor(0x1AFFFFFF.toInt())
                            cornerRadius = pillHPadding.toFloat()
                        }
                        background = shape
                    }

                    // The pill's width is fixed to the same estimate used for fitting, so the
                    // laid-out row matches the arithmetic above; the height fills the row.
                    val tagLp = FlexboxLayout.LayoutParams(
                        tagWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        setMargins(0, 0, spacing, 0)
                    }
                    flexboxLayout.addView(tagView, tagLp)
                    usedWidth += itemWidth
                }
            }
        }
    }

    /**
     * 处理点击事件
     */
    private fun handleItemClick(data: TheaterComicDramaData) {
        // Logs the click with the same playing flag and video id rules as exposure, then builds
        // the start parameters and opens the column stream page.
        val column = data.columnDetailEntity.column

        ColumnLogHelper.clickColumnCard(
            data.columnDetailEntity,
            pageId,
            bindingAdapterPosition.coerceAtLeast(0),
            isVideoPlaying(),
            if (isVideoPlaying()) data.highlightVideoDto?.feed?.id else null
        )

        // 跳转到短剧流页面
        val param = ComicVideoStartParam.builder(itemView.context)
            .setColumnId(column.id)
            .setPageKey(Util.d(""))
            .setFrom(ComicVideoStartParam.FromType.TheaterPage)
            .setFromCircle(isFromCircle)
            .build()
        FeedColumnVideoHelper.openColumnStreamPage(param)
    }

    // ==================== 预览播放管理 ====================

    /**
     * 是否有预览视频正在播放
     */
    fun isVideoPlaying(): Boolean {
        // Means a player is currently held, not that frames are rendering: it stays true from a
        // successful start until stopVideo, even while buffering or after an error.
        return exoPlayer != null
    }

    @OptIn(UnstableApi::class)
    fun startVideo() {
        // A second call while a player is held does nothing. It also returns quietly with no bound
        // data, a blank video URL, no pool, or a pool that yields no player.
        if (exoPlayer == null) {
            val data = currentData ?: return
            val videoUrl = data.highlightVideoDto?.feed?.videoUrl
            if (videoUrl.isNullOrBlank()) return

            LogUtil.d(Util.d(""), Util.d("") + data.columnDetailEntity.column.id + Util.d("") + videoUrl)

            try {
                // 通过播放器池获取播放器实例
                val pool = playerPool
                var player: ExoPlayer? = null
                if (pool != null) {
                    player = pool.acquire()
                }

                // Without a pool, or when the pool has no player to give, no preview is played.
                if (player == null) return

                // 设置监听器
                player.addListener(playerListener)

                // 静音
                player.volume = 0f

                // 隐藏封面，播放器从透明开始
                // setShutterBackgroundColor(TRANSPARENT) 透明遮罩层（ExoPlayer 默认不透明黑色），让底层封面圆角可见。
                playerView?.setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
                playerView?.visibility = View.VISIBLE
                playerView?.alpha = 0f

                // 切换播放器
                playerView?.player = player

                // 设置媒体
                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                player.setMediaItem(mediaItem)
                player.prepare()
                // playWhenReady makes playback begin as soon as prepare finishes buffering, with
                // no further call.
                player.playWhenReady = true

                // exoPlayer is assigned only after setup completes, so isVideoPlaying turns true
                // only for a fully configured player.
                exoPlayer = player

                LogUtil.d(Util.d(""), Util.d("") + videoUrl + Util.d("") + previewDurationSeconds)

                // 启动预览定时器
                schedulePreviewStop()
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                degradeToStaticCover()
            }
        }
    }


    /**
     * Cancels the timer first so the replay runnable cannot seek a player already handed back to
     * the pool. The listener is removed before release so later use of that pooled player cannot
     * change this holder's views. With no player held, it only resets timer and view state.
     */
    fun stopVideo() {
        cancelPreviewStop()
        // 移除监听器
        exoPlayer?.let { player ->
            player.removeListener(playerListener)
            // 释放播放器回池
            playerPool?.release(player)
        }
        exoPlayer = null
        // 清除播放器，隐藏视频，显示封面
        playerView?.player = null
        // Alpha 0 reveals the cover again; visibility is left as is so the next start only needs
        // to raise alpha.
        playerView?.alpha = 0f
    }

    /**
     * 安排预览时长到达后的重播任务（仅在预览时长大于 0 时）
     */
    private fun schedulePreviewStop() {
        // Any earlier timer is cancelled so only one replay chain exists. With duration 10 the
        // runnable fires after 10000ms and then every 10000ms, seeking to 0 and playing. -1 or 0
        // posts nothing.
        cancelPreviewStop()
        val duration = previewDurationSeconds
        if (duration > 0) {
            val runnable = object : Runnable {
                override fun run() {
                    // The runnable reposts itself only while exoPlayer is non-null, so the chain
                    // also ends once stopVideo clears the player.
                    exoPlayer?.let { player ->
                        // 预览到达指定时长后，回到开头然后播放
                        player.seekTo(0)
                        // 重新开始播放
                        player.play()
                        LogUtil.d(Util.d(""), Util.d("") + duration + Util.d(""))
                        // 重新安排下一次重播
                        previewHandler.postDelayed(this, duration * 1000L)
                    }
                }
            }
            previewStopRunnable = runnable
            previewHandler.postDelayed(runnable, duration * 1000L)
        }
    }

    /**
     * 取消预览定时器
     */
    private fun cancelPreviewStop() {
        // Removes the pending runnable from the handler before dropping the reference, so a
        // cancelled timer cannot fire later.
        previewStopRunnable?.let {
            previewHandler.removeCallbacks(it)
        }
        previewStopRunnable = null
    }

    /**
     * 播放失败时降级：隐藏 PlayerView 显示 ivCover
     */
    private fun degradeToStaticCover() {
        // INVISIBLE rather than GONE keeps the player's layout space, so the card does not change
        // size when falling back to the cover.
        playerView?.visibility = View.INVISIBLE
        playerView?.alpha = 0f
    }
}
