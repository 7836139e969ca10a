/*
 * Binds a feed card showing a game's header image, an optional banner, up to two activity links, a
 * header more-action and a booking button whose state is hidden, book or share. Binding reads the
 * component config and parses its ext string into an extended config, which then supplies the
 * booking and sharing images, links and share texts. In onFindViews the holder observes the
 * logic's gameAction stream, a game-center update LiveData and circle events; each path ends in
 * checkBookStatus, which redraws the button and count. mCurrentBookNum and mLastRefreshTime are
 * the shared state: the first carries the last shown count into later status changes, the second
 * gates reloads triggered by game-center updates. Clicks and exposures go through two logging
 * helpers that need both mConfig and a page id.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareNewGameBinding
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BookGameSuccessCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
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
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.xcrash.Util

/**
 * 公测预约
 */
class RedBookNewGameHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<NewGameLogic, ItemRedBookSquareNewGameBinding>(parent, R.layout.item_red_book_square_new_game, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Stamped on every checkBookStatus call; it stays zero until the first status is drawn, and
     * until then game-center updates never trigger a reload.
     */
    private var mLastRefreshTime = 0L
    /**
     * Last count passed to setBookCount; bookSuccess falls back to it when it gets no count of its
     * own.
     */
    private var mCurrentBookNum = 0L

    /**
     * Config of the latest bound item; the logging helpers return early while this is null.
     */
    private var mConfig: AppConfigEntity? = null
    /**
     * Parsed from the config's ext string; every read uses safe calls, so a null here leaves the
     * action images loading an empty string and the links empty.
     */
    private var mExtConfig: CompNewGameExtConfig? = null

    override fun getLogicClass(): Class<NewGameLogic> {
        return NewGameLogic::class.java
    }

    /**
     * When data or its config is null nothing below runs, so the views, mConfig and mExtConfig
     * keep whatever the previous bind left.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.let {
            logic.setConfig(it)
            // Assigned before the bind calls below because each of them logs an exposure, and
            // logSingleExposure drops the event while mConfig is null.
            mConfig = it
            mExtConfig = JsonUtil.fromJson(it.getExtString(), CompNewGameExtConfig::class.java)
            binding.headerLayout.setTitle(it, "")
            bindMoreAction(it)
            bindHeaderImage(it)
            bindBanner(it)
            bindActivity(it)
        }
    }

    /**
     * Fills a two-slot link row from config items whose name equals a fixed string; runCatching
     * turns any exception while filtering or sorting into a null list, which hides the row.
     * Example: matches with weights 5, 9 and 3 put the weight-9 item in slot 1 and the weight-5
     * item in slot 2.
     */
    private fun bindActivity(config: AppConfigEntity?) {
        // at most two matching items, highest weight first
        val list = runCatching {
            config?.itemList?.filter {
                TextUtils.equals(it.name, Util.d(""))
            }?.sortedByDescending { it.weight }?.take(2)
        }.getOrNull()
        val activityConfig1 = list?.getOrNull(0)
        val activityConfig2 = list?.getOrNull(1)
        // Slot 1 is always taken before slot 2, so this holds exactly when no item matched.
        if (activityConfig1 == null && activityConfig2 == null) {
            binding.llLink.visibility = View.GONE
            return
        }
        binding.llLink.visibility = View.VISIBLE
        GLImageLoader.build(context)
            .displayImage(activityConfig1?.icon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivLink1)
        binding.tvLinkTitle1.text = activityConfig1?.ext?.widgetTitle
        binding.tvLinkContent1.text = activityConfig1?.ext?.widgetContent
        binding.rlLink1.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activityConfig1?.value)
            logClick(
                activityConfig1?.id,
                activityConfig1?.ext?.widgetTitle,
                activityConfig1?.type,
                activityConfig1?.value,
                activityConfig1?.ext?.widgetTitle
            )
        }
        // Exposure is logged on each bind, so rebinding the same item logs it again.
        logSingleExposure(
            activityConfig1?.id,
            activityConfig1?.ext?.widgetTitle,
            activityConfig1?.type,
            activityConfig1?.value,
            activityConfig1?.ext?.widgetTitle
        )
        // Slot 2 is set to GONE explicitly in the else branch so a reused holder does not keep a
        // second link from an earlier bind.
        if (activityConfig2 != null) {
            binding.rlLink2.visibility = View.VISIBLE
            GLImageLoader.build(context)
                .displayImage(activityConfig2?.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivLink2)
            binding.tvLinkTitle2.text = activityConfig2?.ext?.widgetTitle
            binding.tvLinkContent2.text = activityConfig2?.ext?.widgetContent
            binding.rlLink2.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activityConfig2?.value)
                logClick(
                    activityConfig2?.id,
                    activityConfig2?.ext?.widgetTitle,
                    activityConfig2?.type,
                    activityConfig2?.value,
                    activityConfig2?.ext?.widgetTitle
                )
            }
            logSingleExposure(
                activityConfig2?.id,
                activityConfig2?.ext?.widgetTitle,
                activityConfig2?.type,
                activityConfig2?.value,
                activityConfig2?.ext?.widgetTitle
            )
        } else {
            binding.rlLink2.visibility = View.GONE
        }
    }

    /**
     * Only the first item with the matching name is used; its icon is the banner image and its
     * value is the page opened on click.
     */
    private fun bindBanner(config: AppConfigEntity?) {
        val bannerConfig = config?.itemList?.firstOrNull { TextUtils.equals(it.name, Util.d("")) }
        if (bannerConfig == null) {
            binding.ivBanner.visibility = View.GONE
            return
        }
        binding.ivBanner.visibility = View.VISIBLE
        GLImageLoader.build(context).displayImage(bannerConfig.icon)
            .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBanner)
        binding.ivBanner.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bannerConfig.value)
            logClick(
                bannerConfig.id,
                bannerConfig.name,
                bannerConfig.type,
                bannerConfig.value,
                null
            )
        }
        logSingleExposure(bannerConfig.id, bannerConfig.name, bannerConfig.type, bannerConfig.value, null)
    }

    /**
     * The background always loads, with an empty string when the config has none; the click
     * listener is attached only for a non-empty config value.
     */
    private fun bindHeaderImage(config: AppConfigEntity?) {
        GLImageLoader.build(context).displayImage(config?.background ?: "")
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivHead)
        val url = config?.value
        if (!url.isNullOrEmpty()) {
            binding.ivHead.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
        }
    }

    /**
     * No matching item turns the header action off; otherwise the item's content becomes the
     * action text, with an empty string when content is null.
     */
    private fun bindMoreAction(config: AppConfigEntity?) {
        val moreAppConfig =
            config?.itemList?.firstOrNull { TextUtils.equals(it.name, Util.d("")) }
        if (moreAppConfig == null) {
            binding.headerLayout.setActionTextAndFunction(false)
            return
        }
        binding.headerLayout.setActionTextAndFunction(
            true,
            moreAppConfig?.content ?: "",
            moreAppConfig?.icon
        ) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, moreAppConfig.value)
            logClick(
                moreAppConfig.id,
                moreAppConfig.content,
                moreAppConfig.type,
                moreAppConfig.value,
                moreAppConfig.content
            )
        }
        logSingleExposure(
            moreAppConfig.id,
            moreAppConfig.content,
            moreAppConfig.type,
            moreAppConfig.value,
            moreAppConfig.content
        )
    }

    /**
     * Requests the booking list for this one square, and only on a successful, non-empty result
     * loads the game info on an IO thread, delivered on the main thread. It then refreshes the
     * count from the first booking entry and hands the booking flow to GameBookingHelper, wired to
     * bookCallback and to the error callback below.
     */
    private fun bookGame(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        val viewModel =
            fragment?.defaultViewModelProviderFactory?.create(
                GameCircleViewModel::class.java
            )
        viewModel?.getGameBookingList(arrayListOf(squareId))
            ?.observe(lifecycleOwner, Observer {
                if (it != null && it.result?.isSuccess() == true && it.specific != null) {
                    // Unchecked cast of the response payload; the list is expected to hold booking
                    // results for the single requested id.
                    val list = it.specific as List<GameBookingResultEntity>
                    if (list != null && list.isNotEmpty()) {
                        val disposable = Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdWithCache(squareId)
                            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ gameInfo ->
                                val entity = list[0]
                                updateBookCount(entity)
                                val pageId = PageUtils.findPageId(fragment)
                                val gameBookingHelper = GameBookingHelper(
                                    context,
                                    gameInfo.appointment,
                                    entity,
                                    viewModel,
                                    squareId
                                )
                                gameBookingHelper.setmBookSuccessCallBack(bookCallback)
                                gameBookingHelper.setFromSquare(true)
                                gameBookingHelper.setPageId(pageId)
                                // A true result is treated as a booking success and switches the
                                // button to share; the message is toasted in both cases.
                                gameBookingHelper.setErrorCallback { result, msg ->
                                    if (result) {
                                        bookSuccess()
                                    }
                                    ToastUtil.showToast(context, msg)
                                }
                                gameBookingHelper.clickBookingGame(context)
                            }, Throwable::printStackTrace)
                        if (disposable != null) {
                            // The subscription is added to the logic's dispose list rather than
                            // stored on the holder.
                            logic.disposeList.add(disposable)
                        }
                    }
                }
            })
    }

    /**
     * Only a positive total overwrites the count; a zero or null total leaves the shown number and
     * mCurrentBookNum unchanged.
     */
    private fun updateBookCount(entity: GameBookingResultEntity?) {
        if (entity?.getTotalBookNum() != null && entity.getTotalBookNum() > 0) {
            setBookCount(entity.getTotalBookNum())
        }
    }

    /**
     * Example: with 120 shown, bookSuccess() redraws the share state with 120, while
     * bookSuccess(121) shows 121.
     */
    private fun bookSuccess(bookNum: Long? = null) {
        checkBookStatus(STATUS_SHARE, bookNum ?: mCurrentBookNum)
    }

    /**
     * The refresh time is stamped before branching, so a STATUS_NO render or an unknown status
     * still counts as a refresh for the game-center observer.
     */
    private fun checkBookStatus(status: Int, bookNum: Long) {
        mLastRefreshTime = System.currentTimeMillis()
        when (status) {
            // Only visibility changes here; the count text and the button's click listener stay as
            // they were.
            STATUS_NO -> {
                binding.ivGameAction.visibility = View.GONE
                binding.tvBookCount.visibility = View.GONE
            }
            STATUS_BOOK -> {
                binding.ivGameAction.visibility = View.VISIBLE
                binding.tvBookCount.visibility = View.VISIBLE
                GLImageLoader.build(context).displayImage(mExtConfig?.bookBackground ?: "")
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivGameAction)
                // Nothing happens unless checkLogin returns true; after that the booking flow
                // starts and, when a book link is configured, that page opens as well.
                binding.ivGameAction.setOnClickListener {
                    if (checkLogin()) {
                        bookGame(squareId)
                        if (!mExtConfig?.bookLink.isNullOrEmpty()) {
                            Sdks.serviceH5Sdk.webLaunchUtil()
                                .launch(context, mExtConfig?.bookLink ?: "")
                        }
                        // The click is logged even when no book link is configured, with an empty
                        // string as its value.
                        logClick(
                            mConfig?.id,
                            Util.d(""),
                            mConfig?.type,
                            mExtConfig?.bookLink ?: "",
                            null
                        )
                    }
                }
                // Also stores bookNum in mCurrentBookNum, which later bookSuccess calls without a
                // count reuse.
                setBookCount(bookNum)
                logSingleExposure(
                    mConfig?.id,
                    Util.d(""),
                    mConfig?.type,
                    mExtConfig?.bookLink ?: "",
                    null
                )
            }
            // Shown after a booking succeeds; the button now opens the share sheet for the
            // configured share link.
            STATUS_SHARE -> {
                binding.ivGameAction.visibility = View.VISIBLE
                binding.tvBookCount.visibility = View.VISIBLE
                GLImageLoader.build(context).displayImage(mExtConfig?.shareBackground ?: "")
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivGameAction)
                binding.ivGameAction.setOnClickListener {
                    share(mExtConfig?.shareLink)
                    logClick(
                        mConfig?.id,
                        Util.d(""),
                        mConfig?.type,
                        mExtConfig?.shareLink ?: "",
                        null
                    )
                }
                setBookCount(bookNum)
                logSingleExposure(
                    mConfig?.id,
                    Util.d(""),
                    mConfig?.type,
                    mExtConfig?.shareLink ?: "",
                    null
                )
            }
        }
    }

    /**
     * Builds a link draft from the url, icon and title, sets the subtitle on the draft link
     * afterwards, and opens the post screen. The creation time is set once and read back from the
     * entity so that addRunable and onPostBegin share the same key.
     */
    private fun doRepost(url: String?, title: String?, text: String?, imageIcon: String?) {
        val postParams = PostParams(context)
        val entity =
            FeedDraftEntity.buildDraftEntity(
                1, null, null, null, null, url, imageIcon, null,
                title, null, null, null
            )
        postParams.setFeedDraftEntity(entity)
        // When the draft has no link object the subtitle is silently dropped.
        entity.draftLink?.linkSubTitle = text
        entity.setCreateTimeForLog(System.currentTimeMillis())
        Sdks.serviceFeedSdk.feedPostShareLogHelper().addRunable(entity.getCreateTimeForLog()) { }
        Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostBegin(entity.getCreateTimeForLog())
        PostFeedActivity.start(postParams)
    }

    /**
     * Builds the extra row placed at the bottom of the share sheet, with one action that reposts
     * the link to the feed and one that copies it to the clipboard.
     */
    private fun getActionMoreDialog(
        url: String?,
        title: String?,
        text: String?,
        imageIcon: String?
    ): ViewGroup {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        val lp = LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = lp
        val action0 = ActionItem(context)
        action0.setImage(R.drawable.icon_share_to_feed)
        action0.setTitle(context.getString(R.string.repost_to_feed))
        action0.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                doRepost(url, title, text, imageIcon)
            }
        })
        action0.setTag(Util.d(""))
        layout.addView(action0)
        val action1 = ActionItem(context)
        action1.setImage(R.drawable.ic_copy_url)
        action1.setTitle(context.getString(R.string.copy_link))
        action1.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                Sdks.serviceShareSdk.share().copyClipboard(context, url)
                ToastUtil.showToast(context, R.string.copy_to_clipboard)
            }
        })
        layout.addView(action1)
        return layout
    }

    /**
     * Logs a click on one element of the card: card-level id, name, type, bdId and value come from
     * mConfig, the single-element fields from the arguments. Nothing is logged without a config or
     * a page id.
     */
    private fun logClick(
        singleId: String?,
        singleName: String?,
        singleType: String?,
        url: String?,
        content: String?
    ) {
        val entity = mConfig ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return
        val bean = PromoteInfo(entity.id, entity.name, entity.type).apply {
            bdIds = entity.bdId ?: ""
            generalValue = entity.value
            this.singleId = singleId
            this.singleName = singleName
            this.singleType = singleType
            this.singleValue = url
            this.single_content = content
        }
        CardLogger.clk_promote_card_single(bean, false, pageId)
    }

    /**
     * Builds the same report as logClick but sends it as an exposure; both return early under the
     * same conditions.
     */
    private fun logSingleExposure(
        singleId: String?,
        singleName: String?,
        singleType: String?,
        url: String?,
        content: String?
    ) {
        val entity = mConfig ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return
        val bean = PromoteInfo(entity.id, entity.name, entity.type).apply {
            bdIds = entity.bdId ?: ""
            generalValue = entity.value
            this.singleId = singleId
            this.singleName = singleName
            this.singleType = singleType
            this.singleValue = url
            this.single_content = content
        }
        CardLogger.exposure_promote_card_single(bean, false, pageId)
    }

    /**
     * Records the count first so later status changes reuse it, then shows the formatted number
     * followed by a fixed suffix.
     */
    private fun setBookCount(bookNum: Long) {
        mCurrentBookNum = bookNum
        binding.tvBookCount.text = ProfileNumberFormatUtil.formatBookNum(bookNum) + Util.d("")
    }

    /**
     * Uses the ext config's title, subtitle and image only when all three are non-empty; if any
     * one is missing, all three come from the resolved link instead. Example: a set title with an
     * empty subtitle still has its title replaced by the resolved one.
     */
    private fun share(link: String?) {
        if (link.isNullOrEmpty()) return
        val shareTitle = mExtConfig?.shareTitle
        val shareContent = mExtConfig?.shareSubtitle
        val shareImageIcon = mExtConfig?.shareImageUrl
        if (shareTitle.isNullOrEmpty() || shareContent.isNullOrEmpty() || shareImageIcon.isNullOrEmpty()) {
            // resolve title, description and image from the link itself
            HomeRepo.resolveUrlToImgLocalAndTitle(link, context).observe(lifecycleOwner, Observer {
                // A null resolution result ends the flow without showing a share sheet.
                it?.let { share(link, it.title, it.desc, it.imgUrl) }
            })
        } else {
            share(link, shareTitle, shareContent, shareImageIcon)
        }
    }

    /**
     * The shared URL is read from mExtConfig.shareLink, and an empty one stops here; null title
     * and content become empty strings, and a null image falls back to the app logo. A missing
     * fragment activity also stops the share.
     */
    private fun share(
        link: String?,
        shareTitle: String?,
        shareContent: String?,
        shareImageIcon: String?
    ) {
        val url = mExtConfig?.shareLink
        if (url.isNullOrEmpty()) return
        val title = shareTitle ?: ""
        val content = shareContent ?: ""
        val imageIcon = shareImageIcon ?: Sdks.serviceShareSdk.shareUtil().appLogoUrl
        val activity = fragment?.activity ?: return
        val shareOption = ShareOption.Builder()
            .setUrl(url)
            .setTitle(title)
            .setText(content)
            .setImageUrl(imageIcon)
            .setForwardType(2)
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
            .setShareToThird(true)
            .setBottomLayout(
                getActionMoreDialog(
                    url,
                    title,
                    content,
                    imageIcon
                )
            )
            .setShareToContactListener(object : ShareToContactListener {
                // Each contact callback builds the same link attachment from the url, title, image
                // and content resolved above.
                override fun postShareMore() {
                    val attachment = LinkAttachment()
                    attachment.setUrl(url)
                    attachment.setTitle(title)
                    attachment.setIcon(imageIcon)
                    attachment.setDesc(content)
                    FeedRouter.router.startChatSelectActivity(activity, attachment, 33)
                }

                override fun postShareToChatroom() {
                    val attachment = LinkAttachment()
                    attachment.setUrl(url)
                    attachment.setTitle(title)
                    attachment.setIcon(imageIcon)
                    attachment.setDesc(content)
                    FeedRouter.router.startChatroomSelectActivity(activity, attachment, 41)
                }

                override fun postShareToContact(shareItem: ShareItem?, shareOption: ShareOption?) {
                    val attachment = LinkAttachment()
                    attachment.setUrl(url)
                    attachment.setTitle(title)
                    attachment.setIcon(imageIcon)
                    attachment.setDesc(content)
                    var imMessage: IMMessage? = null

                    // Types 0 to 2 build a plain custom message, with type 0 abandoned when the
                    // silent helper reports a silent action for the contact; types 3 to 5 build a
                    // game custom message; any other type leaves imMessage null, so nothing is
                    // forwarded.
                    when (shareItem!!.type) {
                        0, 1, 2 -> {
                            if (shareItem.type == 0 && Sdks.serviceIMSdk.silentHelper().isSilentAction(activity, shareItem.contactId)) {
                                return
                            }
                            imMessage = CustomMessageBuilder.createCustomMessage(
                                shareItem.contactId,
                                SessionTypeEnum.typeOfValue(shareItem.sessionType),
                                attachment
                            )
                        }

                        3, 4, 5 -> {
                            imMessage = CustomMessageBuilder.createGameCustomMessage(
                                attachment,
                                shareItem.contactId,
                                shareItem.sessionType
                            )
                        }
                    }
                    // The final flag passed to the send callback is true only for type 2 items.
                    imMessage?.let { message ->
                        Sdks.serviceIMSdk.forwardDialogHelper()
                            .doForwardAttachment(
                                activity,
                                shareItem.contactId,
                                shareItem.sessionType, message, attachment,
                                Sdks.serviceIMSdk.forwardDialogHelper()
                                    .newCommonSendToGodlikeCallback(activity, shareOption,
                                        shareItem.type == 2))
                    }
                }

            })
            .build()
        Sdks.serviceShareSdk.shareUtil().share(activity, shareOption)
    }

    /**
     * Acts only on a successful booking: it updates the game-center repository's result cache when
     * a repository exists, then shows the share state with the total plus one. Example: a total of
     * 999 displays as 1000.
     */
    private val bookCallback = object : BookSuccessCallBack {
        override fun bookSuccessResult(bookingResultEntity: GameBookingResultEntity?) {
            if (bookingResultEntity != null && bookingResultEntity.isBookSucceed) {
                if (RepoHelper.getGameCenterRepo() != null) {
                    RepoHelper.getGameCenterRepo()!!
                        .updateBookResultCache(
                            bookingResultEntity.getSquareId(),
                            bookingResultEntity
                        )
                }
                val num = bookingResultEntity.getTotalBookNum()
                bookSuccess(num + 1)
            }
        }
    }

    /**
     * Registers three observers and then issues the initial booking-result load. gameAction is
     * observed before that load is issued.
     */
    override fun onFindViews() {
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(lifecycleOwner, Observer {
            // Example: with a status drawn at time 1000, an update value of 1200 triggers a
            // reload, while 900, or any value before the first status is drawn, only logs.
            if (mLastRefreshTime != 0L && it >= mLastRefreshTime) {
                logic.loadGameBookingResult(squareId)
                LogUtil.d(Util.d(""), Util.d(""))
            } else {
                LogUtil.d(Util.d(""), Util.d(""))
            }
        })

        // Unlike the other observers this one uses observeForever, so it receives events whatever
        // the lifecycleOwner's state. Events for other squares are ignored, compared by square id.
        viewModel.circleEvent().observeForever {
            if (it is LoadDataWithAuthEvent && TextUtils.equals(squareId, it.squareId)) {
                logic.loadGameBookingResult(squareId)
            }
            if (it is BookGameSuccessCircleEvent && TextUtils.equals(
                    squareId,
                    it.entity?.getSquareId()
                )
            ) {
                // A null entity count makes bookSuccess reuse mCurrentBookNum.
                bookSuccess(it.entity?.getTotalBookNum())
            }
        }

        // Only the second element, the status, and the third, the count, are passed on; the first
        // is read but not used.
        logic.gameAction.observe(lifecycleOwner, Observer {
            val entity = it.first
            checkBookStatus(it.second, it.third)
        })
        logic.loadGameBookingResult(squareId)
    }

    /**
     * Status codes read by checkBookStatus; they arrive as the second element of gameAction, and
     * bookSuccess always passes STATUS_SHARE.
     */
    companion object {
        const val STATUS_NO = 0
        const val STATUS_BOOK = 1
        const val STATUS_SHARE = 2
    }
}
