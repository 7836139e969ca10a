/*
 * Binds a returning-user zone card in a feed list. The bound item is cast to
 * ReturnUserZoneWrapData and stored. The card then fills a left game icon, up to three more-game
 * icons, up to three reward icons and a game action button, and sets click handlers. The stored
 * item is read again later by exposure logging and by the more-games click, so both act on the
 * item bound most recently. Each click is logged through ReturningUserLogger with the fragment's
 * page id before anything else happens: the card root opens the item's link, and the more-games
 * row opens ReturnGiftListActivity.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemReturnUserZoneBinding
import com.netease.gl.compfeed.game.discovery.model.ReturnUserZoneWrapData
import com.netease.gl.compfeed.game.log.ReturningUserLogger
import com.netease.gl.compfeed.game.returngift.ReturnGiftListActivity
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

import imageformat.ImageFormatSelector

/**
 * The holder implements CardLogFeed, so the feed's logging code can query it for exposure. It
 * keeps the fragment for page-id lookup and for initialising the action view.
 */
class ReturnUserZoneVH(
    private val binding: ItemReturnUserZoneBinding,
    private val fragment: GLFragment,
) : BaseViewHolder<Any>(binding.root), CardLogFeed {

    companion object {
        private const val TAG = "ReturnUserZoneVH"

        @JvmStatic
        fun newInstance(fragment: GLFragment, context: Context, parent: ViewGroup): ReturnUserZoneVH {
            // The layout is inflated with attachToRoot false, so the parent ViewGroup is used only
            // for layout params and the list attaches the view itself.
            val binding = ItemReturnUserZoneBinding.inflate(LayoutInflater.from(context), parent, false)
            return ReturnUserZoneVH(binding, fragment)
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds the last non-null item passed to onBindViewHolder, and is null until the first
     * successful bind.
     */
    private var currentWrapData: ReturnUserZoneWrapData? = null

    /**
     * 检测URL是否为GIF格式
     */
    private fun isGifUrl(url: String?): Boolean =
        url?.lowercase()?.contains(Util.d("")) == true

    /**
     * 加载图片，自动支持 GIF 动图
     */
    private fun loadImageWithGifSupport(imageView: ImageView, url: String?) {
        // The GIF branch selects a format and calls setAsGif so the loader plays the image as an
        // animation. Every other URL, including null, goes through plain displayImage.
        if (isGifUrl(url)) {
            // GIF 图片按动图加载
            GLImageLoader.build(imageView)
                .options()
                .setFormat(ImageFormatSelector.Companion.selectFormat())
                .setAsGif()
                .load(url)
                .into(imageView)
        } else {
            // 普通图片使用默认加载方式
            GLImageLoader.build(imageView)
                .displayImage(url)
                .into(imageView)
        }
    }

    /**
     * Whether this card counts as a loggable unit is decided from its itemView by FeedContentUtil.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Returning null means this card supplies no FeedLogInfo, and logConsume below records
     * nothing.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logConsume(time: Long) {
        // 不需要消耗日志
    }

    /**
     * Nothing is logged if no item has been bound yet. Otherwise the stored item's rawMaterialItem
     * is sent along with the page id found from the fragment.
     */
    override fun logExposure() {
        currentWrapData?.let { data ->
            ReturningUserLogger.exposureReturningRecommendGame(
                PageUtils.findPageId(fragment),
                data.rawMaterialItem
            )
        }
    }

    override fun findViews() {}

    /**
     * 记录卡片点击日志
     */
    private fun logCardClick(wrapData: ReturnUserZoneWrapData, visitLocation: String) {
        ReturningUserLogger.clkReturningRecommendGame(
            PageUtils.findPageId(fragment),
            visitLocation,
            wrapData.rawMaterialItem
        )
    }

    /**
     * 处理卡片点击事件
     */
    private fun onGameCardClick(wrapData: ReturnUserZoneWrapData) {
        val link = wrapData.link
        // A null or empty link makes a root click log only and navigate nowhere.
        if (!link.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
        }
    }

    /**
     * 设置游戏操作视图
     */
    private fun setupGameActionView(actionView: ItemGameActionView, wrapData: ReturnUserZoneWrapData) {
        val gameId = wrapData.gameId
        // With no game id the action view is hidden, and no style or listener is built for it.
        if (gameId.isNullOrEmpty()) {
            actionView.visibility = View.GONE
            return
        }

        // This is set explicitly because a recycled holder may have hidden the view during an
        // earlier bind.
        actionView.visibility = View.VISIBLE

        // 配置游戏操作按钮样式
        val style = GameActionViewStyle.Builder()
            .downloadBgRes(R.drawable.bg_black_button)
            .downloadTextColor(Color.WHITE)
            .downloadTextSize(13)
            .customDownloadText(Util.d("")) // 自定义文字
            .progressRes(R.drawable.bg_return_user_progress_bar)
            .progressTextColor(0xFF333333.toInt())
            .progressTextSize(13)
            .progressPauseTextColor(0xFF333333.toInt())
            .showPauseIcon(false)
            .showStartIcon(false)
            .bookBgRes(R.drawable.bg_black_button)
            .unBookTextColor(Color.WHITE)
            .bookedTextColor(Color.BLACK)
            .build()

        // A new GameActionViewCommon with this style and listener is created on every bind that
        // has a game id.
        val gameActionCommon = GameActionViewCommon(context).apply {
            setCustomStyle(style)
            setFrom(20)
            setActionListener(object : ActionClickListenerWrapper() {
                // The listener captures the wrapData of this bind, so a button click logs that
                // item rather than currentWrapData.
                override fun onClickAction(buttonText: String) {
                    // 操作按钮点击时记录日志
                    logCardClick(wrapData, Util.d(""))
                }
            })
        }

        actionView.init(fragment, gameId, gameActionCommon)
    }

    /**
     * 设置左侧游戏图标
     */
    private fun setupGameIconLeft(wrapData: ReturnUserZoneWrapData) {
        val iconUrl = wrapData.gameIcon
        // A missing icon hides the left image. A present icon is shown and loaded with a radius of
        // 5.
        if (iconUrl.isNullOrEmpty()) {
            binding.ivGameIconLeft.visibility = View.GONE
        } else {
            binding.ivGameIconLeft.visibility = View.VISIBLE
            GLImageLoader.build(binding.ivGameIconLeft)
                .displayImage(iconUrl)
                .setRadius(5, false)
                .into(binding.ivGameIconLeft)
        }
    }

    /**
     * 设置右侧更多游戏图标（并行展示，最多3个）
     */
    private fun setupMoreGameIcons(wrapData: ReturnUserZoneWrapData) {
        val iconUrls = wrapData.moreGameIcons
        val imageViews = listOf(
            binding.ivMoreGame1,
            binding.ivMoreGame2,
            binding.ivMoreGame3
        )

        // Each of the three slots takes the URL at its own index, and getOrNull hides slots past
        // the list's end. For example, two URLs show slots 1 and 2 and hide slot 3, while a fourth
        // URL is never shown. An empty entry hides its own slot even when later entries are
        // present.
        imageViews.forEachIndexed { index, imageView ->
            val iconUrl = iconUrls.getOrNull(index)
            if (iconUrl.isNullOrEmpty()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                GLImageLoader.build(imageView)
                    .displayImage(iconUrl)
                    .into(imageView)
            }
        }
    }

    /**
     * 设置更多游戏点击事件
     */
    private fun setupMoreGamesClick() {
        // The listener is replaced on every bind. It reads currentWrapData when clicked, and it
        // still starts the activity if nothing has been stored.
        binding.llMoreGames.setOnClickListener {
            currentWrapData?.let { wrapData ->
                logCardClick(wrapData, Util.d(""))
            }
            // 跳转到回归礼包列表页
            val intent = Intent(context, ReturnGiftListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 设置底部奖励图标（并行展示，最多3个）
     */
    private fun setupRewardIcons(wrapData: ReturnUserZoneWrapData) {
        val iconUrls = wrapData.rewardIcons
        val imageViews = listOf(
            binding.ivRewardIcon1,
            binding.ivRewardIcon2,
            binding.ivRewardIcon3
        )

        // This follows the same slot rule as the more-game icons, but each image is loaded through
        // the GIF-aware loader.
        imageViews.forEachIndexed { index, imageView ->
            val iconUrl = iconUrls.getOrNull(index)
            if (iconUrl.isNullOrEmpty()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                loadImageWithGifSupport(imageView, iconUrl)
            }
        }
    }

    /**
     * 绑定数据
     */
    fun onBindViewHolder(data: IFeed?, payloads: List<*>?) {
        // A safe cast turns both null and any other IFeed type into null, which hides the whole
        // card.
        val wrapData = data as? ReturnUserZoneWrapData
        val logTag = Util.d("")
        if (wrapData == null) {
            LogUtil.w(logTag, Util.d(""))
            itemView.visibility = View.GONE
            return
        }

        // Visibility is restored here because a recycled holder may have been hidden by an earlier
        // null bind.
        itemView.visibility = View.VISIBLE

        // The item is stored before the setup calls so that later exposure logs and more-games
        // clicks see this item.
        currentWrapData = wrapData

        LogUtil.d(logTag, Util.d(""))
        LogUtil.d(logTag, Util.d("") + wrapData.gameIcon)
        LogUtil.d(logTag, Util.d("") + wrapData.gameName)
        LogUtil.d(logTag, Util.d("") + wrapData.moreGameIcons.size)
        LogUtil.d(logTag, Util.d("") + wrapData.rewardIcons.size)

        // 设置左侧游戏图标
        setupGameIconLeft(wrapData)
        // 设置右侧更多游戏图标
        setupMoreGameIcons(wrapData)
        // 设置更多游戏点击事件
        setupMoreGamesClick()

        // 设置底部奖励图标
        setupRewardIcons(wrapData)

        // 设置游戏操作视图
        val gameActionView = binding.itemGameActionView
        setupGameActionView(gameActionView, wrapData)

        // 设置卡片容器点击事件
        binding.root.setOnClickListener {
            // The click is logged before onGameCardClick launches the link, so it is recorded even
            // when the link is empty.
            logCardClick(wrapData, Util.d(""))
            onGameCardClick(wrapData)
        }
    }

    /**
     * A plain cast to IFeed? is applied before forwarding, and null passes through to the
     * hidden-card branch.
     */
    override fun onBindViewHolder(data: Any?, payloads: List<*>?) {
        // 转交给 IFeed 版本处理
        onBindViewHolder(data as IFeed?, payloads)
    }

    fun setOwnerAndViewModel(owner: LifecycleOwner, viewModel: Any?) {
        this.lifecycleOwner = owner
    }
}
