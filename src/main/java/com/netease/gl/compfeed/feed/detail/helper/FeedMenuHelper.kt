/*
 * Builds the share-sheet menu items offered for a feed and wires each item's click behaviour.
 * buildMenuItems picks which items to include from login state, whether the feed is the user's
 * own, the host fragment's type, orientation and the optional callbacks, then delegates to one
 * builder per item. Each builder takes a builder from the share service's menu factory, attaches
 * listeners and calls build. Click handlers that need login send guests to openSquare instead. The
 * stick and collect handlers change feedEntity in place after a successful remote call, so every
 * holder of that entity sees the new state.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import ulink.UlinkNavigator
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.collect.CollectDismissReason
import com.netease.gl.compfeed.collect.RenreTorExperiment
import com.netease.gl.compfeed.collect.CollectFeedbackHelper
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.exoplayer.core.GlVideoUrlHandler
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper
import com.netease.gl.compfeed.exoplayer.util.ContextUtil
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog
import com.netease.gl.compfeed.feed.imagerviewer.page.SingleFeedImagesViewerFragment
import com.netease.gl.compfeed.feed.list.sub.MomentPageChecker
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.PostLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.util.FeedInteractHelper
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.videodownload.VideoDownloadDialog
import com.netease.gl.servicefeed.feed.bean.PostEditParams
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.serviceshare.share.ui.ShareMenu
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Holds no state of its own. Each builder captures its arguments in new listener objects, so a
 * click acts on the entity as it is at click time, while labels such as stick or collect state are
 * fixed when the item is built.
 */
object FeedMenuHelper {

