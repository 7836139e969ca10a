/*
 * Binds one installed-game row: icon, name, a channel-type tag, a description, a one-line tip
 * picked by priority, an optional incremental-update size, a download/launch action button and a
 * channel guide bubble. onBindViewHolder drives the whole bind. It moves the download observer to
 * the new game, fills the views, builds one action-button helper and reuses it, then calls
 * bindTvTip and bindChannelGuide, which also set the fields the logging methods read later.
 * logExposure can run before the button state or the asynchronous welfare lookup is ready, so two
 * pending flags hold back those events until the matching callback fires. Every bind resets the
 * welfare subscription and the tip and link fields, so a recycled holder does not carry state from
 * the previous game.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp
import com.netease.gl.servicegamecenter.databinding.ItemChannelGuideBubbleBinding
import com.netease.gl.servicegamecenter.databinding.ItemGameManageBinding
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.DownloadWelfareConfigHelper
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.log.GameCenterLogger
import com.netease.gl.servicegamecenter.mygame.entity.ChannelGuideData
import com.netease.gl.servicegamecenter.mygame.entity.InstalledGameItem
import com.netease.gl.servicegamecenter.mygame.entity.PackageType
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

/**
 * Items in Game Manage RecyclerView
 *
 */
class GameManageViewHolder(parent: ViewGroup, private val fragment: GLFragment) :
    BaseViewHolder<InstalledGameItem>(parent, R.layout.item_game_manage), CommonCardLog{

    /**
     * Created on first access against itemView. findViews is empty, so every view lookup goes
     * through this binding.
     */
    private val binding by lazy { ItemGameManageBinding.bind(itemView) }
    /**
     * The game currently bound. The next bind uses it as the key to unregister the download
     * observer, and every log call reads appKey from it, with a fallback while it is null.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Built once per holder on the first bind and reused afterwards. Each bind refreshes only its
     * per-bind settings: log params, download text and the two callbacks.
     */
    private var mGameActionViewCommon: GameActionViewCommon? = null
    /**
     * Set by bindChannelGuide from packageType: one label for DS_OFFICIAL and CHANNEL_OFFICIAL,
     * another for every other type. The channel guide log calls read it.
     */
    private var currentModuleName: String? = null
    /**
     * The guide data from the last bind, which may be null. logExposure logs a guide exposure only
     * when it is set.
     */
    private var channelGuideData: ChannelGuideData? = null
    /**
     * Set only when a channel package shows an official guide text in the tip, and cleared on
     * every other path through bindTvTip. This way logExposure emits the extra card exposure only
     * for such rows.
     */
    private var channelH5GuideText: String? = null
    private var channelH5Link: String? = null

    // 延迟曝光相关
    private var buttonStateReady = false
    /**
     * Set when logExposure runs before onButtonStateReady has fired. That callback then logs the
     * button exposure once and clears the flag.
     */
    private var pendingButtonExposure = false
    /**
     * Set when exposure is logged before the welfare lookup has produced a config. The lookup
     * callback consumes it, and each bindTvTip clears it.
     */
    private var pendingWelfareExposure = false

    // 福利配置相关
    private var welfareConfig: DownloadWelfareConfigEntity? = null
    /**
     * Handle for the welfare lookup started in bindTvTip. It is disposed at the start of every
     * bindTvTip, so a late result for a previous game cannot overwrite this row.
     */
    private var welfareDisposable: Disposable? = null

    /**
     * Updates can arrive for any game, so the squareId comparison below limits changes to the game
     * this row shows.
     */
    private val mDownloadObserver: GLDownloadObserver = object : GLDownloadObserver() {
        override fun onUpdate(gameInfoEntity: GameInfoEntity?) {
            gameInfoEntity?.let { gameItem->
                mGameInfo?.let {currentGameItem->
                    if(TextUtils.equals(gameItem.squareId, currentGameItem.squareId)){
                        // When status equals 2, the tip turns grey and shows the speed text, a
                        // space, then the remaining-time string. Any other status rebuilds the
                        // normal tip, and that rebuild also restores the orange color.
                        if (gameItem.downloadInfo.status == 2) {
                            binding.tvTip.visibility = View.VISIBLE
                            binding.tvTip.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_3c3c43_alpha_60
                                )
                            )
                            val time = gameItem.downloadInfo.getRestTimeString(
                                AppProfile.getContext()
                            )
                            val speed = gameItem.downloadInfo.speedText
                            binding.tvTip.text = "$speed $time"
                        } else {
                            // This rebuilds the tip from scratch, and for DS_OFFICIAL rows that
                            // includes starting a new welfare lookup.
                            bindTvTip(mBindData)
                        }
                    }
                }
            }


        }
    }

    override fun findViews() {}

    override fun isVailLogUnit(): Boolean {
        // Whether this card counts as a loggable unit is decided by the router from the item view.
        return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView)
    }

    override fun onBindViewHolder(entity: InstalledGameItem?, payloads: List<Any>?) {
        // A null item leaves the views exactly as the previous bind left them.
        if (entity == null) return

        mGameInfo?.let {
            // Unregister from the previous game before mGameInfo is replaced. Otherwise the
            // observer would stay registered for the old game as well as the new one.
            GLGameDownloader.getInstance().unregisterObserver(it, mDownloadObserver)
        }

       val game = entity.gameInfo
        mGameInfo = game

        // Register download observer
        if (game.isDownloadAbleWithValidDownloadUrl) {
            // Only games that can be downloaded with a valid URL get progress updates, so only
            // their tip can switch to the speed and time display.
            GLGameDownloader.getInstance().registerObserver(game, mDownloadObserver, null)
        }
        GLImageLoader.build(binding.gameImg).displaySmallRoundImage(game.icon, 14)
            .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
            .into(binding.gameImg)
        binding.gameName.text =
            if (TextUtils.isEmpty(game.name)) "" else game.name

        //渠道服标识
        when (entity.packageType) {
            // The holder is recycled, so each branch sets visibility, text, background and color
            // explicitly. Leaving any of them out would keep the value from whichever game used
            // this holder before.
            PackageType.CHANNEL_OFFICIAL -> {
                //渠道服
                binding.tvChannelTag.visibility = View.VISIBLE
                binding.tvChannelTag.text = Util.d("")
                binding.tvChannelTag.setBackgroundResource(R.drawable.sh_channel_tag_bg)
                binding.tvChannelTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_identify_598CEE
                    )
                )
            }
            // An SDK channel row uses the item's own channel name as its label. When there is no
            // name, the tag is hidden.
            PackageType.SDK_CHANNEL -> {
                // SDK 渠道服
                if (!entity.channelName.isNullOrEmpty()) {
                    binding.tvChannelTag.visibility = View.VISIBLE
                    binding.tvChannelTag.text = entity.channelName
                    binding.tvChannelTag.setBackgroundResource(R.drawable.sh_channel_tag_bg)
                    binding.tvChannelTag.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_identify_598CEE
                        )
                    )
                } else {
                    binding.tvChannelTag.visibility = View.GONE
                }
            }
            PackageType.DS_OFFICIAL -> {
                // 厂商服
                binding.tvChannelTag.visibility = View.VISIBLE
                binding.tvChannelTag.text = Util.d("")
                binding.tvChannelTag.setBackgroundResource(R.drawable.sh_channel_tag_bg_official)
                binding.tvChannelTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_identify_A67000
                    )
                )
            }
            PackageType.UNKNOWN -> {
                // 未知
                binding.tvChannelTag.visibility = View.VISIBLE
                binding.tvChannelTag.text = Util.d("")
                binding.tvChannelTag.setBackgroundResource(R.drawable.sh_channel_tag_bg_unknown)
                binding.tvChannelTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.gl_color_text_3C3C43_60
                    )
                )
            }
        }

        // The description line is always visible. An empty abstract leaves it blank instead of
        // hiding it.
        binding.tvGameDesc.visibility = View.VISIBLE
        binding.tvGameDesc.text = (
                if (TextUtils.isEmpty(game.abstracts)) "" else game.abstracts)

        bindTvTip(entity)


        // One-time setup: the style and the click listener are attached only when the helper is
        // first created.
        if(mGameActionViewCommon == null){
            mGameActionViewCommon = GameActionViewCommon(itemView.context)
            mGameActionViewCommon?.setFrom(18)
            val style = GameActionViewStyle.Builder()
                .bookTextSize(13)
                .unBookTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                .bookedTextColor(ContextCompat.getColor(itemView.context, R.color.black_alpha_30))
                .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                .mergeProgressRes(R.drawable.progress_game_black_load)
                .mergeProgressSize(DisplayUtil.dip2px(itemView.context, 10f))
                .mergeProgressTextSize(DisplayUtil.dip2px(itemView.context, 13f))
                .progressRes(R.drawable.bg_game_progress_bar_my_game)
                .progressTextColor(SkinUtils.getColor(itemView.context, R.color.color_ff3a3a))
                .progressPauseTextColor(SkinUtils.getColor(itemView.context, R.color.color_ff3a3a))
                .downloadTextSize(13)
                .downloadBgRes(R.drawable.bg_game_btn_my_game_install)
                .downloadTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                .launchBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                .launchTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                .updateBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                .updateTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                .installBgRes(R.drawable.bg_game_btn_my_game_install)
                .installTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                .showPauseIcon(false) //我的游戏 不显示暂停按钮
                .showStartIcon(false)
                .build()

            mGameActionViewCommon?.setCustomStyle(style)

            // Set action listener to log user clicks
            mGameActionViewCommon?.setActionListener(object : ActionClickListenerWrapper() {
                // Every button click is logged with its label. Pause and resume each log a fixed
                // label instead of the button text.
                override fun onClickAction(actionText: String) {
                    logClickAction(actionText)
                }

                override fun onClickPause() {
                    logClickAction(Util.d(""))
                }

                override fun onClickResume() {
                    logClickAction(Util.d(""))
                }
            })
        }

        // Page id and log params are set again on every bind, because the helper outlives any
        // single item.
        mGameActionViewCommon!!.setLogParams(
            PageUtils.findPageId(fragment),
            null
        )

        //渠道服按钮使用专用下载文案
        if(entity.isChannelPackage){
            // Both branches assign downloadText, so a channel label set for an earlier row cannot
            // carry over to a non-channel row.
            mGameActionViewCommon?.downloadText = Util.d("")
        } else {
            mGameActionViewCommon?.downloadText = ""
        }

        // Reset button state for delayed exposure
        buttonStateReady = false
        // Both flags are reset before the new callback is attached. The callback is replaced on
        // every bind, so only this bind's state reacts to the button becoming ready.
        pendingButtonExposure = false
        mGameActionViewCommon?.onButtonStateReady = {
            buttonStateReady = true
            if (pendingButtonExposure) {
                pendingButtonExposure = false
                logButtonExposure()
            }
        }

        // onButtonStateReady is assigned before this call, and checkIncreaseInfoShow only after
        // it.
        binding.gameAction.init(fragment, game, mGameActionViewCommon!!)
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A click on the row logs first, then opens the game detail page by squareId.
                logClickAction(Util.d(""))
                Sdks.compfeedGameSdk
                    .startGameDetailActivity(itemView.context, game.squareId, false)
            }
        })

        // The action helper decides when the incremental size line shows. True runs the full check
        // in bindIncreaseUpdateSize; false hides the line.
        mGameActionViewCommon?.checkIncreaseInfoShow = { isShow ->
            if (isShow) {
                bindIncreaseUpdateSize(game)
            } else {
                binding.tvIncreaseUpdateSize.visibility = View.GONE
            }
        }

        // 绑定引导信息
        bindChannelGuide(entity)
    }

    override fun logExposure() {
        // Logs, in order: the card exposure, an extra exposure when there is an H5 guide text, the
        // channel guide exposure, then the welfare and button exposures. The last two are deferred
        // when their data is not ready yet.
        val pageId = PageUtils.findPageId(fragment)
        val gameCode = mGameInfo?.appKey ?: ""

        // 卡片曝光
        GameCenterLogger.logExpGameCenterDownloadCardV2(
            pageId, gameCode, "", Util.d(""))
        // 如果有渠道服引导文本，也记录
        if (channelH5GuideText?.isNotEmpty() == true) {
            GameCenterLogger.logExpGameCenterDownloadCardV2(
                pageId, gameCode, "", Util.d(""),
                channelH5GuideText, channelH5Link
            )
        }

        // SDK渠道服引导曝光
        channelGuideData?.let { logChannelGuideExposure(it) }

        // 福利激励曝光
        welfareConfig?.let { logWelfareRewardExposure(it) } ?: run {
            // The welfare result is not known yet, so this flag lets the lookup callback log it.
            // Non-DS_OFFICIAL rows start no lookup, so for them the flag stays set until the next
            // bindTvTip clears it.
            pendingWelfareExposure = true
        }

        // 按钮曝光（延迟逻辑）
        if (buttonStateReady) {
            logButtonExposure()
        } else {
            pendingButtonExposure = true
        }
    }

    override fun logConsume(consumeTs: Long) {}

    /**
     * Shows the full package size struck through, followed by the increment size. The line is
     * hidden unless the update helper allows an incremental update and both size strings are
     * present.
     */
    private fun bindIncreaseUpdateSize(game: GameInfoEntity) {
        if (!GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(game)) {
            binding.tvIncreaseUpdateSize.visibility = View.GONE
            return
        }

        val increaseInfo = game.gameInfoExt?.increaseInfo
        val increaseSize = increaseInfo?.packageSizeString
        val totalSize = game.size

        if (increaseSize.isNullOrEmpty() || totalSize.isNullOrEmpty()) {
            binding.tvIncreaseUpdateSize.visibility = View.GONE
            return
        }

        // 创建包含原总大小和增量大小的SpannableString
        val sizeText = "$totalSize $increaseSize"
        // For example, a total of "1.2G" and an increment of "300M" produce "1.2G 300M", and the
        // span below covers the first four characters.
        val spannableString: Spannable = SpannableString(sizeText)

        // 为原总大小添加删除线效果
        val totalSizeLength = totalSize.length
        // The span covers exactly the characters of totalSize, from index 0 up to its length. The
        // separating space and the increment size stay unstyled.
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            totalSizeLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.tvIncreaseUpdateSize.text = spannableString
        binding.tvIncreaseUpdateSize.visibility = View.VISIBLE
    }

    /**
     * Picks the tip for this row. A channel package with an official guide text wins and returns
     * early. DS_OFFICIAL rows show the fallback order at once, and a welfare text can replace it
     * asynchronously. Every other row uses the ordered chain: update text, friends count, event
     * text, marketing text.
     */
    private fun bindTvTip(entity: InstalledGameItem) {
        val game = entity.gameInfo

        // Restores the orange color, because the download progress display in the observer sets
        // the tip to grey.
        binding.tvTip.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_F49726))

        // 清理旧的福利监听和状态
        welfareDisposable?.dispose()
        // Together with the dispose above, this clears all welfare state from the previous bind
        // before any new lookup starts.
        welfareDisposable = null
        welfareConfig = null
        pendingWelfareExposure = false

        // A channel package with no guide text does not return here. It falls through to the
        // normal tip logic below.
        if (entity.isChannelPackage) {
            val guideText = game.gameStartupInfo?.officialDownloadGuideText
            val officialLink = game.gameStartupInfo?.officialDownloadLink
            if (!guideText.isNullOrEmpty()) {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text = guideText
                channelH5GuideText = guideText
                channelH5Link = officialLink

                // The arrow and the click target appear only when there is a link. Otherwise the
                // listener is removed, so a recycled row does not open an earlier game's page.
                if (!officialLink.isNullOrEmpty()) {
                    binding.ivTipArrow.visibility = View.VISIBLE
                    val finalGuideText = guideText
                    binding.layoutTip.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, officialLink)
                            GameCenterLogger.logClkGameCenterDownloadCardV2(
                                PageUtils.findPageId(fragment),
                                game.appKey,
                                "", Util.d(""),
                                finalGuideText, officialLink
                            )
                        }
                    })
                } else {
                    binding.ivTipArrow.visibility = View.GONE
                    binding.layoutTip.setOnClickListener(null)
                }
                return
            }
        }
        // 清理渠道服H5引导状态
        channelH5GuideText = null
        // Every path that does not show the channel guide clears its text, link, arrow and click
        // target here.
        channelH5Link = null
        binding.ivTipArrow.visibility = View.GONE
        binding.layoutTip.setOnClickListener(null)

        // The fallback text is shown at once. If the lookup returns a qualifying config, it
        // replaces that text; otherwise the fallback stays.
        if (entity.packageType == PackageType.DS_OFFICIAL) {
            // 最低优先级：兜底展示正常内容
            bindTvTipFallback(entity)
            // 高优先级：检测福利，如果有福利则覆盖
            welfareDisposable = DownloadWelfareConfigHelper.checkShouldShowWelfareProgress(game.appKey) { result ->
                if (result.shouldShow && result.config != null && !result.config.gameManageRewardText.isNullOrBlank()) {
                    // A result takes effect only when shouldShow is true, a config is present and
                    // its reward text is not blank.
                    welfareConfig = result.config

                    // If exposure was already logged before this result arrived, the welfare
                    // exposure is logged now, and only once.
                    if (pendingWelfareExposure) {
                        pendingWelfareExposure = false
                        logWelfareRewardExposure(result.config)
                    }
                    binding.tvTip.visibility = View.VISIBLE
                    binding.tvTip.text = result.config.gameManageRewardText
                    binding.tvTip.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.color_F49726)
                    )
                    val actUrl = result.config.actUrl
                    if (!actUrl.isNullOrBlank()) {
                        binding.ivTipArrow.visibility = View.VISIBLE
                        binding.layoutTip.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                logWelfareRewardClick(result.config)
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actUrl)
                            }
                        })
                    } else {
                        binding.ivTipArrow.visibility = View.GONE
                        binding.layoutTip.setOnClickListener(null)
                    }
                }
            }
        } else {
            // 非厂商服：版本更新文案 -> 朋友在玩 -> 游戏活动/状态描述 -> 市场描述
            // 1. 版本更新文案（优先级最高）
            val now = System.currentTimeMillis()
            val updateText = game.gameBasicInfo?.versionUpdateText
            val textStartTime = game.gameBasicInfo?.versionUpdateTextStartTime ?: 0L
            val textEndTime = game.gameBasicInfo?.versionUpdateTextEndTime ?: 0L

            // The window includes both ends, and a missing time defaults to 0L. If the end time is
            // missing, it becomes 0 and now cannot be at or below it, so the update text is
            // skipped.
            if (!updateText.isNullOrBlank() && now >= textStartTime && now <= textEndTime) {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text = game.gameBasicInfo?.versionUpdateText
            }
            // 2. 朋友在玩
            else if (entity.friendPlayCount > 0) {
                binding.tvTip.visibility = View.VISIBLE
                // Shows the friend count directly followed by a fixed suffix.
                binding.tvTip.text = "${entity.friendPlayCount}${Util.d("")}"
            }
            // 3. 游戏活动/状态描述
            else if (!entity.gameEventDesc.isNullOrEmpty()) {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text = entity.gameEventDesc
            }
            // 4. 市场描述
            else if (!game.marketingDesc.isNullOrEmpty() && isMarketingDescValid(game)) {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text = game.marketingDesc
            } else {
                binding.tvTip.visibility = View.GONE
            }
        }
    }

    /**
     * 按正常优先级展示tip文案
     */
    private fun bindTvTipFallback(entity: InstalledGameItem) {
        // Uses the same priority chain as the non-DS_OFFICIAL branch of bindTvTip, but stops at
        // the first match with an early return. When nothing matches, the tip is hidden.
        val game = entity.gameInfo
        val now = System.currentTimeMillis()

        // 1. 版本更新文案（优先级最高）
        val updateText = game.gameBasicInfo?.versionUpdateText
        val textStartTime = game.gameBasicInfo?.versionUpdateTextStartTime ?: 0L
        val textEndTime = game.gameBasicInfo?.versionUpdateTextEndTime ?: 0L

        if (!updateText.isNullOrBlank() && now >= textStartTime && now <= textEndTime) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = game.gameBasicInfo?.versionUpdateText
            return
        }

        // 2. 朋友在玩
        if (entity.friendPlayCount > 0) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = "${entity.friendPlayCount}${Util.d("")}"
            return
        }

        // 3. 游戏活动/状态描述
        if (!entity.gameEventDesc.isNullOrEmpty()) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = entity.gameEventDesc
            return
        }

        // 4. 市场描述
        if (!game.marketingDesc.isNullOrEmpty() && isMarketingDescValid(game)) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = game.marketingDesc
            return
        }

        binding.tvTip.visibility = View.GONE
    }

    /**
     * 判断市场描述是否在有效时间段内
     */
    private fun isMarketingDescValid(game: GameInfoEntity): Boolean {
        val now = System.currentTimeMillis()
        val startTime = game.marketingDescStartTime
        val endTime = game.marketingDescEndTime

        // The window applies only when both bounds are positive. For example, a start of 0 with
        // any end time means the text is always valid.
        if (startTime > 0 && endTime > 0) {
            return now in startTime..endTime
        }
        return true
    }

    /**
     * 绑定渠道服引导信息
     */
    private fun bindChannelGuide(entity: InstalledGameItem) {
        val layoutGuide = binding.layoutChannelGuide
        val guideData = entity.channelGuideData
        // Stored even when null, so logExposure skips the guide exposure for rows without a guide.
        channelGuideData = guideData
        currentModuleName = if (entity.packageType == PackageType.DS_OFFICIAL
            || entity.packageType == PackageType.CHANNEL_OFFICIAL) Util.d("") else Util.d("")

        if (guideData == null) {
            layoutGuide.root.visibility = View.GONE
            return
        }

        // 显示引导布局
        layoutGuide.root.visibility = View.VISIBLE
        // Benefits and click handling below apply only when guide data exists; without it the
        // whole bubble is hidden above.
        layoutGuide.tvGuideText.text = guideData.guideText
        layoutGuide.tvGuideLink.text = guideData.linkText

        // 绑定权益列表（最多3个）
        bindBenefits(layoutGuide, guideData.benefits)

        // 设置点击事件
        val clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A non-empty jumpUrl opens in the H5 launcher. Otherwise the detail page of the
                // guide's own game opens. The click is logged after navigation in both cases.
                val jumpUrl = guideData.jumpUrl
                if (!jumpUrl.isNullOrEmpty()) {
                    // 跳转H5
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
                } else {
                    // 跳转游戏详情页
                    Sdks.compfeedGameSdk.startGameDetailActivity(
                        itemView.context, guideData.gameInfo.squareId, false
                    )
                }
                logChannelGuideClick(guideData)
            }
        }

        // The same listener is set on the bubble and on its link, so both act and log the same
        // way.
        layoutGuide.root.setOnClickListener(clickListener)
        layoutGuide.layoutGuideLink.setOnClickListener(clickListener)
    }

    /**
     * 绑定权益列表
     */
    private fun bindBenefits(layoutGuide: ItemChannelGuideBubbleBinding, benefits: List<ChannelGuideData.BenefitItem>) {
        // There are three fixed slots. A list with two benefits shows slots 1 and 2 and hides slot
        // 3, and any benefit after the third is ignored.
        val benefitLayouts = listOf(
            Triple(layoutGuide.layoutBenefit1, layoutGuide.ivBenefit1, layoutGuide.tvBenefit1),
            Triple(layoutGuide.layoutBenefit2, layoutGuide.ivBenefit2, layoutGuide.tvBenefit2),
            Triple(layoutGuide.layoutBenefit3, layoutGuide.ivBenefit3, layoutGuide.tvBenefit3)
        )

        benefitLayouts.forEachIndexed { index, (layout, icon, text) ->
            if (index < benefits.size) {
                val benefit = benefits[index]
                layout.visibility = View.VISIBLE
                text.text = benefit.name

                // 加载图标
                if (!benefit.iconUrl.isNullOrEmpty()) {
                    // Icon priority: a non-empty URL loads remotely with a placeholder, then a
                    // non-zero resource id, then the default benefit icon.
                    GLImageLoader.build(icon).displayImage(benefit.iconUrl)
                        .setPlaceHolder(R.drawable.ic_channel_guide_benefit)
                        .into(icon)
                } else if (benefit.iconRes != 0) {
                    icon.setImageResource(benefit.iconRes)
                } else {
                    icon.setImageResource(R.drawable.ic_channel_guide_benefit)
                }
            } else {
                layout.visibility = View.GONE
            }
        }
    }

    /**
     * 记录渠道服引导点击日志
     */
    private fun logChannelGuideClick(guideData: ChannelGuideData) {
        // Logs a guide click with the module name set by bindChannelGuide, using a fallback label
        // when none is set.
        GameCenterLogger.logClkGameCenterDownloadCardV2(
            PageUtils.findPageId(fragment),
            mGameInfo?.appKey ?: "",
            currentModuleName ?: Util.d(""),
            Util.d(""),
            guideData.guideText,
            guideData.jumpUrl ?: ""
        )
    }

    /**
     * 记录渠道服引导曝光日志
     */
    private fun logChannelGuideExposure(guideData: ChannelGuideData) {
        // Uses the same fields as the guide click log, so the guide's exposure and click records
        // carry the same text and link.
        GameCenterLogger.logExpGameCenterDownloadCardV2(
            PageUtils.findPageId(fragment),
            mGameInfo?.appKey ?: "",
            currentModuleName ?: Util.d(""),
            Util.d(""),
            guideData.guideText,
            guideData.jumpUrl ?: ""
        )
    }

    /**
     * 记录福利激励曝光日志
     */
    private fun logWelfareRewardExposure(config: DownloadWelfareConfigEntity) {
        // Reports the reward text and activity link of the config that replaced the tip.
        GameCenterLogger.logExpGameCenterDownloadCardV2(
            PageUtils.findPageId(fragment),
            mGameInfo?.appKey ?: "",
            Util.d(""),
            Util.d(""),
            config.gameManageRewardText,
            config.actUrl ?: ""
        )
    }

    /**
     * 记录福利激励点击日志
     */
    private fun logWelfareRewardClick(config: DownloadWelfareConfigEntity) {
        // Runs before the activity page opens, using the config captured when the welfare result
        // arrived.
        GameCenterLogger.logClkGameCenterDownloadCardV2(
            PageUtils.findPageId(fragment),
            mGameInfo?.appKey ?: "",
            Util.d(""),
            Util.d(""),
            config.gameManageRewardText,
            config.actUrl ?: ""
        )
    }

    /**
     * 记录按钮曝光日志（延迟逻辑）
     */
    private fun logButtonExposure() {
        // Reads the button's current text at logging time. A deferred exposure therefore records
        // the label shown once the button is ready.
        GameCenterLogger.logExpGameCenterDownloadCardV2(
            PageUtils.findPageId(fragment),
            mGameInfo?.appKey ?: "",
            "",
            mGameActionViewCommon?.currentButtonText
        )
    }

    /**
     * 记录按钮点击日志
     */
    private fun logClickAction(actionBtn: String) {
        // A button or row click is logged with the given label and an empty module field.
        GameCenterLogger.logClkGameCenterDownloadCardV2(
            PageUtils.findPageId(fragment),
            mGameInfo?.appKey ?: "",
            "",
            actionBtn
        )
    }
}
