/*
 * Renders one search-result card for an IFeed that is a SearchCompositeCardEntity, choosing one of
 * three layouts: an immersion game card with a background image and/or video, a plain game card,
 * or a tool card that opens a web link. onBindViewHolder stores the SearchCardResult in
 * cardResult, and isImmersionCard, logExposure and logClick all read that field again later, so a
 * card must be bound before it is logged or clicked. Both game layouts share bindImmersionButtons,
 * which fills an optional game action view plus up to three fixed button slots. The video path
 * runs initImmersionVideo, then startVideoPlay or toggleVideoPlay, keeping isMute and videoInfo
 * across calls, and onViewDetach releases the player and resets mute.
 */
package com.netease.gl.compfeed.search.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchCardCompositeV4Binding
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogCommonFeed
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewForSearch
import com.netease.gl.service.base.gamecenter.GameActionViewForSearchV4
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.widget.CommonWebPopupDialog
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicesearch.db.entity.SearchCompositeCardEntity
import com.netease.gl.servicesearch.proto.model.SearchCardResult
import com.netease.xcrash.Util

/**
 * The fragment is used for page-id lookup in every log call and gates immersion mode, because only
 * a ChildSearchCompositeFragmentV3 host can produce an immersion card.
 */
class SearchCompositeCardNewViewHolderV4(
    private val binding: ItemSearchCardCompositeV4Binding,
    private val fragment: GLFragment
) : BaseViewHolder<IFeed>(binding.root),
    ILifeItem, CardLogCommonFeed {

    /**
     * Reassigned on each bind from the entity's card data and stays null until then. While it is
     * null, isImmersionCard returns false and the logging methods treat the card as a non-game
     * card.
     */
    private var cardResult: SearchCardResult? = null
    /**
     * Recorded on each bind so that onViewDetach knows whether the immersion player may hold a
     * video that needs releasing.
     */
    private var isImmersionMode: Boolean = false

    // 视频相关
    private var videoInfo: VideoInfo? = null
    /**
     * Created once per holder from the holder's context and reused across binds;
     * bindImmersionButtons passes it into gameActionImmersionV4.init.
     */
    private val gameActionViewV4 = GameActionViewForSearchV4(context)
    /**
     * Starts muted and is reset to true on detach, so a reattached card plays muted again;
     * startVideoPlay reads it when building each VideoCache.
     */
    private var isMute: Boolean = true

    /**
     * Wires the game action view's click logging once per holder; the listener routes through
     * logClick only when cardResult is set, so a click before any bind logs nothing.
     */
    override fun findViews() {
        gameActionViewV4.logFragment = fragment
        gameActionViewV4.onClickLogListener = object : GameActionViewForSearch.OnClickLogListener {
            override fun onLog() {
                cardResult?.let { card -> logClick(Util.d(""), Util.d("")) }
            }
        }
    }

    /**
     * Delegates the visibility check for exposure logging to FeedContentUtil, using the whole
     * itemView.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    /**
     * The sub type takes one of three Util.d values: immersion card with a head video, immersion
     * card without one, or non-immersion card. Game cards log the game name from gameInfoEntity,
     * and all other cards log the card title.
     */
    override fun logExposure() {
        val cardSubType = if (isImmersionCard()) {
            val videoUrl = cardResult?.gameInfoEntity?.gameDetailPageInfo?.headBgVideo
            if (!TextUtils.isEmpty(videoUrl)) Util.d("") else Util.d("")
        } else {
            Util.d("")
        }
        val pageId = PageUtils.findPageId(fragment)
        val cardType = if (cardResult?.isCardTypeGame() == true) Util.d("") else Util.d("")
        val squareId = cardResult?.squareId
        val name = if (cardResult?.isCardTypeGame() == true) cardResult?.gameInfoEntity?.name else cardResult?.title

        SearchLogger.exp_search_community_tool_card(pageId, cardType, squareId, name, cardSubType)
    }

    override fun logConsume(time: Long) {
    }

    override fun exposureMoreThan8s() {
    }

    override fun isFilterType(): Boolean {
        return false
    }

    /**
     * Registration on attach pairs with the unregister in onViewDetach.
     */
    override fun onViewAttach() {
        EventbusUtil.register(this)
    }

    /**
     * The player is released only when the last bind was in immersion mode and a VideoInfo has
     * been created. The mute state and mute icon are reset whether or not that is the case.
     */
    override fun onViewDetach() {
        EventbusUtil.unregister(this)
        // 清理视频资源
        if (isImmersionMode && videoInfo != null) {
            binding.playerImmersionV4.release()
        }
        isMute = true
        binding.ivMuteV4.visibility = View.GONE
    }

    override fun onViewRecycled() {
    }

    override fun onScrollStatus(idle: Boolean) {
    }

    /**
     * Items that are not a SearchCompositeCardEntity return early and keep whatever the holder
     * showed before. Any exception thrown during binding is printed and the whole itemView is
     * hidden.
     */
    override fun onBindViewHolder(iFeed: IFeed, payloads: List<Any>) {
        if (iFeed !is SearchCompositeCardEntity) return
        EventbusUtil.register(this)
        try {
            val cardData = iFeed.compositeData.cardData
            cardResult = cardData?.cardResult
            binding.vPlaceHolder.visibility = View.GONE

            // When the card data carries no cardResult, nothing is bound and no exposure is
            // logged.
            cardResult?.let {
                if (it.isCardTypeGame()) {
                    // isImmersionCard reads this.cardResult, so it only works because cardResult
                    // was assigned just above.
                    if (isImmersionCard()) {
                        isImmersionMode = true
                        bindImmersionGameCard(it)
                    } else {
                        isImmersionMode = false
                        bindNonImmersionGameCard(it)
                    }
                } else {
                    isImmersionMode = false
                    bindToolCard(it)
                }
                // Exposure is logged once per successful bind, after the layout branch has set
                // isImmersionMode.
                logExposure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            itemView.visibility = View.GONE
        }
    }

    /**
     * Returns true only if every check passes: the card is a game card, the host fragment is
     * ChildSearchCompositeFragmentV3, entrance.showAtmosphere is true (a null value counts as
     * false), gameInfoEntity exists, and at least one of headBgIcon or headBgVideo is non-empty.
     * Example: a game card with only a head video, showAtmosphere true, in that fragment gives
     * true; the same card in any other fragment gives false.
     */
    fun isImmersionCard(): Boolean {
        val cardResult = this.cardResult
        if (cardResult == null) return false
        if (!cardResult.isCardTypeGame()) return false
        if (fragment !is ChildSearchCompositeFragmentV3) return false
        val entrance = cardResult.entrance
        if (entrance?.showAtmosphere != true) return false
        if (cardResult.gameInfoEntity == null) return false
        val headBgIcon = cardResult.gameInfoEntity?.gameDetailPageInfo?.headBgIcon
        val headBgVideo = cardResult.gameInfoEntity?.gameDetailPageInfo?.headBgVideo
        return !TextUtils.isEmpty(headBgIcon) || !TextUtils.isEmpty(headBgVideo)
    }

    /**
     * Shows the outer game container but hides the immersion background and uses the compact row,
     * with the icon rounded by 8. The enter button opens the game circle for squareId and logs a
     * click.
     */
    private fun bindNonImmersionGameCard(cardResult: SearchCardResult) {
        binding.llGameImmersionV4.visibility = View.VISIBLE
        binding.flImmersionBgV4.visibility = View.GONE
        binding.llNonImmersionCardV4.visibility = View.VISIBLE
        GLImageLoader.build(context).displayRoundImage(cardResult.icon, 8).into(binding.ivGameIconNonV4)
        binding.tvGameNameNonV4.text = cardResult.title
        binding.tvEnterCircleNonV4.text = Util.d("")
        binding.tvEnterCircleNonV4.setTextColor(context.resources.getColor(android.R.color.white))
        binding.tvEnterCircleNonV4.setBackgroundResource(R.drawable.sh_bg_search_enter_circle_v4)
        binding.tvEnterCircleNonV4.setOnClickListener {
            GameCircleHelper.openGameCircle(it.context, cardResult.squareId)
            logClick(Util.d(""), Util.d(""))
        }
        // Sets 16dp side margins on the button row. bindImmersionGameCard sets them to 0, so a
        // reused holder needs these margins restored here.
        val docPadding = ScreenUtil.dip2px(16f)
        val docPadding4 = docPadding
        val llImmersionParams = binding.llImmersionButtonsV4.layoutParams
        (llImmersionParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = docPadding4
            it.marginEnd = docPadding4
            binding.llImmersionButtonsV4.layoutParams = it
        }
        bindImmersionButtons(cardResult)
    }


    /**
     * Uses the same compact row as the plain game card but hides the button row completely.
     */
    private fun bindToolCard(cardResult: SearchCardResult) {
        binding.llGameImmersionV4.visibility = View.VISIBLE
        binding.flImmersionBgV4.visibility = View.GONE
        binding.llNonImmersionCardV4.visibility = View.VISIBLE

        GLImageLoader.build(context).displayRoundImage(cardResult.icon, 8).into(binding.ivGameIconNonV4)
        binding.tvGameNameNonV4.text = cardResult.title
        binding.llImmersionButtonsV4.visibility = View.GONE

        // With a linkUrl, both the whole row and the enter button launch it through the H5 SDK and
        // log the title and URL. When linkUrl is null, no click listeners are installed here.
        cardResult.linkUrl?.let { linkUrl ->
            val clickListener = View.OnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(it.context, linkUrl)
                logClick(cardResult.title ?: "", linkUrl)
            }
            binding.llNonImmersionCardV4.setOnClickListener(clickListener)
            binding.tvEnterCircleNonV4.setOnClickListener(clickListener)

            // For the two KEFU URLs, an extra event with the page id and URL is tracked at bind
            // time; logClick tracks a similar event when the card is clicked.
            if (linkUrl == CommonWebPopupDialog.KEFU_DEV_URL || linkUrl == CommonWebPopupDialog.KEFU_URL) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(fragment), Util.d(""), linkUrl)
            }
        }
    }

    /**
     * Clears the root padding, shows the background frame and hides the compact row. It also
     * zeroes the button-row margins that bindNonImmersionGameCard may have set on this reused
     * holder.
     */
    private fun bindImmersionGameCard(cardResult: SearchCardResult) {
        binding.root.setPadding(0, 0, 0, 0)
        binding.llGameImmersionV4.visibility = View.VISIBLE
        binding.flImmersionBgV4.visibility = View.VISIBLE
        binding.flImmersionBgV4.background = null
        binding.llNonImmersionCardV4.visibility = View.GONE

        val llImmersionParams = binding.llImmersionButtonsV4.layoutParams
        (llImmersionParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = 0
            it.marginEnd = 0
            binding.llImmersionButtonsV4.layoutParams = it
        }

        val pageInfo = cardResult.gameInfoEntity?.gameDetailPageInfo
        // The mask colour comes from pageInfo.backgroundColor and uses parseMaskColor's fallback
        // when that value is missing or invalid.
        val maskColor = parseMaskColor(pageInfo?.backgroundColor)
        binding.viewImmersionBottomMaskV4.setBackgroundColor(maskColor)
        binding.viewImmersionBottomMaskV4.visibility = View.VISIBLE

        // Fades from a fully transparent copy of the mask colour at the top to the opaque mask
        // colour at the bottom, so the background blends into the solid bottom mask. Example: mask
        // 0xFF202020 gives a gradient from 0x00202020 to 0xFF202020.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.argb(0, Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor)), maskColor)
        )
        binding.viewImmersionTopGradientV4.background = gradientDrawable
        binding.viewImmersionTopGradientV4.visibility = View.VISIBLE

        // onBindViewHolder only reaches this method when isImmersionCard holds, which requires
        // gameDetailPageInfo to have a non-empty icon or video, so pageInfo is non-null on that
        // path.
        if (pageInfo != null) {
            GLImageLoader.build(context).displayRoundImage(cardResult.icon, 4).into(binding.ivGameIconImmersionV4)
            binding.tvGameNameImmersionV4.text = cardResult.title
            binding.tvEnterCircleNonV4.text = Util.d("")
            binding.tvEnterCircleNonV4.setTextColor(context.resources.getColor(android.R.color.white))
            binding.tvEnterCircleNonV4.setBackgroundResource(R.drawable.sh_bg_search_enter_circle_v4)
            binding.tvEnterCircleImmersionV4.setOnClickListener {
                GameCircleHelper.openGameCircle(it.context, cardResult.squareId)
                logClick(Util.d(""), Util.d(""))
            }

            val headBgIcon = pageInfo.headBgIcon
            val headBgVideo = pageInfo.headBgVideo
            // The image and the video are handled independently, so both can be shown at once; the
            // image is hidden later when the player reports status 3.
            val hasIcon = !TextUtils.isEmpty(headBgIcon)
            val hasVideo = !TextUtils.isEmpty(headBgVideo)

            if (hasIcon) {
                GLImageLoader.build(context).displayImage(headBgIcon).into(binding.ivImmersionBgV4)
                binding.ivImmersionBgV4.visibility = View.VISIBLE
            } else {
                binding.ivImmersionBgV4.visibility = View.GONE
            }

            if (hasVideo) {
                // The non-null assertion holds because hasVideo already checked that the string is
                // non-empty.
                initImmersionVideo(headBgVideo!!)
            } else {
                binding.playerImmersionV4.visibility = View.GONE
                binding.ivMuteV4.visibility = View.GONE
            }
        }
        bindImmersionButtons(cardResult)
    }

    /**
     * A null, empty or unparseable colour string falls back to parsing a Util.d value.
     * Color.parseColor throws IllegalArgumentException for unknown formats, and the catch handles
     * that.
     */
    private fun parseMaskColor(backgroundColor: String?): Int {
        return if (!TextUtils.isEmpty(backgroundColor)) {
            try {
                Color.parseColor(backgroundColor)
            } catch (e: Exception) {
                Color.parseColor(Util.d(""))
            }
        } else {
            Color.parseColor(Util.d(""))
        }
    }

    /**
     * The game entrance appears only if showGameEntrance is true, the MarketChannelHelper check on
     * a Util.d value is false, and gameInfoEntity is present.
     */
    private fun bindImmersionButtons(cardResult: SearchCardResult) {
        val showGameEntrance = cardResult.entrance?.showGameEntrance == true
        val hasGameEntrance = showGameEntrance && !MarketChannelHelper.isHardcoreAlliance(Util.d("")) && cardResult.gameInfoEntity != null

        // 配置 GameActionViewV4
        if (hasGameEntrance) {
            binding.gameActionImmersionV4.visibility = View.VISIBLE
            // If the context is not a GLActivity, the game action view stays visible but is not
            // initialised.
            if (context is GLActivity) {
                gameActionViewV4.setTextSize(13f)
                binding.gameActionImmersionV4.init(
                    context as GLActivity,
                    cardResult.gameInfoEntity,
                    gameActionViewV4
                )
                gameActionViewV4.logFragment = fragment
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),  Util.d(""),  cardResult.gameInfoEntity?.squareId
                )
            }
        } else {
            binding.gameActionImmersionV4.visibility = View.GONE
        }

        // 计算按钮数量
        var buttonCount = 0
        if (hasGameEntrance) {
            // 游戏按钮占用1个位置
            val buttonSize = cardResult.entrance?.buttons?.size ?: 0
            buttonCount = 1 + buttonSize
        } else {
            val buttons = cardResult.entrance?.buttons
            buttonCount = buttons?.size ?: 0
        }

        // 显示/隐藏按钮容器
        binding.llImmersionButtonsV4.visibility = if (buttonCount > 0) View.VISIBLE else View.GONE

        // 先隐藏所有按钮
        binding.flButton1ImmersionV4.visibility = View.GONE
        binding.flButton2ImmersionV4.visibility = View.GONE
        binding.flButton3ImmersionV4.visibility = View.GONE

        // 配置JSON按钮（根据是否有游戏按钮计算正确的位置）
        val buttons = cardResult.entrance?.buttons

        // Only when there is no game entrance and at least 3 JSON buttons do buttons 0, 1 and 2
        // fill slots 1 to 3. Otherwise buttons 0 and 1 go to slots 2 and 3, and slot 1 stays
        // empty. Example: no entrance with 2 buttons uses slots 2 and 3; an entrance with 3
        // buttons drops the third. A fourth or later button is never shown.
        buttons?.forEachIndexed { index, button ->
            when (index) {
                0 -> {
                    // 第一个JSON按钮
                    // 无游戏按钮且JSON按钮>=3个时放到第一个位置
                    // 否则放到第二个位置
                    if (!hasGameEntrance && buttons.size >= 3) {
                        setButtonConfig(
                            binding.flButton1ImmersionV4,
                            binding.tvButton1ImmersionV4, button
                        )
                    } else {
                        setButtonConfig(
                            binding.flButton2ImmersionV4,
                            binding.tvButton2ImmersionV4, button
                        )
                    }
                }
                1 -> {
                    // 第二个JSON按钮
                    // 无游戏按钮且JSON按钮>=3个时放到第二个位置
                    // 否则放到第三个位置
                    if (!hasGameEntrance && buttons.size >= 3) {
                        setButtonConfig(
                            binding.flButton2ImmersionV4,
                            binding.tvButton2ImmersionV4, button
                        )
                    } else {
                        setButtonConfig(
                            binding.flButton3ImmersionV4,
                            binding.tvButton3ImmersionV4, button
                        )
                    }
                }
                2 -> {
                    // 第三个JSON按钮
                    // 仅在无游戏按钮且JSON按钮>=3个时放到第三个位置
                    // 其他情况不显示
                    if (!hasGameEntrance && buttons.size >= 3) {
                        setButtonConfig(
                            binding.flButton3ImmersionV4,
                            binding.tvButton3ImmersionV4, button
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the slot and sets its text. A click opens button.url through the H5 SDK and logs the
     * text and URL, with empty-string fallbacks when either is null.
     */
    private fun setButtonConfig(
        container: View,
        textView: TextView,
        button: SearchCardResult.EntranceBean.ButtonsBean
    ) {
        container.visibility = View.VISIBLE
        textView.text = button.text
        container.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(it.context, button.url)
            logClick(button.text ?: "", button.url ?: "")
        }
    }

    /**
     * Creates the VideoInfo, sets up the mute icon and strips the cover view's controls, status
     * icon and time display. A tap on the cover toggles playback.
     */
    private fun initImmersionVideo(videoUrl: String) {
        if (TextUtils.isEmpty(videoUrl)) return
        videoInfo = VideoInfo(videoUrl)

        binding.ivMuteV4.visibility = View.VISIBLE
        binding.ivMuteV4.setImageResource(if (isMute) R.drawable.search_game_video_voice_off else R.drawable.search_game_video_voice_on)
        binding.ivMuteV4.setOnClickListener {
            // Mute toggles apply to the live player only while it is playing; otherwise the new
            // value takes effect in the next VideoCache that startVideoPlay builds.
            isMute = !isMute
            // 如果当前正在播放，更新mute状态
            if (binding.playerImmersionV4.isPlaying()) {
                binding.playerImmersionV4.mute(isMute)
            }
            binding.ivMuteV4.setImageResource(if (isMute) R.drawable.search_game_video_voice_off else R.drawable.search_game_video_voice_on)
        }

        binding.playerImmersionV4.apply {
            setVisibility(View.VISIBLE)

            coverView.hideControlView()
            coverView.setShowStatusIcon(false)
            coverView.setEnableVideoTime(false)
            coverView.setCoverListener(object : CoverListener {
                override fun onBack(): Boolean {
                    return false
                }
                override fun onCoverClick() {
                    toggleVideoPlay()
                }
                override fun onFullScreen(fullScreen: Boolean): Boolean {
                    return false
                }
            })
            coverView.setStatusListener(object : StatusCallback {
                override fun onStatus(status: Int, message: String?) {
                    // Statuses 0 and 2 hide the play icon, 3 also hides the background image, 4
                    // shows the play icon, and any other status changes nothing.
                    when (status) {
                        0, 2 -> binding.ivImmersionPlayV4.visibility = View.GONE
                        3 -> {
                            binding.ivImmersionPlayV4.visibility = View.GONE
                            binding.ivImmersionBgV4.visibility = View.GONE
                        }
                        4 -> binding.ivImmersionPlayV4.visibility = View.VISIBLE
                    }
                }
            })

            // videoInfo was assigned at the top of this method, so the assertion holds.
            initVideoInfo(videoInfo!!)

            // 自动播放（非WiFi不自动播放，显示播放按钮）
            if (NetworkUtil.isWifi(this@SearchCompositeCardNewViewHolderV4.context)) {
                startVideoPlay()
            } else {
                binding.ivImmersionPlayV4.visibility = View.VISIBLE
            }
        }

        binding.ivImmersionPlayV4.setOnClickListener {
            toggleVideoPlay()
        }
    }

    /**
     * Each start releases the player and builds a new looping VideoCache from the current isMute
     * and videoInfo, with continuePlaySame off. It then attaches that cache to the player view and
     * starts it through a GLVideoPlayerManager instance keyed by this holder's hashCode.
     */
    private fun startVideoPlay() {
        // 使用NetworkQualityRecorder创建视频记录器
        val videoRecorder = NetworkQualityRecorder.create(context)
        val defaultPlayerLogger = DefaultPlayerLogger.Builder().videoRecorder(videoRecorder).build()

        // 释放之前的资源
        binding.playerImmersionV4.release()

        // 创建VideoCache
        val videoCache = VideoCache.Builder()
            .mute(isMute)  // 音量状态
            .continuePlaySame(false)
             .loop(true)  // 循环播放
            .build(videoInfo!!, binding.playerImmersionV4.playerReceiver, defaultPlayerLogger)

        // 绑定VideoCache到PlayerView
        binding.playerImmersionV4.apply {
            setVideoCache(videoCache)
        }

        // 使用GLVideoPlayerManager启动视频播放
        val manager = GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode())
        manager.startVideo(videoCache)
    }

    private fun toggleVideoPlay() {
        // Playing leads to pause and anything else leads to a full startVideoPlay, so a paused
        // video goes through the release-and-rebuild path again.
        if (binding.playerImmersionV4.isPlaying) {
            pauseVideo()
        } else {
            startVideoPlay()
        }
    }

    /**
     * The play icon is shown even when the player was not playing.
     */
    private fun pauseVideo() {
        if (binding.playerImmersionV4.isPlaying) {
            binding.playerImmersionV4.pause()
        }
        binding.ivImmersionPlayV4.visibility = View.VISIBLE
    }




    /**
     * Logs the same card fields as logExposure plus two caller-supplied extras. Callers pass
     * Util.d values for game-circle clicks, title and URL for tool cards, and text and URL for
     * JSON buttons. When extra2 is one of the KEFU URLs, an extra event is tracked.
     */
    private fun logClick(extra: String, extra2: String) {
        val cardSubType = if (isImmersionCard()) {
            val videoUrl = cardResult?.gameInfoEntity?.gameDetailPageInfo?.headBgVideo
            if (!TextUtils.isEmpty(videoUrl)) Util.d("") else Util.d("")
        } else Util.d("")

        val pageId = PageUtils.findPageId(fragment)
        val cardType = if (cardResult?.isCardTypeGame() == true) Util.d("") else Util.d("")
        val squareId = cardResult?.squareId
        val name = if (cardResult?.isCardTypeGame() == true) cardResult?.gameInfoEntity?.name else cardResult?.title

        SearchLogger.clk_search_community_tool_card(pageId,  cardType,  squareId,  name, extra,extra2,cardSubType)

        if (extra2 == CommonWebPopupDialog.KEFU_DEV_URL || extra2 == CommonWebPopupDialog.KEFU_URL) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""),
                PageUtils.findPageId(fragment), Util.d(""), extra2
            )
        }
    }


    /**
     * Only immersion cards react. The rate is used directly as scale and alpha on the game
     * container, so a rate of 0.5 shows it at half size and half opacity, and 1 restores it.
     */
    fun onTranslationY(rate: Float) {
        if (isImmersionCard()) {
            // 按比例缩放并调整透明度
            binding.llGameImmersionV4.scaleX = rate
            binding.llGameImmersionV4.scaleY = rate
            binding.llGameImmersionV4.alpha = rate
        }
    }

    companion object {
        @JvmStatic
        fun createItem(parent: ViewGroup, fragment: GLFragment): SearchCompositeCardNewViewHolderV4 {
            // The view is inflated with attachToParent false, leaving it to the RecyclerView to
            // attach the item view.
            val binding = DataBindingUtil.inflate<ItemSearchCardCompositeV4Binding>(
                LayoutInflater.from(parent.context),
                R.layout.item_search_card_composite_v4,
                parent,
                false
            )
            return SearchCompositeCardNewViewHolderV4(binding, fragment)
        }
    }
}
