/*
 * Binds a feed card for a newly announced game: a header image, a "more" action, a second-floor
 * banner, up to two bottom links and a button that switches between booking and sharing. On bind,
 * the card config is passed to the NewGameLogic and parsed into CompNewGameExtConfig, and each
 * bindX method reads its item from the config's itemList. The booking state comes from three
 * places: a game-center update signal, circle events from the view model, and a (config, status,
 * count) triple that the logic emits. All three end up in checkBookStatus. Booking goes through
 * GameCircleViewModel and GameBookingHelper, and bookCallback then moves the card to the share
 * state. Sharing opens the share SDK with a custom bottom row for repost and copy link.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareNewGameBinding
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BookGameSuccessCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.NewGameLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompNewGameExtConfig
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

/**
 * Each public or private method starts with a PatchProxy.proxy guard; when the proxy reports the
 * call as supported, the method returns at once and its own body never runs.
 */
class ComponentNewGameHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : AbsComponentVH<NewGameLogic, ItemSquareNewGameBinding>(parent, R.layout.item_square_new_game, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Time in milliseconds of the last checkBookStatus call; 0 means no booking state has been
     * applied yet, which the game-center update observer uses to decide whether to reload.
     */
    private var mLastRefreshTime = 0L
    /**
     * Card config saved on each bind and read by the two log helpers; while it is null, no click
     * or exposure is logged.
     */
    private var mConfig: AppConfigEntity? = null
    /**
     * Last count written by setBookCount, used by bookSuccess when no new count is passed in.
     */
    private var mCurrentBookNum = 0L // 当前预约人数
    /**
     * Parsed from config.extString on each bind and supplies the booking and sharing images, links
     * and share texts; it stays null until the first bind.
     */
    private var mExtConfig: CompNewGameExtConfig? = null
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Booking states handled by checkBookStatus: 0 hides the action button and count, 1 shows
         * the book button and 2 shows the share button.
         */
        const val STATUS_NO = 0 /** 未预约 **/
        const val STATUS_BOOK = 1 /** 待预约 **/
        const val STATUS_SHARE = 2 /** 已预约 **/
    }

    override fun getLogicClass(): Class<NewGameLogic> {
        return NewGameLogic::class.java
    }

    /**
     * Binding does nothing when data or its config is null, so the earlier views and fields remain
     * on screen.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(arrayOf(data, payloads) as Array<Any?>?, this, changeQuickRedirect, false, 44310, arrayOf(CircleComponentEntity::class.java, List::class.java), Void.TYPE).isSupported) return
        super.onBindViewHolder(data, payloads)
        data?.config?.let { config ->
            logic.setConfig(config)
            this.mConfig = config
            // This parse must come before bindBackground, which reads moduleBackground from
            // mExtConfig.
            this.mExtConfig = JsonUtil.fromJson(config.extString, CompNewGameExtConfig::class.java)
            binding.headerLayout.setTitle(config, "")
            bindMoreAction(config) //顶部更多
            bindBackground() //背景
            bindHeaderImage(config) //顶部 banner
            bindBanner(config) //二楼 banner
            bindActivity(config) //底部链接
        }
    }

    /**
     * Registers the three sources of booking state and then asks the logic for a first booking
     * result for this squareId.
     */
    override fun onFindViews() {
        if (PatchProxy.proxy(arrayOf<Any?>() as Array<Any?>?, this, changeQuickRedirect, false, 44309, arrayOf(), Void.TYPE).isSupported) return
        //1、检测到数据更新
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(lifecycleOwner, Observer {
            //这期间如果已经刷过了就不再调用
            if (mLastRefreshTime != 0L && it >= mLastRefreshTime) {
                // The game-center update value is compared with mLastRefreshTime, and the booking
                // result is reloaded only when this card has applied a state before and the value
                // is not older than that time; for example, with last refresh 1000 a value of 1200
                // reloads, while 900 or a never-refreshed card only logs.
                logic.loadGameBookingResult(squareId)
                LogUtil.d(Util.d(""), Util.d(""))
            } else {
                LogUtil.d(Util.d(""), Util.d(""))
            }
        })
        //2、外部操作（登录+预约）触发
        viewModel.circleEvent().observeForever {
            // Events carry a squareId, and only events whose id matches this holder's squareId are
            // handled, so other cards in the list ignore them.
            if (it is LoadDataWithAuthEvent && TextUtils.equals(squareId, it.squareId)) {
                logic.loadGameBookingResult(squareId)
            }

            // A booking success reported elsewhere switches this card to the share state, using
            // the total from the event when it has one.
            if (it is BookGameSuccessCircleEvent) {
                if (TextUtils.equals(squareId, it.entity?.squareId)) {
                    bookSuccess(it.entity?.totalBookNum)
                }
            }
        }

        // The triple holds the card config, the status and the booked count; only status and count
        // are used here.
        logic.gameAction.observe(lifecycleOwner) { triple ->
            val appConfigEntity = triple.first
            checkBookStatus(triple.second, triple.third)
        }
        logic.loadGameBookingResult(squareId)
    }

    /**
     * Applies one of the three states to the action image and count; a status outside 0 to 2
     * changes no views but still updates mLastRefreshTime.
     */
    private fun checkBookStatus(status: Int, bookNum: Long) {
        if (PatchProxy.proxy(arrayOf(status, bookNum) as Array<Any?>?, this, changeQuickRedirect, false, 44311, arrayOf(Int::class.java, Long::class.java), Void.TYPE).isSupported) return
        // Records when a state was last applied, which gates reloads in the game-center update
        // observer.
        mLastRefreshTime = System.currentTimeMillis()
        when (status) {
            STATUS_NO -> {
                binding.ivGameAction.visibility = View.GONE
                binding.tvBookCount.visibility = View.GONE
            }
            STATUS_BOOK -> {
                binding.ivGameAction.visibility = View.VISIBLE
                binding.tvBookCount.visibility = View.VISIBLE
                GLImageLoader.build(context)
                    .displayImage(mExtConfig?.bookBackground ?: "")
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivGameAction)
                // The listener is replaced on every call, so the button always acts on the latest
                // state; when checkLogin returns false, the click does nothing.
                binding.ivGameAction.setOnClickListener {
                    if (checkLogin()) {
                        bookGame(squareId)
                        //单独的跳转链接
                        if (!mExtConfig?.bookLink.isNullOrEmpty()) {
                            // bookGame runs before the optional bookLink opens, so the booking
                            // request is already under way when the page is launched.
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mExtConfig?.bookLink ?: "")
                        }
                        logClick(mConfig?.id,
                            Util.d(""),
                            mConfig?.type,
                            mExtConfig?.bookLink ?: "",
                            null)
                    }
                }
                // In both visible states the count and an exposure log are updated on every call,
                // so each reload logs one more exposure.
                setBookCount(bookNum)
                logSingleExposure(mConfig?.id,
                    Util.d(""),
                    mConfig?.type,
                    mExtConfig?.bookLink ?: "",
                    null)
            }
            STATUS_SHARE -> {
                binding.ivGameAction.visibility = View.VISIBLE
                binding.tvBookCount.visibility = View.VISIBLE
                GLImageLoader.build(context)
                    .displayImage(mExtConfig?.shareBackground ?: "")
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivGameAction)
                // The share handler does nothing for an empty shareLink (see share), but the click
                // is still logged.
                binding.ivGameAction.setOnClickListener {
                    share(mExtConfig?.shareLink)
                    logClick(mConfig?.id, Util.d(""), mConfig?.type,
                        mExtConfig?.shareLink ?: "",
                        null)
                }
                setBookCount(bookNum)
                logSingleExposure(mConfig?.id,
                    Util.d(""),
                    mConfig?.type,
                    mExtConfig?.shareLink ?: "",
                    null)
            }
        }
    }

    /**
     * Stores the count for later bookSuccess calls and shows it formatted by
     * ProfileNumberFormatUtil.formatBookNum, followed by a suffix string from Util.d.
     */
    private fun setBookCount(bookNum: Long) {
        if (PatchProxy.proxy(arrayOf(bookNum) as Array<Any?>?, this, changeQuickRedirect, false, 44315, arrayOf(Long::class.javaPrimitiveType), Void.TYPE).isSupported) return
        mCurrentBookNum = bookNum
        binding.tvBookCount.text = "${ProfileNumberFormatUtil.formatBookNum(bookNum)}${Util.d("")}"
    }

    /**
     * 底部链接
     */
    private fun bindActivity(config: AppConfigEntity?) {
        if (PatchProxy.proxy(arrayOf(config) as Array<Any?>?, this, changeQuickRedirect, false, 44327, arrayOf(AppConfigEntity::class.java), Void.TYPE).isSupported) return
        // Picks up to two items whose name matches the string from Util.d, highest weight first;
        // for example, weights 3, 9 and 5 give the items with 9 and 5. An exception in this chain
        // makes the list null, and the link area is then hidden.
        val activityConfigList = runCatching {
            config?.itemList?.filter {
                TextUtils.equals(it.name, Util.d(""))
            }?.sortedByDescending { it.weight }?.take(2)
        }.getOrNull()

        // getOrNull leaves a slot null when fewer than two items match, so the two slots can be
        // handled separately.
        val activityConfig1 = activityConfigList?.getOrNull(0)
        val activityConfig2 = activityConfigList?.getOrNull(1)
        // With one item or more, the first slot is always filled, because getOrNull(0) is null
        // only for an empty list.
        if (activityConfig1 == null && activityConfig2 == null) {
            binding.llLink.visibility = View.GONE
        } else {
            binding.llLink.visibility = View.VISIBLE
            GLImageLoader.build(context)
                .displayImage(activityConfig1?.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivLink1)
            binding.tvLinkTitle1.text = activityConfig1?.ext?.widgetTitle
            binding.tvLinkContent1.text = activityConfig1?.ext?.widgetContent
            GLImageLoader.build(context)
                .displayImage(activityConfig1?.ext?.widgetAccessIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivArrowRight1)
            binding.rlLink1.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activityConfig1?.value)
                logClick(activityConfig1?.id,
                    activityConfig1?.ext?.widgetTitle,
                    activityConfig1?.type,
                    activityConfig1?.value,
                    activityConfig1?.ext?.widgetTitle)
            }
            logSingleExposure(activityConfig1?.id,
                activityConfig1?.ext?.widgetTitle,
                activityConfig1?.type,
                activityConfig1?.value,
                activityConfig1?.ext?.widgetTitle)
            // The second row is hidden when only one link matches, and both its view and its
            // exposure log are then skipped.
            if (activityConfig2 == null) {
                binding.rlLink2.visibility = View.GONE
            } else {
                binding.rlLink2.visibility = View.VISIBLE
                GLImageLoader.build(context)
                    .displayImage(activityConfig2.icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivLink2)
                binding.tvLinkTitle2.text = activityConfig2.ext?.widgetTitle
                binding.tvLinkContent2.text = activityConfig2.ext?.widgetContent
                GLImageLoader.build(context)
                    .displayImage(activityConfig2.ext?.widgetAccessIcon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivArrowRight2)
                binding.rlLink2.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activityConfig2?.value)
                    logClick(activityConfig2?.id,
                        activityConfig2.ext?.widgetTitle,
                        activityConfig2?.type,
                        activityConfig2?.value,
                        activityConfig2?.ext?.widgetTitle)
                }
                logSingleExposure(activityConfig2?.id,
                    activityConfig2.ext?.widgetTitle,
                    activityConfig2?.type,
                    activityConfig2?.value,
                    activityConfig2?.ext?.widgetTitle)
            }
        }
    }

    /**
     * 二楼
     */
    private fun bindBanner(config: AppConfigEntity?) {
        // Only the first item whose name matches the string from Util.d is used; without one, the
        // banner image is hidden.
        if (PatchProxy.proxy(arrayOf(config) as Array<Any?>?, this, changeQuickRedirect, false, 44326, arrayOf(AppConfigEntity::class.java), Void.TYPE).isSupported) return
        val bannerConfig = config?.itemList?.find {
            TextUtils.equals(it.name, Util.d(""))
        }

        if (bannerConfig == null) {
            binding.ivBanner.visibility = View.GONE
        } else {
            binding.ivBanner.visibility = View.VISIBLE
            GLImageLoader.build(context)
                .displayImage(bannerConfig.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBanner)
            // The click opens the item's value in the H5 launcher and logs the click, and the
            // exposure is logged once per bind.
            binding.ivBanner.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bannerConfig?.value)
                logClick(bannerConfig?.id,
                    bannerConfig?.name,
                    bannerConfig?.type,
                    bannerConfig?.value,
                    null)
            }
            logSingleExposure(bannerConfig?.id, bannerConfig?.name, bannerConfig?.type, bannerConfig?.value, null)
        }
    }

    /**
     * Header的Banner
     */
    private fun bindHeaderImage(config: AppConfigEntity?) {
        // Loads the card background into the header image and falls back to an empty URL, so only
        // the transparent placeholder shows when there is no background.
        if (PatchProxy.proxy(arrayOf(config) as Array<Any?>?, this, changeQuickRedirect, false, 44325, arrayOf(AppConfigEntity::class.java), Void.TYPE).isSupported) return
        GLImageLoader.build(context)
            .displayImage(config?.background ?: "")
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivHead)
        // The click listener is attached only when config.value is non-empty.
        config?.value?.takeIf { it.isNotEmpty() }?.let { url ->
            binding.ivHead.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
        }
    }

    /**
     * header更多
     */
    private fun bindMoreAction(config: AppConfigEntity?) {
        // The first item whose name matches the string from Util.d drives the header "more"
        // action; without one, the action is switched off.
        if (PatchProxy.proxy(arrayOf(config) as Array<Any?>?, this, changeQuickRedirect, false, 44323, arrayOf(AppConfigEntity::class.java), Void.TYPE).isSupported) return
        val headMore = config?.itemList?.find {
            TextUtils.equals(it.name, Util.d(""))
        }
        if (headMore == null) {
            binding.headerLayout.setActionTextAndFunction(false)
        } else {
            // The item's content is used as the action text and as the log name and content, and
            // its icon is shown next to it.
            binding.headerLayout.setActionTextAndFunction(true, headMore.content ?: "", headMore.icon) { //查看更多
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, headMore?.value)
                logClick(headMore.id, headMore.content, headMore.type, headMore.value, headMore.content)
            }
            logSingleExposure(headMore.id, headMore.content, headMore.type, headMore.value, headMore.content)
        }
    }

    /**
     * 背景
     */
    private fun bindBackground() {
        if (PatchProxy.proxy(arrayOf<Any?>() as Array<Any?>?, this, changeQuickRedirect, false, 44324, arrayOf(), Void.TYPE).isSupported) return
        // Without a module background URL, the local default drawable is shown centered.
        if (mExtConfig?.moduleBackground.isNullOrBlank()) {
            binding.ivBg.scaleType = ImageView.ScaleType.CENTER
            binding.ivBg.setImageResource(R.drawable.sh_square_new_version_bg)
        } else {
            // A custom Glide target is used so the scale type can change to MATRIX only when the
            // remote image arrives; the placeholder and error drawables are set on the view as
            // they are.
            GLImageLoader.build(context)
                .asDrawable()
                .options()
                .load(mExtConfig?.moduleBackground)
                .setPlaceHolder(R.drawable.sh_square_new_version_bg)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (PatchProxy.proxy(arrayOf(placeholder) as Array<Any?>?, this, changeQuickRedirect, false, 44347, arrayOf(Drawable::class.java), Void.TYPE).isSupported) return
                        binding.ivBg.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (PatchProxy.proxy(arrayOf(errorDrawable) as Array<Any?>?, this, changeQuickRedirect, false, 44346, arrayOf(Drawable::class.java), Void.TYPE).isSupported) return
                        binding.ivBg.setImageDrawable(errorDrawable)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (PatchProxy.proxy(arrayOf(resource, transition) as Array<Any?>?, this, changeQuickRedirect, false, 44345, arrayOf(Drawable::class.java, Transition::class.java), Void.TYPE).isSupported) return
                        binding.ivBg.scaleType = ImageView.ScaleType.MATRIX
                        binding.ivBg.setImageDrawable(resource)
                    }
                })
        }
    }

    /**
     * Builds a PromoteInfo from the card-level config plus the single clicked item and sends it as
     * a click; nothing is logged when mConfig is null or no page id is found for the fragment.
     */
    private fun logClick(singleId: String?, singleName: String?, singleType: String?, singleValue: String?, singleContent: String?) {
        if (PatchProxy.proxy(arrayOf(singleId, singleName, singleType, singleValue, singleContent) as Array<Any?>?, this, changeQuickRedirect, false, 44318, arrayOf(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java), Void.TYPE).isSupported) return
        mConfig?.let {
            PageUtils.findPageId(fragment)?.let { pageId ->
                CardLogger.clk_promote_card_single(PromoteInfo(it.id, it.name, it.type).apply {
                    this.bdIds = it.bdId ?: ""
                    this.generalValue = it.value
                    this.singleId = singleId
                    this.singleName = singleName
                    this.singleType = singleType
                    this.singleValue = singleValue
                    single_content = singleContent
                }, false, pageId)
            }
        }
    }

    /**
     * Same payload as logClick but sent as an exposure, called from the bind paths and
     * checkBookStatus each time an item is shown.
     */
    private fun logSingleExposure(singleId: String?, singleName: String?, singleType: String?, singleValue: String?, singleContent: String?) {
        if (PatchProxy.proxy(arrayOf(singleId, singleName, singleType, singleValue, singleContent) as Array<Any?>?, this, changeQuickRedirect, false, 44319, arrayOf(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java), Void.TYPE).isSupported) return
        mConfig?.let {
            PageUtils.findPageId(fragment)?.let { pageId ->
                CardLogger.exposure_promote_card_single(PromoteInfo(it.id, it.name, it.type).apply {
                    this.bdIds = it.bdId ?: ""
                    this.generalValue = it.value
                    this.singleId = singleId
                    this.singleName = singleName
                    this.singleType = singleType
                    this.singleValue = singleValue
                    this.single_content = singleContent
                }, false, pageId)
            }
        }
    }

    /**
     * Returns early for a null or empty URL before looking at any share text.
     */
    private fun share(shareUrl: String?) {
        if (PatchProxy.proxy(arrayOf(shareUrl) as Array<Any?>?, this, changeQuickRedirect, false, 44317, arrayOf(String::class.java), Void.TYPE).isSupported || shareUrl.isNullOrEmpty()) return
        val shareTitle = mExtConfig?.shareTitle
        val shareContent = mExtConfig?.shareSubtitle
        val shareImageIcon = mExtConfig?.shareImageUrl

        // The configured title, subtitle and image are used only when all three are non-empty; if
        // any one is missing, all three come from the page resolved at shareUrl.
        if (!shareTitle.isNullOrEmpty() && !shareContent.isNullOrEmpty() && !shareImageIcon.isNullOrEmpty()) {
            share(shareUrl, shareTitle, shareContent, shareImageIcon)
        } else {
            // Resolves the URL into a title, description and image through HomeRepo, and shares
            // only when the LiveData delivers a non-null result.
            HomeRepo.resolveUrlToImgLocalAndTitle(shareUrl, context).observe(lifecycleOwner) { result ->
                if (result != null) {
                    share(shareUrl, result.title, result.desc, result.imgUrl)
                }
            }
        }
    }

    /**
     * The share sheet always points at mExtConfig.shareLink and returns when it is empty; the url
     * parameter is not put into the option.
     */
    private fun share(url: String?, title: String?, content: String?, imageIcon: String?) {
        if (PatchProxy.proxy(arrayOf(url, title, content, imageIcon) as Array<Any?>?, this, changeQuickRedirect, false, 44320, arrayOf(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java), Void.TYPE).isSupported) return
        if (mExtConfig?.shareLink.isNullOrEmpty()) return
        val shareContent: String = content ?: ""
        val shareTitle: String = title ?: ""
        // A null image falls back to the app logo URL from the share SDK, while null title or
        // content become empty strings.
        val shareImageUrl: String = imageIcon ?: Sdks.serviceShareSdk.shareUtil().getAppLogoUrl()

        // Nothing is shown when the holder's fragment or its activity is null.
        fragment?.activity?.let { act ->
            val shareOption = ShareOption.Builder()
                .setUrl(mExtConfig?.shareLink)
                .setTitle(shareTitle)
                .setText(shareContent)
                .setImageUrl(shareImageUrl)
                .setForwardType(2)
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setShareToThird(true)
                .setBottomLayout(getActionMoreDialog(mExtConfig?.shareLink, shareTitle, shareContent, shareImageUrl))
                .setShareToContactListener(ContactShareListener(mExtConfig?.shareLink ?: "", shareTitle, shareImageUrl, shareContent, act))
                .build()

            fragment?.activity?.let { activity -> Sdks.serviceShareSdk.shareUtil().share(activity, shareOption) }
        }
    }

    /**
     * Builds the bottom row of the share sheet: a horizontal, vertically centered LinearLayout
     * with a repost item and a copy-link item, in that order.
     */
    private fun getActionMoreDialog(url: String?, shareTitle: String?, shareContent: String?, shareImageUrl: String?): ViewGroup {
        val proxyResult = PatchProxy.proxy(arrayOf(url, shareTitle, shareContent, shareImageUrl) as Array<Any?>?, this, changeQuickRedirect, false, 44321, arrayOf(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java), ViewGroup::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewGroup
        }
        val actionLayout = LinearLayout(context).apply {
            this.orientation = LinearLayout.HORIZONTAL
            this.gravity = Gravity.CENTER_VERTICAL
            this.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Repost passes the share values on to doRepost, which opens the post editor with a link
        // draft.
        val repost = ActionItem(context).apply {
            setImage(R.drawable.icon_share_to_feed)
            setTitle(context.getString(R.string.repost_to_feed))
            setOnActionClickListener(object : ActionItem.OnActionClickListener {
                override fun onClick() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44355, arrayOf(), Void.TYPE).isSupported) return
                    doRepost(url, shareTitle, shareContent, shareImageUrl)
                }
            })
            tag = Util.d("")
        }
        actionLayout.addView(repost)

        // Copies the url argument to the clipboard and confirms with a toast.
        val copyUrl = ActionItem(context).apply {
            setImage(R.drawable.ic_copy_url)
            setTitle(context.getString(R.string.copy_link))
            setOnActionClickListener(object : ActionItem.OnActionClickListener {
                override fun onClick() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44356, arrayOf(), Void.TYPE).isSupported) return
                    Sdks.serviceShareSdk.share().copyClipboard(context, url)
                    ToastUtil.showToast(context, R.string.copy_to_clipboard)
                }
            })
        }
        actionLayout.addView(copyUrl)
        return actionLayout
    }

    /**
     * Opens the feed post editor with a draft built from the shared link, image and title, with
     * the content as the link subtitle.
     */
    private fun doRepost(url: String?, shareTitle: String?, shareContent: String?, shareImageUrl: String?) {
        if (PatchProxy.proxy(arrayOf(url, shareTitle, shareContent, shareImageUrl) as Array<Any?>?, this, changeQuickRedirect, false, 44322, arrayOf(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java), Void.TYPE).isSupported) return
        val params = PostParams(context).apply {
            this.feedDraftEntity = FeedDraftEntity.buildDraftEntity(1, null, null, null, null,
                url, shareImageUrl, null,
                shareTitle, null, null, null).apply {
                draftLink?.linkSubTitle = shareContent
                // The creation time keys the share-log helper; an empty Runnable is registered
                // under it before onPostBegin is called with the same key.
                createTimeForLog = System.currentTimeMillis()
                Sdks.serviceFeedSdk.feedPostShareLogHelper().addRunable(createTimeForLog, Runnable { })
                Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostBegin(createTimeForLog)
            }
        }
        PostFeedActivity.start(params)
    }

    /**
     * Called by GameBookingHelper after a booking: a null or unsuccessful result is ignored,
     * otherwise the game-center cache is updated and the card switches to share with total plus
     * one; for example, a total of 120 shows 121.
     */
    private val bookCallback =
        BookSuccessCallBack { entity: GameBookingResultEntity? ->
            if (PatchProxy.proxy(arrayOf<Any?>(entity) as kotlin.Array<Any?>?, this, changeQuickRedirect, false, 44351, arrayOf(GameBookingResultEntity::class.java), Void.TYPE).isSupported) return@BookSuccessCallBack
            if (entity == null || !entity.isBookSucceed()) return@BookSuccessCallBack
            if (RepoHelper.getGameCenterRepo() != null) {
                RepoHelper.getGameCenterRepo()?.updateBookResultCache(entity.getSquareId(), entity)
            }
            bookSuccess(entity.getTotalBookNum() + 1)
        }

    /**
     * Switches to the share state; a null count keeps the last shown count from mCurrentBookNum.
     */
    fun bookSuccess(bookNum: Long? = null) {
        if (PatchProxy.proxy(arrayOf(bookNum) as Array<Any?>?, this, changeQuickRedirect, false, 44312, arrayOf(Long::class.javaObjectType), Void.TYPE).isSupported) return
        checkBookStatus(STATUS_SHARE, bookNum ?: mCurrentBookNum)
    }

    /**
     * A count of 0 or less, or a null entity, leaves the shown count unchanged.
     */
    private fun updateBookCount(entity: GameBookingResultEntity?) {
        if (PatchProxy.proxy(arrayOf(entity) as Array<Any?>?, this, changeQuickRedirect, false, 44314, arrayOf(GameBookingResultEntity::class.java), Void.TYPE).isSupported) return
        if (entity != null && entity.getTotalBookNum() > 0) {
            setBookCount(entity.getTotalBookNum())
        }
    }

    /**
     * 预约游戏
     */
    private fun bookGame(squareId: String?) {
        // Books the game for a non-empty squareId by fetching its booking record, loading the game
        // and handing both to GameBookingHelper, which handles the booking click.
        if (PatchProxy.proxy(arrayOf(squareId) as Array<Any?>?, this, changeQuickRedirect, false, 44316, arrayOf(String::class.java), Void.TYPE).isSupported) return
        if (squareId.isNullOrEmpty()) {
            return
        }
        val viewModelFactory = fragment?.defaultViewModelProviderFactory
        // The view model comes from calling create on the fragment's default factory, which gives
        // a new instance on each booking; nothing happens when the fragment is null.
        val viewModel = viewModelFactory?.create(GameCircleViewModel::class.java)
        if (viewModel != null) {
            val squareIds: MutableList<String> = ArrayList()
            squareIds.add(squareId)
            // Continues only when the request reports success, its specific payload is a list of
            // GameBookingResultEntity and that list is not empty.
            viewModel.getGameBookingList(squareIds).observe(lifecycleOwner) { result ->
                if (result?.result != null && result.result.isSuccess && result.specific != null) {
                    val entities = result.specific as? List<GameBookingResultEntity> ?: return@observe
                    if (entities.isEmpty()) {
                        return@observe
                    }
                    // The game is loaded on an IO thread and delivered on the main thread; errors
                    // are only printed.
                    val dispose = Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdWithCache(squareId)
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe({ entity ->
                            val fromType = PageUtils.findPageId(fragment)
                            // Only the first booking record is used, because the request was made
                            // for this single squareId.
                            val bookingResult = entities[0]
                            updateBookCount(bookingResult)
                            val helper = GameBookingHelper(context, entity.appointment, bookingResult, viewModel, squareId)
                            helper.setmBookSuccessCallBack(bookCallback)
                            helper.setFromSquare(true)
                            helper.setPageId(fromType)
                            // Booking success comes back through bookCallback and errors through
                            // BookGameErrorCallback bound to this holder.
                            helper.setErrorCallback(BookGameErrorCallback(this))
                            helper.clickBookingGame(context)
                        }, {
                            it.printStackTrace()
                        })
                    // The subscription is stored in the logic's disposeList.
                    dispose?.let { logic.disposeList.add(it) }
                }
            }
        }
    }

}
