/*
 * Builds a compact vertical action bar for a media page: an avatar with a follow button, then
 * like, comment, share, a favorite or comic entry, and a mute button, all inflated from one
 * data-binding layout that is added as a single child. A MediaPagerViewModel, attached in
 * bindViewModel, pushes FeedEntity updates into observers that rewrite counts and icons. Clicks
 * call back into that view model, the share SDK, the column repository or navigation helpers. Most
 * actions read the feed and fragment set through bindFeed and do nothing while those are null.
 * Each SVGA animation runs only when its drawable is set and hides its static icon while playing;
 * a posted runnable collapses the expanded follow animation five seconds after it opens.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import api.ApiResult
import com.netease.gl.servicenet.proto.result.GLResult
import tracking.ViewClickTracker
import com.google.gson.JsonObject
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.collect.CollectCountFormatter
import com.netease.gl.compfeed.collect.RenreTorExperiment
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsSmallBinding
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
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
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.event.FollowAction
import com.netease.gl.servicefeed.feed.event.FollowEventSource
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent
import io.reactivex.disposables.Disposable

/**
 * Extends AbsSideBarView, which holds the feed, fragment, viewModel, followState, isLiked and
 * followIsExpanded members read and written here; the init block only forces a vertical
 * orientation.
 */
class SideBarMini @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AbsSideBarView(context, attrs, defStyleAttr) {

    /**
     * The first access inflates the layout and adds it as this view's only child, so anything that
     * reads binding also creates the child views; findVideoMuteButton checks childCount first so
     * that it does not force this.
     */
    val binding: MergeMediaPageBottomActionsSmallBinding by lazy {
        inflateBinding(context, this)
    }

    /**
     * Shared by the share-hint runnable, which starts it, and by onShareClicked and onFavClicked,
     * which cancel it; it repeats forever, so it stops only when one of those cancels it.
     */
    internal val shareHintAnimator: ValueAnimator by lazy {
        createShareHintAnimator(this)
    }

    /**
     * Posted on this view by startFollowAnim and removed by onShareClicked, so a share tap within
     * the delay stops the hint from appearing.
     */
    private val showShareHintIconRunnable: Runnable by lazy {
        createShowShareHintIconRunnable(context, this)
    }
    // 追剧请求状态
    private var followRequesting = false
    /**
     * Holds the in-flight follow or unfollow call from toggleFollow so that a new request, or
     * onFavClicked, can dispose it; followRequesting is reset alongside it so that the next click
     * is not ignored.
     */
    private var followRequestDisposable: Disposable? = null
    /**
     * Remembers which of the three button orders ("comic", "non_comic_fav", "non_comic") was last
     * applied, so repeated calls to updateLayoutOrder skip the view moves and the margin update.
     */
    private var appliedOrderKey: String? = null

    init {
        orientation = VERTICAL
    }

    // 根据漫剧/收藏入口调整侧边栏按钮顺序与收藏入口的可见性
    private fun updateLayoutOrder() {
        // Does nothing until a feed is bound; favLayout visibility is set on every call, even when
        // the order key has not changed.
        val f = feed ?: return
        val isComic = isComicColumn
        // The comic layout always applies; otherwise the favorite entry appears only for a valid
        // feed shown inside a MediaPagerFragment while the experiment entry flag is on.
        val specialLayoutEnabled = isComic || (f.isValidFeed && fragment is MediaPagerFragment && RenreTorExperiment.isEntryEnabled())
        binding.favLayout.visibility = if (specialLayoutEnabled) View.VISIBLE else View.GONE
        val key = if (isComic) "comic" else if (specialLayoutEnabled) "non_comic_fav" else "non_comic"
        // The early return also skips the margin update at the end, so the margin changes only
        // when the order key changes.
        if (appliedOrderKey == key) return
        appliedOrderKey = key
        // The three orders differ only in where favLayout sits: second for comic, fourth when the
        // favorite entry is shown, fifth and hidden otherwise. The head comes first and the mute
        // button last in every order.
        val order = if (isComic) {
            arrayOf<ViewGroup>(binding.headLayout, binding.favLayout, binding.commentLayout, binding.likeLayout, binding.shareLayout, binding.videoMuteButton)
        } else if (specialLayoutEnabled) {
            arrayOf<ViewGroup>(binding.headLayout, binding.likeLayout, binding.commentLayout, binding.favLayout, binding.shareLayout, binding.videoMuteButton)
        } else {
            arrayOf<ViewGroup>(binding.headLayout, binding.likeLayout, binding.commentLayout, binding.shareLayout, binding.favLayout, binding.videoMuteButton)
        }
        // Reordering happens inside the inflated root, not inside SideBarMini itself, so all six
        // layouts must be direct children of that root.
        val group = binding.root as ViewGroup
        // After step idx, positions 0 to idx are final, so each view moves at most once. Example:
        // head, like, comment, share, fav, mute switching to "non_comic_fav" finds share at index
        // 3, moves fav from 4 to 3, and share slides to 4, which already matches.
        for ((idx, v) in order.withIndex()) {
            if (group.indexOfChild(v) != idx) {
                group.removeView(v)
                group.addView(v, idx)
            }
        }
        // The 16dp bottom margin is kept only while the favorite entry is visible, so that a
        // hidden entry leaves no gap.
        setLayoutBottomMargin(binding.favLayout, if (specialLayoutEnabled) resources.getDimensionPixelSize(R.dimen.dp_size_16) else 0)
    }

