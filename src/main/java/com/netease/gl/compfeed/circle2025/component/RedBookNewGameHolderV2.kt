/*
 * Renders a new-game card in a circle feed, filled either from a valid ad fetched through the view
 * model or from the component's own config, with one action button that moves between hidden, book
 * and share states. onFindViews wires three observers: game-center updates, the view model's
 * circle events and NewGameLogic.gameAction. Each of them ends in a booking reload or in
 * checkBookStatus, and onFindViews then starts the first booking load. onBindViewHolder picks the
 * ad branch or the config branch and fills the banner, header, title, description and up to two
 * activity links, logging exposures and clicks. currentAd, mExtConfig and mConfig are set during
 * bind and read later by the button handlers, the share flow and the theme-color lookup.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareNewGameV2Binding
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BookGameSuccessCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.NewGameLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompNewGameExtConfig
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

class RedBookNewGameHolderV2(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) :
    AbsComponentVH<NewGameLogic, ItemRedBookSquareNewGameV2Binding>(
        parent, R.layout.item_red_book_square_new_game_v2, viewModel, pageId, squareId, lifecycleOwner
    ) {

    /**
     * Status codes that checkBookStatus switches on: STATUS_NO hides the button, STATUS_BOOK shows
     * the booking action and STATUS_SHARE shows the share action.
     */
    companion object {
        const val STATUS_NO = 0
        const val STATUS_BOOK = 1
        const val STATUS_SHARE = 2
    }
    /**
     * Config id seen at the last bind. When a later bind carries a different id, the cached ad is
     * dropped so it is looked up again.
     */
    private var lastBindConfigId: String? = null
    /**
     * Valid ad kept across binds of the same config id. When non-null it selects the ad branch in
     * bind, and its static config wins over mExtConfig for share fields, links and the button
     * label.
     */
    private var currentAd: BeidouAdEntity? = null
    /**
     * Parsed from config.extString on every bind in both branches. It is the fallback source for
     * share title, subtitle, image and link, and for the book link.
     */
    private var mExtConfig: CompNewGameExtConfig? = null
    /**
     * Last booking total stored through setBookCount. bookSuccess falls back to it when no count
     * is passed.
     */
    private var mCurrentBookNum: Long = 0L
    /**
     * Time of the last checkBookStatus call. It stays zero until the first status arrives, and the
     * game-center update observer uses it to decide whether to reload.
     */
    private var mLastRefreshTime: Long = 0L
    /**
     * Set only in the config branch of bind. The banner, activity links and theme-color fallback
     * read it, and logClick and logSingleExposure do nothing while it is null.
     */
    private var mConfig: AppConfigEntity? = null

    /**
     * Handed to GameBookingHelper in bookGame. Null or failed results are ignored. On success the
     * result is written to the game-center cache, then the button switches to share with
     * totalBookNum + 1, so a result reporting 41 passes 42.
     */
    private val bookCallback = BookSuccessCallBack { ret ->
        if (ret == null || !ret.isBookSucceed) {
            return@BookSuccessCallBack
        }
        //将预约成功的信息更新到缓存中
        if (RepoHelper.getGameCenterRepo() != null) {
            RepoHelper.getGameCenterRepo()!!.updateBookResultCache(ret.squareId, ret)
        }
        //刷新预约数
        bookSuccess(ret.totalBookNum + 1)
    }

    /**
     * Observers must be registered before the final loadGameBookingResult call, so the first
     * result reaches checkBookStatus through gameAction.
     */
    override fun onFindViews() {
        // Reloads only after a status has been shown and when the emitted time is not earlier than
        // it. With the last status at 1000, an update at 1200 reloads and one at 900 is ignored.
        // Before any status exists, updates are ignored because the initial load is still pending.
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(lifecycleOwner) { refreshTime ->
            if (mLastRefreshTime != 0L && refreshTime >= mLastRefreshTime) {
                (logic as NewGameLogic).loadGameBookingResult(squareId)

                LogUtil.d(Util.d(""), Util.d(""))
            } else {
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
        // observeForever is not bound to lifecycleOwner, and events for every square arrive here,
        // so each handler filters on squareId.
        viewModel.circleEvent().observeForever {
            if (it is LoadDataWithAuthEvent) {
                // Only an event for this square triggers a booking reload for this holder.
                if (TextUtils.equals(squareId, it.squareId)) {
                    (logic as NewGameLogic).loadGameBookingResult(squareId)
                }
            }
            if (it is BookGameSuccessCircleEvent) {
                // If the event has no entity, both ids compare as null, so this matches only when
                // squareId is also null. bookSuccess then falls back to mCurrentBookNum.
                if (TextUtils.equals(squareId, it.entity?.squareId)) {
                    bookSuccess(it.entity?.totalBookNum)
                }
            }
        }
        (logic as NewGameLogic).gameAction.observe(lifecycleOwner) { result ->
            val config = result.first
            val status = result.second
            val bookNum = result.third
            checkBookStatus(status, bookNum)
        }
        (logic as NewGameLogic).loadGameBookingResult(squareId)
    }

    /**
     * Stores the count so that bookSuccess can fall back on it later.
     */
    private fun setBookCount(bookNum: Long) {
        mCurrentBookNum = bookNum
        ProfileNumberFormatUtil.formatBookNum(bookNum)
    }

    /**
     * Booking runs as a chain. It creates a GameCircleViewModel, fetches the booking result for
     * this single square, loads the game info through the cached repo, then lets GameBookingHelper
     * perform the booking click. A null or empty id stops at once, and without a fragment no
     * factory exists and nothing happens.
     */
    private fun bookGame(squareId: String?) {
        if (squareId.isNullOrEmpty()) {
            return
        }
        val viewModelFactory = (fragment?.defaultViewModelProviderFactory)
        // Factory.create builds a new instance on each call rather than taking one from a
        // ViewModelStore.
        val viewModel = viewModelFactory?.create(GameCircleViewModel::class.java)
        viewModel?.let { model ->
            val squareIds = ArrayList<String>().apply {
                add(squareId)
            }
            model.getGameBookingList(squareIds).observe(lifecycleOwner) {
                // Only a successful response with a non-null payload continues. The payload is
                // cast to a list, and an empty list stops the chain.
                if (it != null && it.result?.isSuccess == true && it.specific != null) {
                    val bookList = it.specific as List<GameBookingResultEntity>?
                    if (bookList.isNullOrEmpty()) {
                        return@observe
                    }
                    // Game info is loaded on IO and delivered on the main thread. Errors are only
                    // printed. The disposable goes into the logic's disposeList so the logic can
                    // dispose of it.
                    val disposable = Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdWithCache(squareId)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ gameInfo ->
                        val pageId = PageUtils.findPageId(fragment)
                        // Only one square id was requested, so only the first result is used.
                        val bookResult = bookList[0]
                        // Refreshes the stored count before booking, so bookSuccess can fall back
                        // on the newest positive total.
                        updateBookCount(bookResult)

                        val bookHelper = GameBookingHelper(context, gameInfo.appointment, bookResult, model, squareId)
                        bookHelper.setmBookSuccessCallBack(bookCallback)
                        bookHelper.setFromSquare(true)
                        bookHelper.setPageId(pageId)
                        // On a booking error the result is reloaded, so the button reflects the
                        // server state again.
                        bookHelper.setErrorCallback { _, _ ->
                            (logic as NewGameLogic).loadGameBookingResult(squareId)
                        }
                        bookHelper.clickBookingGame(context)
                    }, { e ->
                        e.printStackTrace()
                    })
                    if (disposable != null) {
                        (logic as NewGameLogic).disposeList.add(disposable)
                    }
                }
            }
        }

    }

    /**
     * Opens the post editor with a link draft built from the share data. The draft's link subtitle
     * is set only when buildDraftEntity produced a link object. createTimeForLog is the key for
     * the share-log callbacks.
     */
    private fun doRepost(url: String?, title: String?, text: String?, imageIcon: String?) {
        val postParams = PostParams(context)
        postParams.setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(1, null, null, null, null, url, imageIcon, null, title, null, null, null))
        postParams.feedDraftEntity.draftLink?.apply {
            linkSubTitle = text
        }
        postParams.feedDraftEntity.createTimeForLog = System.currentTimeMillis()
        // The run is registered and onPostBegin is signalled with the same timestamp before the
        // editor opens. Both calls must use that identical key.
        Sdks.serviceFeedSdk.feedPostShareLogHelper()
            .addRunable(postParams.feedDraftEntity.createTimeForLog, object : IFeedPostShareLogHelper.FeedPostShareRun {
                override fun onPostBegin() {
                    LogUtil.d(Util.d(""), "PostBegin!")
                }
                override fun onPostCancel() {}
                override fun onPostFail() {}
                override fun onPostSuccess() {}
            })
        Sdks.serviceFeedSdk.feedPostShareLogHelper()
            .onPostBegin(postParams.feedDraftEntity.createTimeForLog)
        PostFeedActivity.start(postParams)
    }

    /**
     * Builds the extra bottom row of the share sheet with two actions, repost to feed and copy
     * link. Both use the values share() resolved.
     */
    private fun getActionMoreDialog(url: String?, title: String?, text: String?, imageIcon: String?): ViewGroup? {
        val layoutContainer = LinearLayout(context)
        layoutContainer.orientation = LinearLayout.HORIZONTAL
        layoutContainer.gravity = Gravity.CENTER_VERTICAL
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutContainer.layoutParams = layoutParams
        val actionItem = ActionItem(context)
        actionItem.setImage(R.drawable.icon_share_to_feed)
        actionItem.setTitle(context.getString(R.string.repost_to_feed))
        actionItem.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                doRepost(url, title, text, imageIcon)
            }
        })
        actionItem.setTag(Util.d(""))
        layoutContainer.addView(actionItem)
        val copyLinkItem = ActionItem(context)
        copyLinkItem.setImage(R.drawable.ic_copy_url)
        copyLinkItem.setTitle(context.getString(R.string.copy_link))
        copyLinkItem.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                // Copies the url argument, which share() fills with the resolved share link, then
                // confirms with a toast.
                Sdks.serviceShareSdk.share().copyClipboard(context, url)
                ToastUtil.showToast(context, R.string.copy_to_clipboard)
            }
        })
        layoutContainer.addView(copyLinkItem)
        return layoutContainer
    }

    /**
     * link only gates the call. The URL actually shared comes from the share link resolved in the
     * four-argument overload. Each field prefers the ad's static config over mExtConfig, so an ad
     * with a title but no subtitle still takes the subtitle from mExtConfig.
     */
    private fun share(link: String?) {
        if (link.isNullOrEmpty()) {
            return
        }
        val finalShareTitle = currentAd?.staticConfig?.shareTitle ?: mExtConfig?.shareTitle
        val finalShareContent = currentAd?.staticConfig?.shareSubtitle ?: mExtConfig?.shareSubtitle
        val finalShareImageIcon = currentAd?.staticConfig?.shareImageUrl ?: mExtConfig?.shareImageUrl
        // With all three fields non-empty the sheet opens at once. Otherwise the link is resolved
        // asynchronously.
        if (!finalShareTitle.isNullOrEmpty() && !finalShareContent.isNullOrEmpty() && !finalShareImageIcon.isNullOrEmpty()) {
            share(link, finalShareTitle, finalShareContent, finalShareImageIcon)
            return
        }
        // 分享信息不全时，从链接解析标题、描述和图片
        val data = HomeRepo.resolveUrlToImgLocalAndTitle(link, context)
        // The resolved title, description and image replace all three fields, even ones the config
        // did supply. A null result opens no sheet.
        data.observe(lifecycleOwner) { ret ->
            if (ret != null) {
                share(link, ret.title, ret.desc, ret.imgUrl)
            }
        }
    }

    /**
     * Opens the share sheet. It stops when neither ad nor ext config has a share link, or when no
     * activity is attached. A missing title or text becomes an empty string, and a missing image
     * falls back to the app logo URL.
     */
    private fun share(
        link: String?,
        shareTitle: String?,
        shareContent: String?,
        shareImageIcon: String?,
    ) {
        val shareLinkResult = currentAd?.staticConfig?.shareLink ?: mExtConfig?.shareLink
        if (shareLinkResult.isNullOrEmpty()) {
            return
        }
        val shareTitleResult = shareTitle ?: ""
        val shareContentResult = shareContent ?: ""
        val shareIcon = shareImageIcon ?: Sdks.serviceShareSdk.shareUtil().appLogoUrl
        if (fragment?.activity == null) {
            return
        }

        val shareOption = ShareOption.Builder()
            .setUrl(shareLinkResult)
            .setTitle(shareTitleResult)
            .setText(shareContentResult)
            .setImageUrl(shareIcon)
            .setForwardType(2)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setShareToThird(true)
            .setBottomLayout(getActionMoreDialog(shareLinkResult, shareTitleResult, shareContentResult, shareIcon))
            .setShareToContactListener(object : ShareToContactListener {
                // Reposting to the contacts posts a link feed built from this share's url, title, text and image.
                override fun postShareToContact(shareItem: ShareItem?, shareOption: ShareOption?) {
                    doRepost(shareOption?.url, shareOption?.title?.toString(), shareOption?.text?.toString(), shareOption?.imageUrl)
                }
            })
            .build()
        // Checks the activity again at the moment of sharing, so a detached fragment opens no
        // sheet.
        fragment?.activity?.let {
            Sdks.serviceShareSdk.shareUtil().share(it, shareOption)
        }
    }

    /**
     * Logs one promote-card exposure that combines the card config (id, name, type, bdId, value)
     * with the single item's fields. Nothing is logged while mConfig is null or when no page id is
     * found.
     */
    private fun logSingleExposure(singleId: String?, singleName: String?, singleType: String?, singleValue: String?, singleContent: String?) {
        mConfig?.let {
            val pageId = PageUtils.findPageId(fragment) ?: return
            val promoteInfo = PromoteInfo(it.id, it.name, it.type)
            promoteInfo.bdIds = it.bdId ?: ""
            promoteInfo.generalValue = it.value
            promoteInfo.singleId = singleId
            promoteInfo.singleName = singleName
            promoteInfo.singleType = singleType
            promoteInfo.singleValue = singleValue
            promoteInfo.single_content = singleContent
            CardLogger.exposure_promote_card_single(promoteInfo, false, pageId)

        }
    }

    /**
     * Same PromoteInfo layout as logSingleExposure, but sent as a click. Keep both builders in
     * step when fields change.
     */
    private fun logClick(singleId: String?, singleName: String?, singleType: String?, singleValue: String?, singleContent: String?) {
        mConfig?.let {
            val pageId = PageUtils.findPageId(fragment) ?: return
            val promoteInfo = PromoteInfo(it.id, it.name, it.type)
            promoteInfo.bdIds = it.bdId ?: ""
            promoteInfo.generalValue = it.value
            promoteInfo.singleId = singleId
            promoteInfo.singleName = singleName
            promoteInfo.singleType = singleType
            promoteInfo.singleValue = singleValue
            promoteInfo.single_content = singleContent
            CardLogger.clk_promote_card_single(promoteInfo, false, pageId)
        }
    }

    /**
     * Reads mConfig, which onBindViewHolder assigns just before calling this.
     */
    private fun bindBanner(config: AppConfigEntity?) {
        //获取图片
        val imgUrl = mConfig?.ext?.playerEssentialImageUrl
        // Without an image the banner shrinks to 72dp with a transparent drawable and no cover.
        // With an image it is 159dp and the cover is shown.
        if (imgUrl == null) {
            binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 72f)
            binding.ivBanner.setImageResource(R.drawable.bg_transparent)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
            binding.ivBannerCover.visibility = View.GONE
        } else {
            binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 159f)
            binding.ivBannerCover.visibility = View.VISIBLE
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
            val maskColor = mConfig?.ext?.playerEssentialMaskColor
            // The mask tints the cover drawable's pixels through SRC_ATOP. A parse failure is
            // caught and printed, so the cover keeps whatever filter it had.
            if (maskColor != null) {
                try {
                    binding.ivBannerCover.background.colorFilter =
                        PorterDuffColorFilter(
                            maskColor.parseToColor(Util.d("")),
                            PorterDuff.Mode.SRC_ATOP
                        )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else {
                // Clears any filter left from an earlier bind of this recycled holder.
                binding.ivBannerCover.background.clearColorFilter()
            }

            GLImageLoader.build(context).displayImage(imgUrl).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBanner)
            val imageUrl = mConfig?.ext?.playerEssentialJumpUrl
            // The click handler and the exposure log are set only when a jump URL exists. The
            // exposure is logged again on every bind.
            if (imageUrl.isNullOrEmpty().not()) {
                binding.ivBanner.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mConfig?.ext?.playerEssentialJumpUrl)
                    this.logClick(mConfig?.id, mConfig?.name, mConfig?.type, mConfig?.ext?.playerEssentialJumpUrl, mConfig?.ext?.playerEssentialTitle ?: "")
                }
                this.logSingleExposure(mConfig?.id, mConfig?.name, mConfig?.type, mConfig?.ext?.playerEssentialJumpUrl, mConfig?.ext?.playerEssentialTitle ?: "")
            }
        }
        //标题
        binding.tvTitle.text = mConfig?.ext?.playerEssentialTitle ?: ""
        //描述
        binding.tvDesc.text = mConfig?.ext?.playerEssentialDesc ?: ""
    }

    /**
     * Loads the config's icon into the header image, with a transparent placeholder.
     */
    private fun bindHeaderImage(config: AppConfigEntity?) {
        GLImageLoader.build(context).displayImage(mConfig?.ext?.playerEssentialIconUrl ?: "").setPlaceHolder(R.drawable.bg_transparent).into(binding.ivHead)
    }

    /**
     * Keeps the config items whose name equals the value from Util.d, orders them by weight from
     * highest to lowest and takes at most two. Weights 5, 9, 3 give the 9 item first and the 5
     * item second. Any exception yields null, which hides both link rows.
     */
    private fun bindActivity(config: AppConfigEntity?) {


        val links = try {
            config?.itemList?.filter {
                TextUtils.equals(it.name, Util.d(""))
            }?.sortedByDescending {
                it.weight
            }?.take(2)
        } catch (e: Throwable) {
            null
        }
        val link1 = links?.getOrNull(0)
        val link2 = links?.getOrNull(1)
        // Layout follows the link count. None hides both rows, one uses the single row with an
        // optional description, and two use the double row without descriptions.
        if (link1 == null && link2 == null) {
            binding.llLinkSingle.visibility = View.GONE
            binding.llLinkDouble.visibility = View.GONE
        } else if (link1 != null && link2 == null) {
            binding.llLinkSingle.visibility = View.VISIBLE
            binding.llLinkDouble.visibility = View.GONE
            // The description line is shown only for a non-empty widgetContent.
            if (link1.ext?.widgetContent.isNullOrEmpty().not()) {
                binding.tvLinkDescSingle.visibility = View.VISIBLE
                binding.tvLinkDescSingle.text = link1.ext?.widgetContent
            } else {
                binding.tvLinkDescSingle.visibility = View.GONE
            }
            GLImageLoader.build(context).displayImage(link1.iconV2).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLinkSingle)
            binding.tvLinkTitleSingle.text = link1.ext?.widgetTitle
            binding.llLinkSingle.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link1.value)
                this.logClick(link1.id, link1.name, link1.type, link1.value, link1.ext?.widgetTitle)
            }
            // Each bound link logs its exposure on every bind, and its click logs through
            // logClick.
            this.logSingleExposure(link1.id, link1.name, link1.type, link1.value, link1.ext?.widgetTitle)
        } else if (link1 != null && link2 != null) {
            binding.llLinkSingle.visibility = View.GONE
            binding.llLinkDouble.visibility = View.VISIBLE
            GLImageLoader.build(context).displayImage(link1.iconV2).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink1)
            binding.tvLinkTitle1.text = link1.ext?.widgetTitle
            binding.rlLink1.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link1.value)
                this.logClick(link1.id, link1.name, link1.type, link1.value, link1.ext?.widgetTitle)
            }
            this.logSingleExposure(link1.id, link1.name, link1.type, link1.value, link1.ext?.widgetTitle)

            GLImageLoader.build(context).displayImage(link2.iconV2).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink2)
            binding.tvLinkTitle2.text = link2.ext?.widgetTitle
            binding.rlLink2.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link2.value)
                this.logClick(link2.id, link2.name, link2.type, link2.value, link2.ext?.widgetTitle)
            }
            this.logSingleExposure(link2.id, link2.name, link2.type, link2.value, link2.ext?.widgetTitle)
        }
    }

    /**
     * Decides per bind between the ad layout and the config layout. The base bind runs first.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val knownAd = data?.config?.id
        // Binding config A twice keeps the cached ad. Binding B after A clears it and fetches
        // again.
        if (knownAd != lastBindConfigId) {
            currentAd = null
            lastBindConfigId = knownAd
        }
        // The ad is fetched only when none is cached. An invalid ad counts as none and leads to
        // the config branch.
        if (currentAd == null) {
            val ad = viewModel.getBeidouAdByType(Util.d(""))
            currentAd = if (ad != null && ad.isValid())
                ad
            else
                null
        }
        if (this.currentAd != null) {
            currentAd?.let { ad ->
                val config = data?.config
                // Even in the ad branch the config goes to the logic and ext is parsed, so booking
                // loads and link fallbacks still work. The header title comes from the ad's module
                // title, or from the config otherwise.
                config?.let {
                    (logic as NewGameLogic).setConfig(it)
                    mExtConfig = JsonUtil.fromJson(it.extString, CompNewGameExtConfig::class.java)
                    val moduleTitle = ad.staticConfig?.moduleTitle
                    if (!moduleTitle.isNullOrEmpty()) {
                       binding.headerLayout.setTitle(moduleTitle)
                    } else {
                       binding.headerLayout.setTitle(it, Util.d(""))
                    }

                }
                //背景色
                val backgroundColor = ad.staticConfig?.themeColor?.let {
                    it.parseToColor(Util.d(""))
                }
                if (backgroundColor != null) {
                    val gradientBackground = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = DisplayUtil.dip2px(context, 20f).toFloat()
                        setColor(backgroundColor)
                    }
                    binding.rlRoot.background = gradientBackground
                }
                GLImageLoader.build(context).displayImage(ad.staticConfig?.icon).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivHead)

                val imgUrl = ad.staticConfig?.image
                // Mirrors bindBanner, but with no image the click listener is removed, and a
                // banner click logs an ad click before opening the ad's jump URL.
                if (imgUrl == null) {
                    binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 72f)
                    binding.ivBanner.setImageResource(R.drawable.bg_transparent)
                    binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
                    binding.ivBannerCover.visibility = View.GONE
                    binding.ivBanner.setOnClickListener(null)
                } else {
                    binding.ivBanner.layoutParams.height = DisplayUtil.dip2px(context, 159f)
                    binding.ivBannerCover.visibility = View.VISIBLE
                    binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
                    val maskColor = ad.staticConfig?.maskColor
                    if (!maskColor.isNullOrEmpty()) {
                        try {
                            binding.ivBannerCover.background.colorFilter =
                                PorterDuffColorFilter(
                                    maskColor.parseToColor(Util.d("")),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } else {
                        binding.ivBannerCover.background.clearColorFilter()
                    }

                    GLImageLoader.build(context).displayImage(imgUrl).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBanner)
                    binding.ivBanner.setOnClickListener {
                        val pageId = PageUtils.findPageId(fragment)
                        BeidouAdLogger.clk_ad_place(pageId, ad)
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, ad.staticConfig?.jumpUrl)
                    }
                }

                //标题
                binding.tvTitle.text = ad.staticConfig?.title ?: ""
                //描述
                binding.tvDesc.text = ad.staticConfig?.subtitle ?: ""

                //小活动
                val linkEntity1 = ad.staticConfig?.activities?.getOrNull(0)
                val linkEntity2 = ad.staticConfig?.activities?.getOrNull(1)
                // As in bindActivity: no first activity hides both rows, no second uses the single
                // row, and two use the double row.
                if (linkEntity1 == null) {
                    binding.llLinkSingle.visibility = View.GONE
                    binding.llLinkDouble.visibility = View.GONE
                } else if (linkEntity2 == null) {
                    binding.llLinkSingle.visibility = View.VISIBLE
                    binding.llLinkDouble.visibility = View.GONE
                    if (linkEntity1.subtitle.isNullOrEmpty().not()) {
                        binding.tvLinkDescSingle.visibility = View.VISIBLE
                        binding.tvLinkDescSingle.text = linkEntity1.subtitle
                    } else {
                        binding.tvLinkDescSingle.visibility = View.GONE
                    }
                    GLImageLoader.build(context).displayImage(linkEntity1.icon).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLinkSingle)
                    binding.tvLinkTitleSingle.text = linkEntity1.title
                    binding.llLinkSingle.setOnClickListener {
                        val pageId = PageUtils.findPageId(fragment)
                        BeidouAdLogger.clk_ad_place(pageId, ad)
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkEntity1.link)
                    }
                } else {
                    binding.llLinkSingle.visibility = View.GONE
                    binding.llLinkDouble.visibility = View.VISIBLE
                    GLImageLoader.build(context).displayImage(linkEntity1.icon).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink1)
                    binding.tvLinkTitle1.text = linkEntity1.title
                    binding.rlLink1.setOnClickListener {
                        val pageId = PageUtils.findPageId(fragment)
                        BeidouAdLogger.clk_ad_place(pageId, ad)
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkEntity1.link)
                    }

                    GLImageLoader.build(context).displayImage(linkEntity2.icon).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink2)
                    binding.tvLinkTitle2.text = linkEntity2.title
                    binding.rlLink2.setOnClickListener {
                        val pageId = PageUtils.findPageId(fragment)
                        BeidouAdLogger.clk_ad_place(pageId, ad)
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkEntity2.link)
                    }
                }

                // Exposure for the whole ad place is logged on each bind of the ad branch.
                val pageId = PageUtils.findPageId(fragment)
                BeidouAdLogger.exposure_ad_place(pageId, ad)
            }

        } else {
            // Config branch. mConfig must be set before the helper calls below, because they read
            // it rather than their argument.
            currentAd = null
            data?.config?.let {
                (logic as NewGameLogic).setConfig(it)
                mConfig = it
                mExtConfig = JsonUtil.fromJson(it.extString, CompNewGameExtConfig::class.java)
                //背景色
                val themeColor = getThemeColor()
                if (themeColor != null) {
                    val gradientBackground = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = DisplayUtil.dip2px(context, 20f).toFloat()
                        setColor(themeColor)
                    }
                    binding.rlRoot.background = gradientBackground
                }
                binding.headerLayout.setTitle(it, Util.d(""))
                bindHeaderImage(it)
                bindBanner(it)
                bindActivity(it)
            }
        }
    }

    /**
     * Prefers the valid ad's theme color and falls back to the config ext's color when the ad
     * yields none. Both are parsed with parseToColor.
     */
    private fun getThemeColor(): Int? {
        return currentAd?.let {
            if (it.isValid()) {
                it.staticConfig?.themeColor
            } else {
                null
            }
        }?.let { it.parseToColor(Util.d("")) } ?: mConfig?.ext?.playerEssentialThemeColor?.let {
            it.parseToColor(Util.d(""))
        }
    }

    /**
     * Runs on each status change, so the label color follows the current theme. Without a theme
     * color the text is white on the white rounded background.
     */
    private fun setButtonStyle(button: TextView) {
        val themeColor = getThemeColor()
        button.setBackgroundResource(R.drawable.sh_white_round_24)
        if (themeColor != null) {
            button.setTextColor(themeColor)
        } else {
            button.setTextColor(context.getColor(R.color.white))
        }
    }

    /**
     * Called from the booking callback and the success event. It always moves the button to the
     * share state, and a null count falls back to mCurrentBookNum.
     */
    fun bookSuccess(bookNum: Long? = null) {
        checkBookStatus(STATUS_SHARE, bookNum ?: mCurrentBookNum)
    }

    /**
     * The refresh timestamp is stamped first, which lets later game-center updates trigger
     * reloads. The button is then restyled and configured for the given status.
     */
    private fun checkBookStatus(status: Int, bookNum: Long) {
        mLastRefreshTime = System.currentTimeMillis()
        val button = binding.tvGameAction
        setButtonStyle(button)
        when (status) {
            STATUS_NO -> {
                button.visibility = View.GONE
            }
            // The label prefers the ad's buttonText. On click with a login, booking starts and any
            // book link is also opened. The click is logged as an ad click or a config click.
            STATUS_BOOK -> {
                button.visibility = View.VISIBLE
                button.text = currentAd?.staticConfig?.buttonText ?: Util.d("")
                button.setOnClickListener {
                    if (checkLogin()) {
                        bookGame(squareId)
                        val actionLink = currentAd?.staticConfig?.bookLink ?: mExtConfig?.bookLink
                        if (!actionLink.isNullOrEmpty()) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actionLink)
                        }
                        if (currentAd != null) {
                            val pageId = PageUtils.findPageId(fragment)
                            BeidouAdLogger.clk_ad_place(pageId, currentAd)
                        } else {
                            logClick(mConfig?.id, Util.d(""), mConfig?.type, actionLink ?: "", null)
                        }
                    }
                }
                // Only the config path logs a button exposure, each time this status is applied.
                if (currentAd == null) {
                    logSingleExposure(mConfig?.id, Util.d(""), mConfig?.type, mExtConfig?.bookLink ?: "", null)
                }
            }
            // Sharing uses the ad's share link, or ext's when absent. Clicks and config-path
            // exposures are logged as in the book state.
            STATUS_SHARE -> {
                button.visibility = View.VISIBLE
                button.text = Util.d("")
                button.setOnClickListener {
                    val actionLink = currentAd?.staticConfig?.shareLink ?: mExtConfig?.shareLink
                    share(actionLink)
                    if (currentAd != null) {
                        val pageId = PageUtils.findPageId(fragment)
                        BeidouAdLogger.clk_ad_place(pageId, currentAd)
                    } else {
                        logClick(mConfig?.id, Util.d(""), mConfig?.type, actionLink ?: "", null)
                    }
                }
                if (currentAd == null) {
                    logSingleExposure(mConfig?.id, Util.d(""), mConfig?.type, mExtConfig?.shareLink ?: "", null)
                }
            }
        }
    }

    /**
     * A null result or a total of zero or less leaves the stored count unchanged. A total of 12
     * stores 12.
     */
    private fun updateBookCount(bookResult: GameBookingResultEntity?) {
        bookResult?.apply {
            if (totalBookNum > 0) {
                setBookCount(totalBookNum)
            }
        }
    }

    /**
     * Tells the base class which logic to create. The NewGameLogic casts on logic throughout this
     * class depend on it.
     */
    override fun getLogicClass(): Class<NewGameLogic> {
        return NewGameLogic::class.java
    }
}
