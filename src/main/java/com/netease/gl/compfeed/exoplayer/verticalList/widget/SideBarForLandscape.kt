/*
 * Drives the landscape side bar of a media page: like, favourite and comment buttons with counts,
 * SVGA feedback animations, a comment dialog and a delete-confirmation sheet. The host calls
 * attach to supply the fragment and comment helper, initObserver to register three view-model
 * observers, updateData for the current feed, and setupClickListener to wire the taps. The
 * observers redraw icons, counts and colours whenever the feed changes. Taps pass login checks and
 * then go either to the view model (toggleLike, collect) or to a comment dialog that is built once
 * and reused. Animations play only after setSvgaDrawable has given each SVGA view a drawable, and
 * their callbacks hide the static icon while they run.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMediaPageBottomActionsLandscapeBinding
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerCommentHelper
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.feed.detail.FeedCommentDialogBehavior
import com.netease.gl.compfeed.feed.detail.fragment.FeedCommentDialogFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * Horizontal bar that hosts the inflated landscape actions layout and keeps the per-feed state
 * those actions need.
 */
class SideBarForLandscape @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Bound lazily to the inflated root, so rootView must already be set by init; members only
     * touch it from methods and callbacks that run after construction.
     */
    private val binding: MergeMediaPageBottomActionsLandscapeBinding by lazy {
        return@lazy DataBindingUtil.bind<MergeMediaPageBottomActionsLandscapeBinding>(rootView)!!
    }
    /**
     * Assigned once in init, so binding can rely on it.
     */
    private lateinit var rootView: View
    /**
     * Built on first need by getFeedCommentDialog and reused afterwards; fragmentVisibleChange
     * clears its cache when the page is hidden.
     */
    var feedCommentDialog: FeedCommentDialogFragment? = null

    private var squareId: String? = null
    private var fromCircle = false
    private var viewModel: MediaPagerViewModel? = null
    /**
     * Kept in sync by likeStatusObserver; performLike reads it so it only ever adds a like.
     */
    private var isLiked = true

    private var fragment: MediaPagerFragment? = null
    private var feed: FeedEntity? = null

    /**
     * Set just before the comment dialog is shown and reset if showing throws.
     */
    var isCommentDialogShows = false

    /**
     * A null feed counts as zero comments, which hides the count text; any positive count shows it
     * and switches to the icon drawn to sit beside a count.
     */
    private val commentStatusObserver by lazy{
        object : Observer<FeedEntity> {
            override fun onChanged(t: FeedEntity?) {
                val commentCount = t?.commentCount ?: 0
                val showCount = commentCount > 0
                setCountText(binding.textViewCommentCount, if (!showCount) null else formatCount(commentCount))
                binding.commentImg.setImageResource(if (!showCount) R.drawable.ic_comment_landscape else R.drawable.ic_comment_landscape_with_count)
            }
        }
    }
    /**
     * The icon pair depends on whether a count is shown: with a count, the landscape active/normal
     * pair; without one, the stream pair. For example likeCount 0 while liked gives
     * video_stream_like_selected with the text hidden.
     */
    private val likeStatusObserver = object : Observer<FeedEntity> {
        override fun onChanged(t: FeedEntity?) {
            val likeCount = t?.record?.likeCount ?: 0
            val showCount = likeCount > 0
            setCountText(binding.textViewLikeCount, if (!showCount) null else formatCount(likeCount))

            isLiked = t!!.isLike(RepoHelper.getUid())
            binding.likeImg.setImageResource(
                if (showCount) {
                    if (isLiked) R.drawable.ic_like_landscape_active else R.drawable.ic_like_landscape_normal
                } else {
                    if (isLiked) R.drawable.video_stream_like_selected else R.drawable.video_stream_like
                })
            // Liked counts get a highlight colour, otherwise opaque white; the ARGB literals are
            // converted to Int as setTextColor expects.
            binding.textViewLikeCount.setTextColor(if (isLiked) 0xFFFF3A3A.toInt() else 0xFFFFFFFF.toInt())
        }
    }
    /**
     * Same scheme as likes, with a null feed or flag treated as not favourited and zero count.
     */
    private val favStatusObserver  = object: Observer<FeedEntity> {
        override fun onChanged(t: FeedEntity?) {
            val faved = t?.isFav == true
            val favCount = t?.favCount ?: 0
            val showCount = favCount > 0
            setCountText(binding.tvFavCount, if (!showCount) null else formatCount(favCount))

            binding.favImg.setImageResource(
                if (showCount) {
                    if (faved) R.drawable.ic_fav_landscape_active else R.drawable.ic_fav_landscape_normal
                } else {
                    if (faved) R.drawable.ic_video_detail_faved else R.drawable.ic_video_detail_fav
                }
            )
            binding.tvFavCount.setTextColor(if (faved) 0xFFFFC144.toInt() else 0xFFFFFFFF.toInt())
        }
    }
    /**
     * Confirmation sheet for deleting the current feed, null when there is no context. The action
     * codes are the ones onDeleteFeed adds: 10 deletes, 0 and any other code only dismiss.
     */
    val delFeedDialog: ActionSheetDialog? by lazy {
        if (context==null) return@lazy null
        return@lazy ActionSheetDialog(context).apply {
            setOnItemClickListener(object : DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
                override fun onClick(parent: View, position: Int, item: ActionSheetDialog.ActionItem) {
                    when (item.action) {
                        0 -> {
                            dismiss()
                        }
                        10 -> {
                            dismiss()

                            // Deleting needs a feed, a repo, the fragment's activity and an
                            // application context; if any is missing the sheet just closes.
                            feed?.also {entity ->
                                val feedRepo: FeedRepo? = RepoHelper.getFeedRepo()
                                feedRepo?.let {
                                    fragment?.activity?.also {activity ->
                                         fragment?.context?.applicationContext?.also {applicationContext->
                                            feedRepo.delete(entity.id, entity.uid).observe(activity, object : Observer<GLResult<Boolean>?> {
                                                override fun onChanged(result: GLResult<Boolean>?) {
                                                    if (result!!.result.isSuccess()) {
                                                        ToastUtil.showLongToast(applicationContext, context.getString(R.string.feed_action_del_success))
                                                        if (!activity.isFinishing) {
                                                            activity.finish()
                                                        }
                                                    } else {
                                                        ToastUtil.showLongToast(applicationContext, context.getString(R.string.feed_action_del_fail))
                                                    }
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                        else -> dismiss()
                    }
                }
            })
        }
    }

    init {
        // Inflated without attaching so the view can be added explicitly as a child of this
        // layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.merge_media_page_bottom_actions_landscape, this, false)
        addView(rootView)
    }

    private fun formatCount(count: Int): String {
        return ProfileNumberFormatUtil.formatPostInfoNumber(count.toLong())
    }

    /**
     * Null or empty text hides the view. Otherwise the start margin becomes 17dp for
     * multi-character text and 18dp for one character, rounded to pixels: at density 3, "5" gives
     * 18*3+0.5=54.5, so 54px, and "12" gives 51px. The margin is set only when the params are
     * FrameLayout.LayoutParams.
     */
    private fun setCountText(tv: TextView, count: String?) {
        if (count.isNullOrEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.text = count
            tv.visibility = View.VISIBLE
            val gap = ((if (count.length > 1) 17 else 18) * resources.displayMetrics.density + 0.5f).toInt()
            (tv.layoutParams as? FrameLayout.LayoutParams)?.also {
                it.marginStart = gap
                tv.layoutParams = it
            }
        }
    }

    private var commentHelper: MediaPagerCommentHelper? = null

    /**
     * Must be called before taps are handled: with no fragment the login checks fail and likes,
     * favourites and comments return early.
     */
    fun attach(fragment: MediaPagerFragment?, commentHelper: MediaPagerCommentHelper?) {
        this.fragment = fragment
        this.commentHelper = commentHelper
    }

    /**
     * Registers all three observers with the given owner; the same view model is what clickLike
     * and clickFav act on, so those taps do nothing before this call.
     */
    fun initObserver(lifecycleOwner: LifecycleOwner, viewModel: MediaPagerViewModel) {
        this.viewModel = viewModel

        viewModel.observeCollectStatus(lifecycleOwner, favStatusObserver)

        viewModel.observeLikeStatus(lifecycleOwner, likeStatusObserver)

        viewModel.observeCommentStatus(lifecycleOwner, commentStatusObserver)
    }

    /**
     * Stores the feed together with the square id and circle flag that are later passed to the
     * comment dialog, then refreshes the dimming.
     */
    fun updateData(feedEntity: FeedEntity?, squareId: String?, fromCircle: Boolean) {
        feed = feedEntity
        this.squareId = squareId
        this.fromCircle = fromCircle

        updateView()
    }

    fun updateView() {

        // Disabled comments dim the icon and its count to half opacity; a null feed is treated as
        // enabled.
        binding.commentImg.alpha = if (feed?.isCommentDisabled() == true) 0.5f else 1f
        binding.textViewCommentCount.alpha = if (feed?.isCommentDisabled() == true) 0.5f else 1f
    }

    /**
     * True while any of the four SVGA views is still playing.
     */
    fun hasAnimating(): Boolean {
        return isLikeAnimating() || isFavAnimating()
    }

    private fun isLikeAnimating(): Boolean {
        return binding.svgaLikeAnim.isAnimating || binding.svgaLikeCancelAnim.isAnimating
    }

    private fun isFavAnimating(): Boolean {
        return binding.svgaFavAnim.isAnimating || binding.svgaFavCancelAnim.isAnimating
    }

    /**
     * Shows or hides both favourite animation views together; GONE removes them from layout,
     * unlike the INVISIBLE the callbacks set after playing.
     */
    fun setFavAnimVisible(visible: Boolean) {
        binding.svgaFavAnim.visibility = if (visible) View.VISIBLE else View.GONE
        binding.svgaFavCancelAnim.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLikeAnimVisible(visible: Boolean) {
        binding.svgaLikeAnim.visibility = if (visible) View.VISIBLE else View.GONE
        binding.svgaLikeCancelAnim.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hiding the page clears the comment dialog's cache; becoming visible does nothing here.
     */
    fun fragmentVisibleChange(visible: Boolean) {
        if (!visible) {
            feedCommentDialog?.clearCache()
        }
    }

    /**
     * Cancels and drops the header animator, then stops all four SVGA animations.
     */
    fun onClear() {
        liveHeaderAnim?.cancel()
        liveHeaderAnim = null
        binding.svgaFavAnim.stopAnimation()
        binding.svgaLikeAnim.stopAnimation()
        binding.svgaFavCancelAnim.stopAnimation()
        binding.svgaLikeCancelAnim.stopAnimation()
    }

    /**
     * Goes through the like icon's click listener, so it follows the same interception and login
     * checks as a tap.
     */
    fun performLike() {
        if (!isLiked) {
            binding.likeImg.performClick()
        }
    }

    /**
     * Icon and count text share one handler per action, so tapping either does the same thing.
     */
    fun setupClickListener() {
        binding.likeImg.setOnClickListener { clickLike() }
        binding.textViewLikeCount.setOnClickListener { clickLike() }
        binding.favImg.setOnClickListener { clickFav() }
        binding.tvFavCount.setOnClickListener { clickFav() }
        binding.commentImg.setOnClickListener { clickComment() }
        binding.textViewCommentCount.setOnClickListener { clickComment() }
    }

    private fun clickLike() {
        // The interception check runs first and can consume the tap before the login check is
        // reached.
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d(""))) {
            return
        }
        if (fragment?.ensureLoggedIn() != true) return

        // Only asks the view model to toggle; the icon and count change when likeStatusObserver
        // receives the updated feed. The log falls back to type 1 when there is no feed.
        viewModel?.toggleLike()

        val pageId = PageUtils.findPageId(fragment)
        FeedLogger.logLike(pageId, feed?.id, feed?.type ?: 1)
    }

    private fun clickFav() {
        // Unlike likes, favouriting needs only the login check.
        if (fragment?.ensureLoggedIn() != true) return
        viewModel?.collect()
    }

    private fun clickComment() {
        // Disabled comments show a toast and stop here, so no comment click is logged.
        if (feed?.isCommentDisabled == true) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed)
            return
        }

        feed?.also { feedTmp ->
            fragment?.also {
                // Existing comments can be opened without logging in; an empty thread needs
                // ensureLoggedIn to pass first. The click is logged whether or not the dialog
                // opened, as long as both feed and fragment exist.
                if (feedTmp.commentCount > 0 || it.ensureLoggedIn()) {
                    showFeedCommentDialog(feedTmp)
                    it.setSecondaryCommentPanelShowing(true)
                }

                FeedLogger.logComment(PageUtils.findPageId(it), feedTmp.id, feedTmp.type)
            }
        }
    }

    /**
     * Cancelled and cleared by onClear.
     */
    private var liveHeaderAnim: AnimatorSet? = null

    /**
     * While the favourite animation plays, the static icon is hidden with alpha 0; on finish or
     * cancel it is restored and the SVGA view set INVISIBLE, which keeps its space in the layout.
     */
    class FavAnimCallback(private val landscape: SideBarForLandscape) : SVGACallbackSimple() {
        override fun onCancel() {
            landscape.binding.favImg.alpha = 1f
            landscape.binding.svgaFavAnim.visibility = View.INVISIBLE
        }

        override fun onFinished() {
            landscape.binding.favImg.alpha = 1f
            landscape.binding.svgaFavAnim.visibility = View.INVISIBLE
        }

        override fun onStart() {
            landscape.binding.favImg.alpha = 0f
        }

    }

    /**
     * Same hand-off as FavAnimCallback, for the un-favourite animation view.
     */
    class FavCancelAnimCallback(private val landscape: SideBarForLandscape) : SVGACallbackSimple() {
        override fun onCancel() {
            landscape.binding.favImg.alpha = 1f
            landscape.binding.svgaFavCancelAnim.visibility = View.INVISIBLE
        }

        override fun onFinished() {
            landscape.binding.favImg.alpha = 1f
            landscape.binding.svgaFavCancelAnim.visibility = View.INVISIBLE
        }

        override fun onStart() {
            landscape.binding.favImg.alpha = 0f
        }
    }

    /**
     * Same hand-off for the like animation, hiding and restoring likeImg.
     */
    class LikeAnimCallback(private val landscape: SideBarForLandscape) : SVGACallbackSimple() {
        override fun onCancel() {
            landscape.binding.likeImg.alpha = 1f
            landscape.binding.svgaLikeAnim.visibility = View.INVISIBLE
        }

        override fun onFinished() {
            landscape.binding.likeImg.alpha = 1f
            landscape.binding.svgaLikeAnim.visibility = View.INVISIBLE
        }

        override fun onStart() {
            landscape.binding.likeImg.alpha = 0f
        }
    }

    /**
     * Same hand-off for the like-cancel animation view.
     */
    class LikeCancelAnimCallback(private val landscape: SideBarForLandscape) : SVGACallbackSimple() {
        override fun onCancel() {
            landscape.binding.likeImg.alpha = 1f
            landscape.binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
        }

        override fun onFinished() {
            landscape.binding.likeImg.alpha = 1f
            landscape.binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
        }

        override fun onStart() {
            landscape.binding.likeImg.alpha = 0f
        }
    }

    /**
     * Empty implementations of every SVGACallback method, so the subclasses above override only
     * start, finish and cancel.
     */
    open class SVGACallbackSimple : SVGACallback {
        override fun onFinished() {}
        override fun onPause() {}
        override fun onRepeat() {}
        override fun onStart() {}
        override fun onAttachedToWindow() {}
        override fun onDetachedFromWindow() {}

        override fun onCancel() {}
        override fun onStep(frame: Int, percentage: Double) {}
    }

    /**
     * Actions are cleared and re-added on each call so repeated opens do not stack duplicates; the
     * codes 10 and 0 are the ones handled in delFeedDialog's listener.
     */
    internal fun onDeleteFeed() {
        delFeedDialog?.apply {
            clearActions()
            addAction(10, this@SideBarForLandscape.context?.getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary)
            addAction(0, this@SideBarForLandscape.context?.getString(R.string.cancel))
            show()
        }
    }

    /**
     * The dialog is created only once and only when a comment helper exists; inside the
     * full-screen stream activity the helper's callback is forwarded to the fragment. Dismiss
     * listener, drag behaviour, feed, square id and circle flag are reapplied on every call, so a
     * reused dialog reflects the current feed.
     */
    private fun getFeedCommentDialog(feedEntity: FeedEntity?): FeedCommentDialogFragment? {
        if (feedEntity == null) return null
        if (feedCommentDialog == null && commentHelper != null) {
            val context = fragment?.activity
            if (context is FullScreenVideoStreamActivity) {
                commentHelper!!.setCommentCallback {
                    fragment?.onCommentCallback()
                }
            }
            feedCommentDialog = FeedCommentDialogFragment.newInstance(commentHelper)
        }
        feedCommentDialog?.setOnDismissListener { fragment?.onCommentDialogDismiss() }
        feedCommentDialog?.setFeedCommentDialogBehavior(object : FeedCommentDialogBehavior() {
            // State changes are ignored; only drag offsets are forwarded to the fragment.
            override fun dispatchState(state: Int) {}
            override fun changedOffset(dialogView: View?, isDragVertical: Boolean, offset: Float) {
                fragment?.onCommentDialogDrag(dialogView, offset, -1)
            }
        })
        feedCommentDialog?.updateData(feedEntity)
        feedCommentDialog?.setSquareId(squareId)
        feedCommentDialog?.setFromCircle(fromCircle)
        return feedCommentDialog
    }

    /**
     * Needs both a feed and an attached fragment; it returns early when the dialog is already
     * added or a fragment with the same tag already exists.
     */
    fun showFeedCommentDialog(feedEntity: FeedEntity?) {
        feedEntity ?: return
        fragment?.also {
            getFeedCommentDialog(feedEntity)?.also { dialog ->
                if (dialog.isAdded) return
                val tag = Util.d("")
                if (it.childFragmentManager.findFragmentByTag(tag) != null) return// 避免重复弹出
                val videoTotalDuration = it.getPlayDuration()
                val videoCurrPosition = it.getPlayPosition()
                val feed = feedEntity
                var feedDuration = 0L
                if (videoTotalDuration <= 0 && CollectionUtil.isNoEmpty(feed.medias)) {
                    feedDuration = feed.medias!![0].duration
                }

                // Set before show so it is already true while the dialog opens, and set back to
                // false if show throws.
                isCommentDialogShows = true
                try {
                    dialog.show(it.childFragmentManager, tag)
                } catch (tr: Exception) {
                    isCommentDialogShows = false
                }
            }
        }
    }

    /**
     * Each play attaches a fresh callback bound to this bar.
     */
    fun showLikeAnim() {
        playSvga(binding.svgaLikeAnim, LikeAnimCallback(this))
    }

    fun showLikeCancelAnim() {
        playSvga(binding.svgaLikeCancelAnim, LikeCancelAnimCallback(this))
    }

    fun showFavAnim() {
        playSvga(binding.svgaFavAnim, FavAnimCallback(this))
    }

    fun showFavCancelAnim() {
        playSvga(binding.svgaFavCancelAnim, FavCancelAnimCallback(this))
    }

    /**
     * Plays only when setSvgaDrawable has supplied a drawable; otherwise no callback is attached
     * and the static icon stays visible.
     */
    private fun playSvga(view: SVGAImageView, callback: SVGACallback) {
        if (view.drawable != null) {
            view.callback = callback
            view.visibility = View.VISIBLE
            view.startAnimation()
        }
    }

    /**
     * Stops both the like and like-cancel views.
     */
    fun stopLikeAnim(){
        binding.svgaLikeAnim.stopAnimation()
        binding.svgaLikeCancelAnim.stopAnimation()
    }
    /**
     * Stops both the favourite and favourite-cancel views.
     */
    fun stopFavAnim(){
        binding.svgaFavAnim.stopAnimation()
        binding.svgaFavCancelAnim.stopAnimation()
    }

    /**
     * Clears any pending loader request for the view first, then removes its drawable.
     */
    fun clearImage(imageView: ImageView) {
        clearGlideRequest(imageView)
        imageView.setImageDrawable(null)
    }

    fun clearGlideRequest(view: View){
        GLImageLoader.clearRequest(view)
    }

    /**
     * These drawables are what playSvga checks; passing null for one means that animation never
     * plays.
     */
    fun setSvgaDrawable(likeSVGA: Drawable?,favSVGA: Drawable?,likeCancelSVGA: Drawable?, favCancelSVGA  :Drawable?){
        binding.svgaFavAnim.setImageDrawable(favSVGA)
        binding.svgaLikeAnim.setImageDrawable(likeSVGA)
        binding.svgaLikeCancelAnim.setImageDrawable(likeCancelSVGA)
        binding.svgaFavCancelAnim.setImageDrawable(favCancelSVGA)
    }
}
