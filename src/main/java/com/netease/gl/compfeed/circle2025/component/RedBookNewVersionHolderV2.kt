/*
 * Binds a rounded feed card that shows either a promotional ad or a module configured by
 * AppConfigEntity, with a banner, title, description, up to two link tiles and a game action
 * button. onBindViewHolder asks the view model for an ad and hands off to bindAdContent when a
 * valid one exists; otherwise it fills the same views from the config's ext fields and its
 * matching items. Both paths store the config in mConfig and, once they bind, end in
 * checkGameStatus. checkGameStatus loads game, booking and install state off the main thread on
 * the fragment's lifecycle scope, and getLogicStatus turns that into a button state. onFindViews
 * subscribes to circle events, auth changes and game center updates so the button is recomputed
 * later, and currentAd decides both the theme colour and whether logExposure reports the module or
 * leaves exposure to BeidouAdLogger.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareGameNewVersionV2Binding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshNewVersionStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.NewVersionLogic
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.log.bean.FriendStatusInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The logic type is supplied through getLogicClass, and the views come from the V2 new-version
 * binding.
 */
class RedBookNewVersionHolderV2(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<NewVersionLogic, ItemRedBookSquareGameNewVersionV2Binding>(
    parent,
    R.layout.item_red_book_square_game_new_version_v2,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Button states returned by getLogicStatus and dispatched in checkGameStatus; getLogicStatus
     * checks them in the order download, booked, book, and falls back to none.
     */
    companion object {
        const val STATUS_NO = 0
        const val STATUS_BOOK = 1
        const val STATUS_BOOK_SUCCESS = 2
        const val STATUS_SHOW_DOWNLOAD = 3
    }

    /**
     * Config of the bound card, set on each bind in both paths. The click and exposure loggers,
     * the theme colour fallback and the action button read it, so it must be assigned before any
     * of them runs.
     */
    var mConfig: AppConfigEntity? = null
    /**
     * Lazy because the pixel size needs the holder's context.
     */
    private val margin4dp by lazy { DisplayUtil.dip2px(context, 4f) }
    /**
     * Start time of the latest checkGameStatus. 0 means no check has run yet, and the game center
     * update observer ignores updates until one has.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Ad cached for the current config id. Non-null means the card shows ad content, getThemeColor
     * prefers the ad's colour and logExposure skips module exposure.
     */
    private var currentAd: BeidouAdEntity? = null
    private var lastBindConfigId: String? = null            // 用于检测复用

    /**
     * Worked case: binding config id A with a valid ad caches it, and rebinding A reuses the
     * cached ad without asking the view model again. Binding id B clears the cache and queries
     * again. A null data gives id null, which equals a fresh holder's null lastBindConfigId, so no
     * reset happens then.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        // ---------- 检测复用，重置广告缓存 ----------
        val currentId = data?.config?.id
        if (currentId != lastBindConfigId) {
            currentAd = null
            lastBindConfigId = currentId
        }

        // ---------- 获取当前生效广告 ----------
        if (currentAd == null) {
            // Only an ad passing isValid is cached. A missing or invalid ad leaves currentAd null,
            // so every later bind asks the view model again.
            currentAd = viewModel.getBeidouAdByType(Util.d(""))?.takeIf { it.isValid() }
        }
        val activeAd = currentAd   // 使用局部引用保证非空

        if (activeAd != null) {
            bindAdContent(data, activeAd)
            // The ad path runs its own status check and logging, so the module code below must not
            // run as well.
            return
        }
        // 无广告，恢复原有模块
        currentAd = null

        // 原有模块逻辑
        val config = data?.config ?: return
        mConfig = config

        // When getThemeColor yields null, rlRoot keeps whatever background it already had.
        getThemeColor()?.run {
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DisplayUtil.dip2px(context, 20f).toFloat()
                setColor(this@run)
            }
            binding.rlRoot.background = bg
        }

        binding.headerLayout.setTitle(config, Util.d(""))
        GLImageLoader.build(context)
            .displayImage(mConfig?.ext?.playerEssentialIconUrl)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivHead)

        // No banner image: the banner shrinks to a 72dp transparent strip with white text, and the
        // cover and label are hidden.
        val img = mConfig?.ext?.playerEssentialImageUrl
        if (img == null) {
            binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 72f)
            binding.ivBanner.setImageResource(R.drawable.bg_transparent)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
            binding.ivBannerCover.visibility = View.GONE
            binding.tvLabel.visibility = View.GONE
        } else {
            if (mConfig?.ext?.playerEssentialLabel.isNullOrEmpty().not()) {
                binding.tvLabel.text = mConfig?.ext?.playerEssentialLabel
                binding.tvLabel.visibility = View.VISIBLE
                getThemeColor()?.run {
                    val bg = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        val r = DisplayUtil.dip2px(context, 20f).toFloat()
                        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left. So r,r,0,0,r,r,0,0 rounds only the top-left and
                        // bottom-right corners of the label.
                        cornerRadii = floatArrayOf(r, r, 0f, 0f, r, r, 0f, 0f)
                        setColor(this@run)
                    }
                    binding.tvLabel.background = bg
                }
                (binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // With a label the banner is inset 4dp at the top and sides. Assigning
                    // layoutParams back makes the view apply the changed margins.
                    topMargin = margin4dp; marginStart = margin4dp; marginEnd = margin4dp
                    binding.ivBanner.layoutParams = this
                }
            } else {
                // Without a label the margins are reset to 0, so a reused holder drops the insets
                // of an earlier labelled item.
                binding.tvLabel.visibility = View.GONE
                (binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 0; marginStart = 0; marginEnd = 0
                    binding.ivBanner.layoutParams = this
                }
            }
            binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 159f)
            binding.ivBannerCover.visibility = View.VISIBLE
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))

            // An absent mask colour clears the cover's filter so a recycled view loses an older
            // tint. A colour that fails to parse is only printed, and the previous filter stays.
            val maskColor = mConfig?.ext?.playerEssentialMaskColor
            if (maskColor == null) {
                binding.ivBannerCover.background.clearColorFilter()
            } else {
                try {
                    val parsedColor = maskColor.parseToColor(Util.d(""))
                    // SRC_ATOP paints the colour only over the cover drawable's visible pixels.
                    binding.ivBannerCover.background.setColorFilter(PorterDuffColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP))
                } catch (e1: Exception) { e1.printStackTrace() }
            }

            GLImageLoader.build(context).displayImage(img).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBanner)
            // A tap opens the essential jump URL and then logs the click. With an empty URL the
            // tap does nothing.
            binding.ivBanner.setOnClickListener {
                if (!mConfig?.ext?.playerEssentialJumpUrl.isNullOrEmpty()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mConfig?.ext?.playerEssentialJumpUrl)
                    val mc = mConfig
                    logClick(mc?.id, mc?.name, Util.d(""), mc?.ext?.playerEssentialJumpUrl, mc?.ext?.playerEssentialTitle ?: "")
                }
            }
            val mc = mConfig
            // Each bind that reaches this point calls logExposeSingle for the banner. That call
            // itself drops the event when there is no config or page id.
            logExposeSingle(mc?.id, mc?.name, Util.d(""), mc?.ext?.playerEssentialJumpUrl, mc?.ext?.playerEssentialTitle ?: "")
        }

        binding.tvTitle.text = mConfig?.ext?.playerEssentialTitle ?: ""
        binding.tvDesc.text = mConfig?.ext?.playerEssentialDesc ?: ""

        // Only items whose name equals a fixed key count, and at most two of them. The first fills
        // the single tile or the left tile, and the second fills the right tile. Example: three
        // matching items show the first two in the double row, while one item shows the single
        // row.
        val linkConfigList = config.itemList?.filter { TextUtils.equals(it.name, Util.d("")) }?.take(2)
        val linkConfigSingle = linkConfigList?.getOrNull(0)
        val linkConfigDouble1 = linkConfigList?.getOrNull(1)
        if (linkConfigSingle == null && linkConfigDouble1 == null) {
            binding.llLinkSingle.visibility = View.GONE
            binding.llLinkDouble.visibility = View.GONE
        } else if (linkConfigSingle != null && linkConfigDouble1 == null) {
            binding.llLinkSingle.visibility = View.VISIBLE
            binding.llLinkDouble.visibility = View.GONE
            // The single tile's description line is hidden when widgetContent is null or empty;
            // otherwise it shows that text.
            linkConfigSingle.ext?.widgetContent.apply {
                if (isNullOrEmpty()) binding.tvLinkDescSingle.visibility = View.GONE
                else { binding.tvLinkDescSingle.visibility = View.VISIBLE; binding.tvLinkDescSingle.text = this }
            }
            GLImageLoader.build(context).displayImage(linkConfigSingle.iconV2).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLinkSingle)
            binding.tvLinkTitleSingle.text = linkConfigSingle.ext?.widgetTitle
            binding.llLinkSingle.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkConfigSingle.value)
                logClick(linkConfigSingle.id, linkConfigSingle.name, linkConfigSingle.type, linkConfigSingle.value, linkConfigSingle.ext?.widgetTitle)
            }
            logExposeSingle(linkConfigSingle.id, linkConfigSingle.name, linkConfigSingle.type, linkConfigSingle.value, linkConfigSingle.ext?.widgetTitle)
        } else if (linkConfigSingle != null && linkConfigDouble1 != null) {
            binding.llLinkSingle.visibility = View.GONE
            binding.llLinkDouble.visibility = View.VISIBLE
            GLImageLoader.build(context).displayImage(linkConfigSingle.iconV2).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink1)
            binding.tvLinkTitle1.text = linkConfigSingle.ext?.widgetTitle
            binding.rlLink1.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkConfigSingle.value)
                logClick(linkConfigSingle.id, linkConfigSingle.name, linkConfigSingle.type, linkConfigSingle.value, linkConfigSingle.ext?.widgetTitle)
            }
            logExposeSingle(linkConfigSingle.id, linkConfigSingle.name, linkConfigSingle.type, linkConfigSingle.value, linkConfigSingle.ext?.widgetTitle)
            GLImageLoader.build(context).displayImage(linkConfigDouble1.iconV2).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink2)
            binding.tvLinkTitle2.text = linkConfigDouble1.ext?.widgetTitle
            binding.rlLink2.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkConfigDouble1.value)
                logClick(linkConfigDouble1.id, linkConfigDouble1.name, linkConfigDouble1.type, linkConfigDouble1.value, linkConfigDouble1.ext?.widgetTitle)
            }
            logExposeSingle(linkConfigDouble1.id, linkConfigDouble1.name, linkConfigDouble1.type, linkConfigDouble1.value, linkConfigDouble1.ext?.widgetTitle)
        }
        // Starts the asynchronous refresh of the action button for this card's square.
        checkGameStatus(fragment, squareId)
    }

    /**
     * Renders the ad's staticConfig into the same views the module path uses, while still keeping
     * mConfig so the action button and the theme fallback see the card's config. Clicks log
     * through BeidouAdLogger.clk_ad_place instead of logClick, and ad exposure is logged once at
     * the end of each call.
     */
    private fun bindAdContent(data: CircleComponentEntity?, ad: BeidouAdEntity) {
        currentAd = ad
        mConfig = data?.config

        // currentAd was just set, so this prefers the ad's themeColor when the ad is valid and
        // falls back to the module colour.
        val themeColor = getThemeColor()
        themeColor?.run {
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DisplayUtil.dip2px(context, 20f).toFloat()
                setColor(this@run)
            }
            binding.rlRoot.background = bg
        }
        binding.headerLayout.setActionTextAndFunction(false)

        val moduleTitle = ad.staticConfig?.moduleTitle
        if (moduleTitle.isNullOrEmpty()) {
            // Without a module title from the ad, the header uses the config's title as the module
            // path does.
            binding.headerLayout.setTitle(data?.config, Util.d(""))
        } else {
            binding.headerLayout.setTitle(moduleTitle)
        }

        GLImageLoader.build(context)
            .displayImage(ad.staticConfig?.icon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivHead)

        val bannerImage = ad.staticConfig?.image
        if (bannerImage == null) {
            binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 72f)
            binding.ivBanner.setImageResource(R.drawable.bg_transparent)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
            binding.ivBannerCover.visibility = View.GONE
            binding.tvLabel.visibility = View.GONE
            // Clears any listener left from an earlier bind, so the empty strip opens nothing.
            binding.ivBanner.setOnClickListener(null)
        } else {
            val label = ad.staticConfig?.label
            if (label.isNullOrEmpty().not()) {
                binding.tvLabel.text = label
                binding.tvLabel.visibility = View.VISIBLE
                themeColor?.run {
                    val bg = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        val r = DisplayUtil.dip2px(context, 20f).toFloat()
                        cornerRadii = floatArrayOf(r, r, 0f, 0f, r, r, 0f, 0f)
                        setColor(this@run)
                    }
                    binding.tvLabel.background = bg
                }
                (binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = margin4dp
                    marginStart = margin4dp
                    marginEnd = margin4dp
                    binding.ivBanner.layoutParams = this
                }
            } else {
                binding.tvLabel.visibility = View.GONE
                (binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 0
                    marginStart = 0
                    marginEnd = 0
                    binding.ivBanner.layoutParams = this
                }
            }
            binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 159f)
            binding.ivBannerCover.visibility = View.VISIBLE
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))

            val maskColor = ad.staticConfig?.maskColor
            // Unlike the module path, an empty string here also clears the filter.
            if (maskColor.isNullOrEmpty()) {
                binding.ivBannerCover.background.clearColorFilter()
            } else {
                try {
                    val parsedColor = maskColor.parseToColor(Util.d(""))
                    binding.ivBannerCover.background.setColorFilter(PorterDuffColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP))
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

            GLImageLoader.build(context)
                .displayImage(bannerImage)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBanner)
            // The banner opens the ad's jump url (its link when none), logged as the activity links are.
            binding.ivBanner.setOnClickListener {
                val url = ad.staticConfig?.jumpUrl?.takeIf { it.isNotEmpty() } ?: ad.staticConfig?.link
                // When both the jump URL and the link are empty, the tap neither logs nor
                // navigates.
                if (!url.isNullOrEmpty()) {
                    BeidouAdLogger.clk_ad_place(PageUtils.findPageId(fragment), ad)
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                }
            }
        }

        binding.tvTitle.text = ad.staticConfig?.title ?: ""
        binding.tvDesc.text = ad.staticConfig?.subtitle ?: ""

        // Only the first two activities are used, with the same single or double layout as the
        // module links. Each tile logs an ad click and then opens that activity's link.
        val activity1 = ad.staticConfig?.activities?.getOrNull(0)
        val activity2 = ad.staticConfig?.activities?.getOrNull(1)
        if (activity1 == null) {
            binding.llLinkSingle.visibility = View.GONE
            binding.llLinkDouble.visibility = View.GONE
        } else if (activity2 == null) {
            binding.llLinkSingle.visibility = View.VISIBLE
            binding.llLinkDouble.visibility = View.GONE
            val linkDesc = activity1.subtitle
            // The description line shows only for a non-empty subtitle, which keeps a reused view
            // from showing a previous item's text.
            if (linkDesc.isNullOrEmpty()) {
                binding.tvLinkDescSingle.visibility = View.GONE
            } else {
                binding.tvLinkDescSingle.visibility = View.VISIBLE
                binding.tvLinkDescSingle.text = linkDesc
            }
            GLImageLoader.build(context)
                .displayImage(activity1.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivLinkSingle)
            binding.tvLinkTitleSingle.text = activity1.title
            binding.llLinkSingle.setOnClickListener {
                val fragmentPageId = PageUtils.findPageId(fragment)
                BeidouAdLogger.clk_ad_place(fragmentPageId, ad)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activity1.link)
            }
        } else {
            binding.llLinkSingle.visibility = View.GONE
            binding.llLinkDouble.visibility = View.VISIBLE
            GLImageLoader.build(context)
                .displayImage(activity1.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivLink1)
            binding.tvLinkTitle1.text = activity1.title
            binding.rlLink1.setOnClickListener {
                val fragmentPageId = PageUtils.findPageId(fragment)
                BeidouAdLogger.clk_ad_place(fragmentPageId, ad)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activity1.link)
            }

            GLImageLoader.build(context)
                .displayImage(activity2.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivLink2)
            binding.tvLinkTitle2.text = activity2.title
            binding.rlLink2.setOnClickListener {
                val fragmentPageId = PageUtils.findPageId(fragment)
                BeidouAdLogger.clk_ad_place(fragmentPageId, ad)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activity2.link)
            }
        }

        // Ad exposure is recorded here on every ad bind, which is why logExposure returns early
        // while currentAd is set.
        val fragmentPageId = PageUtils.findPageId(fragment)
        BeidouAdLogger.exposure_ad_place(fragmentPageId, ad)
        checkGameStatus(fragment, squareId)
    }

    /**
     * Registers three observers tied to lifecycleOwner, and each of them re-runs checkGameStatus
     * for this holder's square.
     */
    override fun onFindViews() {
        viewModel.circleEvent().observe(lifecycleOwner) { event ->
            if (event is RefreshNewVersionStatusEvent) {
                val gameInfo =
                    Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                // Reacts only to events for the app key of this square's cached game.
                if (TextUtils.equals(event.appKey, gameInfo?.appKey)) {
                    checkGameStatus(fragment, squareId)
                }
            }
        }
        // A login or logout changes whether booking info is loaded, so the button is recomputed.
        viewModel.globalRepos.authRepo.getAuthState().observe(lifecycleOwner) {
            checkGameStatus(fragment, squareId)
        }
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(lifecycleOwner) {
            // An update is acted on only after a first check has run and when it is not older than
            // the latest check. Example: a check at 1000 refreshes for an update stamped 1200, but
            // one stamped 900 is only logged.
            if (lastRefreshTime != 0L && it >= lastRefreshTime) {
                checkGameStatus(fragment, squareId)
                LogUtil.d(Util.d(""), Util.d(""))
            } else {
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
    }

    override fun getLogicClass(): Class<NewVersionLogic> {
        return NewVersionLogic::class.java
    }

    /**
     * Reports zero minimum width and height, so layouts that read those values do not grow to fit
     * the bitmaps.
     */
    inner class ScaleStateListDrawable : StateListDrawable() {
        override fun getMinimumWidth(): Int = 0
        override fun getMinimumHeight(): Int = 0
    }

    /**
     * Returns (installed, showDownloadButton) and performs synchronous lookups, so checkGameStatus
     * calls it on Dispatchers.IO. If config entry 178 does not match the fixed value, the result
     * is (false, false). With neither the full nor the mini package installed it is (false, true).
     * On a DS CPS or official channel it is (true, button shown unless rangeTypes holds the key),
     * and on any other channel (true, true).
     */
    fun getGameApkInstallStatus(entity: GameInfoEntity): Pair<Boolean, Boolean> {
        val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 178)
        if (configEntity?.value == Util.d("")) {
            val apkInstalled = InstallUtil.isAppInstalled(context, entity.packageName)
            val apkInstalledMini = InstallUtil.isAppInstalled(context, entity.miniPackageName)
            if (apkInstalled || apkInstalledMini) {
                // The setting key is built from the square id and used to find the saved role,
                // which selects the channel.
                val key = String.format(Util.d(""), entity.squareId)
                val roleSetting = RepoHelper.getUInfoRepo()?.getSettingSync(key)
                val getAppInfoBySquareId =
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(entity.squareId)
                val appKey = getAppInfoBySquareId?.appKey
                val role = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey, roleSetting)
                val gameChannelInfo = Sdks.serviceGameCenterSdk.gameChannelCache()
                    .getGameChannelFromServerSync(entity.squareId, role)

                val updateHelper = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                val rangeTypes = entity.versionDownloadInfo?.updateButtonRangeTypes
                val isDsCps = updateHelper.isDsCps(gameChannelInfo)
                if (isDsCps) {
                    // A null rangeTypes counts as not containing the key, so the download button
                    // stays allowed.
                    val contains = rangeTypes?.contains(Util.d("")) ?: false
                    return Pair(true, contains.not())
                }

                val isOfficial = updateHelper.isOffice(gameChannelInfo)
                if (isOfficial) {
                    val contains = rangeTypes?.contains(Util.d("")) ?: false
                    return Pair(true, contains.not())
                }

                return Pair(true, true)
            }
            return Pair(false, true)
        } else {
            return Pair(false, false)
        }
    }

    /**
     * Worked cases. If enableVersionDownload is not true, the result is STATUS_NO. Otherwise the
     * download state wins when the button is allowed, the game is downloadable with a valid URL
     * and now lies in the download window. Next, a true pair1.first gives booked. Without booking
     * info, book is shown only inside the book window for a logged-out user. For example, a
     * logged-in user with null info outside the download window gets STATUS_NO.
     */
    private fun getLogicStatus(
        entity: GameInfoEntity,
        pair1: Pair<Boolean, GameNewVersionBookInfo?>?,
        showDownloadBtn: Boolean
    ): Int {
        if (entity.versionDownloadInfo?.enableVersionDownload == true) {
            val first = pair1?.first ?: false
            val second = pair1?.second
            val show1 = entity.isDownloadAbleWithValidDownloadUrl()
            val currentTime = System.currentTimeMillis()
            // Both window ends are inclusive. A start after the end makes the range empty, so the
            // check is false.
            val inDownloadTime = entity.versionDownloadInfo?.let { downloadInfo ->
                currentTime in downloadInfo.downloadStartTime..downloadInfo.downloadEndTime
            } ?: false
            val show2 = showDownloadBtn && show1 && inDownloadTime

            val inBookTime = entity.versionDownloadInfo?.let { downloadInfo ->
                currentTime in downloadInfo.bookStartTime..downloadInfo.bookEndTime
            } ?: false

            var show3 = true
            if (second == null) {
                if (inBookTime && RepoHelper.isLogined().not()) {
                    //看下现在有没有在预约时间里
                    show3 = true
                } else {
                    show3 = false
                }
            }

            return if (show2) STATUS_SHOW_DOWNLOAD
            else if (first) STATUS_BOOK_SUCCESS
            else if (show3) STATUS_BOOK else STATUS_NO
        } else {
            return STATUS_NO
        }
    }

    /**
     * Does nothing without a fragment or square id. It runs on the fragment's lifecycleScope, so
     * the work is cancelled with the fragment and the view updates run on the main thread. The
     * empty exception handler swallows every failure, leaving the button as it was.
     */
    private fun checkGameStatus(fragment: Fragment?, squareId: String?) {
        if (fragment == null || squareId.isNullOrEmpty()) return
        // The config is handed to the button synchronously, before any loading starts.
        binding.tvGameAction.setAppConfig(mConfig)
        // Stamped before launching, so game center updates older than this check are ignored.
        lastRefreshTime = System.currentTimeMillis()
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val gameEntity = withContext(Dispatchers.IO) { Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId) }
            if (gameEntity == null) {
                // With no cached game for the square, the button is hidden and nothing else is
                // updated.
                binding.tvGameAction.visibility = View.GONE
                return@launch
            }
            // A logged-out user skips the booking lookup and counts as not booked with no info. A
            // null result is treated the same way in getLogicStatus.
            val pair1 = if (RepoHelper.isLogined()) withContext(Dispatchers.IO) { loadNewVersionBookInfo(squareId) } else Pair<Boolean, GameNewVersionBookInfo?>(false, null)
            val pair2 = withContext(Dispatchers.IO) { getGameApkInstallStatus(gameEntity) }
            val pair = pair1?.second
            when (getLogicStatus(gameEntity, pair1, pair2.second)) {
                // The booking view gets a callback that switches the button to the booked state,
                // passing the same install pair.
                STATUS_BOOK -> binding.tvGameAction.showBookStatus(fragment, gameEntity, pair) { binding.tvGameAction.showBookSuccess(fragment, gameEntity, pair2) }
                STATUS_BOOK_SUCCESS -> binding.tvGameAction.showBookSuccess(fragment, gameEntity, pair2)
                STATUS_SHOW_DOWNLOAD -> binding.tvGameAction.showDownload(fragment, gameEntity, pair2, true)
                STATUS_NO -> binding.tvGameAction.visibility = View.GONE
            }
            bindMoreAction(mBindData.config, pair2.second)
            binding.tvGameAction.setPromoteInfo(getBlockPromoteInfoV2())
            // The ad is null on module cards, which clears any ad info from a previous bind.
            binding.tvGameAction.setAdInfo(currentAd)
        }
    }

    /**
     * Hides the header action no matter which config or button flag is passed.
     */
    private fun bindMoreAction(config: AppConfigEntity?, showDownloadBtn: Boolean) {
        binding.headerLayout.setActionTextAndFunction(false)
    }

    /**
     * Returns the ad's colour only for a valid ad with a themeColor string. Otherwise it returns
     * the module's playerEssentialThemeColor, or null when that is missing too.
     */
    private fun getThemeColor(): Int? {
        // 优先广告主题色
        currentAd?.let { ad ->
            val themeColorStr = ad.staticConfig?.themeColor
            if (ad.isValid() && themeColorStr != null) {
                return themeColorStr.parseToColor(Util.d(""))
            }
        }
        // 兜底模块主题色
        return mConfig?.ext?.playerEssentialThemeColor?.parseToColor(Util.d(""))
    }

    @WorkerThread
    fun loadAsBitmap(url: String?): Bitmap? {
        if (url == null) return null
        return kotlin.runCatching {
            Glide.with(context).asBitmap().load(url).submit().get()
        }.getOrNull()
    }

    /**
     * Builds the drawable on Dispatchers.IO with no default image, then tints every state with
     * iconColor using SRC_IN when that colour parses.
     */
    private suspend fun loadAsStateListDrawable(
        iconMap: Map<Int, String>,
        iconColor: String?
    ): StateListDrawable? = withContext(Dispatchers.IO) {
        iconMap.loadAsStateListDrawable(null)?.apply {
            iconColor?.parseToColor(Util.d(""))?.let { colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
        }
    }

    // Loads every state icon plus the default icon in parallel; returns null if any state icon fails to load.
    @JvmName("loadStateIcons")
    private suspend fun Map<Int, String?>.loadAsStateListDrawable(defaultRes: String?): ScaleStateListDrawable? {
        return coroutineScope {
            val asyncList = this@loadAsStateListDrawable.entries.map { (stateId, url) ->
                async {
                    stateId to loadAsBitmap(url)
                }
            }
            val defBitmapDeferred = async { loadAsBitmap(defaultRes) }

            val resolvedIcons = asyncList.awaitAll()
            val resolvedDayIcon = defBitmapDeferred.await()

            // Runs only after every load has finished, so one failure does not cancel the others.
            // A missing default bitmap does not make the result null.
            if (resolvedIcons.any { it.second == null }) return@coroutineScope null

            ScaleStateListDrawable().apply {
                resolvedIcons.forEach { (stateId, bitmap) ->
                    addState(
                        intArrayOf(stateId),
                        BitmapDrawable(context.resources, bitmap)
                    )
                }
                // The empty state set matches any state, and StateListDrawable uses the first
                // entry that matches. This catch-all must therefore be added after the specific
                // states.
                addState(
                    intArrayOf(),
                    BitmapDrawable(context.resources, resolvedDayIcon),
                )
            }
        }
    }

    /**
     * Builds a PromoteInfo from mConfig plus the tapped item and sends it as a single-card click.
     * The event is dropped silently when there is no config or no page id.
     */
    private fun logClick(
        singleId: String?,
        singleName: String?,
        singleType: String?,
        singleValue: String?,
        singleContent: String?
    ) {
        val mc = mConfig ?: return
        val fragmentPageId = PageUtils.findPageId(fragment) ?: return
        val blockPromoteInfo = PromoteInfo(
            mc.id,
            mc.name,
            mc.type
        ).apply {
            this.bdIds = mc.bdId ?: ""
            this.generalValue = mc.value
            this.singleId = singleId
            this.singleName = singleName
            this.singleType = singleType
            this.singleValue = singleValue
            this.single_content = singleContent
        }
        CardLogger.clk_promote_card_single(
            blockPromoteInfo,
            false,
            fragmentPageId,
            null
        )
    }

    /**
     * Carries the same fields as logClick but sends an exposure event, with the same silent drop
     * on a missing config or page id.
     */
    private fun logExposeSingle(
        singleId: String?,
        singleName: String?,
        singleType: String?,
        singleValue: String?,
        singleContent: String?
    ) {
        val mc = mConfig ?: return
        val fragmentPageId = PageUtils.findPageId(fragment) ?: return
        val blockPromoteInfo = PromoteInfo(
            mc.id,
            mc.name,
            mc.type
        ).apply {
            this.bdIds = mc.bdId ?: ""
            this.generalValue = mc.value
            this.singleId = singleId
            this.singleName = singleName
            this.singleType = singleType
            this.singleValue = singleValue
            this.single_content = singleContent
        }
        CardLogger.exposure_promote_card_single(
            blockPromoteInfo,
            false,
            fragmentPageId,
            null
        )
    }

    /**
     * Module-level exposure, with sort one-based from the parent config index (index 0 becomes
     * "1"). Any exception from the index or the logger is printed and the event is lost.
     */
    override fun logExposure() {
        // 如果当前是广告，跳过原有曝光，由 bindAdContent 中的 BeidouAdLogger 处理
        if (currentAd != null) {
            return
        }
        try {
            val mc = mConfig ?: return
            val fragmentPageId = PageUtils.findPageId(fragment) ?: return
            val parentConfigIndex = viewModel.getParentConfigIndex(mBindData)
            CardLogger.exposure_promote_card_general(
                getBlockPromoteInfo(mc).apply {
                    sort = (parentConfigIndex + 1).toString()
                },
                fragmentPageId,
                FriendStatusInfo("")
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
}
