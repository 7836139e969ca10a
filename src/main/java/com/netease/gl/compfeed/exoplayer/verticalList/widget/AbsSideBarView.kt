/*
 * Renders a vertical media pager's sidebar for the current feed and decides whether its column
 * entry button acts as a reservation, follow or favorite button, then sets that button's text,
 * color and icon. Subclasses supply the widgets and animations through the abstract members, and
 * this class keeps the shared state: exposure-report flags, optimistic favorite state and a
 * comment dialog created on first use. Data enters through bindFragment and bindFeed, and the
 * render, logging and click paths all read those fields. While attached to a window the view is
 * registered on the event bus. Follow, reservation, favorite and feed events then update
 * per-column overrides, the view model or the feed's column info before calling the subclass hooks
 * onFollowStateRefreshed and onReservationChanged.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.AnimatorSet
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.collect.CollectDismissReason
import com.netease.gl.compfeed.collect.CollectOptimisticState
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoCommentDarkModeHelper
import com.netease.gl.compfeed.exoplayer.verticalList.reservation.ReservationDmLog
import com.netease.gl.compfeed.exoplayer.verticalList.reservation.ReservationOverrides
import com.netease.gl.compfeed.exoplayer.verticalList.reservation.ReservationRouter
import com.netease.gl.compfeed.exoplayer.verticalList.reservation.SideBarReservationController
import com.netease.gl.compfeed.feed.detail.fragment.FeedCommentDialogFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity
import com.netease.gl.compfeed.feed.log.loggers.ComicFollowDmLogger
import com.netease.gl.compfeed.videomute.VideoMuteButtonView
import com.netease.gl.compfeed.videomute.Presentation
import com.netease.gl.compfeed.widget.CollectFeedbackBarView
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLSecondaryPaneNavigation
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.event.FollowAction
import com.netease.gl.servicefeed.feed.event.ReservationAction
import com.netease.gl.servicefeed.feed.event.ReservationEventSource
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.compfeed.component.ComponentRegistry
import event.ColumnFavEvent
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent
import columnevent.ReservationEvent
import com.netease.gl.compfeed.feed.detail.FeedCommentDialogBehavior
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most behavior needs both bindFragment and bindFeed to have run first: exposure reports,
 * reservation clicks and the comment dialog each return early while fragment or feed is null.
 */
