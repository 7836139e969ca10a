/*
 * Builds the vertical action column shown beside a full-screen feed item: avatar with follow
 * button, like, comment, favourite or comic follow/reservation entry, share and mute. Feed state
 * arrives through bindViewModel, whose LiveData observers redraw counts and icons. The click
 * listeners from setupClickListener send user actions back to the view model or to the
 * repositories, share SDK and live SDK. Views are reached through a lazily bound data-binding
 * object over a layout inflated in init. SVGA overlays play on top of the static like, favourite
 * and follow icons, and two runnables posted with delays handle the share hint and the automatic
 * collapse of the expanded follow animation.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.google.gson.JsonObject
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.collect.CollectCountFormatter
import com.netease.gl.compfeed.collect.RenreTorExperiment
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsBinding
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.ComicFollowDmLogger
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.videomute.VideoMuteButtonView
import com.netease.gl.glbase.dialog.ActionDialog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.event.FollowAction
import com.netease.gl.servicefeed.feed.event.FollowEventSource
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent
import io.reactivex.disposables.Disposable
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicenet.proto.result.GLResult
import api.ApiResult

class SideBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsSideBarView(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Log tag for the comic follow request path in onFollowClick and its result handlers.
     */
    private const val TAG_FOLLOW_BTN = "SP001_SideBar"
  }

  /**
   * Set once in init to the inflated layout; binding wraps it, so binding must not be read before
   * init has run.
   */
  private lateinit var rootView: View

  /**
   * Handle of the in-flight follow or unfollow request; disposed before a new request starts and
   * in onFavClicked, so an older response is dropped.
   */
  private var followRequestDisposable: Disposable? = null
  /**
   * True from the moment a follow request starts until its result or error arrives; clicks in that
   * window are ignored. It must be reset wherever the subscription is disposed, or every later
   * follow click stays blocked.
   */
  private var followRequesting = false
  /**
   * Bound on first access rather than in init, so the read of rootView happens after inflation;
   * the !! turns a null bind result into an exception on that first access.
   */
  val binding: MergeMediaPageBottomActionsBinding by lazy {
    DataBindingUtil.bind<MergeMediaPageBottomActionsBinding>(rootView)!!
  }

  /**
   * Created on first use and runs until onShareClicked or onFavClicked cancels it.
   */
  internal val shareHintAnimator: ValueAnimator by lazy { createShareHintAnimator() }
  /**
   * Posted with a 10 s delay by startFollowAnim and removed again by onShareClicked.
   */
  private val showShareHintIconRunnable: Runnable by lazy { createShareHintRunnable(context) }
  private val commentStatusObserver: Observer<FeedEntity> by lazy { createCommentCountObserver(context) }
  private val shareStatusObserver: Observer<FeedEntity> by lazy { createRepostCountObserver(context) }
  /**
   * A zero count shows the "like" label instead of a number. isLiked is kept here for
   * performLike.
   */
  private val likeStatusObserver: Observer<FeedEntity> = Observer<FeedEntity> { feedEntity ->
    val likeCount = feedEntity.record?.likeCount ?: 0
    if (likeCount == 0) {
      binding.textViewLikeCount.text =
        context?.getString(R.string.like)
    } else {
      binding.textViewLikeCount.text = formatCount(likeCount)
    }
    isLiked = feedEntity.isLike(RepoHelper.getUid())
    // The icon follows isLiked on every emission; the like and cancel SVGA overlays are played
    // separately through showLikeAnim and showLikeCancelAnim.
    binding.likeImg.setImageResource(if (isLiked) R.drawable.ic_video_sidebar_like_selected else R.drawable.ic_video_sidebar_like_normal)
  }

  /**
   * Comic-type columns show a follow or reservation entry through bindEntryButton; other feeds
   * show the collect state. Also run by hand with the current feed from bindViewModel and
   * setFavLayoutVisible.
   */
  private val favStatusObserver = Observer<FeedEntity> { feed ->
    val col = feed.columnInfo
    if (col != null && col.isComicType) {
      bindEntryButton(feed, binding.tvFavCount, binding.favImg)
    } else {
      // Without a context the favourite views keep their previous state.
      val ctx = context ?: return@Observer
      val (collected, favCount) = computeFavState(feed)
      // With the experiment flag off the count text is emptied and hidden, leaving only the icon.
      val hasCount = RenreTorExperiment.isCountEnabled()
      binding.tvFavCount.text = if (hasCount) CollectCountFormatter.formatCount(ctx, favCount) else ""
      binding.tvFavCount.visibility = if (hasCount) View.VISIBLE else View.GONE
      binding.favImg.setImageResource(if (collected) R.drawable.ic_video_sidebar_fav_selected else R.drawable.ic_video_sidebar_fav_normal)
    }
  }

  /**
   * Collapses the follow animation by playing it backward; posted 5 s after a forward expand and
   * removed whenever a follow overlay is shown or hidden.
   */
  val reverseFollowExpandRunnable: Runnable by lazy { createReverseFollowRunnable() }

  init {
    orientation = LinearLayout.VERTICAL
    // Inflated with attachToRoot false and then added, so the inflated root becomes a single child
    // of this vertical LinearLayout and can be bound by DataBindingUtil.
    rootView = LayoutInflater.from(context)
      .inflate(R.layout.merge_media_page_bottom_actions, this, false)
    addView(rootView)
  }

  /**
   * Forces the six action views into a fixed order in binding.root by moving each out-of-place
   * view to its target index. Example: children head, like, comment, share, fav, mute; at index 3
   * fav is found at 4, removed and reinserted at 3, which pushes share back to 4 and leaves the
   * rest in place. Any other children of the root end up after these six.
   */
  private fun reorderActionLayouts() {
    val actionLayouts = listOf(
      binding.headLayout,
      binding.likeLayout,
      binding.commentLayout,
      binding.favLayout,
      binding.shareLayout,
      binding.videoMuteButton
    )
    val parent = binding.root as ViewGroup
    actionLayouts.forEachIndexed { index, view ->
      if (parent.indexOfChild(view) != index) {
        parent.removeView(view)
        parent.addView(view, index)
      }
    }
  }

  /**
   * Returns null without a context. Action tags must match the ones added in onDeleteFeed: 10
   * deletes the feed and 0 cancels. A tag that is not an Int throws.
   */
  private fun createDelFeedDialog(context: Context?): ActionDialog? {
    if (context == null) return null
    val dialog = ActionDialog(context)
    dialog.setOnItemClickListener(object : ActionDialog.OnItemClickListener {
      override fun onItemClick(action: Int) {
        when (action) {
          0 -> dialog.dismiss()
          10 -> {
            val currentFragment = fragment
            val activity = currentFragment?.activity
            if (currentFragment != null && activity != null) {
              feed?.let {
                // The delete result is observed with the fragment as lifecycle owner;
                // DeleteResultObserver toasts the outcome and finishes the activity on success.
                // The dialog closes whether or not a delete was started.
                RepoHelper.getFeedRepo()?.delete(it.id, it.uid)?.observe(currentFragment, DeleteResultObserver(context.applicationContext, context, activity))
              }
            }
            dialog.dismiss()
          }
        }
      }
    })
    return dialog
  }

  /**
   * Built once on first access; if context was null then, the lazy keeps null and onDeleteFeed
   * does nothing from then on.
   */
  val delFeedDialog: ActionDialog? by lazy { createDelFeedDialog(context) }

  private fun createCommentCountObserver(context: Context?) = Observer<FeedEntity> { updateCommentCount(context, it) }

  /**
   * A null feed or a count of 0 shows the plain comment label; other counts go through
   * formatCount.
   */
  private fun updateCommentCount(context: Context?, it: FeedEntity?) {
    val commentCount = it?.commentCount ?: 0
    if (commentCount == 0) {
      binding.textViewCommentCount.text = context?.getString(R.string.comment) ?: ""
    } else {
      binding.textViewCommentCount.text = formatCount(commentCount)
    }
  }

  private fun createRepostCountObserver(context: Context?) = Observer<FeedEntity> { updateRepostCount(context, it) }

  /**
   * Reads displayRepostCount; 0 or a null feed shows the share label instead of a number.
   */
  private fun updateRepostCount(context: Context?, it: FeedEntity?) {
    val repostCount = it?.displayRepostCount ?: 0
    if (repostCount == 0) {
      binding.textViewRepostCount.text = context?.getString(R.string.share) ?: ""
    } else {
      binding.textViewRepostCount.text = formatCount(repostCount)
    }
  }

  /**
   * Pulses the share hint icon between full size and 90% scale: 600 ms down, 600 ms back up,
   * repeated without end.
   */
  private fun createShareHintAnimator() = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
    repeatMode = ValueAnimator.REVERSE
    repeatCount = ValueAnimator.INFINITE
    duration = 600
    addUpdateListener { a: ValueAnimator ->
      val value = a.animatedValue as Float
      binding.shareHintIcon.scaleX = value
      binding.shareHintIcon.scaleY = value
    }
  }

  /**
   * Shows the last-used share channel's icon in place of the share button, at most five times per
   * UTC day, and starts the pulse.
   */
  private fun createShareHintRunnable(context: Context?) = Runnable {
    if (context == null) return@Runnable
    // Milliseconds in one day, 86,400,000; dividing and multiplying by it truncates the current
    // time to the start of the UTC day.
    val daySeconds = 1 * 24 * 3600 * 1000L
    val todayUtcTimeInMills = System.currentTimeMillis() / daySeconds * daySeconds
    // The stored value is the day start plus the number of times the hint was shown that day
    val lastDateAndCount = GlSharePreferencesUtil.getLong(context, "last_show_date_and_count", 0)
    // When the stored day is today, stored value minus today's start is today's count, so a count
    // of 5 stops further shows; a value from an earlier day gives a negative difference and
    // passes. Today's start is a multiple of 86,400,000, whose low ten bits are zero, so the low
    // four bits hold the count alone.
    if (lastDateAndCount - todayUtcTimeInMills >= 5) {
      return@Runnable
    }
    // Writes the day start plus a count of 1 to 5 taken from the low four bits. For example, a
    // stored count of 2 for today becomes today + 3, and the initial 0 or an earlier day becomes today + 1.
    GlSharePreferencesUtil.putLong(context, "last_show_date_and_count", todayUtcTimeInMills + (if (lastDateAndCount >= todayUtcTimeInMills) (lastDateAndCount and 0xf) % 5 else 0L) + 1)

    // Channel written by the share listener in navigateTo; the default empty string and every
    // channel other than the share_tag_qq string select video_share_wechat.
    val channel = GlSharePreferencesUtil.getString(context, "last_share_channel", "")
    if (context.getString(R.string.share_tag_qq) == channel) {
      binding.shareHintIcon.setImageResource(R.drawable.video_share_qq)
    } else {
      binding.shareHintIcon.setImageResource(R.drawable.video_share_wechat)
    }
    // The hint icon takes the share image's slot; onShareClicked swaps them back.
    binding.shareHintIcon.visibility = View.VISIBLE
    binding.shareImg.visibility = View.INVISIBLE
    if (!shareHintAnimator.isRunning) {
      shareHintAnimator.start()
    }
  }

  private fun createReverseFollowRunnable() = Runnable { playExpandAnimation(true) }

  /**
   * All sidebar counts except the favourite count go through this formatter.
   */
  internal fun formatCount(count: Int): String {
    return ProfileNumberFormatUtil.formatPostInfoNumber(count)
  }

  /**
   * Follows or unfollows the comic column of the current feed. Checks run in order: account
   * interceptor, login (opens the login page instead), a request already in flight, and a column
   * with an id; any failing check ends the click with no request.
   */
  private fun onFollowClick() {
    val currentFragment = fragment ?: return

    if (ComponentRegistry.account().interceptor().intercept(currentFragment, "2")) {
      return
    }

    if (!RepoHelper.isLogined()) {
      val accountNavigator: ComponentRegistry.Account = ComponentRegistry.account().navigator()
      val builder = LoginIntentBuilder.with(context)
      accountNavigator.showBuilder(builder)
      return
    }

    if (followRequesting) {
      Logger.info(TAG_FOLLOW_BTN, "follow request already in progress, ignore click")
      return
    }

    val col = feed?.getColumnInfo() ?: return
    val columnId = col.getColumnId() ?: return
    val wasFollowing = col.isComicFollowing

    // Logged with the state before the toggle, and only once the column id is known.
    ComicFollowDmLogger.logClkFollowBtn(feed, wasFollowing, PageLogUtil.getPageId(fragment))

    // The flag goes up before the repository lookup, so the missing-repository path must lower it
    // again.
    followRequesting = true
    followRequestDisposable?.dispose()

    val columnRepo = RepoHelper.getColumnRepo() ?: run { followRequesting = false; return }
    // When already following, the column goes to updateColumnOrder as a one-item list; otherwise
    // setColumnTitle is called. Both get the same source string, and a null call object throws at
    // the !!.
    val call = if (wasFollowing)
      columnRepo.updateColumnOrder(listOf(columnId), "immerse_side_bar")!!
    else
      columnRepo.setColumnTitle(columnId, "immerse_side_bar")!!

    // Results are delivered on the main thread, since both handlers touch views and show toasts.
    followRequestDisposable = call
      .observeOn(RxSchedulers.mainThread())
      .subscribe(
        { result -> onFollowResult(col, wasFollowing, columnId, result) },
        { error -> onFollowError(wasFollowing, columnId, error) }
      )
  }

  /**
   * Success flips the local isComicFollowing flag, redraws the entry button, toasts and posts
   * FollowStateChangedEvent with ADD or CANCEL. Any other result, including null, leaves the flag
   * unchanged.
   */
  private fun onFollowResult(col: FeedColumnInfo, wasFollowing: Boolean, columnId: String, result: NetResult?) {
    followRequesting = false
    if (result?.isSuccess == true) {
      col.isComicFollowing = !wasFollowing
      bindEntryButton(feed, binding.tvFavCount, binding.favImg)
      val toastText = if (wasFollowing) "已取消追剧" else "追剧成功"
      ToastUtil.show(context, toastText)
      val followAction = if (wasFollowing) FollowAction.CANCEL else FollowAction.ADD
      EventBusHelper.post(FollowStateChangedEvent(columnId, followAction, FollowEventSource.IMMERSE))
    } else {
      // A null result is replaced by NetResult(-1, "") so the toast helper still gets an ApiResult
      // to read.
      GlToastUtil.toastGLResult(context, ApiResult(result ?: NetResult(-1, ""), null))
      Logger.warn(TAG_FOLLOW_BTN, "follow request failed: result=$result, wasFollowing=$wasFollowing, columnId=$columnId")
    }
  }

  /**
   * Stream errors only reset the in-flight flag, toast and log; follow state is unchanged.
   */
  private fun onFollowError(wasFollowing: Boolean, columnId: String, error: Throwable?) {
    followRequesting = false
    ToastUtil.show(context, "操作失败，请稍后重试")
    Logger.error(TAG_FOLLOW_BTN, "follow request error, wasFollowing=$wasFollowing, columnId=$columnId", error)
  }

  /**
   * Stops the share hint at any stage: a pending delayed show, a running pulse, or an icon already
   * on screen; the plain share image comes back.
   */
  override fun onShareClicked() {
    removeCallbacks(showShareHintIconRunnable)
    if (shareHintAnimator.isRunning) {
      shareHintAnimator.cancel()
    }
    binding.shareHintIcon.visibility = View.INVISIBLE
    binding.shareImg.visibility = View.VISIBLE
  }

  /**
   * Stores the view model for the click handlers and download callback, then registers five
   * observers under the given lifecycle owner.
   */
  override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: MediaPagerViewModel) {
    this.viewModel = viewModel
    viewModel.observeCollectStatus(lifecycleOwner, favStatusObserver)
    // After the optimistic collect state changes, the fav observer is re-run with the current feed
    // so the icon and count show the pending state without waiting for the collect status
    // LiveData.
    viewModel.observeCollectOptimisticState(lifecycleOwner, Observer { state ->
      setCollectOptimisticState(state)
      feed?.let { favStatusObserver.onChanged(it) }
    })
    viewModel.observeLikeStatus(lifecycleOwner, likeStatusObserver)
    viewModel.observeCommentStatus(lifecycleOwner, commentStatusObserver)
    viewModel.observeShareStatus(lifecycleOwner, shareStatusObserver)
  }

  /**
   * True only while the expand flag is set and the expand SVGA is still visible, so hiding that
   * view makes this false without clearing the flag.
   */
  override val isFollowExpanded: Boolean
    get() = followIsExpanded && binding.svgaFollowToExpand.visibility == View.VISIBLE

  fun pauseImageLoad(imageView: View) {
    ImageLoader.clear(imageView)
  }


  /**
   * Stops every SVGA overlay and the share pulse, and drops any pending follow request.
   */
  override fun onFavClicked() {
    shareHintAnimator.cancel()

    // stop amination
    binding.svgaLiving.stopAnimation(true)
    binding.svgaFollow.stopAnimation()
    binding.svgaFavAnim.stopAnimation()
    binding.svgaLikeAnim.stopAnimation()
    binding.svgaFavCancelAnim.stopAnimation()
    binding.svgaLikeCancelAnim.stopAnimation()
    binding.svgaFollowExpanded.stopAnimation()
    binding.svgaFollowToExpand.stopAnimation()

    // Disposing cancels both result handlers, so followRequesting is cleared here or the next
    // follow click would be ignored.
    followRequestDisposable?.dispose()
    followRequesting = false
  }

  /**
   * followBtn clicks are ignored while any of these three follow animations is playing.
   */
  fun isFollowAnimating(): Boolean {
    return binding.svgaFollow.isAnimating
        || binding.svgaFollowToExpand.isAnimating
        || binding.svgaFollowExpanded.isAnimating
  }

  override fun onFollowStateRefreshed() {
    bindEntryButton(feed, binding.tvFavCount, binding.favImg)
  }

  override fun onReservationChanged() {
    bindEntryButton(feed, binding.tvFavCount, binding.favImg)
  }

  /**
   * Does nothing until setSvgaDrawables has supplied the expanded drawable. Removing the collapse
   * runnable first keeps a pending collapse from cutting into this playback, and stepToFrame(0,
   * true) restarts from the first frame.
   */
  fun showFollowExpandedAnim() {
    if (binding.svgaFollowExpanded.drawable != null) {
      binding.root.removeCallbacks(reverseFollowExpandRunnable)
      binding.svgaFollowExpanded.visibility = View.VISIBLE
      binding.svgaFollowExpanded.stepToFrame(0, true)
    }
  }

  /**
   * Actions are cleared before adding so repeated calls do not stack entries; tags 10 and 0 are
   * the ones createDelFeedDialog handles.
   */
  override fun onDeleteFeed() {
    (delFeedDialog ?: return).apply {
      clearActions()
      addAction(10, this@SideBar.context?.getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary)
      addAction(0, this@SideBar.context?.getString(R.string.cancel))
      show()
    }
  }

  /**
   * Same rules as showFollowExpandedAnim, applied to the collapsed follow overlay.
   */
  override fun showFollowAnim() {
    if (binding.svgaFollow.drawable != null) {
      binding.root.removeCallbacks(reverseFollowExpandRunnable)
      binding.svgaFollow.visibility = View.VISIBLE
      binding.svgaFollow.stepToFrame(0, true)
    }
  }

  /**
   * Goes through the share layout's click listener, so tracking, navigateTo("10") and share
   * logging all run.
   */
  override fun onShareButtonClicked() {
    binding.shareLayout.performClick()
  }

  /**
   * Only likes: an already liked feed is left alone, so repeated calls never unlike.
   */
  override fun performLike() {
    if (!isLiked) {
      binding.likeImg.performClick()
    }
  }

  fun hideExpandedFollowAnim() {
    binding.root.removeCallbacks(reverseFollowExpandRunnable)
    binding.svgaFollowExpanded.stopAnimation()
    binding.svgaFollowExpanded.visibility = View.INVISIBLE
  }

  /**
   * Opens the share sheet for the current feed. Checks run in order: account interceptor, minor
   * mode (toast only), then feed, context and fragment present; the share hint is cleared next,
   * and the activity must be alive and the feed repository present.
   */
  override fun navigateTo(location: String) {
    if (ComponentRegistry.account().interceptor().intercept(fragment, "2")) {
      return
    }
    if (MinorHelper.isMinorMode()) {
      Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
      return
    }

    val feed = this.feed ?: return
    val context = this.context ?: return
    val currentFragment = fragment ?: return
    this.onShareClicked()

    val currentActivity: FragmentActivity? = currentFragment.activity
    if (!ActivityUtils.isActivityAlive(currentActivity)) {
      return
    }

    val feedRepo = RepoHelper.getFeedRepo() ?: return

    // Waits for the author's user info, observed on the fragment's lifecycle; the sheet is built
    // only once it is non-null.
    feedRepo.queryUserInfoAsync(feed.getUid()).observe(currentFragment, Observer {
      if (it == null) return@Observer

      val deleteListener = object : FeedShareDialogHelper.OnDeleteCallback {
        override fun onDelete() = onDeleteFeed()
      }
      // Reads the view model at call time; with none bound the size is 0 and the id and URL are
      // null.
      val dataProvider = object : FeedShareDialogHelper.VideoDownloadCallback {
        override fun getDownloadSize(): Long = viewModel?.getVideoSize() ?: 0L
        override fun getMediaId(): String? = viewModel?.getVideoTokenId()
        override fun getDownloadUrl(): String? = viewModel?.getBestPlayUrl()
      }

      val menuItems = FeedShareDialogHelper.getActionMoreDialog(context, currentFragment, feed, it, null, null, deleteListener, dataProvider)
      val shareOption = FeedShareDialogHelper.createDefaultFeedShareOption(currentActivity, feed, it, menuItems, context.getString(R.string.main_media_pager_fragment_share_video), location, true)
      val pageId = PageLogUtil.findPageId(currentActivity)

      val shareListener = Sdks.serviceShareSdk.shareUtil().createShareListener(pageId, shareOption)
      // Records the chosen platform as last_share_channel before sharing; the share hint runnable
      // reads it to pick its icon.
      val shareListenerWrapper = object : ShareListenerWrapper(shareListener!!) {
        override fun preShare(platform: String?, title: String?, url: String?) {
          super.preShare(platform, title, url)
          if (currentFragment.context != null) {
            GlSharePreferencesUtil.putString(currentFragment.context, "last_share_channel", platform)
          }
        }
      }

      // Set just before handing off to the share SDK.
      this.isShareDialogShows = true
      Sdks.serviceShareSdk.shareUtil().share(currentActivity, shareOption, shareListenerWrapper)
    })
  }

  /**
   * Also cancels a pending automatic collapse.
   */
  fun hideFollowAnim() {
    binding.root.removeCallbacks(reverseFollowExpandRunnable)
    binding.svgaFollow.stopAnimation()
    binding.svgaFollow.visibility = View.INVISIBLE
  }

  fun onFollowExpandFinished() {
  }

  /**
   * Dims rather than hides: the comment action drops to half opacity when comments are disabled,
   * and the share icon, hint and count drop to 0.3 in minor mode. Called after each bindFeed.
   */
  fun refreshActionAlpha() {
    binding.commentLayout.alpha = if (feed?.isCommentDisabled() == true) 0.5f else 1f
    binding.shareHintIcon.alpha = if (MinorHelper.isMinorMode()) 0.3f else 1f
    binding.shareImg.alpha = if (MinorHelper.isMinorMode()) 0.3f else 1f
    binding.textViewRepostCount.alpha = if (MinorHelper.isMinorMode()) 0.3f else 1f
  }

  /**
   * Schedules the share hint runnable 10,000 ms later; onShareClicked removes it if the user
   * shares first.
   */
  override fun startFollowAnim() {
    postDelayed(showShareHintIconRunnable, 10 * 1000L)
  }

  /**
   * Any drawable may be null, and then the matching show or play call does nothing. Resets
   * followIsExpanded so startScaleAnimation uses the collapsed follow overlay until a forward
   * expand runs.
   */
  override fun setSvgaDrawables(likeSVGA: Drawable?, followSVGA: Drawable?, favSVGA: Drawable?, expandFollowSVGA: Drawable?, expandedFollowSVGA: Drawable?, likeCancelSVGA: Drawable?, favCancelSVGA: Drawable?) {
    binding.svgaFavAnim.setImageDrawable(favSVGA)
    binding.svgaLikeAnim.setImageDrawable(likeSVGA)
    binding.svgaFollow.setImageDrawable(followSVGA)
    binding.svgaFollowExpanded.setImageDrawable(expandedFollowSVGA)
    binding.svgaFollowToExpand.setImageDrawable(expandFollowSVGA)
    binding.svgaLikeCancelAnim.setImageDrawable(likeCancelSVGA)
    binding.svgaFavCancelAnim.setImageDrawable(favCancelSVGA)
    followIsExpanded = false
  }

  /**
   * Plays the follow-to-expand SVGA forward to expand or backward to collapse. A backward request
   * for a hidden view is dropped, and nothing happens without a drawable. Each forward run
   * schedules one collapse 5 s later, replacing any pending one.
   */
  override fun playExpandAnimation(backward: Boolean) {
    val followAnim = binding.svgaFollowToExpand
    if (backward && followAnim.visibility != View.VISIBLE) {
      return
    }
    if (followAnim.drawable != null) {
      followAnim.fillMode = if (backward) SVGAImageView.FillMode.Backward else SVGAImageView.FillMode.Forward
      followAnim.callback = object : SvgaCallbackAdapter() {
        override fun onFinished() {
          onFollowExpandFinished()
        }
      }
      // Set before the animation starts, so startScaleAnimation and isFollowExpanded see the
      // target state right away.
      followIsExpanded = !backward
      followAnim.visibility = View.VISIBLE
      followAnim.startAnimation(null, backward)
      if (!backward) {
        binding.root.removeCallbacks(reverseFollowExpandRunnable)
        binding.root.postDelayed(reverseFollowExpandRunnable, 5 * 1000L)
      }
    }
  }

  override fun showLikeAnim() {
    playSvga(binding.svgaLikeAnim, LikeAnimListener())
  }

  override fun showLikeCancelAnim() {
    playSvga(binding.svgaLikeCancelAnim, LikeCancelAnimListener())
  }

  /**
   * Shared by the like and favourite overlays: without a drawable the listener is never attached,
   * so the static icon keeps its alpha.
   */
  private fun playSvga(view: SVGAImageView, listener: SvgaCallbackAdapter) {
    if (view.drawable != null) {
      view.callback = listener
      view.visibility = View.VISIBLE
      view.startAnimation()
    }
  }

  /**
   * Only clears the avatar image request; SVGA overlays are stopped by the stop methods.
   */
  override fun resetAnimations() {
    ImageLoader.clear(binding.imageViewHead)
  }

  /**
   * Picks the follow overlay matching the state last set by playExpandAnimation or
   * setSvgaDrawables.
   */
  override fun startScaleAnimation() {
    if (followIsExpanded) {
      showFollowExpandedAnim()
    } else {
      showFollowAnim()
    }
  }

  override fun showFavCancelAnim() {
    playSvga(binding.svgaFavCancelAnim, FavCancelAnimListener())
  }

  override fun playFavAnimation() {
    playSvga(binding.svgaFavAnim, FavAnimListener())
  }

  /**
   * Clears the previous request first so a slow earlier load cannot land on this avatar; a null or
   * empty URL shows the default head.
   */
  override fun loadAvatar(url: String?) {
    pauseImageLoad(binding.imageViewHead)
    if (url.isNullOrEmpty()) {
      binding.imageViewHead.setImageResource(R.drawable.avatar_default_head)
    } else {
      ImageLoader.with(binding.imageViewHead).load(url).into(binding.imageViewHead)
    }
  }

  /**
   * Stops and removes the live-status overlay from layout.
   */
  override fun playFollowAnimation() {
    binding.svgaLiving.stopAnimation(true)
    binding.svgaLiving.visibility = GONE
  }

  /**
   * Redraws the entry button only when the event's column id equals the current feed's non-null
   * column id.
   */
  override fun onEvent(event: FollowStateChangedEvent?) {
    super.onEvent(event)
    if (event == null) return
    val col = feed?.getColumnInfo() ?: return
    if (col.getColumnId() == null || col.getColumnId() != event.columnId) return
    bindEntryButton(feed, binding.tvFavCount, binding.favImg)
  }

  /**
   * Marks the avatar as live when the live module is enabled, the uid is non-empty and a live
   * entity exists for it. The live ring SVGA is decoded from a URL asynchronously and shown on
   * completion, or hidden on error. Only the non-live path resets the avatar border colour.
   */
  override fun openUserProfile(uid: String?) {
    val live = ComponentRegistry.ccLiveModule.isEnable() && !uid.isNullOrEmpty() && ComponentRegistry.liveComponent().getLiveEntity(uid) != null
    if (live) {
      binding.livingTextTv.visibility = View.VISIBLE
      binding.ccLiveHeadRedCoverIv.visibility = View.VISIBLE

      SVGAParser(binding.root.context).decodeFromURL(SvgaParseUtils.getSvgaURL("ds_living_avatar_video_stream.svga"),
        object : SVGAParser.ParseCompletion {
          override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.svgaLiving.visibility = View.VISIBLE
            binding.svgaLiving.setVideoItem(videoItem)
            binding.svgaLiving.startAnimation()
          }

          override fun onError(e: Exception) {
            binding.svgaLiving.stopAnimation(true)
            binding.svgaLiving.visibility = View.GONE
          }
        })
    } else {
      binding.imageViewHead.setBorderColor(ContextCompat.getColor(context, R.color.head_image_view_border))
      binding.svgaLiving.visibility = View.GONE
    }
  }

  override fun stopFavAnimation() {
    binding.svgaFavAnim.stopAnimation()
    binding.svgaFavCancelAnim.stopAnimation()
  }

  /**
   * Hides both collapsed and expanded follow overlays and cancels a pending collapse.
   */
  override fun stopFollowAnim() {
    hideFollowAnim()
    hideExpandedFollowAnim()
  }

  override fun stopLikeAnim() {
    binding.svgaLikeAnim.stopAnimation()
    binding.svgaLikeCancelAnim.stopAnimation()
  }

  /**
   * Alpha depends on the newly bound feed, so it is refreshed after the base class binds.
   */
  override fun bindFeed(feedEntity: FeedEntity?, squareId: String?, fromCircle: Boolean) {
    super.bindFeed(feedEntity, squareId, fromCircle)
    refreshActionAlpha()
  }

  override fun setFavAnimVisible(visible: Boolean) {
    binding.svgaFavAnim.visibility = if (visible) View.VISIBLE else View.GONE
    binding.svgaFavCancelAnim.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Comic columns show the count whenever the layout is shown; other feeds also need the count
   * experiment and get the action order enforced. Showing the layout re-runs the fav observer so
   * it draws the current feed.
   */
  override fun setFavLayoutVisible(visible: Boolean) {
    binding.favLayout.visibility = if (visible) View.VISIBLE else View.GONE
    if (isComicColumn) {
      binding.tvFavCount.visibility = if (visible) View.VISIBLE else View.GONE
      if (visible) feed?.let { favStatusObserver.onChanged(it) }
    } else {
      binding.tvFavCount.visibility = if (visible && RenreTorExperiment.isCountEnabled()) View.VISIBLE else View.GONE
      if (visible) {
        reorderActionLayouts()
        feed?.let { favStatusObserver.onChanged(it) }
      }
    }
  }

  /**
   * INVISIBLE keeps the overlays' space in the layout, unlike GONE.
   */
  override fun setFollowAnimVisible(visible: Boolean) {
    binding.svgaFollow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    binding.svgaFollowExpanded.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    binding.svgaFollowToExpand.visibility = if (visible) View.VISIBLE else View.INVISIBLE
  }

  /**
   * The follow button appears only while the avatar image is visible; otherwise it and the expand
   * overlay are hidden and the hint set to false. Every show reports a follow exposure, so
   * repeated calls report again.
   */
  override fun setFollowBtnVisible(visible: Boolean) {
    if (binding.imageViewHead.visibility == View.VISIBLE) {
      binding.followBtn.visibility = if (visible) View.VISIBLE else View.INVISIBLE
      if (!visible) {
        binding.svgaFollowToExpand.visibility = View.INVISIBLE
      }
      setFollowBtnVisibleHint(visible)
      if (visible) {
        reportFollowExposure()
      }
    } else {
      binding.followBtn.visibility = View.INVISIBLE
      binding.svgaFollowToExpand.visibility = View.INVISIBLE
      setFollowBtnVisibleHint(false)
    }
  }

  override fun setHeadLayoutVisible(visible: Boolean) {
    binding.headLayout.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun setLikeAnimVisible(visible: Boolean) {
    binding.svgaLikeAnim.visibility = if (visible) View.VISIBLE else View.GONE
    binding.svgaLikeCancelAnim.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Wires the head, follow, like, favourite, share and comment clicks; each listener reads
   * fragment, feed and viewModel at click time, so it follows whatever feed is bound later.
   */
  override fun setupClickListener(isVideo: Boolean) {
    binding.headFl.setOnClickListener { view: View ->
      ViewClickTracker.trackViewOnClick(view)
      val fragment = this.fragment ?: return@setOnClickListener
      val data = feed ?: return@setOnClickListener
      // isLogClick and its negation are passed as the two flags of logHeadClick.
      val isLogClick = (view != null) && (view.id == R.id.imageView_head)
      ActivityUtils.scanForActivity(context)
      VideoLogHelper.logHeadClick(PageLogUtil.getPageId(fragment), data, isLogClick, !isLogClick)
      val liveEngine = ComponentRegistry.liveComponent()
      val ccLiveEntity = liveEngine.getLiveEntity(data.uid)
      // A live author goes through the big-scenes check and, if allowed to continue, into the live
      // room; otherwise the author's home page opens, with the feed id passed only for video
      // feeds.
      if (!data.uid.isNullOrEmpty() && ccLiveEntity != null) {
        Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, "1", object : BigScenesManagerSdk.CheckScenesResult {
          override fun hasCancel() {
          }

          override fun hasDisposeOtherScenesAndContinue(entered: Boolean) {
            var gameId: String? = null
            val sq = ComponentRegistry.configService().getAppInfo(squareId)
            if (sq != null) {
              gameId = sq.getAppKey()
            }
            // The launch param nests feed_id under entrance.info beside the entrance key; gameId
            // stays null when squareId has no app info.
            val dtElement = JsonObject().also {
              it.addProperty("feed_id", data.id)
            }

            val entrance = JsonObject()
              .also {
                it.addProperty("key", "clk-3-ccwbym-wyds-none-6-videolivestreamingstatus")
                it.add("info", dtElement)
              }

            val param = JsonObject().also {
              it.add("entrance", entrance)
            }.toString()

            ComponentRegistry.ccLiveModule.launch(context, ccLiveEntity, null, param, gameId)
          }
        })
        // Logged as soon as the check starts, whether or not the user goes on into the live room.
        val pageId = PageLogUtil.getPageId(fragment)
        val log = ComponentRegistry.ccLiveModule.logger
        log.logClick("clk_ccvideo_userpage", pageId, "1", ccLiveEntity, data.uid, "clk-3-ccwbym-wyds-none-6-videolivestreamingstatus")
      } else {
        HomePageActivity.start(fragment, context, data.uid.orEmpty(), if (isVideo) data.id else "", 2)
      }
    }

    binding.followBtn.setOnClickListener { view ->
      ViewClickTracker.trackViewOnClick(view)

      val fragment = this.fragment
      if (fragment?.ensureLoggedIn() != true) {
        return@setOnClickListener
      }

      if (this.isFollowAnimating()) {
        return@setOnClickListener
      }

      // A followState of 1 is passed as followed = true; the view model decides the request from
      // it.
      val followed = this.followState == 1
      viewModel?.updateFollow(followed)
      VideoLogHelper.logFollowClick(PageLogUtil.getPageId(this.fragment), this.feed)
    }

    binding.likeImg.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)
      // Needs the interceptor to pass and a login; the feed type defaults to 1 when no feed is
      // bound.
      if (ComponentRegistry.account().interceptor().intercept(fragment, "2")) return@setOnClickListener
      val mediaPagerFragment = this.fragment
      if (mediaPagerFragment?.ensureLoggedIn() == true) {
        viewModel?.toggleLike()
        val pageId = PageLogUtil.getPageId(this.fragment)
        val entityId = this.feed?.id
        val feedType = this.feed?.type ?: 1
        FeedLogger.logLike(pageId, entityId, feedType)
      }
    }

    binding.favLayout.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)
      // For comic columns the entry type picks the action: reservation check, comic follow through
      // onFollowClick, or favourite, which falls through to the login check and collectColumn.
      if (isComicColumn) {
        when (getColumnEntryType(feed)) {
          ColumnEntryType.RESERVATION -> {
            checkReservationStatus()
            return@setOnClickListener
          }
          ColumnEntryType.FOLLOW -> {
            onFollowClick()
            return@setOnClickListener
          }
          ColumnEntryType.FAVORITE -> { /* drop through */ }
        }
      }
      val frag = this.fragment ?: return@setOnClickListener
      if (!frag.ensureLoggedIn()) return@setOnClickListener
      if (isComicColumn) {
        viewModel?.collectColumn()
      } else {
        // Non-comic feeds show the uncollect feedback before toggling collect.
        this.showUncollectFeedback()
        viewModel?.collect()
      }
    }

    binding.shareLayout.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)
      // navigateTo may return early on any of its checks; the share click is still logged when a
      // feed is bound, with fromChaping true only inside FullScreenVideoStreamActivity.
      this.navigateTo("10")

      val feedEntity = this.feed ?: return@setOnClickListener
      val activity = fragment?.activity
      val fromChaping = (activity is FullScreenVideoStreamActivity)
      FeedLogger.logClkShare(PageLogUtil.getPageId(fragment), fromChaping, feedEntity.id, feedEntity.type)
    }

    binding.commentLayout.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)
      if (feed?.isCommentDisabled() == true) {
        Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed)
        return@setOnClickListener
      }

      val feed: FeedEntity = feed ?: return@setOnClickListener
      val fragment = fragment ?: return@setOnClickListener
      // With existing comments the panel opens without a login check; ensureLoggedIn runs only for
      // an empty thread. The comment click is logged either way.
      val showCommentPanel = (feed.commentCount > 0) || fragment.ensureLoggedIn()
      if (showCommentPanel) onCommentClicked(feed)
      FeedLogger.logComment(PageLogUtil.getPageId(fragment), feed.id, feed.type)
    }
  }

  override fun findVideoMuteButton(): VideoMuteButtonView {
    return binding.videoMuteButton
  }

  /**
   * Each of these listeners hides its static icon while the overlay plays and restores it on
   * finish or cancel, leaving the overlay INVISIBLE so its space is kept.
   */
  inner class LikeAnimListener : SvgaCallbackAdapter() {
    override fun onStart() {
      binding.likeImg.alpha = 0f
    }

    override fun onFinished() {
      binding.likeImg.alpha = 1f
      binding.svgaLikeAnim.visibility = View.INVISIBLE
    }

    override fun onCancel() {
      binding.likeImg.alpha = 1f
      binding.svgaLikeAnim.visibility = View.INVISIBLE
    }
  }

  inner class LikeCancelAnimListener : SvgaCallbackAdapter() {
    override fun onStart() {
      binding.likeImg.alpha = 0f
    }

    override fun onFinished() {
      binding.likeImg.alpha = 1f
      binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
    }

    override fun onCancel() {
      binding.likeImg.alpha = 1f
      binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
    }
  }

  inner class FavAnimListener : SvgaCallbackAdapter() {
    override fun onStart() {
      binding.favImg.alpha = 0f
    }

    override fun onFinished() {
      binding.favImg.alpha = 1f
      binding.svgaFavAnim.visibility = View.INVISIBLE
    }

    override fun onCancel() {
      binding.favImg.alpha = 1f
      binding.svgaFavAnim.visibility = View.INVISIBLE
    }
  }

  inner class FavCancelAnimListener : SvgaCallbackAdapter() {
    override fun onStart() {
      binding.favImg.alpha = 0f
    }

    override fun onFinished() {
      binding.favImg.alpha = 1f
      binding.svgaFavCancelAnim.visibility = View.INVISIBLE
    }

    override fun onCancel() {
      binding.favImg.alpha = 1f
      binding.svgaFavCancelAnim.visibility = View.INVISIBLE
    }
  }

  /**
   * The application context shows the toast and the original context supplies the strings. On
   * success the activity is finished unless it is already finishing; on failure only a toast
   * appears.
   */
  internal class DeleteResultObserver(private val appContext: Context, private val context: Context, private val activity: FragmentActivity) : Observer<GLResult<Boolean>> {
    private fun onDeleteResult(result: GLResult<Boolean>) {
      val ok = result.isSuccess
      if (ok) {
        ToastUtil.showToast(appContext, context.getString(R.string.feed_action_del_success))
        if (!activity.isFinishing) {
          activity.finish()
        }
      } else {
        ToastUtil.showToast(appContext, context.getString(R.string.feed_action_del_fail))
      }
    }

    override fun onChanged(t: GLResult<Boolean>) {
      onDeleteResult(t)
    }
  }
}