    /**
     * [activityForLog] is the activity whose page id is used for logging the repost,
     * unless [fragment] is a [MediaPagerFragment].
     */
    @JvmStatic
    fun buildRepostItem(
        activityForLog: Activity?,
        context: Context,
        fragment: Fragment?,
        feedEntity: FeedEntity
    ): ShareMenu {
        // On click, a guest is sent to login for the feed's own square and nothing else happens. A
        // logged-in user gets a repost draft of this feed, a PostFeedActivity start and a logged
        // repost click.
        return ComponentRegistry.shareService().menuFactory().repost()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    if (!RepoHelper.isLogined()) {
                        openSquare(context, feedEntity.squareId)
                        return
                    }
                    // The activity's page id is the default. It is replaced by the fragment's page
                    // id when the menu is hosted in a MediaPagerFragment.
                    var pageId: String? = PageLogUtil.getActivityPageId(activityForLog)
                    if (fragment is MediaPagerFragment) {
                        pageId = PageLogUtil.getFragmentPageId(fragment)
                    }
                    val enterType = if (MomentPageChecker.isMomentPage(fragment))
                        PostEnterType.MOMENT else PostEnterType.OTHERS
                    // The draft wraps the original feed as the repost target, with type 4 and
                    // content built from null and false. It has no text of its own.
                    val draftEntity = FeedDraftEntity.buildDraftEntity(
                        4, feedEntity, FeedContentUtil.buildContent(null, false), null, null, null
                    )
                    val params = PostEditParams(context)
                        .setDraft(draftEntity)
                    params.setEnterType(enterType)
                    // The post entry is marked before the activity starts. logRepostClick runs
                    // last and passes PostLogger.getPostSource() as it reads at that moment.
                    PostLogger.markPostEntry(4, 1)
                    params.setRepost(true)
                    PostFeedActivity.start(params)
                    FeedLogger.logRepostClick(
                        pageId,
                        feedEntity.id, feedEntity.type, PostLogger.getPostSource()
                    )
                }
            }).build()
    }

    /**
     * Items are appended in a fixed order: repost, save to phone, stick, collect, copy link,
     * download video, image link, dislike, video feedback, report, visibility and post settings,
     * delete. The returned list follows that order.
     */
    @JvmStatic
    fun buildMenuItems(
        context: Context,
        activityForLog: Activity? = ActivityUtils.scanForActivity(context),
        fragment: Fragment?,
        feedEntity: FeedEntity?,
        userInfoEntity: UserInfoEntity? = null,
        imageForSave: YixinMedia? = null,
        saveToPhoneCallback: FeedMenuCallbacks.SaveToPhoneCallback? = null,
        onDeleteCallback: FeedMenuCallbacks.DeleteCallback? = null,
        videoDownloadCallback: FeedMenuCallbacks.DownloadCallback? = null,
        isLandscape: Boolean = false,
        // When true, the collect item shows no toast; the host handles the feedback.
        collectFeedbackHandledByHost: Boolean = false
    ): List<ShareMenu> {
        // A null feed yields an empty list, so the sheet shows no items at all.
        feedEntity ?: return emptyList()
        val menuItems = mutableListOf<ShareMenu>()
        // Repost needs the feed to allow reposting and to be valid. Login is checked only when the
        // item is clicked.
        if (!feedEntity.isRepostDisabled && feedEntity.isValidFeed()) {
            menuItems.add(buildRepostItem(activityForLog, context, fragment, feedEntity))
        }
        // Save to phone needs both the image and its callback. The click hands the image path and
        // mime type to the callback.
        if (imageForSave != null && saveToPhoneCallback != null) {
            menuItems.add(
                ComponentRegistry.shareService().menuFactory().saveToPhone()
                    .setClickListener(object : ShareMenu.ClickListener {
                        override fun onClick() {
                            saveToPhoneCallback.onSave(imageForSave.path, imageForSave.mimeType)
                        }
                    }).build(),
            )
        }
        // Stick is offered only on the user's own valid feed while logged in.
        if (RepoHelper.isLogined() && RepoHelper.isMineId(feedEntity.uid) && feedEntity.isValidFeed()) {
            menuItems.add(buildStickItem(context, feedEntity))
        }
        val isMediaPager = fragment is MediaPagerFragment
        val isComic = feedEntity.columnInfo?.isComicType() == true
        val isComicInMediaPager = isMediaPager && isComic
        // Portrait media pages with the collect entry enabled don't offer collect in this menu.
        val isCollectInMediaPager = isMediaPager && !isLandscape && !isComic && RenreTorExperiment.isEntryEnabled()
        if (RepoHelper.isLogined() && !isComicInMediaPager && !isCollectInMediaPager) {
            menuItems.add(buildCollectItem(context, fragment, feedEntity, collectFeedbackHandledByHost))
        }
        // Copy link is the only item added unconditionally.
        menuItems.add(buildCopyLinkItem(feedEntity))
        // Download needs all of these: portrait, login, a video, tags that allow download, and a
        // callback to supply the URL and file data.
        if (!isLandscape && RepoHelper.isLogined() && feedEntity.hasVideo() &&
            FavoriteTimeHeader.canDownload(feedEntity.tagList) && videoDownloadCallback != null
        ) {
            menuItems.add(buildDownloadVideoItem(context, fragment, feedEntity, videoDownloadCallback))
        }
        if (imageForSave != null) {
            // The builder returns null when the image has no path, and then no item is added.
            buildSaveImageItem(context, fragment, feedEntity, userInfoEntity, imageForSave)?.let {
                menuItems.add(it)
            }
        }
        if (!isLandscape && isMediaPager) {
            // The cast holds because isMediaPager has already confirmed the fragment type.
            menuItems.add(buildFeedbackItem(feedEntity, fragment as MediaPagerFragment))
        }
        // Video feedback depends only on the fragment type, not on orientation or login. A guest
        // is routed to login on click.
        if (fragment is AbsMediaPagerFragment) {
            menuItems.add(buildVideoFeedbackItem(feedEntity))
        }
        // Report is offered on other users' feeds, even to guests. Its click sends a guest to
        // login first.
        if (!RepoHelper.isMineId(feedEntity.uid)) {
            menuItems.add(buildShareToMomentItem(context, feedEntity))
        }
        if (RepoHelper.isLogined() && RepoHelper.isMineId(feedEntity.uid)) {
            // Visibility and post settings appear only on the user's own feed while logged in.
            menuItems.add(buildBlockItem(context, feedEntity))
            menuItems.add(buildNotInterestItem(context, feedEntity))
        }
        if (RepoHelper.isLogined() && RepoHelper.isMineId(feedEntity.uid)) {
            // Delete is added even when onDeleteCallback is null; clicking it then does nothing.
            // It is always the last item.
            menuItems.add(buildDeleteItem(onDeleteCallback))
        }
        // Returns a read-only copy, so later changes to menuItems cannot reach callers.
        return menuItems.toList()
    }

    @JvmStatic
    fun buildStickItem(
        context: Context,
        feedEntity: FeedEntity
    ): ShareMenu {
        // The label reflects isStick at build time. The click issues the opposite request and
        // shows a loading dialog while it runs.
        return ComponentRegistry.shareService().menuFactory().stick(feedEntity.isStick)
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // Without a feed repo the click does nothing, not even the loading dialog.
                    val repo = RepoHelper.getFeedRepo() ?: return
                    DialogMaker.showLoadingDialog(context)
                    // Example: a stuck feed sends an empty id, which unsticks it. An unstuck feed
                    // sends its own id, which sticks it.
                    repo.stickFeedProtoRx(if (feedEntity.isStick) "" else feedEntity.id).subscribe(
                        {
                            DialogMaker.dismissProgressDialog()
                            // The global context shadows the captured one, so the toasts do not
                            // depend on the menu's context still being alive.
                            val context = ContextProvider.getGlobalContext()
                            if (it != null && it.isSuccess()) {
                                val toastContent = if (feedEntity.isStick) {
                                    context.getString(R.string.un_stick_success)
                                } else {
                                    context.getString(R.string.stick_success)
                                }
                                ToastUtil.showToast(context, toastContent)
                                // The flag flips only after the toast text has been chosen, so the
                                // message matches the action just taken.
                                feedEntity.isStick = feedEntity.isStick.not()
                            } else if (it != null && !it.isNetworkError()) {
                                ToastUtil.showToast(context, R.string.server_busy)
                            } else {
                                ToastUtil.showToast(context, R.string.network_unavailable)
                            }
                        },
                        {
                            // Any exception thrown while showing the error toast is swallowed.
                            try {
                                ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.server_busy)
                            } catch (e: Exception) { }
                        }
                    )
                }
            }).build()
    }

    @JvmStatic
    fun buildCopyLinkItem(feedEntity: FeedEntity): ShareMenu {
        return ComponentRegistry.shareService().menuFactory().copyLink()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // Logs the copy with source "3", builds the feed link from its uid and entity,
                    // then copies and confirms with the global context.
                    FeedLogger.logCopyLink("3")
                    val url = ComponentRegistry.shareService().linkProvider()
                        .getFeedLink(feedEntity.uid, feedEntity)
                    val shareHelper = ComponentRegistry.shareService().shareHelper()
                    shareHelper.copyToClipboard(ContextProvider.getGlobalContext(), url)
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.copy_to_clipboard)
                }
            }).build()
    }

    @JvmStatic
    fun buildBlockItem(
        context: Context,
        feedEntity: FeedEntity
    ): ShareMenu {
        return ComponentRegistry.shareService().menuFactory().visibilitySetting()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // Opens the visibility sheet for this feed, passing true and a null final
                    // argument.
                    FeedInteractHelper.showVisibilitySheetDialog(
                        context,
                        feedEntity,
                        true,
                        null
                    )
                }
            }).build()
    }

    @JvmStatic
    fun buildNotInterestItem(
        context: Context,
        feedEntity: FeedEntity
    ): ShareMenu {
        return ComponentRegistry.shareService().menuFactory().postSetting()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // Opens the interaction sheet for this feed, with the same true and null
                    // arguments as the visibility item.
                    FeedInteractHelper.showInteractSheetDialog(
                        context,
                        feedEntity,
                        true,
                        null
                    )
                }
            }).build()
    }

    @JvmStatic
    fun buildFeedbackItem(
        feedEntity: FeedEntity,
        fragment: MediaPagerFragment
    ): ShareMenu = ComponentRegistry.shareService().menuFactory().dislike()
        .setClickListener(object : ShareMenu.ClickListener {
            override fun onClick() {
                // Uses the current foreground activity rather than a captured context. The click
                // is ignored unless that activity is a live FragmentActivity.
                val activity = BaseActivityManager.getInstance().currentActivity
                if (activity is FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
                    if (RepoHelper.isLogined()) {
                        // The player params are null when the fragment has no single-page info.
                        // The parent fragment acts as the pager, and the repo may also be null;
                        // all three are passed through to createPlayerBridge and dislikeEntity.
                        val singlePageInfo = fragment.singlePageInfo
                        val playerParamsFromMedia = singlePageInfo?.param
                        val pagerFragment: Fragment? = fragment.parentFragment
                        val repo: FeedRepo? = RepoHelper.getFeedRepo()
                        val bridge =
                            fragment.createPlayerBridge(feedEntity, pagerFragment, playerParamsFromMedia)
                        fragment.dislikeEntity(bridge, feedEntity, repo)
                    } else {
                        // A guest is sent to login with an empty square id.
                        openSquare(activity, "")
                    }
                }
            }
        }).build()

    @JvmStatic
    fun buildDeleteItem(onDeleteCallback: FeedMenuCallbacks.DeleteCallback?): ShareMenu =
        ComponentRegistry.shareService().menuFactory().delete()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // Deletion is left entirely to the caller's callback.
                    onDeleteCallback?.onDelete()
                }
            }).build()

    @JvmStatic
    fun buildShareToMomentItem(context: Context, feedEntity: FeedEntity): ShareMenu =
        ComponentRegistry.shareService().menuFactory().report()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    if (!RepoHelper.isLogined()) {
                        openSquare(context, "")
                    } else {
                        // Unlike repost, the draft keeps the feed's own type instead of 4.
                        val draftEntity = FeedDraftEntity.buildDraftEntity(
                            feedEntity.type, feedEntity, FeedContentUtil.buildContent(null, false), null, null, null
                        )
                        val params = PostEditParams(context)
                            .setDraft(draftEntity)
                        // Opens the report with the feed's uid and id, an empty third argument and
                        // the kind "feed". The click event is tracked afterwards with visit
                        // location "10".
                        UlinkNavigator.get().openReport(params, feedEntity.uid, feedEntity.id, "", "feed")
                        ComponentRegistry.logService().eventTracker().track(
                            "clk_report", "visit_location", "10",
                            "report_uid", feedEntity.uid
                        )
                    }
                }
            }).build()

    @JvmStatic
    fun buildSaveImageItem(
        context: Context,
        fragment: Fragment?,
        feedEntity: FeedEntity?,
        userInfoEntity: UserInfoEntity?,
        yixinImage: YixinMedia
    ): ShareMenu? {
        // Without an image path no item is built, and the caller skips it.
        yixinImage.path ?: return null
        // Shared by both listeners. onShow fills it once detection finishes, and onClick reads it,
        // so a click before then opens a null URL.
        var detectedUrl: String? = null
        // The item starts hidden and is dynamic. It becomes visible only after onShow's detection
        // succeeds, so an error leaves it hidden.
        return ComponentRegistry.shareService().menuFactory().imageLink()
            .setInitiallyHidden(true)
            .setDynamic(true)
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // In the single-feed image viewer, the click only toggles the viewer's
                    // secondary UI and opens no link.
                    if (fragment is SingleFeedImagesViewerFragment) {
                        fragment.onSecondaryVisibilityChanged(true)
                        return
                    }
                    ComponentRegistry.routerService().urlRouter().open(context, detectedUrl, "")
                    if (feedEntity != null) {
                        FeedLogger.logImageLinkClick(yixinImage.path, feedEntity, userInfoEntity, detectedUrl)
                    }
                }
            })
            .setViewListener(object : ShareMenu.ViewListener {
                private var disposable: Disposable? = null
                override fun onShow(view: View) {
                    // Loads the image as a File through the blocking callable, then maps its path
                    // through the image detector. The result is delivered on the main thread so
                    // the view can be touched.
                    RxObservables.fromCallable(YixinImageFileCallable(view, yixinImage)).map {
                        ComponentRegistry.mediaService().imageDetector()
                            .getCompressedPath((it as File).path)
                    }.observeOn(RxSchedulers.mainThread()).subscribe(
                        {
                            // A non-String result leaves detectedUrl null, but the item is still
                            // made visible.
                            detectedUrl = it as? String
                            view.visibility = View.VISIBLE
                        },
                        {
                            it.printStackTrace()
                        }
                    ).apply { disposable = this }
                }

                override fun onHide(view: View) {
                    try {
                        // Clears the detector cache and cancels any pending detection. Exceptions
                        // from either step are swallowed.
                        ComponentRegistry.mediaService().imageDetector().clearCache()
                        disposable?.takeUnless { it.isDisposed }?.dispose()
                    } catch (e: Exception) { }
                }
            }).build()
    }

    @JvmStatic
    fun buildDownloadVideoItem(
        context: Context,
        fragment: Fragment?,
        feedEntity: FeedEntity,
        callback: FeedMenuCallbacks.DownloadCallback
    ): ShareMenu {
        // The block-list check runs once at build time. A later change to the uid or tags does not
        // affect an already-built item.
        val inBlackList = FavoriteTimeHeader.isInBlackList(feedEntity.uid, feedEntity.tagList)
        return ComponentRegistry.shareService()
            .menuFactory().downloadVideo().setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    if (inBlackList) {
                        ToastUtil.showToast(context, "当前视频暂时无法下载")
                        return
                    }
                    // The URL comes from the callback at click time. An empty URL shows the
                    // "loading" toast and stops.
                    val originVideoUrl = callback.getDownloadUrl()
                    if (TextUtils.isEmpty(originVideoUrl)) {
                        ToastUtil.showToast(context, "视频加载中，请稍后操作")
                        return
                    }
                    val filePath = callback.getFilePath()
                    val fileSize = callback.getFileSize()
                    // With no local file path, the dialog opens directly on the original URL and
                    // the known size.
                    if (TextUtils.isEmpty(filePath)) {
                        val activity = BaseActivityManager.getInstance().currentActivity
                        if (ActivityUtils.isActivityAlive(activity)) {
                            val builder = VideoDownloadDialog.Builder()
                                .url(originVideoUrl)
                                .size(fileSize)

                            builder.build(activity)
                            FeedLogger.logVideoDownload(PageLogUtil.getFragmentPageId(fragment), feedEntity)
                        }
                    } else {
                        // With a file path, the dialog waits for the resolver's callback. The
                        // resolved value is ignored, and the dialog still uses the original URL
                        // and size.
                        GlVideoUrlHandler.resolve(null, originVideoUrl, filePath) { _ ->
                            val activity = BaseActivityManager.getInstance().currentActivity
                            if (ActivityUtils.isActivityAlive(activity)) {
                                val builder = VideoDownloadDialog.Builder()
                                    .url(originVideoUrl)
                                    .size(fileSize)
                                builder.build(activity)
                                FeedLogger.logVideoDownload(PageLogUtil.getFragmentPageId(fragment), feedEntity)
                            }
                        }
                    }
                }
            }).build()
    }

    @JvmStatic
    fun buildCollectItem(
        context: Context,
        fragment: Fragment?,
        feedEntity: FeedEntity,
        feedbackHandledByHost: Boolean
    ): ShareMenu {
        val isFav = feedEntity.isFav
        // Falls back to the context's page id when the fragment gives an empty id or "-9999". A
        // null fragment takes the same route if its page id comes back empty.
        var pageId = PageLogUtil.getFragmentPageId(fragment)
        if (TextUtils.isEmpty(pageId) || "-9999" == pageId) {
            pageId = PageLogUtil.getContextPageId(context)
        }
        return ComponentRegistry.shareService().menuFactory().collect(isFav)
            .apply {
                // A favourite count is shown only inside a MediaPagerFragment, and only when the
                // count is above zero.
                if (fragment is MediaPagerFragment && feedEntity.favCount > 0) {
                    this.setCountText(ProfileNumberFormatUtil.formatPostInfoNumber(feedEntity.favCount))
                }
            }
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    val feedRepo: FeedRepo? = RepoHelper.getFeedRepo()
                    // A missing repo ends the click before anything is logged.
                    if (feedRepo == null) return
                    FeedLogger.logCollectClick(pageId, feedEntity.id, feedEntity.type)
                    // The target state is taken from isFav at click time, not from the build-time
                    // label. The request below sends the same value.
                    val newCollectState = !feedEntity.isFav
                    // Dismiss feedback bar before remote call when uncollecting
                    if (!newCollectState) {
                        CollectFeedbackHelper.dismissFeedbackBar(
                            ActivityUtils.scanForActivity(context),
                            CollectDismissReason.UNCOLLECT
                        )
                    }
                    feedRepo.favoriteRx(!feedEntity.isFav, feedEntity).subscribe(
                        { apiResult ->
                            val globalContext = ContextProvider.getGlobalContext()
                            if (apiResult != null && apiResult.getResult().isSuccess()) {
                                // isFav changes only on success. A failed or null result leaves it
                                // untouched and shows the generic failure toast.
                                feedEntity.isFav = newCollectState
                                // When the host handles feedback, success shows no toast; failure
                                // toasts are shown regardless.
                                if (!feedbackHandledByHost) {
                                    if (newCollectState) {
                                        // The collect toast is skipped when
                                        // FeedFavUtil.shouldSkipToast says so; the uncollect toast
                                        // is never skipped this way.
                                        val play = FeedFavUtil.shouldSkipToast(context)
                                        if (!play) {
                                            GlToastUtil.showToast(context, context.getString(R.string.favorite_ok))
                                        }
                                    } else {
                                        GlToastUtil.showToast(context, context.getString(R.string.cancel_favorite_ok))
                                    }
                                }
                            } else {
                                GlToastUtil.showActionFailToast(globalContext)
                            }
                        },
                        {
                            GlToastUtil.showActionFailToast(ContextProvider.getGlobalContext())
                        }
                    )
                }
            }).build()
    }


    @JvmStatic
    fun buildVideoFeedbackItem(feedEntity: FeedEntity): ShareMenu =
        ComponentRegistry.shareService().menuFactory().videoFeedback()
            .setClickListener(object : ShareMenu.ClickListener {
                override fun onClick() {
                    // Acts only on a live FragmentActivity in the foreground. A guest is sent to
                    // login with an empty square id.
                    val activity = BaseActivityManager.getInstance().currentActivity
                    if (activity is FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
                        if (RepoHelper.isLogined()) {
                            val dialog = VideoFeedbackDialog(feedEntity.id)
                            val activityCompat = activity as FragmentActivity
                            // Looks up the activity's AbsMediaPagerFragment only for logging. The
                            // dialog is shown whether or not one is found or implements
                            // PageLogProvider.
                            val fragment = ActivityUtils.getFragmentByClazz(activityCompat, AbsMediaPagerFragment::class.java)
                            if (fragment is PageLogProvider) {
                                VideoLogHelper.logFeedbackClick(fragment, feedEntity.id, 3)
                            }
                            dialog.show(activityCompat.supportFragmentManager, VideoFeedbackDialog.TAG)
                        } else {
                            openSquare(activity, "")
                        }
                    }
                }
            }).build()

    // Forces portrait unless landscape is supported, then shows the login dialog for the square.
    private fun openSquare(context: Context, squareId: String) {
        // Orientation is requested on the current activity, but the login builder is created from
        // the passed context. Every caller except repost passes an empty square id.
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity is FragmentActivity &&
            ActivityUtils.isActivityAlive(activity) && !ContextUtil.isLandscapeSupported(activity)
        ) {
            ActivityUtils.requestOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
        ComponentRegistry.accountService().loginHelper().showBuilder(
            LoginIntentBuilder
                .create(context)
                .setSquareId(squareId)
        )
    }
}