abstract class AbsSideBarView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Log tag for the Logger.info lines written by the follow-state event handler.
         */
        private const val TAG_FOLLOW = "SP001_FollowBtn"
    }

    /**
     * Set to true when a comment click starts showing the dialog; in this class it is reset to
     * false only when showCommentDialog skips the show or the show throws.
     */
    var isCommentDialogShows: Boolean = false

    var isShareDialogShows: Boolean = false

    protected lateinit var scaleAndAlphaSet: AnimatorSet

    protected lateinit var scaleAndAlphaSet2: AnimatorSet

    /**
     * Created by ensureCommentDialog on the first comment click and reused for later clicks while
     * it stays non-null.
     */
    var feedCommentDialog: FeedCommentDialogFragment? = null
        set(feedCommentDialog) {
            field = feedCommentDialog
        }

    var followState = 1
        set(followState) {
            field = followState
        }

    /**
     * Current feed, replaced by bindFeed; entry type, exposure reports, reservation clicks and the
     * comment dialog all read it.
     */
    internal var feed: FeedEntity? = null

    internal var squareId: String? = null

    /**
     * Forwarded to the comment dialog by ensureCommentDialog.
     */
    private var fromCircle: Boolean = false

    protected var isLiked = true

    internal var fragment: AbsMediaPagerFragment? = null

    internal var viewModel: MediaPagerViewModel? = null

    private var commentHelper: MediaPagerCommentHelper? = null

    /**
     * Applies only to the feed whose id matches; computeFavState ignores it for any other feed.
     */
    private var collectOptimisticState: CollectOptimisticState? = null

    /**
     * Set by subclasses through setFollowBtnVisibleHint; reportFollowExposure logs nothing while
     * it is false.
     */
    private var followBtnVisibleHint: Boolean = false

    /**
     * True only while the last bindEntryButton call chose RESERVATION; it gates
     * reportReservationExposure.
     */
    private var reservationBtnVisibleHint: Boolean = false

    /**
     * Cleared when the view is hidden, so the follow exposure is logged again after the next show.
     */
    private var hasReportedFollowBtnExposure: Boolean = false

    /**
     * Column id of the last logged reservation exposure. It is cleared on hide and when the entry
     * switches away from reservation, so the same column can be reported again later.
     */
    private var lastReservationExposedColumnId: String? = null

    protected var followIsExpanded: Boolean = false

    /**
     * The same instance is handed to both the router and the controller, so the two share a single
     * in-flight flag for sidebar reservation requests.
     */
    private val sideBarReservationRequesting = AtomicBoolean(false)

    /**
     * Created on the first checkReservationStatus call that gets past its guards, then reused.
     */
    private var sideBarReservationRouter: ReservationRouter? = null

    private var sideBarReservationController: SideBarReservationController? = null

    /**
     * Turning off clipping lets child views draw outside this layout's bounds and padding.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    abstract fun bindViewModel(owner: LifecycleOwner, viewModel: MediaPagerViewModel)

    abstract fun onShareButtonClicked()

    abstract fun onShareClicked()

    abstract fun performLike()

    abstract fun onFavClicked()

    abstract fun onDeleteFeed()

    abstract fun setupClickListener(isVideo: Boolean)

    abstract val isFollowExpanded: Boolean

    abstract fun loadAvatar(avatarUrl: String?)

    abstract fun navigateTo(location: String)

    abstract fun openUserProfile(userId: String?)

    abstract fun playFavAnimation()

    abstract fun stopFavAnimation()

    abstract fun playFollowAnimation()

    abstract fun startFollowAnim()

    abstract fun showLikeAnim()

    abstract fun showLikeCancelAnim()

    abstract fun resetAnimations()

    abstract fun playExpandAnimation(reverse: Boolean)

    abstract fun stopFollowAnim()

    abstract fun stopLikeAnim()

    abstract fun setHeadLayoutVisible(visible: Boolean)

    abstract fun setFollowBtnVisible(visible: Boolean)

    abstract fun setFollowAnimVisible(visible: Boolean)

    abstract fun setLikeAnimVisible(visible: Boolean)

    abstract fun setFavAnimVisible(visible: Boolean)

    abstract fun setFavLayoutVisible(visible: Boolean)

    abstract fun startScaleAnimation()

    abstract fun showFavCancelAnim()

    abstract fun showFollowAnim()

    abstract fun setSvgaDrawables(
        likeSVGA: Drawable?,
        followSVGA: Drawable?,
        favSVGA: Drawable?,
        expandFollowSVGA: Drawable?,
        expandedFollowSVGA: Drawable?,
        likeCancelSVGA: Drawable?,
        favCancelSVGA: Drawable?
    )

    /**
     * The three modes of the column entry button, chosen by getColumnEntryType.
     */
    enum class ColumnEntryType {
        RESERVATION,
        FOLLOW,
        FAVORITE
    }

    /**
     * Only stores the references; nothing is rendered or logged until later calls read them.
     */
    fun bindFragment(fragment: AbsMediaPagerFragment?, commentHelper: MediaPagerCommentHelper?) {
        this.fragment = fragment
        this.commentHelper = commentHelper
    }

    fun isFollowEntry(feed: FeedEntity?): Boolean {
        return getColumnEntryType(feed) == ColumnEntryType.FOLLOW
    }

    /**
     * The trailer check runs first, so a trailer is RESERVATION even when its column is serial.
     * Otherwise the result is FOLLOW when the nested column info reports a serial state, and
     * FAVORITE in every other case, including a null feed.
     */
    fun getColumnEntryType(feed: FeedEntity?): ColumnEntryType {
        if (feed?.isTrailerVideo == true) return ColumnEntryType.RESERVATION
        val columnInfo = feed?.columnInfo?.columnInfo
        return if (columnInfo?.isSeriallyState == true) ColumnEntryType.FOLLOW else ColumnEntryType.FAVORITE
    }

    /**
     * Each mute helper below goes through findVideoMuteButton and does nothing, or returns false
     * or null, when it returns null.
     */
    fun bindVideoMute(
        state: Presentation,
        onToggle: (Presentation) -> Unit,
        onExposure: (Presentation) -> Unit,
        onClick: (Presentation) -> Unit
    ) {
        findVideoMuteButton()?.bind(state, onToggle, onExposure = onExposure, onClick = onClick)
    }

    fun isMuteButtonVisible(): Boolean = findVideoMuteButton()?.visibility == View.VISIBLE

    fun resumeMuteButton() {
        findVideoMuteButton()?.resume()
    }

    fun pauseMuteButton() {
        findVideoMuteButton()?.pause()
    }

    fun getVideoMuteState(): Presentation? {
        return findVideoMuteButton()?.getPresentation()
    }

    /**
     * The default null means a subclass without a mute button turns all mute calls into no-ops.
     */
    protected open fun findVideoMuteButton(): VideoMuteButtonView? = null

    /**
     * Hook called by the batch follow-refresh event handler when the current column's follow state
     * changed; the default does nothing.
     */
    protected open fun onFollowStateRefreshed() = Unit

    /**
     * Hook called when a reservation event concerns the current column; the default does nothing.
     */
    protected open fun onReservationChanged() = Unit

    /**
     * Hiding dismisses the comment dialog if it is added and resets both exposure markers. Showing
     * tries both exposure reports, each behind its own guards.
     */
    open fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            // dismissAllowingStateLoss lets the dismissal go through even when the host's state
            // has already been saved.
            feedCommentDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            hasReportedFollowBtnExposure = false
            lastReservationExposedColumnId = null
        } else {
            reportFollowExposure()
            reportReservationExposure()
        }
    }

    /**
     * Logs at most once per visible period, and only when every guard passes: the hint is set, the
     * fragment is visible, the column is a comic column and the entry type is FOLLOW.
     */
    protected fun reportFollowExposure() {
        if (hasReportedFollowBtnExposure) return
        if (!followBtnVisibleHint) return
        val fragment = fragment ?: return
        if (!fragment.isFragmentVisible) return
        if (!isComicColumn) return
        if (!isFollowEntry(feed)) return
        ComicFollowDmLogger.logExpFollowBtn(feed, PageLogUtil.getPageName(this.fragment))
        // Set only after logging, so a call that stopped at a guard lets a later call try again.
        hasReportedFollowBtnExposure = true
    }

    private fun reportReservationExposure() {
        if (!reservationBtnVisibleHint) return
        val fragment = fragment ?: return
        if (!fragment.isFragmentVisible) return
        val feed = feed ?: return
        val columnInfo = feed.columnInfo ?: return
        val columnId = columnInfo.columnId
        if (columnId.isNullOrEmpty()) return
        // Each column is reported only once while the button stays visible
        if (columnId == lastReservationExposedColumnId) return
        // A local override wins over the server's reservationMade, so a reservation just toggled
        // is reported with its new state.
        val reservationMade = ReservationOverrides.getReservationOverride(columnId) ?: columnInfo.reservationMade
        ReservationDmLog.trackExposure(columnId, reservationMade, "1", PageLogUtil.getPageName(this.fragment))
        lastReservationExposedColumnId = columnId
    }

    /**
     * Click handler for the reservation entry. It passes the guards (fragment, feed, non-empty
     * column id, interceptor, login), creates the router and controller on first use, logs the
     * click and then routes the request.
     */
    protected fun checkReservationStatus() {
        val fragment = fragment ?: return
        val feed = feed ?: return
        val columnInfo = feed.columnInfo ?: return
        val squareId = columnInfo.columnId ?: return
        if (squareId.isEmpty()) return
        // When the interceptor returns true the click is consumed and no request is made.
        if (ComponentRegistry.getInstance().getInterceptor().intercept(fragment, "2")) return
        if (!fragment.ensureLoggedIn()) return

        val columnRepo = RepoHelper.getColumnRepo() ?: return
        // Cached in fields, so later clicks reuse the same router and controller and the shared
        // requesting flag.
        val router = sideBarReservationRouter ?: ReservationRouter(columnRepo, sideBarReservationRequesting).also {
            sideBarReservationRouter = it
        }
        val controller = sideBarReservationController ?: SideBarReservationController(
            columnRepo,
            ReservationEventSource.IMMERSE_L1,
            "immersive_l1_sidebar",
            sideBarReservationRequesting
        ).also {
            sideBarReservationController = it
        }
        // Read once before routing; the toggle branch acts on this value even if an override
        // changes while the request runs.
        val isReserved = ReservationOverrides.getReservationOverride(squareId) ?: columnInfo.reservationMade
        ReservationDmLog.trackClick(squareId, isReserved, "1", PageLogUtil.getPageName(fragment))
        // The router decides which callback runs. The second callback performs the reservation
        // toggle, and the first and third only show a toast.
        router.route(
            squareId,
            {
                GlToastUtil.showToast(context, "\u5df2\u4e0a\u67b6,\u5373\u5c06\u66f4\u65b0")
            },
            {
                // Toggles the reservation: cancel when already reserved, otherwise reserve
                if (isReserved) {
                    controller.cancelReservation(context, squareId, {
                        GlToastUtil.showToast(context, "\u9884\u7ea6\u5df2\u53d6\u6d88")
                    }, {
                    })
                } else {
                    controller.reserve(context, squareId, {
                        GlToastUtil.showToast(context, "\u9884\u7ea6\u6210\u529f,\u4e0a\u67b6\u540e\u4f1a\u901a\u77e5\u4f60")
                    }, {
                    })
                }
            },
            {
                GlToastUtil.showToast(context, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
        )
    }

    open fun onCollectStateReset() = Unit

    /**
     * Returns the favorite flag and count to display. Server values are used unless an optimistic
     * state for the same feed id disagrees with them, in which case the count moves by one and is
     * clamped at 0. Example: server (false, 10) with target true gives (true, 11); server (true,
     * 0) with target false gives (false, 0), because -1 is raised to 0.
     */
    protected fun computeFavState(feed: FeedEntity?): Pair<Boolean, Int> {
        val serverIsFav = feed?.isFav ?: false
        val serverFavCount = feed?.favCount ?: 0
        val optimisticState = collectOptimisticState?.takeIf { it.feedId == feed?.id }
            ?: return Pair(serverIsFav, serverFavCount)

        // Once the server agrees with the target, the server values are used as they are, so the
        // count is not bumped twice.
        if (optimisticState.targetFav == serverIsFav) {
            return Pair(serverIsFav, serverFavCount)
        }
        val nextFavCount = if (optimisticState.targetFav) serverFavCount + 1 else serverFavCount - 1
        return Pair(optimisticState.targetFav, nextFavCount.coerceAtLeast(0))
    }

    /**
     * The follow override is copied into the incoming feed before it is stored, so renders after
     * binding see the latest local follow state.
     */
    open fun bindFeed(feed: FeedEntity?, squareId: String?, fromCircle: Boolean) {
        syncComicFollowing(feed)
        this.feed = feed
        this.squareId = squareId
        this.fromCircle = fromCircle
    }

    /**
     * Writes a recorded follow override into the passed feed's isComicFollowing. Without an
     * override the server value is kept. Note that this changes the caller's feed object.
     */
    protected fun syncComicFollowing(feed: FeedEntity?) {
        val columnInfo = feed?.columnInfo ?: return
        val squareId = columnInfo.columnId ?: return
        val reserved = ReservationOverrides.getFollowOverride(squareId)
        reserved?.let {
            if (columnInfo.isComicFollowing != it) {
                columnInfo.isComicFollowing = it
            }
        }
    }

    /**
     * The count is shown when the column is favorited or its count is positive. A favorited column
     * with count 0 shows 1 through coerceAtLeast(1); otherwise the fixed label is shown. Example:
     * isFav true and favNum 0 give formatCount(1).
     */
    fun bindFavorite(feed: FeedEntity?, tvFav: TextView?, ivFav: ImageView?) {
        val columnInfo = feed?.columnInfo
        val isFav = feed?.let {info ->
            columnInfo?.isFav ?: false
        } ?: false
        val favNum = columnInfo?.favNum ?: 0
        tvFav?.text = if (isFav || favNum > 0) formatCount(favNum.coerceAtLeast(1)) else "\u6536\u85cf"
        tvFav?.setTextColor(ContextCompat.getColor(tvFav.context, R.color.white))
        ivFav?.setImageResource(if (isFav) R.drawable.ic_video_sidebar_fav_selected else R.drawable.ic_video_sidebar_fav_normal)
    }

    /**
     * Uses the reservation override when a column id exists, otherwise the server flag. The
     * reserved state switches the label, the highlight color and the icon.
     */
    fun bindReservation(feed: FeedEntity?, tvFav: TextView?, ivFav: ImageView?) {
        val columnInfo = feed?.columnInfo
        val columnId = columnInfo?.columnId.orEmpty()
        val reserved = if (columnId.isNotEmpty()) {
            ReservationOverrides.getReservationOverride(columnId) ?: (columnInfo?.reservationMade ?: false)
        } else {
            columnInfo?.reservationMade ?: false
        }
        tvFav?.text = if (reserved) "\u5df2\u9884\u7ea6" else "\u9884\u7ea6"
        tvFav?.setTextColor(ContextCompat.getColor(tvFav.context, if (reserved) R.color.color_FFC144 else R.color.white))
        ivFav?.setImageResource(if (reserved) R.drawable.ic_comic_reserved else R.drawable.ic_comic_reservation)
    }

    /**
     * Updates the reservation hint before binding. Leaving the reservation mode clears the last
     * exposed column id, so switching back reports again. The exposure report runs only in
     * reservation mode, after the button is rendered.
     */
    fun bindEntryButton(feed: FeedEntity?, tvFav: TextView?, ivFav: ImageView?) {
        val entryType = getColumnEntryType(feed)
        val isReservation = entryType == ColumnEntryType.RESERVATION
        if (isReservation) {
            reservationBtnVisibleHint = true
        } else {
            if (reservationBtnVisibleHint) {
                lastReservationExposedColumnId = null
            }
            reservationBtnVisibleHint = false
        }
        when (entryType) {
            ColumnEntryType.RESERVATION -> bindReservation(feed, tvFav, ivFav)
            ColumnEntryType.FOLLOW -> bindFollow(feed, tvFav, ivFav)
            ColumnEntryType.FAVORITE -> bindFavorite(feed, tvFav, ivFav)
        }
        if (isReservation) {
            reportReservationExposure()
        }
    }

    /**
     * Subclasses return true to let bindFollow show a follow count instead of a label.
     */
    protected open fun supportsComicFollow(): Boolean = false

    /**
     * The count is shown only when follow counts are supported, the column is a series, the count
     * is known and either the user follows or the count is positive. Example: following with count
     * 0 shows formatCount(1) in white; not following with count 0 shows the unfollowed label. The
     * highlight color appears only with the following label.
     */
    fun bindFollow(
        feed: FeedEntity?,
        tvFav: TextView?,
        ivFav: ImageView?
    ) {
        val columnInfo = feed?.columnInfo
        val isFollowing = feed?.let { fe ->
            columnInfo?.isComicFollowing ?: false
        } ?: false
        val columnInfo2 = columnInfo?.columnInfo
        val isSeriesAlbum = columnInfo?.let { info ->
            columnInfo2?.isSeriallyState ?: false
        } ?: false
        // -1 marks a missing count and fails the >= 0 check, so no count is rendered.
        val comicFollowCount = columnInfo?.comicFollowCount ?: -1
        val shouldRenderFollowCount =
            supportsComicFollow() && isSeriesAlbum && comicFollowCount >= 0 && (isFollowing || comicFollowCount > 0)
        tvFav?.text = when {
            shouldRenderFollowCount -> formatCount(comicFollowCount.coerceAtLeast(1))
            isFollowing -> "\u5df2\u8ffd"
            else -> "\u8ffd\u5267"
        }
        tvFav?.setTextColor(ContextCompat.getColor(
            tvFav.context,
            if (shouldRenderFollowCount || !isFollowing) R.color.white else R.color.color_FFC144
        ))
        ivFav?.setImageResource(
            if (isFollowing) R.drawable.ic_video_sidebar_follow_selected
            else R.drawable.ic_video_sidebar_follow_normal
        )
    }

    /**
     * With priority 1 this subscriber receives the event before default-priority subscribers on
     * the same thread mode. There are two paths: a batch refresh, and a single add or cancel.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    open fun onEvent(event: FollowStateChangedEvent?) {
        if (event == null) return
        val followItems = event.items
        // Batch path: every non-empty column id becomes an override, and the current column also
        // updates the feed. The hook runs only on a match. The return keeps the single-event path
        // from running.
        if (event.action == FollowAction.REFRESH_FINISHED && !followItems.isNullOrEmpty()) {
            val currentColumnId = feed?.columnInfo?.columnId
            var matched = false
            followItems.forEach { item ->
                if (item.columnId.isEmpty()) return@forEach
                ReservationOverrides.setFollowOverride(item.columnId, item.following)
                if (item.columnId == currentColumnId) {
                    feed?.columnInfo?.isComicFollowing = item.following
                    Logger.info(TAG_FOLLOW, "onFollowStateChanged batch hit currentColumnId=$currentColumnId, following=${item.following}")
                    matched = true
                }
            }
            if (matched) {
                onFollowStateRefreshed()
            }
            return
        }
        // The override is recorded for any column, not only the current one, so a later bindFeed
        // of that column picks it up through syncComicFollowing.
        val currentColumnId = event.columnId
        when (event.action) {
            FollowAction.ADD -> ReservationOverrides.setFollowOverride(currentColumnId, true)
            FollowAction.CANCEL -> ReservationOverrides.setFollowOverride(currentColumnId, false)
            else -> Unit
        }
        val columnId = feed?.columnInfo?.columnId ?: return
        if (columnId != currentColumnId) return
        Logger.info(TAG_FOLLOW, "onFollowStateChanged columnId=${event.columnId}, action=${event.action}, source=${event.source}")
        when (event.action) {
            FollowAction.ADD -> {
                // Updates both the view model and the local feed; this path does not call
                // onFollowStateRefreshed.
                viewModel?.updateComicFollowing(currentColumnId, true)
                feed?.columnInfo?.isComicFollowing = true
            }
            FollowAction.CANCEL -> {
                viewModel?.updateComicFollowing(currentColumnId, false)
                feed?.columnInfo?.isComicFollowing = false
            }
            else -> Unit
        }
    }

    /**
     * Subclasses set the optimistic state or pass null to clear it; computeFavState reads it.
     */
    protected fun setCollectOptimisticState(state: CollectOptimisticState?) {
        collectOptimisticState = state
    }



    protected fun getFromCircle(): Boolean = fromCircle

    protected fun setFromCircle(fromCircle: Boolean) {
        this.fromCircle = fromCircle
    }


    protected fun getCommentHelper(): MediaPagerCommentHelper? = commentHelper

    protected fun setCommentHelper(commentHelper: MediaPagerCommentHelper?) {
        this.commentHelper = commentHelper
    }


    protected fun setFollowBtnVisibleHint(visible: Boolean) {
        followBtnVisibleHint = visible
    }

    protected fun getFollowBtnVisibleHint(): Boolean = followBtnVisibleHint


    /**
     * Registering on attach and unregistering on detach limits event delivery to the time the view
     * is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        // The mute button is paused before the view leaves the window.
        pauseMuteButton()
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedObservable: FeedObservable?) {
        feedObservable ?: return
        // Only events for the current feed id are handled, and only actions 6 and 7 are forwarded
        // to the view model.
        if (feedObservable.feed?.id == feed?.id) {
            when (feedObservable.action) {
                6, 7 -> viewModel?.handleFeedActionEvent(feedObservable)
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ColumnFavEvent?) {
        event ?: return
        // Forwarded whatever the current feed is; the view model receives the column and flag as
        // they are.
        viewModel?.updateColumnFav(event.columnFav, event.isFav)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReservationStateChanged(event: ReservationEvent?) {
        event ?: return
        val currentColumnId = feed?.columnInfo?.columnId ?: return
        // Refresh only for an add or cancel on the current column, or a batch refresh whose items
        // include it; other actions never refresh.
        val shouldRefresh = when (event.action) {
            ReservationAction.ADD, ReservationAction.CANCEL -> {
                event.columnId == currentColumnId
            }
            ReservationAction.REFRESH_FINISHED -> {
                event.items?.any { it.columnId == currentColumnId } == true
            }
            else -> false
        }
        if (shouldRefresh) {
            onReservationChanged()
        }
    }

    /**
     * Applies only to non-comic, favorited feeds. It dismisses the collect feedback bar in a
     * MediaPagerFragment's view with the UNCOLLECT reason.
     */
    protected fun showUncollectFeedback() {
        if (isComicColumn) return
        if (feed?.isFav != true) return
        val fragment = (fragment as? MediaPagerFragment) ?: return
        fragment.view?.findViewById<CollectFeedbackBarView>(R.id.collect_feedback_bar)
        ?.dismiss(CollectDismissReason.UNCOLLECT)
    }

    open fun onCommentClicked(feed: FeedEntity?) {
        val feed = feed ?: return
        val fragment = this.fragment ?: return
        val dialog = ensureCommentDialog(feed) ?: return
        // Skips when the dialog is already added or a fragment with the same tag exists, which
        // prevents a second show.
        if (dialog.isAdded || fragment.childFragmentManager.findFragmentByTag("FCDFragment") != null) return
        isCommentDialogShows = true
        val isComicColumn = feed.columnInfo?.isComicType == true
        // The page config is fetched asynchronously before showing; the subscription goes on the
        // fragment's dispose list so it ends with the fragment.
        VideoCommentDarkModeHelper.fetchPageConfig(isComicColumn) { pageConfig ->
            showCommentDialog(dialog, isComicColumn, feed, fragment, pageConfig)
        }.also { fragment.addToDisposeList(it) }
    }

    /**
     * Creates the dialog once when a comment helper exists. In the full-screen stream activity,
     * the helper gets a callback that forwards to the fragment. Listeners, data, square id and
     * fromCircle are applied again on every call, so a reused dialog shows the current feed.
     */
    private fun ensureCommentDialog(feed: FeedEntity?): FeedCommentDialogFragment? {
        feed ?: return null
        if (feedCommentDialog == null && commentHelper != null) {
            if (fragment?.activity is FullScreenVideoStreamActivity) {
                commentHelper!!.setCommentCallback(object : Runnable {
                    override fun run() {
                        fragment?.onCommentCallback()
                    }
                })
            }

            feedCommentDialog = FeedCommentDialogFragment.newInstance(commentHelper)
        }
        feedCommentDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                fragment?.onCommentDialogDismiss()
            }
        })

        feedCommentDialog?.setFeedCommentDialogBehavior(object : FeedCommentDialogBehavior() {
            // -1 until the dialog dispatches its first state.
            private var dialogState = -1

            // Keeps the latest dialog state so that each drag offset is passed to the fragment
            // together with it.
            override fun dispatchState(state: Int) {
                dialogState = state
            }

            override fun changedOffset(dialogView: View?, isDragVertical: Boolean, offset: Float) {
                fragment?.onCommentDialogDrag(dialogView, offset, dialogState)
            }
        })

        feedCommentDialog?.updateData(feed)
        feedCommentDialog?.setSquareId(squareId)
        feedCommentDialog?.setFromCircle(fromCircle)
        return feedCommentDialog
    }

    private fun showCommentDialog(
        dialog: FeedCommentDialogFragment,
        isComicColumn: Boolean,
        feed: FeedEntity,
        fragment: AbsMediaPagerFragment,
        pageConfig: VideoCommentDarkModeHelper.PageConfig
    ) {
        // The config arrives later, and by then the host may be detached, hidden or have saved its
        // state; showing in that case would throw, so the flag is reset and nothing is shown.
        if (!fragment.isAdded || !fragment.isFragmentVisible || fragment.childFragmentManager.isStateSaved) {
            isCommentDialogShows = false
            return
        }

        // show can still throw; the exception is caught and the flag is reset so later clicks are
        // not blocked.
        try {
            dialog.show(fragment.childFragmentManager, "FCDFragment")
        } catch (e: Exception) {
            isCommentDialogShows = false
        }
    }

    private fun isPreviewMode(): Boolean = (fragment as? MediaPagerFragment)?.isPreviewPublish() == true

    private fun formatCount(count: Int): String = ProfileNumberFormatUtil.formatPostInfoNumber(count)

    /**
     * Read fresh from the current feed on every access; false when the feed or its column info is
     * null.
     */
    val isComicColumn: Boolean
        get() = feed?.columnInfo?.isComicType == true

    /**
     * Empty implementations let subclasses override only the animation callbacks they need.
     */
    open class SvgaCallbackAdapter : SVGACallback {
        override fun onPause() = Unit
        override fun onFinished() = Unit
        override fun onRepeat() = Unit
        override fun onStep(frame: Int, percentage: Double) = Unit
        override fun onCancel() = Unit
        override fun onStart() = Unit
        override fun onAttachedToWindow() = Unit
        override fun onDetachedFromWindow() = Unit
    }

    /** The name the task entry views and animation callbacks use for [SvgaCallbackAdapter]. */
    open class SVGACallbackSimple : SvgaCallbackAdapter()
}