    /**
     * Writes layoutParams back only when the value changes, which avoids a needless relayout; the
     * layout params must be MarginLayoutParams or the cast throws.
     */
    private fun setLayoutBottomMargin(view: View, bottomMargin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            view.layoutParams = params
        }
    }

    /**
     * Shared formatter for the like, comment and share counts, so all three render large numbers
     * the same way.
     */
    internal fun formatCount(count: Int): String = ProfileNumberFormatUtil.formatPostInfoNumber(count)

    /**
     * Shows the localized "like" label instead of a count of 0 and stores isLiked, which
     * performLike later reads to avoid toggling a like off.
     */
    private val likeStatusObserver = object : Observer<FeedEntity> {
        override fun onChanged(data: FeedEntity) {
            // A missing record counts as 0 likes, so it also shows the label.
            val likeCount = data.record?.likeCount ?: 0
            if (likeCount == 0) {
                binding.textViewLikeCount.text = context?.getString(R.string.like)
            } else {
                binding.textViewLikeCount.text = formatCount(likeCount)
            }
            // Liked state is checked against the current user's uid, so the icon follows who is
            // logged in, not a flag on the feed alone.
            this@SideBarMini.isLiked = data.isLike(RepoHelper.getUid())
            binding.likeImg.setImageResource(
                if (this@SideBarMini.isLiked) R.drawable.ic_video_sidebar_like_selected else R.drawable.ic_video_sidebar_like_normal
            )
        }
    }

    /**
     * Created lazily through a helper, like the share observer below; both take this view
     * explicitly and rewrite only one text field.
     */
    private val commentStatusObserver: Observer<FeedEntity> by lazy {
        createCommentStatusObserver(this, context)
    }

    private val shareStatusObserver: Observer<FeedEntity> by lazy {
        createShareStatusObserver(this, context)
    }

    /**
     * Also rerun by hand from the optimistic-state observer and from setFavLayoutVisible, so it
     * must be safe to call repeatedly with the same feed.
     */
    private val favStatusObserver: Observer<FeedEntity> = object : Observer<FeedEntity> {
        override fun onChanged(data: FeedEntity) {
            // For comic columns the slot is the column entry (reservation, follow or favorite),
            // drawn by bindEntryButton rather than by collect state.
            if (data.columnInfo?.isComicType == true) {
                bindEntryButton(data, binding.tvFavCount, binding.favImg)
                return
            }
            val ctx = context ?: return
            // computeFavState returns the pair (collected, count) that drives the icon and the
            // count text below.
            val pair = computeFavState(data)
            val collected = pair.first
            val collectCount = pair.second
            // With the count experiment off, the text is cleared and hidden, and only the icon
            // reflects the collect state.
            val countEnabled = RenreTorExperiment.isCountEnabled()
            binding.tvFavCount.text = if (countEnabled) {
                CollectCountFormatter.formatCount(ctx, collectCount)
            } else {
                ""
            }
            binding.tvFavCount.visibility = if (countEnabled) View.VISIBLE else View.GONE
            binding.favImg.setImageResource(
                if (collected) R.drawable.ic_video_sidebar_fav_selected else R.drawable.ic_video_sidebar_fav_normal
            )
        }
    }

    /**
     * Collapses the follow animation by calling playExpandAnimation(true); it is posted on
     * binding.root, and every show or hide of a follow animation removes it first.
     */
    val reverseFollowExpandRunnable: Runnable by lazy {
        createReverseFollowExpandRunnable(this)
    }

    /**
     * Null when there is no context, in which case onDeleteFeed returns without showing anything.
     */
    val delFeedDialog: ActionDialog? by lazy {
        createDelFeedDialog(context, this)
    }

    fun clearImageView(imageView: View) {
        ImageLoader.clear(imageView)
    }

    /**
     * 点击share触发
     */
    override fun onShareClicked() {
        // Cancels a pending hint and any pulsing animation, then swaps the hint icon back for the
        // normal share image.
        removeCallbacks(showShareHintIconRunnable)
        if (shareHintAnimator.isRunning) {
            shareHintAnimator.cancel()
        }
        binding.shareHintIcon.visibility = View.INVISIBLE
        binding.shareImg.visibility = View.VISIBLE
    }

    /**
     * 绑定监听事件
     */
    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: MediaPagerViewModel) {
        // Stores the view model before observing, because the click handlers and the share
        // callbacks read viewModel.
        this.viewModel = viewModel
        viewModel.observeCollectStatus(lifecycleOwner, favStatusObserver)
        // After the optimistic state is stored, the favorite observer is rerun with the current
        // feed so that the icon and count reflect a pending collect before the server answers.
        viewModel.observeCollectOptimisticState(lifecycleOwner, Observer { state ->
            setCollectOptimisticState(state)
            feed?.let { favStatusObserver.onChanged(it) }
        })
        viewModel.observeLikeStatus(lifecycleOwner, likeStatusObserver)
        viewModel.observeCommentStatus(lifecycleOwner, commentStatusObserver)
        viewModel.observeShareStatus(lifecycleOwner, shareStatusObserver)
    }
    /**
     * The follow button counts as expanded only after a forward expand has been started and the expand animation
     * view is still visible.
     */
    override val isFollowExpanded: Boolean get() = followIsExpanded && binding.svgaFollowToExpand.visibility == View.VISIBLE

    /**
     * Stops the share-hint pulse and every like, favorite and follow SVGA animation, disposes any
     * in-flight follow request and clears followRequesting, so no earlier follow result can arrive
     * afterwards.
     */
    override fun onFavClicked() {
        shareHintAnimator.cancel()
        binding.svgaFollow.stopAnimation()
        binding.svgaFavAnim.stopAnimation()
        binding.svgaLikeAnim.stopAnimation()
        binding.svgaFavCancelAnim.stopAnimation()
        binding.svgaLikeCancelAnim.stopAnimation()
        binding.svgaFollowExpanded.stopAnimation()
        binding.svgaFollowToExpand.stopAnimation()
        followRequestDisposable?.dispose()
        followRequesting = false
    }

    /**
     * True while any of the three follow animations is playing; the follow button's click handler
     * ignores taps during that time.
     */
    fun isFollowAnimating(): Boolean {
        return binding.svgaFollow.isAnimating ||
            binding.svgaFollowToExpand.isAnimating ||
            binding.svgaFollowExpanded.isAnimating
    }

    /**
     * Both refresh hooks redraw only the column entry button from the current feed.
     */
    override fun onFollowStateRefreshed() {
        bindEntryButton(feed, binding.tvFavCount, binding.favImg)
    }

    override fun onReservationChanged() {
        bindEntryButton(feed, binding.tvFavCount, binding.favImg)
    }

    /**
     * Rebuilds the actions on each call so that they do not pile up; the id 10 given to the delete
     * action is the one DeleteItemClickListener acts on, and 0 is cancel.
     */
    override fun onDeleteFeed() {
        val dialog = delFeedDialog ?: return
        dialog.clearActions()
        dialog.addAction(10, context?.getString(R.string.feed_action_delete_feed_ask),
            R.color.themeColorPrimary
        )
        dialog.addAction(0, context?.getString(R.string.cancel))
        dialog.show()
    }

    /**
     * Goes through the share button's own click listener, so the same navigateTo call and share
     * logging run as for a real tap.
     */
    override fun onShareButtonClicked() {
        binding.shareLayout.performClick()
    }

    /**
     * Does nothing until the expanded drawable has been set; otherwise it drops any pending
     * collapse and plays from frame 0.
     */
    fun showFollowExpanded() {
        if (binding.svgaFollowExpanded.drawable != null) {
            binding.root.removeCallbacks(reverseFollowExpandRunnable)
            binding.svgaFollowExpanded.visibility = View.VISIBLE
            binding.svgaFollowExpanded.stepToFrame(0, true)
        }
    }

    /**
     * Only ever likes: when already liked nothing happens, so a double-tap style trigger never
     * removes a like. It goes through performClick so the login checks and logging still run.
     */
    override fun performLike() {
        if (!isLiked) {
            binding.likeImg.performClick()
        }
    }

    /**
     * Same pattern as showFollowExpanded, for the collapsed follow animation.
     */
    override fun showFollowAnim() {
        if (binding.svgaFollow.drawable != null) {
            binding.root.removeCallbacks(reverseFollowExpandRunnable)
            binding.svgaFollow.visibility = View.VISIBLE
            binding.svgaFollow.stepToFrame(0, true)
        }
    }

    /**
     * The login guard and minor mode both stop the share before anything else is read; a guard
     * returning true means it has already handled the tap.
     */
    override fun navigateTo(location: String) {
        when {
            ComponentRegistry.accountModule.loginGuard.checkLogin(fragment, "2") -> return
            MinorHelper.isMinorMode() -> {
                ComponentRegistry.minorModule.navigator.showMinorTip()
                return
            }
        }
        val feed = this.feed ?: return
        val context = this.context ?: return
        val fragment = this.fragment ?: return
        // Hides the share hint before the dialog opens.
        onShareClicked()

        val activity = fragment.activity
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        val repo = RepoHelper.getFeedRepo();
        if (repo == null) {
            return;
        }
        // The share dialog is built only once the feed author's user info arrives, and the
        // observation is tied to the fragment's lifecycle; a null emission opens nothing.
        repo.queryUserInfoAsync(feed.uid).observe(fragment, object : Observer<UserInfoEntity> {
            override fun onChanged(userInfoEntity: UserInfoEntity?) {
                if (userInfoEntity != null) {
                    val deleteCallback = object : FeedShareDialogHelper.OnDeleteCallback {
                        override fun onDelete() {
                            onDeleteFeed()
                        }
                    }
                    val shareDataProvider = object : FeedShareDialogHelper.VideoDownloadCallback {
                        // The download callbacks read the view model at call time, so they report
                        // the video that is current when the user picks download, with a size of 0
                        // when there is no view model.
                        override fun getDownloadSize(): Long = viewModel?.videoSize ?: 0
                        override fun getMediaId(): String? = viewModel?.videoTokenId
                        override fun getDownloadUrl(): String? = viewModel?.bestPlayUrl
                    }
                    val menuItems = FeedShareDialogHelper.getActionMoreDialog(
                        context, fragment, feed, userInfoEntity,
                        null, null, deleteCallback, shareDataProvider
                    )
                    val shareOption = FeedShareDialogHelper.createDefaultFeedShareOption(
                        activity, feed, userInfoEntity, menuItems,
                        context.getString(R.string.main_media_pager_fragment_share_video),
                        location, true
                    )
                    val pageId = PageLogUtil.findPageId(activity)
                    val shareListener = Sdks.serviceShareSdk.shareUtil().createShareListener(pageId, shareOption)
                    // Wraps the SDK listener so that every share also records the chosen channel
                    // module under "last_share_channel", which the share-hint runnable reads to
                    // choose its icon.
                    val shareOptionAdapter = object : ShareListenerWrapper(shareListener!!) {
                        override fun preShare(
                            module: String?,
                            channelTag: String?,
                            channelApiName: String?
                        ) {
                            super.preShare(module, channelTag, channelApiName)
                            fragment.context?.let { context ->
                                GlSharePreferencesUtil.putString(context, "last_share_channel", module)
                            }
                        }
                    }
                    shareOption.setSquareId(feed.squareId)
                    // Marks the dialog as shown before the share call.
                    isShareDialogShows = true
                    Sdks.serviceShareSdk.shareUtil().share(activity, shareOption, shareOptionAdapter)
                }
            }
        })
    }

    fun onExpandFinished() {

    }

    /**
     * Cancels the pending collapse as well, so a hidden expanded animation is not reversed later.
     */
    fun hideFollowExpanded() {
        binding.root.removeCallbacks(reverseFollowExpandRunnable)
        binding.svgaFollowExpanded.stopAnimation()
        binding.svgaFollowExpanded.visibility = View.INVISIBLE
    }

    /**
     * 隐藏按钮
     */
    fun hideFollow() {
        // Same as hideFollowExpanded, for the collapsed follow animation.
        binding.root.removeCallbacks(reverseFollowExpandRunnable)
        binding.svgaFollow.stopAnimation()
        binding.svgaFollow.visibility = View.INVISIBLE
    }


    /**
     * Schedules the share hint after 10 seconds on this view; onShareClicked removes it.
     */
    override fun startFollowAnim() {
        postDelayed(showShareHintIconRunnable, 10000L)
    }

    /**
     * Clears any earlier image load first so that a late load for the previous avatar does not
     * overwrite this one; null or empty URLs show the default head.
     */
    override fun loadAvatar(avatarUrl: String?) {
        clearImageView(binding.imageViewHead)
        if (avatarUrl.isNullOrEmpty()) {
            binding.imageViewHead.setImageResource(R.drawable.avatar_default_head)
        } else {
            ImageLoader.load(binding.imageViewHead).load(avatarUrl).into(binding.imageViewHead)
        }
    }

    /**
     * Only stops and hides the live-avatar SVGA ring.
     */
    override fun playFollowAnimation() {
        binding.svgaLiving.stopAnimation(true);
        binding.svgaLiving.visibility = GONE;
    }

    /**
     * Ignores null events and events for other columns, so only views showing the same comic
     * column redraw their entry button.
     */
    override fun onEvent(event: FollowStateChangedEvent?) {
        super.onEvent(event)
        if (event == null) {
            return;
        }
        val columnId = feed?.columnInfo?.columnId ?: return
        if (columnId != event.columnId) {
            return
        }
        bindEntryButton(feed, binding.tvFavCount, binding.favImg)
    }

    /**
     * Shows a live badge only when the live module is enabled and the user id is found in the user
     * cache; the hollow-avatar SVGA is fetched by URL and, if decoding fails, the ring view is
     * hidden again.
     */
    override fun openUserProfile(userId: String?) {
        if (ComponentRegistry.ccLiveModule.isEnable() &&
            !userId.isNullOrEmpty() && ComponentRegistry.userModule.userCache.getUserInfo(userId) != null
            ) {
            binding.livingTextTv.visibility = View.VISIBLE;
            binding.ccLiveHeadRedCoverIv.visibility = View.VISIBLE
            val parser = SVGAParser(binding.root.context)
            parser.decodeFromURL(SvgaParseUtils.getSvgaURL("ds_living_avatar_hollow_out.svga"), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.svgaLiving.visibility = View.VISIBLE;
                    binding.svgaLiving.setVideoItem(videoItem)
                    binding.svgaLiving.startAnimation()
                }

                override fun onError(e: Exception) {
                    binding.svgaLiving.stopAnimation(true)
                    binding.svgaLiving.visibility = GONE;
                }
            })
        } else {
            // The non-live branch restores the normal avatar border and hides the ring.
            binding.imageViewHead.setBorderColor(ContextCompat.getColor(context, R.color.head_image_view_border))
            binding.svgaLiving.visibility = GONE;
        }
    }

    override fun stopFavAnimation() {
        binding.svgaFavAnim.stopAnimation()
        binding.svgaFavCancelAnim.stopAnimation()
    }

    override fun stopFollowAnim() {
        hideFollow()
        hideFollowExpanded()
    }

    override fun stopLikeAnim() {
        binding.svgaLikeAnim.stopAnimation()
        binding.svgaLikeCancelAnim.stopAnimation()
    }

    /**
     * refreshLayout reorders at once; the posted updateLayoutOrder runs again after the current
     * main-loop pass, and because of the order-key cache it changes anything only if the computed
     * key has changed by then.
     */
    override fun bindFeed(feed: FeedEntity?, squareId: String?, fromCircle: Boolean) {
        super.bindFeed(feed, squareId, fromCircle)
        refreshLayout()
        post { updateLayoutOrder() }
    }

    /**
     * Comments are dimmed to 50% when disabled; in minor mode the share image, hint and count are
     * dimmed to 30%.
     */
    fun refreshLayout() {
        binding.commentLayout.alpha = if (feed?.isCommentDisabled == true) 0.5f else 1.0f
        binding.shareHintIcon.alpha = if (MinorHelper.isMinorMode()) 0.3f else 1.0f
        binding.shareImg.alpha = if (MinorHelper.isMinorMode()) 0.3f else 1.0f
        binding.textViewRepostCount.alpha = if (MinorHelper.isMinorMode()) 0.3f else 1.0f
        updateLayoutOrder()
    }

    /**
     * Loads all seven SVGA drawables at once; each play method checks its own drawable, so a null
     * here just turns that animation off.
     */
    override fun setSvgaDrawables(
        likeSVGA: Drawable?,
        followSVGA: Drawable?,
        favSVGA: Drawable?,
        expandFollowSVGA: Drawable?,
        expandedFollowSVGA: Drawable?,
        likeCancelSVGA: Drawable?,
        favCancelSVGA: Drawable?
    ) {
        binding.svgaFavAnim.setImageDrawable(favSVGA)
        binding.svgaLikeAnim.setImageDrawable(likeSVGA)
        binding.svgaFollow.setImageDrawable(followSVGA)
        binding.svgaFollowExpanded.setImageDrawable(expandedFollowSVGA)
        binding.svgaFollowToExpand.setImageDrawable(expandFollowSVGA)
        binding.svgaLikeCancelAnim.setImageDrawable(likeCancelSVGA)
        binding.svgaFavCancelAnim.setImageDrawable(favCancelSVGA)
        // New drawables start collapsed, so startScaleAnimation shows the collapsed follow
        // animation next.
        followIsExpanded = false
    }

    /**
     * Forward plays the expand and schedules the collapse; reverse plays backward and leaves the
     * view in place.
     */
    override fun playExpandAnimation(reverse: Boolean) {
        // Reversing makes sense only while the expand view is visible; otherwise there is nothing
        // on screen to collapse.
        if (reverse && binding.svgaFollowToExpand.visibility != View.VISIBLE) {
            return
        }

        if (binding.svgaFollowToExpand.drawable != null) {
            // The fill mode matches the direction, so each run holds on the frame of its end
            // state.
            binding.svgaFollowToExpand.fillMode = if (reverse) SVGAImageView.FillMode.Backward else SVGAImageView.FillMode.Forward
            binding.svgaFollowToExpand.setCallback(object : SvgaCallbackAdapter() {
                override fun onFinished() {
                    onExpandFinished()
                }
            })
            // Set before the animation starts, so isFollowExpanded and startScaleAnimation see the
            // target state at once.
            followIsExpanded = !reverse
            binding.svgaFollowToExpand.visibility = View.VISIBLE
            binding.svgaFollowToExpand.startAnimation(null, reverse)
            if (!reverse) {
                binding.root.removeCallbacks(reverseFollowExpandRunnable)
                // Any earlier schedule is removed first, so the five-second collapse always counts
                // from the latest expand.
                binding.root.postDelayed(reverseFollowExpandRunnable, 5000L)
            }
        }
    }

    override fun showLikeAnim() {
        playSvga(binding.svgaLikeAnim, LikeAnimCallback())
    }

    override fun showLikeCancelAnim() {
        playSvga(binding.svgaLikeCancelAnim, LikeCancelAnimCallback())
    }

    /**
     * Skips silently when the drawable has not been loaded; the callback is replaced on every
     * play, so only the newest callback sees onFinished.
     */
    private fun playSvga(view: SVGAImageView, callback: SvgaCallbackAdapter) {
        if (view.drawable != null) {
            view.callback = callback
            view.visibility = View.VISIBLE
            view.startAnimation()
        }
    }

    override fun resetAnimations() {
        ImageLoader.clear(binding.imageViewHead)
    }

    /**
     * Replays whichever follow animation matches the current expanded state.
     */
    override fun startScaleAnimation() {
        if (followIsExpanded) {
            showFollowExpanded()
        } else {
            showFollowAnim()
        }
    }

    override fun playFavAnimation() {
        playSvga(binding.svgaFavAnim, FavAnimCallback())
    }

    override fun showFavCancelAnim() {
        playSvga(binding.svgaFavCancelAnim, FavCancelAnimCallback())
    }

    /**
     * Returns null without inflating when the layout has not been created yet, because reading
     * binding would inflate it.
     */
    override fun findVideoMuteButton(): VideoMuteButtonView? = if (childCount > 0) binding.videoMuteButton else null

    /**
     * Each of the four callbacks hides its static icon with alpha 0 at start and, on cancel or
     * finish, restores alpha 1 and hides its SVGA view, so the icon and its animation never show
     * together.
     */
    inner class LikeAnimCallback : SvgaCallbackAdapter() {
        override fun onStart() {
            binding.likeImg.alpha = 0f
        }

        override fun onCancel() {
            binding.likeImg.alpha = 1f
            binding.svgaLikeAnim.visibility = View.INVISIBLE
        }

        override fun onFinished() {
            binding.likeImg.alpha = 1f
            binding.svgaLikeAnim.visibility = View.INVISIBLE
        }
    }

    inner class LikeCancelAnimCallback : SvgaCallbackAdapter() {
        override fun onCancel() {
            binding.likeImg.alpha = 1f
            binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
        }

        override fun onStart() {
            binding.likeImg.alpha = 0f
        }

        override fun onFinished() {
            binding.likeImg.alpha = 1f
            binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
        }
    }

    inner class FavAnimCallback : SvgaCallbackAdapter() {
        override fun onStart() {
            binding.favImg.alpha = 0f
        }

        override fun onCancel() {
            binding.favImg.alpha = 1f
            binding.svgaFavAnim.visibility = View.INVISIBLE
        }

        override fun onFinished() {
            binding.favImg.alpha = 1f
            binding.svgaFavAnim.visibility = View.INVISIBLE
        }
    }

    inner class FavCancelAnimCallback : SvgaCallbackAdapter() {
        override fun onCancel() {
            binding.favImg.alpha = 1f
            binding.svgaFavCancelAnim.visibility = View.INVISIBLE
        }

        override fun onStart() {
            binding.favImg.alpha = 0f
        }

        override fun onFinished() {
            binding.favImg.alpha = 1f
            binding.svgaFavCancelAnim.visibility = View.INVISIBLE
        }
    }

    /**
     * Uses GONE, while setFollowAnimVisible uses INVISIBLE, which keeps the follow views' space in
     * the layout.
     */
    override fun setFavAnimVisible(visible: Boolean) {
        binding.svgaFavAnim.visibility = if (visible) View.VISIBLE else View.GONE
        binding.svgaFavCancelAnim.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hiding only changes visibility; showing also re-runs the ordering and redraws the favorite
     * state from the current feed.
     */
    override fun setFavLayoutVisible(visible: Boolean) {
        binding.favLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            updateLayoutOrder()
            feed?.let { favStatusObserver.onChanged(it) }
        }
    }

    override fun setFollowAnimVisible(visible: Boolean) {
        binding.svgaFollow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.svgaFollowExpanded.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.svgaFollowToExpand.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The follow button is shown only while the avatar is visible; whenever it is hidden, the
     * expand animation is hidden too. Exposure is reported each time it is shown.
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
     * isVideo only decides whether the avatar tap passes the feed id to the home page.
     */
    override fun setupClickListener(isVideo: Boolean) {
        binding.headFl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackViewOnClick(v);
                val fragment = this@SideBarMini.fragment ?: return
                val feed = this@SideBarMini.feed ?: return
                // Both avatar and frame taps reach this listener through headFl; the view id
                // decides which of the two flags the avatar log sets.
                val isImageViewHead = (v?.id == R.id.imageView_head)
                ActivityUtils.scanForActivity(context)
                VideoLogHelper.logAvatarClick(
                    PageLogUtil.getPageId(fragment),
                    feed,
                    isImageViewHead,
                    !isImageViewHead
                )
                // A cached live entity for the author decides the path: without one, or with an
                // empty uid, the tap opens the author's home page.
                var entity: CCLiveEntity? = ComponentRegistry.userModule.userCache.getUserInfo(feed.uid)
                if (feed.uid.isNullOrEmpty() || entity == null) {
                    HomePageActivity.start(fragment, context, feed.uid.orEmpty(), if (isVideo) feed.id else "", 2);
                } else {
                    // The live room opens only after the scene check lets the tap continue; a
                    // cancel does nothing.
                    Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, "1", object: BigScenesManagerSdk.CheckScenesResult {
                        override fun hasCancel() {}
                        override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
                            val game = ComponentRegistry.configModule.gameConfig.getAppInfo(squareId)
                            val appKey = game?.appKey

                            // The bridge string nests as
                            // {"entrance":{"key":locationKey,"info":{"feed_id":id}}}.
                            val args = JsonObject()
                            args.addProperty("feed_id", feed.id);
                            val locationKey = "clk-3-ccwbym-wyds-none-6-videolivestreamingstatus"
                            val key = JsonObject()
                            key.addProperty("key", locationKey)
                            key.add("info", args)
                            val bridge = JsonObject()
                            bridge.add("entrance", key)
                            ComponentRegistry.ccLiveModule.launcher.launch(this@SideBarMini.context, entity, null, bridge.toString(), appKey)
                        }
                    })
                    // Logged right after the scene check is requested, without waiting for its
                    // result, so it is logged even when the user cancels.
                    val pageId = PageLogUtil.getPageId(fragment)
                    ComponentRegistry.ccLiveModule.logger.logClick("clk_ccvideo_userpage", pageId, "1", entity, feed.uid, "clk-3-ccwbym-wyds-none-6-videolivestreamingstatus")
                }
            }
        })
        binding.followBtn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackViewOnClick(v);
                fragment?.let {
                    // Taps during a follow animation are ignored so that a second request cannot
                    // start mid-animation.
                    if (it.ensureLoggedIn() && !isFollowAnimating()) {
                        viewModel?.updateFollow(followState == 1)
                        VideoLogHelper.logFollowClick(PageLogUtil.getPageId(fragment), feed)
                    }
                }
            }
        })
        binding.likeImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackViewOnClick(v);
                // A guard returning true has taken over the tap, so no like is toggled.
                if (ComponentRegistry.accountModule.loginGuard.checkLogin(fragment, "2")) {
                    return
                }
                fragment?.let {
                    if (it.ensureLoggedIn()) {
                        viewModel?.toggleLike()
                        FeedLogger.logLike(PageLogUtil.getPageId(fragment), feed?.id, feed?.type ?: 0x1)
                    }
                }
            }
        })
        binding.favLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackViewOnClick(v);
                // For comic columns a reservation or follow entry is handled here and returns;
                // only the favorite type falls through to collect the whole column.
                if (isComicColumn) {
                    when (getColumnEntryType(feed)) {
                        ColumnEntryType.RESERVATION -> {
                            checkReservationStatus()
                            return
                        }
                        ColumnEntryType.FOLLOW -> {
                            toggleFollow()
                            return
                        }
                        ColumnEntryType.FAVORITE -> {}
                    }
                }
                fragment?.let {
                    if (it.ensureLoggedIn()) {
                        if (isComicColumn) {
                            viewModel?.collectColumn()
                        } else {
                            // For non-comic feeds the uncollect feedback is prepared before
                            // collect is called.
                            showUncollectFeedback()
                            viewModel?.collect()
                        }
                    }
                }
            }
        })
        binding.shareLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackViewOnClick(v);
                // Logging runs after navigateTo whatever it did, needing only a bound feed.
                navigateTo("10")
                val feed = this@SideBarMini.feed ?: return
                // The flag passed to the log records whether the host activity is
                // FullScreenVideoStreamActivity.
                val icity = (fragment?.activity is FullScreenVideoStreamActivity)
                FeedLogger.logClkShare(PageLogUtil.getPageId(fragment), icity, feed.id, feed.type)
            }
        })
        binding.commentLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackViewOnClick(v);
                // When comments are disabled, the tap is sent to the minor module's navigator and
                // is not logged.
                if (feed?.isCommentDisabled == true) {
                    ComponentRegistry.minorModule.navigator.openCommentPanel(feed)
                    return
                }
                val feed = feed ?: return
                val fragment = fragment ?: return
                // Existing comments can be read without logging in; an empty thread needs a login
                // first. The tap is logged either way.
                if (feed.commentCount > 0 || fragment.ensureLoggedIn()) {
                    onCommentClicked(feed)
                }
                FeedLogger.logComment(PageLogUtil.getPageId(fragment), feed.id, feed.type)
            }
        })
    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand so that it becomes a single
     * child of this view; bind returns null for a view that is not a data-binding layout, and the
     * non-null assertion then throws.
     */
    private fun inflateBinding(context: Context?, sideBarMini: SideBarMini): MergeMediaPageBottomActionsSmallBinding {
        val view = LayoutInflater.from(context).inflate(
            R.layout.merge_media_page_bottom_actions_small, sideBarMini, false
        )
        sideBarMini.addView(view)
        return DataBindingUtil.bind(view)!!
    }

    /**
     * A zero or null count shows the "comment" label instead of 0.
     */
    private fun createCommentStatusObserver(sideBarMini: SideBarMini, context: Context?): Observer<FeedEntity> {
        return object : Observer<FeedEntity> {
            override fun onChanged(feedEntity: FeedEntity?) {
                updateCommentCount(feedEntity)
            }

            private fun updateCommentCount(feedEntity: FeedEntity?) {
                val commentCount = feedEntity?.commentCount ?: 0
                if (commentCount == 0) {
                    sideBarMini.binding.textViewCommentCount.text = context?.getString(R.string.comment) ?: ""
                } else {
                    sideBarMini.binding.textViewCommentCount.text = sideBarMini.formatCount(commentCount)
                }
            }
        }
    }

    /**
     * Uses displayRepostCount, with a zero or null count showing the "share" label.
     */
    private fun createShareStatusObserver(sideBarMini: SideBarMini, context: Context?): Observer<FeedEntity> {
        return object : Observer<FeedEntity> {
            override fun onChanged(feedEntity: FeedEntity?) {
                updateRepostCount(feedEntity)
            }

            private fun updateRepostCount(feedEntity: FeedEntity?) {
                val repostCount = feedEntity?.displayRepostCount ?: 0
                if (repostCount == 0) {
                    sideBarMini.binding.textViewRepostCount.text = context?.getString(R.string.share) ?: ""
                } else {
                    sideBarMini.binding.textViewRepostCount.text = sideBarMini.formatCount(repostCount)
                }
            }
        }
    }

    /**
     * The hint appears at most five times per day, counted in one long preference holding the
     * start of the day plus the count shown so far.
     */
    private fun createShowShareHintIconRunnable(context: Context?, sideBarMini: SideBarMini): Runnable {
        return object : Runnable {
            override fun run() {
                val ctx = context ?: return
                // 需要每天保证一个用户最多只能展示5次
                val now = System.currentTimeMillis()
                // today is now rounded down to a multiple of 86,400,000 ms, so days are counted
                // from epoch time in UTC, not local time.
                val day = 24 * 60 * 60 * 1000L
                val today = now / day * day
                val lastShowDateAndCount = GlSharePreferencesUtil.getLong(ctx, "last_show_date_and_count", 0)
                // With today = T, a stored T+3 gives 3 < 5, so T+4 is written and the hint shows;
                // a stored T+5 gives 5 and returns. Any value from an earlier day is below T, so
                // the difference is negative.
                if (lastShowDateAndCount - today < 5) {
                    // The & 0x0F picks out the count because 86,400,000 = 1024 × 84,375, so the
                    // low bits of today are zero; a stored value from an earlier day (or the
                    // default 0) restarts the count at 0.
                    val next = if (lastShowDateAndCount < today) 0L else lastShowDateAndCount and 0x0FL
                    // Count 4 becomes 5; the % 5 only keeps the counter within 1 to 5.
                    GlSharePreferencesUtil.putLong(ctx, "last_show_date_and_count", ((next % 5) + 1) + today)
                } else {
                    return
                }

                // The icon follows the last channel recorded by navigateTo's share wrapper: QQ if
                // that module matched, WeChat otherwise, including when nothing was recorded.
                val qqCode = ctx.getString(R.string.share_tag_qq)
                val lastShareChannel = GlSharePreferencesUtil.getString(ctx, "last_share_channel", "")
                if (qqCode == lastShareChannel) {
                    sideBarMini.binding.shareHintIcon.setImageResource(R.drawable.video_share_qq)
                } else {
                    sideBarMini.binding.shareHintIcon.setImageResource(R.drawable.video_share_wechat)
                }
                sideBarMini.binding.shareHintIcon.visibility = View.VISIBLE
                sideBarMini.binding.shareImg.visibility = View.INVISIBLE
                // The check keeps a second run from restarting a pulse that is already playing.
                if (!sideBarMini.shareHintAnimator.isRunning) {
                    sideBarMini.shareHintAnimator.start()
                }
            }
        }
    }

    private fun createShareHintAnimator(sideBarMini: SideBarMini): ValueAnimator {
        // Pulses the hint icon's scale between 1.0 and 0.9, 600 ms each way, reversing forever.
        val animator = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 600L
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = (animation as ValueAnimator).animatedValue as Float
                sideBarMini.binding.shareHintIcon.scaleX = value
                sideBarMini.binding.shareHintIcon.scaleY = value
            }
        })
        return animator
    }

    /**
     * Only ever reverses; playExpandAnimation returns at once if the expand view is no longer
     * visible.
     */
    private fun createReverseFollowExpandRunnable(sideBarMini: SideBarMini): Runnable {
        return object : Runnable {
            override fun run() {
                sideBarMini.playExpandAnimation(true)
            }
        }
    }

    /**
     * The listener keeps this dialog, so it can dismiss itself after any item.
     */
    private fun createDelFeedDialog(context: Context?, sideBarMini: SideBarMini): ActionDialog? {
        if (context == null) {
            return null
        }
        val dialog = ActionDialog(context)
        dialog.setOnItemClickListener(DeleteItemClickListener(dialog, sideBarMini, context))
        return dialog
    }

    /**
     * Runs the checks in order: login guard, login, then the in-flight flag; a click while a
     * request is pending is only logged at debug level and dropped.
     */
    private fun toggleFollow() {
        val hostFragment = fragment ?: return
        if (ComponentRegistry.accountModule.loginGuard.checkLogin(hostFragment, "2")) return
        if (!RepoHelper.isLogined()) {
            ComponentRegistry.accountModule.accountNavigator.showBuilder(LoginIntentBuilder.with(context))
            return
        }

        if (followRequesting) {
            Logger.debug("SP001_SideBarMini", "follow request already in progress, ignore click")
            return
        }

        val targetFeed = feed
        if (targetFeed == null) {
            return
        }

        // Needs both column info and a column id; wasFollowing is read before the request and
        // decides both the call and the result handling.
        val columnInfo = targetFeed.columnInfo ?: return
        val columnId = columnInfo.columnId ?: return
        val wasFollowing = columnInfo.isComicFollowing

        ComicFollowDmLogger.logClkFollowBtn(targetFeed, wasFollowing, PageLogUtil.getPageId(hostFragment))

        // The flag is set before the repository lookup, so the failure path just below must clear
        // it again.
        followRequesting = true
        followRequestDisposable?.dispose()

        val columnRepo = RepoHelper.getColumnRepo()
        if (columnRepo == null) {
            followRequesting = false
            return
        }
        // A followed column sends updateColumnOrder, an unfollowed one sends setColumnTitle, both
        // tagged with the "immerse_side_bar" source.
        val requestObservable = if (wasFollowing) {
            columnRepo.updateColumnOrder(listOf(columnId), "immerse_side_bar")
        } else {
            columnRepo.setColumnTitle(columnId, "immerse_side_bar")
        }

        // Results are moved to the main thread because the handlers update views and show toasts.
        followRequestDisposable = requestObservable
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ result: NetResult? ->
                handleFollowResult(this, columnInfo, wasFollowing, columnId, result)
            }, { error: Throwable ->
                handleFollowError(this, wasFollowing, columnId, error)
            })
    }

    /**
     * Acts only on the delete action id 10; any item, including cancel, dismisses the dialog.
     */
    private class DeleteItemClickListener(
        private val dialog: ActionDialog,
        private val sideBarMini: SideBarMini,
        private val context: Context
    ) : ActionDialog.OnItemClickListener {
        override fun onItemClick(invoker: Int) {
            if (invoker == 10) {
                val feed = sideBarMini.feed
                val activity = ActivityUtils.scanForActivity(context) as? FragmentActivity
                if (feed != null && activity != null) {
                    // The delete result is observed against the host activity's lifecycle, which
                    // is found by scanning the context.
                    RepoHelper.getFeedRepo()?.delete(feed.id, feed.uid)
                        ?.observe(activity, DeleteResultObserver(context.applicationContext, context, activity))
                }
            }
            dialog.dismiss()
        }
    }

    private class DeleteResultObserver(
        private val appContext: Context,
        private val context: Context,
        private val activity: FragmentActivity
    ) : Observer<GLResult<Boolean>> {
        override fun onChanged(apiResult: GLResult<Boolean>?) {
            onDeleteResult(apiResult)
        }

        private fun onDeleteResult(apiResult: GLResult<Boolean>?) {
            // On success the host activity finishes after the toast; a failure only shows a toast.
            if (apiResult!!.isSuccess) {
                ToastUtil.showToast(appContext, context.getString(R.string.feed_action_del_success))
                if (!activity.isFinishing) {
                    activity.finish()
                }
            } else {
                ToastUtil.showToast(appContext, context.getString(R.string.feed_action_del_fail))
            }
        }
    }

    /**
     * Follow results are handled here with the view passed in, and each handler clears
     * followRequesting first so that the next click is accepted.
     */
    companion object {
        private const val TAG_FOLLOW_BTN = "SP001_SideBarMini"

        private fun handleFollowResult(
            sideBarMini: SideBarMini,
            columnInfo: FeedColumnInfo,
            wasFollowing: Boolean,
            columnId: String,
            result: NetResult?
        ) {
            sideBarMini.followRequesting = false
            if (result != null && result.isSuccess) {
                // The local column info flips only on success, then the entry button is redrawn
                // from it and a FollowStateChangedEvent is posted with the column id, which
                // onEvent in views showing the same column picks up.
                columnInfo.isComicFollowing = !wasFollowing
                sideBarMini.bindEntryButton(sideBarMini.feed, sideBarMini.binding.tvFavCount, sideBarMini.binding.favImg)
                val message = if (wasFollowing) "已取消追剧" else "追剧成功"
                ToastUtil.show(sideBarMini.context, message)
                val followAction = if (wasFollowing) FollowAction.CANCEL else FollowAction.ADD
                EventBusHelper.post(FollowStateChangedEvent(columnId, followAction, FollowEventSource.IMMERSE))
            } else {
                // A null result is replaced by NetResult(-1, "") so that the toast helper always
                // gets an object; the failure is logged with the column id and the direction.
                GlToastUtil.toastGLResult(sideBarMini.context, ApiResult(result ?: NetResult(-1, ""), null))
                Logger.warn(
                    "SP001_SideBarMini",
                    "follow request failed: result=$result, wasFollowing=$wasFollowing, columnId=$columnId"
                )
            }
        }

        /**
         * Transport errors clear the flag, show a generic retry toast, and log the exception
         * together with the direction and the column.
         */
        private fun handleFollowError(
            sideBarMini: SideBarMini,
            wasFollowing: Boolean,
            columnId: String,
            error: Throwable
        ) {
            sideBarMini.followRequesting = false
            ToastUtil.show(sideBarMini.context, "操作失败，请稍后重试")
            Logger.error("SP001_SideBarMini", "follow request error, wasFollowing=$wasFollowing, columnId=$columnId", error)
        }
    }
}
