/*
 * Shows a download-welfare card with a progress bar, percent and speed text, reward nodes at 25,
 * 50, 75 and 100 percent, and images and colors chosen by a VIP level. Binding a GameInfoEntity
 * registers a GLDownloadObserver with GLGameDownloader. Each update for the same appKey goes
 * through updateProgressFromDownloadInfo into updateProgress, which stores a clamped percent in
 * mCurrentProgress and redraws the bar and the node states. setWelfareConfig rebuilds the node
 * list from configGroups, and setVipLevel restyles the view from the level's color and image
 * configs. Tapping the title or the arrow runs onTitleClickListener and then opens the config's
 * actUrl.
 */
package com.netease.gl.servicegamecenter.cps.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.game.DownloadProgressConfig
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.databinding.ViewDownloadWelfareProgressBinding
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader

/**
 * Holds at most one bound game and one welfare config at a time; all visual state is rebuilt from
 * these fields plus mCurrentVipLevel.
 */
class DownloadWelfareProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Level keys shared by both style maps, normalizeVipLevel and the default of mCurrentVipLevel;
     * these must stay in step with the map entries.
     */
    companion object {
        const val LV1 = ""
        const val LV2 = ""
        const val LV3 = ""
        const val LV4 = ""
        const val LV5 = ""
        const val LV6 = ""
        const val LV7 = ""
    }

    /**
     * Color resource ids for one level: bar fill and track, main and speed text, and node percent
     * and reward text. They are resolved through ContextCompat each time a style is applied.
     */
    data class VipColorConfig(
        @ColorRes val progressColorRes: Int,
        @ColorRes val progressBgColorRes: Int,
        @ColorRes val progressTextColorRes: Int,
        @ColorRes val progressTextSubColorRes: Int,
        @ColorRes val nodeProgressTextSubColorRes: Int,
        @ColorRes val nodeRewardTextSubColorRes: Int
    )

    /**
     * Drawable ids for one level's title image, arrow image and background.
     */
    data class VipImageConfig(
        @DrawableRes val titleRes: Int,
        @DrawableRes val arrowRes: Int,
        @DrawableRes val bgRes: Int
    )

    /**
     * Inflated with attachToRoot true, so the layout is added under this FrameLayout. As a
     * property initializer it runs before the init block that styles these views.
     */
    private val mBinding: ViewDownloadWelfareProgressBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_download_welfare_progress,
            this,
            true
        )

    /**
     * Node roots shown for the current config, in configGroups order, each tagged with its Int
     * threshold; setupProgressNodes refills this list and the node update methods walk it.
     */
    private var mProgressNodeViews: MutableList<View> = mutableListOf()
    /**
     * Lies within 0..100 once updateProgress has run; each node's tag is compared against it to
     * mark the node done.
     */
    private var mCurrentProgress: Int = 0
    /**
     * The bound game; its appKey filters observer callbacks, and it is the key used to unregister.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Read on each title tap for actUrl.
     */
    private var mWelfareConfig: DownloadWelfareConfigEntity? = null

    /**
     * Invoked on every title or arrow tap, before any URL is opened.
     */
    var onTitleClickListener: (() -> Unit)? = null

    /**
     * Key into both style maps; only setVipLevel changes it, after normalizing.
     */
    private var mCurrentVipLevel: String =  LV1

    /**
     * Drops callbacks for any other appKey. Once unbindGameInfo clears mGameInfo, all callbacks
     * are dropped.
     */
    private val mDownloadObserver = object : GLDownloadObserver() {
        override fun onUpdate(entity: GameInfoEntity?) {
            if (entity != null && mGameInfo != null && entity.appKey == mGameInfo?.appKey) {
                updateProgressFromDownloadInfo(entity.downloadInfo)
            }
        }
    }

    /**
     * Per-level images; getImageConfig falls back to the LV1 entry when a key is missing.
     */
    private val vipImageConfigs = mapOf(
        LV1 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip1,
            arrowRes = R.drawable.download_welfare_arrow_vip1,
            bgRes = R.drawable.bg_download_welfare_vip1
        ),
        LV2 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip2,
            arrowRes = R.drawable.download_welfare_arrow_vip2,
            bgRes = R.drawable.bg_download_welfare_vip2
        ),
        LV3 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip3,
            arrowRes = R.drawable.download_welfare_arrow_vip3,
            bgRes = R.drawable.bg_download_welfare_vip3
        ),
        LV4 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip4,
            arrowRes = R.drawable.download_welfare_arrow_vip4,
            bgRes = R.drawable.bg_download_welfare_vip4
        ),
        LV5 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip5,
            arrowRes = R.drawable.download_welfare_arrow_vip5,
            bgRes = R.drawable.bg_download_welfare_vip5
        ),
        LV6 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip6,
            arrowRes = R.drawable.download_welfare_arrow_vip6,
            bgRes = R.drawable.bg_download_welfare_vip6
        ),
        LV7 to VipImageConfig(
            titleRes = R.drawable.download_welfare_title_vip7,
            arrowRes = R.drawable.download_welfare_arrow_vip7,
            bgRes = R.drawable.bg_download_welfare_vip7
        )
    )

    /**
     * Per-level colors; getColorConfig falls back to the LV1 entry when a key is missing.
     */
    private val vipColorConfigs = mapOf(
        LV1 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v1_progress,
            progressBgColorRes = R.color.dl_welfare_v1_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v1_text,
            progressTextSubColorRes = R.color.dl_welfare_v1_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v1_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v1_node_text_sub
        ),
        LV2 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v2_progress,
            progressBgColorRes = R.color.dl_welfare_v2_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v2_text,
            progressTextSubColorRes = R.color.dl_welfare_v2_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v2_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v2_node_text_sub
        ),
        LV3 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v3_progress,
            progressBgColorRes = R.color.dl_welfare_v3_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v3_text,
            progressTextSubColorRes = R.color.dl_welfare_v3_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v3_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v3_node_text_sub
        ),
        LV4 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v4_progress,
            progressBgColorRes = R.color.dl_welfare_v4_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v4_text,
            progressTextSubColorRes = R.color.dl_welfare_v4_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v4_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v4_node_text_sub
        ),
        LV5 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v5_progress,
            progressBgColorRes = R.color.dl_welfare_v5_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v5_text,
            progressTextSubColorRes = R.color.dl_welfare_v5_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v5_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v5_node_text_sub
        ),
        LV6 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v6_progress,
            progressBgColorRes = R.color.dl_welfare_v6_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v6_text,
            progressTextSubColorRes = R.color.dl_welfare_v6_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v6_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v6_node_text_sub
        ),
        LV7 to VipColorConfig(
            progressColorRes = R.color.dl_welfare_v7_progress,
            progressBgColorRes = R.color.dl_welfare_v7_progress_bg,
            progressTextColorRes = R.color.dl_welfare_v7_text,
            progressTextSubColorRes = R.color.dl_welfare_v7_text_sub,
            nodeProgressTextSubColorRes = R.color.dl_welfare_v7_node_text,
            nodeRewardTextSubColorRes = R.color.dl_welfare_v7_node_text_sub
        )
    )

    /**
     * The style maps are declared above this block, so they are already set when
     * applyVipLevelStyle reads them. Moving them below init would leave them null here. No config
     * is bound yet, so updateNodeTextColors has no nodes to walk.
     */
    init {
        applyVipLevelStyle()

        // One listener serves both the title image and the arrow, so both taps take the same path.
        val jumpToActUrlClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                jumpToActUrl()
            }
        }
        mBinding.ivVipLevel.setOnClickListener(jumpToActUrlClickListener)
        mBinding.ivWelfareArrow.setOnClickListener(jumpToActUrlClickListener)
    }

    /**
     * Replaces all three images on each level change.
     */
    private fun applyBackgroundAndImageStyle() {
        val config = getImageConfig()

        mBinding.ivBg.setImageResource(config.bgRes)
        mBinding.ivVipLevel.setImageResource(config.titleRes)
        mBinding.ivWelfareArrow.setImageResource(config.arrowRes)
    }

    /**
     * Builds a fresh progress drawable in the level's colors instead of tinting the old one.
     */
    private fun applyProgressBarStyle() {
        val config = getColorConfig()
        val progressColor = ContextCompat.getColor(context, config.progressColorRes)
        val progressBgColor = ContextCompat.getColor(context, config.progressBgColorRes)

        createProgressDrawable(
            progressColor = progressColor,
            progressBgColor = progressBgColor
        )
    }

    /**
     * Colors only the header percent and speed labels; node labels are colored in
     * updateNodeTextColors.
     */
    private fun applyTextStyle() {
        val config = getColorConfig()
        val textPrimaryColor = ContextCompat.getColor(context, config.progressTextColorRes)
        val textSecondaryColor = ContextCompat.getColor(context, config.progressTextSubColorRes)

        mBinding.tvCurrentProgress.setTextColor(textPrimaryColor)
        mBinding.tvDownloadSpeed.setTextColor(textSecondaryColor)
    }

    /**
     * Runs in this order: images, bar drawable, header text, node text. Node borders and check
     * marks are redrawn only by updateNodeStates, which runs on the next progress update or config
     * change.
     */
    private fun applyVipLevelStyle() {
        applyBackgroundAndImageStyle()
        applyProgressBarStyle()
        applyTextStyle()
        updateNodeTextColors()
    }

    /**
     * Builds a two-layer drawable: a rounded track, and a rounded fill wrapped in a ClipDrawable
     * that reveals it from the start edge. ProgressBar sets the clip level from its progress; with
     * a max of 100, progress 40 shows the left 40 percent of the fill.
     */
    private fun createProgressDrawable(progressColor: Int, progressBgColor: Int) {
        // The same pixel radius is used for track and fill, so the visible fill edge matches the
        // track's corners.
        val radius = resources.getDimension(R.dimen.dp_3)

        val bgDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(progressBgColor)
            cornerRadius = radius
        }

        val progressDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(progressColor)
            cornerRadius = radius
        }

        val clipDrawable = ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)

        mBinding.downloadProgressbar.progressDrawable = LayerDrawable(
            arrayOf<Drawable>(bgDrawable, clipDrawable)
        ).apply {
            // ProgressBar finds the layer to clip by these ids; without android.R.id.progress the
            // fill would not follow progress.
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
    }

    /**
     * The !! throws only if the LV1 entry itself is absent.
     */
    private fun getColorConfig(): VipColorConfig =
        vipColorConfigs[mCurrentVipLevel] ?: vipColorConfigs[LV1]!!

    private fun getImageConfig(): VipImageConfig =
        vipImageConfigs[mCurrentVipLevel] ?: vipImageConfigs[LV1]!!

    /**
     * The listener runs even when no actUrl is set; the URL is launched only when it is non-blank.
     */
    private fun jumpToActUrl() {
        // 触发标题点击回调
        onTitleClickListener?.invoke()

        val actUrl = mWelfareConfig?.actUrl
        if (!actUrl.isNullOrBlank()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actUrl)
        }
    }

    /**
     * Uppercases before matching, so letter case in the caller's string does not matter; null and
     * unmatched input map to LV1.
     */
    private fun normalizeVipLevel(level: String?): String =
        when (level?.uppercase()) {
            LV1 -> LV1
            LV2 -> LV2
            LV3 -> LV3
            LV4 -> LV4
            LV5 -> LV5
            LV6 -> LV6
            LV7 -> LV7
            else -> LV1
        }

    /**
     * Returns early when no game is bound. It unregisters the observer for mGameInfo before
     * registering it again. It registers only when the game reports it is downloadable with a
     * valid URL; otherwise no live updates arrive.
     */
    private fun registerDownloadObserver() {
        val gameInfo = mGameInfo ?: return
        unregisterDownloadObserver()
        if (gameInfo.isDownloadAbleWithValidDownloadUrl()) {
            GLGameDownloader.getInstance().registerObserver(gameInfo, mDownloadObserver, null)
        }
    }

    /**
     * Hides all four fixed nodes and clears the list first, so a node missing from the new config
     * stays hidden. Entries whose downloadProgress is not exactly 25, 50, 75 or 100 are skipped;
     * "60" or "abc" shows nothing. A repeated threshold rewrites the same node and adds it to the
     * list again.
     */
    private fun setupProgressNodes(configs: List<DownloadProgressConfig>?) {
        // 隐藏所有节点
        mBinding.node25.root.visibility = View.GONE
        mBinding.node50.root.visibility = View.GONE
        mBinding.node75.root.visibility = View.GONE
        mBinding.node100.root.visibility = View.GONE

        // 清空缓存列表
        mProgressNodeViews.clear()

        // A null or empty list leaves every node hidden and the list empty.
        if (configs.isNullOrEmpty()) return

        // 遍历配置，只更新有数据的节点
        configs.forEach { config ->
            val progress = config.downloadProgress?.toIntOrNull() ?: return@forEach
            // Maps the parsed percent to one of four fixed nodes; any other value ends only this
            // entry's iteration.
            val nodeRoot = when (progress) {
                25 -> mBinding.node25.root
                50 -> mBinding.node50.root
                75 -> mBinding.node75.root
                100 -> mBinding.node100.root
                else -> return@forEach
            }

            // 显示节点
            nodeRoot.visibility = View.VISIBLE

            // 获取节点内的视图
            val tvPercent = nodeRoot.findViewById<TextView>(R.id.tv_progress_percent)
            val ivRewardIcon = nodeRoot.findViewById<ImageView>(R.id.iv_reward_icon)
            val tvRewardText = nodeRoot.findViewById<TextView>(R.id.tv_reward_text)

            // 更新百分比文本
            tvPercent.text = "$progress%"

            // 更新奖励文本
            tvRewardText.text = config.rewardText ?: ""

            // 加载奖励图标
            if (!config.rewardImage.isNullOrBlank()) {
                // Runs only when an image is set; otherwise the icon keeps whatever it showed
                // before.
                GLImageLoader.build(ivRewardIcon)
                    .displaySmallRoundImage(config.rewardImage, 6)
                    .into(ivRewardIcon)
            }

            // 设置标签用于后续更新
            nodeRoot.tag = progress

            // 添加到缓存列表
            mProgressNodeViews.add(nodeRoot)
        }

        // 更新节点文本颜色
        updateNodeTextColors()

        // 初始更新节点状态
        updateNodeStates()
    }

    /**
     * Does nothing when no game is bound.
     */
    private fun unregisterDownloadObserver() {
        mGameInfo?.let { gameInfo ->
            GLGameDownloader.getInstance()
                .unregisterObserver(gameInfo, mDownloadObserver)
        }
    }

    /**
     * 更新节点状态（勾号显示、颜色、透明度）
     */
    private fun updateNodeStates() {
        // Both colors are resolved once and shared across all nodes.
        val config = getColorConfig()
        val progressColor = ContextCompat.getColor(context, config.progressColorRes)
        val progressBgColor = ContextCompat.getColor(context, config.progressBgColorRes)

        mProgressNodeViews.forEach { nodeView ->
            val targetProgress = nodeView.tag as? Int ?: return@forEach
            val ivCheckMark = nodeView.findViewById<ImageView>(R.id.iv_check_mark)
            val ivRewardIcon = nodeView.findViewById<ImageView>(R.id.iv_reward_icon)
            // Looked up as nullable, so a node layout without this container keeps its background.
            val flIconContainer = nodeView.findViewById<FrameLayout?>(R.id.fl_icon_container)

            // With progress 50, nodes 25 and 50 are done and nodes 75 and 100 are not.
            val isCompleted = mCurrentProgress >= targetProgress

            // 显示/隐藏勾号
            ivCheckMark.visibility = if (isCompleted) View.VISIBLE else View.GONE

            // 图标透明度：已完成 0.5，未完成 1.0
            ivRewardIcon.alpha = if (isCompleted) 0.5f else 1.0f

            // 描边颜色：已完成用 progressColorRes，未完成用 progressBgColorRes
            val borderColor = if (isCompleted) progressColor else progressBgColor

            // 更新边框和背景
            flIconContainer?.let {
                // Creates a new drawable per node on every call: a white fill with a stroke in the
                // fill color when done, or the track color when not.
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.WHITE) // 白色背景
                    setStroke(
                        resources.getDimensionPixelSize(R.dimen.dp_2),
                        borderColor
                    )
                    cornerRadius = resources.getDimension(R.dimen.dp_6)
                }
                it.background = drawable
            }
        }
    }

    /**
     * 更新节点文本颜色
     */
    private fun updateNodeTextColors() {
        val config = getColorConfig()

        // Only listed nodes are recolored; hidden nodes keep their earlier colors until a config
        // shows and lists them again.
        mProgressNodeViews.forEach { nodeView ->
            val tvPercent = nodeView.findViewById<TextView>(R.id.tv_progress_percent)
            val tvRewardText = nodeView.findViewById<TextView>(R.id.tv_reward_text)

            tvPercent?.setTextColor(
                ContextCompat.getColor(context, config.nodeProgressTextSubColorRes)
            )

            tvRewardText?.setTextColor(
                ContextCompat.getColor(context, config.nodeRewardTextSubColorRes)
            )
        }
    }

    /**
     * 更新进度条
     */
    private fun updateProgressBar() {
        // The ProgressBar applies this value to the clip layer built in createProgressDrawable.
        mBinding.downloadProgressbar.progress = mCurrentProgress
    }

    /**
     * 根据下载信息更新进度
     */
    private fun updateProgressFromDownloadInfo(downloadInfo: GameDownloadInfo?) {
        downloadInfo ?: return

        // Status 2 also passes the speed text, and 3 and 5 pass progress with no speed, which
        // hides the speed label. Status 4 forces 100, and any other status leaves the view
        // unchanged.
        when (downloadInfo.status) {
            2 -> {
                updateProgress(downloadInfo.progress, downloadInfo.speedText)
            }
            3, 5 -> {
                updateProgress(downloadInfo.progress)
            }
            4 -> {
                updateProgress(100)
            }
            else -> {}
        }
    }

    /**
     * 绑定游戏信息并注册下载监听
     */
    fun bindGameInfo(gameInfo: GameInfoEntity?) {
        // Null is ignored and keeps any earlier binding.
        gameInfo ?: return
        mGameInfo = gameInfo
        registerDownloadObserver()
        // Shows the snapshot already held in gameInfo, so the view is current before the first
        // callback.
        updateProgressFromDownloadInfo(gameInfo.downloadInfo)
    }

    /**
     * 获取当前VIP等级
     */
    fun getVipLevel(): String = mCurrentVipLevel

    /**
     * 解绑游戏信息并取消注册下载监听
     */
    fun unbindGameInfo() {
        // Must run while mGameInfo still holds the game; clearing it first would turn the
        // unregister into a no-op.
        unregisterDownloadObserver()
        mGameInfo = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // mGameInfo is kept, so a reattached view gets no live updates until bindGameInfo runs
        // again.
        unregisterDownloadObserver()
    }

    /**
     * 设置VIP等级，支持 LV1 ~ LV7，非法值自动降级为 LV1
     */
    fun setVipLevel(level: String?) {
        val normalizedLevel = normalizeVipLevel(level)
        mCurrentVipLevel = normalizedLevel
        // Node borders and check marks keep their old colors until the next updateProgress or
        // setWelfareConfig.
        applyVipLevelStyle()
    }

    /**
     * 设置福利配置
     */
    fun setWelfareConfig(config: DownloadWelfareConfigEntity?) {
        // Stored even when null, which stops the title tap from opening a URL; a null config
        // leaves the current nodes as they are.
        mWelfareConfig = config

        config?.let {
            setupProgressNodes(it.configGroups)
        }
    }

    /**
     * 更新进度
     * @param progress 当前进度 (0-100)
     * @param speed 下载速度文本
     */
    fun updateProgress(progress: Int, speed: String? = null) {
        // Clamps the input: 130 becomes 100 and -5 becomes 0, so the label, bar and node checks
        // stay within 0..100.
        mCurrentProgress = progress.coerceIn(0, 100)
        mBinding.tvCurrentProgress.text = "$mCurrentProgress%"
        mBinding.tvDownloadSpeed.text = speed ?: ""
        // A null or blank speed hides the label; updateProgress(40) shows "40%" with no speed
        // line.
        mBinding.tvDownloadSpeed.visibility = if (speed.isNullOrBlank()) View.GONE else View.VISIBLE

        updateProgressBar()
        // Runs after the bar so the nodes' done state matches the newly stored progress.
        updateNodeStates()
    }
}
