/*
 * Shows a feed's images as a swipeable pager whose paused or playing state is shared with an
 * outside playback controller. bindData builds an ImageListInfo, which works out each image's
 * scale, shown height, overflow flag and decode size from the window size. It then attaches an
 * ImagePagerAdapter whose pages are ImagePagerItemView instances loaded through the image loader
 * with a FriendlyCallback. Taps toggle pause (the imageStatus overlay plus GIF playback), while
 * drags and page selections are reported to the FeedPlaybackController. Other methods resize or
 * shift the image area for comment and detail transitions, and onScreenSizeChanged recomputes
 * sizes and reloads pages; all of them need bindData to have run with media first.
 */
package com.netease.gl.compfeed.immerseVideo.image

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.LruCache
import android.util.Pair
import android.util.SparseArray
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewImmerseFeedImageTabLayoutBinding
import com.netease.gl.compfeed.feed.detail.helper.ImmerseEntranceFeedDetailAnimator
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.ui.widget.load.CircleProgressView
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.callback.OnLoadCallback
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

class ImmerseFeedImageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Receives events from this view: auto-advance is switched off on a drag and back on by a tap,
     * page selections carry whether a user drag caused them, and the tap toggle asks for pause or
     * resume.
     */
    interface FeedPlaybackController {

        fun setAutoNextPage(autoNextPage: Boolean)

        fun onSelect(position: Int, switchByUser: Boolean)

        fun pauseLoop()

        fun resumeProgress()

    }

    companion object {

        /**
         * Aspect ratio past which an image, tall or wide, counts as extra long in calcRequestSize:
         * 1000x4000 (4:1) qualifies, 900x1600 does not.
         */
        private const val EXTRA_LONG_RATIO_THRESHOLD = 3f

        /**
         * 底部保留的空间
         */
        private const val BOTTOM_RESERVED_HEIGHT_DP = 50f

        val TAG: String = ImmerseFeedImageListView::class.java.simpleName

    }

    /**
     * Set by setPlaybackController; every use goes through ?. so with none set, paging and taps
     * still work but nothing is reported.
     */
    private var feedPlaybackController: FeedPlaybackController? = null

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.view_immerse_feed_image_tab_layout, this, true)

    /**
     * Binds to rl_root inside the layout already inflated by rootView, which is declared first and
     * so exists before the first access.
     */
    private val binding: ViewImmerseFeedImageTabLayoutBinding by lazy {
        DataBindingUtil.bind(rootView.findViewById(R.id.rl_root))!!
    }

    /**
     * Non-null once bindData has run with media; bindData treats it as the already-bound flag,
     * onScreenSizeChanged returns early and getVideoHeight returns 0 while it is null.
     */
    private var imageListInfo: ImageListInfo? = null

    private var imagePagerAdapter: ImagePagerAdapter? = null

    private var clickImageListener: OnClickListener? = null

    private var longClickImageListener: OnLongClickListener? = null

    private var doubleClickImageListener: ((MotionEvent) -> Unit?)? = null

    /**
     * Latest rlImage height animator; adjustPlayView and resetPlayView cancel it before starting
     * another so two animators never write the height at once.
     */
    private var showCommentAnimator: ValueAnimator? = null

    /**
     * Animates the image area over 250ms to fit above a view of viewHeight, capped at 100dp. With
     * window 2340, status bar 80 and viewHeight 1800: 2340-1800-80 = 460, and at 100dp = 300px the
     * target is 300.
     */
    fun adjustPlayView(viewHeight: Int) {
        val windowHeight = DisplayUtil.getWindowHeight(context)
        val statusHeight = StatusBarView.getStatusBarHeight(context)
        val maxHeight = (windowHeight - viewHeight - statusHeight).coerceAtMost(DisplayUtil.dip2px(context, 100f))
        var oldImageHeight = binding.rlImage.layoutParams.height
        if (showCommentAnimator != null) {
            showCommentAnimator?.cancel()
        }
        val animator = ValueAnimator.ofInt(oldImageHeight, maxHeight)
        animator.duration = 250
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Int
                binding.rlImage.layoutParams.height = animatedValue
                binding.rlImage.requestLayout()
            }
        })
        animator.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        animator.start()
        showCommentAnimator = animator
    }

    /**
     * Binds only the first feed with media: a later call with media just makes the view visible
     * and keeps the old data and listeners, while null or empty medias hides it. The click
     * listener always turns auto next page back on, then pauses (overlay shown, GIF stopped,
     * controller asked to pause) when playing, or resumes otherwise.
     */
    fun bindData(
        feed: FeedEntity?,
        isFullScreen: Boolean,
        longClickImageListener: OnLongClickListener?,
        doubleClickImageListener: ((MotionEvent) -> Unit?)?
    ) {
        val medias = feed?.feedContent?.body?.medias
        if (medias.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        if (imageListInfo != null) {
            visibility = View.VISIBLE
            return
        }
        this.longClickImageListener = longClickImageListener
        this.doubleClickImageListener = doubleClickImageListener
        clickImageListener = object : OnClickListener {
            override fun onClick(v: View) {
                feedPlaybackController?.setAutoNextPage(true)
                val isPlaying = !isPause()
                LogUtil.i(TAG, Util.d("") + isPlaying)
                if (isPlaying) {
                    stopProgress()
                    feedPlaybackController?.pauseLoop()
                } else {
                    startProgress()
                    feedPlaybackController?.resumeProgress()
                }
            }
        }
        // Sizes every image now and records the window size used, so onScreenSizeChanged can later
        // tell whether anything changed.
        imageListInfo = ImageListInfo(context, feed, medias, isFullScreen)
        lastMaxWidth = DisplayUtil.getWindowWidth(context)
        lastMaxHeight = DisplayUtil.getWindowHeight(context) - DisplayUtil.dip2px(context, BOTTOM_RESERVED_HEIGHT_DP)
        visibility = View.VISIBLE
        val servicePager = binding.imagePager
        servicePager.visibility = View.VISIBLE
        servicePager.offscreenPageLimit = 1
        // On rebind with an existing adapter, notifyDataSetChanged plus getItemPosition returning
        // POSITION_NONE makes the pager rebuild every page.
        if (imagePagerAdapter == null) {
            imagePagerAdapter = ImagePagerAdapter()
        } else {
            imagePagerAdapter!!.notifyDataSetChanged()
        }
        servicePager.adapter = imagePagerAdapter
        servicePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // True from the start of a drag until the next onPageSelected, so a selection reached
            // by swiping is reported as user-driven and one from setCurrentItem or selectNextPage
            // is not.
            var switchByUser = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                LogUtil.i(TAG, Util.d("") + position)
                feedPlaybackController?.onSelect(position, switchByUser)
                switchByUser = false
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A drag also turns off auto next page until a tap turns it back on.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    feedPlaybackController?.setAutoNextPage(false)
                    switchByUser = true
                    LogUtil.i(TAG, Util.d(""))
                }
            }

        })
        servicePager.setCurrentItem(0)
        (servicePager.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
    }

    /**
     * Pauses the current page, cancels the height animation and cancels pending loads of every
     * cached page; the cached views stay for reuse.
     */
    fun clear() {
        stopProgress()
        showCommentAnimator?.cancel()
        imagePagerAdapter?.clearImageView()
    }

    fun getMediaCount(): Int {
        var mediaCount = 0
        if (imagePagerAdapter != null) mediaCount = imagePagerAdapter!!.count
        return mediaCount
    }

    /**
     * Shown height of the current page as computed by calcRequestSize, e.g. 2000 for an
     * overflowing image.
     */
    fun getVideoHeight(): Int {
        return if (imageListInfo == null) {
            0
        } else {
            imageListInfo!!.imageShowHeight[binding.imagePager.currentItem]
        }
    }

    /**
     * The paused state lives only in imageStatus visibility, which startProgress and stopProgress
     * toggle.
     */
    fun isPause(): Boolean {
        return binding.imageStatus.visibility == View.VISIBLE
    }

    /**
     * Window width and usable height (minus the bottom reserve) last used for sizing; 0 until
     * bindData.
     */
    private var lastMaxWidth = 0

    private var lastMaxHeight = 0

    /**
     * 图集支持尺寸变化
     */
    fun onScreenSizeChanged() {
        // When the usable window size is unchanged this only logs; otherwise it stores the new
        // size, recomputes every image's sizes and reloads every cached page.
        val imageListInfo = imageListInfo ?: return
        val windowWidth = DisplayUtil.getWindowWidth(context)
        val windowHeight = DisplayUtil.getWindowHeight(context) - DisplayUtil.dip2px(context, BOTTOM_RESERVED_HEIGHT_DP)
        when {
            windowWidth == lastMaxWidth && windowHeight == lastMaxHeight -> {
                LogUtil.d(TAG, Util.d("") + windowWidth + "" + windowHeight + Util.d(""))
            }
            else -> {
                LogUtil.i(TAG, Util.d("") + lastMaxWidth + "" + lastMaxHeight + Util.d("") + windowWidth + "" + windowHeight)
                lastMaxWidth = windowWidth
                lastMaxHeight = windowHeight
                imageListInfo.calcRequestSize(context)
                imagePagerAdapter?.reloadAllImages()
            }
        }
    }

    /**
     * Animates the image area back to full window height over 250ms, reversing adjustPlayView.
     */
    fun resetPlayView() {
        var windowHeight = DisplayUtil.getWindowHeight(context)
        var oldImageHeight = binding.rlImage.layoutParams.height
        if (showCommentAnimator != null) {
            showCommentAnimator?.cancel()
        }
        val animator = ValueAnimator.ofInt(oldImageHeight, windowHeight)
        animator.duration = 250
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Int
                binding.rlImage.layoutParams.height = animatedValue
                binding.rlImage.requestLayout()
            }
        })
        animator.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        animator.start()
        showCommentAnimator = animator
    }

    /**
     * Undoes the translationY set by transToFeedDetail.
     */
    fun resetTransToFeedDetail() {
        binding.imagePager.translationY = 0f
    }

    /**
     * Sets the image height directly, without animation, to a base plus offset. The base is 22% of
     * window height when viewHeight is 0 or less (2340 gives 514.8), otherwise the capped height
     * adjustPlayView targets; offset 100 turns 300 into 400.
     */
    fun scalePlayView(foldList: View, offset: Float, viewHeight: Int) {
        val windowHeight = DisplayUtil.getWindowHeight(context)
        val statusBarHeight = StatusBarView.getStatusBarHeight(context)
        val oldImageHeight = (if (viewHeight <= 0) (windowHeight * 0.22f) else (windowHeight - viewHeight - statusBarHeight).coerceAtMost(DisplayUtil.dip2px(context, 100f)).toFloat())
        val newImageHeight = oldImageHeight + offset
        binding.rlImage.layoutParams.height = newImageHeight.toInt()
        binding.rlImage.requestLayout()
    }


    /**
     * Wraps: from the last page (or past it) goes to page 0, otherwise to the next. With 3 images,
     * segment 2 goes to 0 and 1 to 2; with no adapter the count is 0, so it always asks for 0.
     */
    fun selectNextPage(currentSegment: Int) {
        if (currentSegment >= (imagePagerAdapter?.count ?: 0) - 1) {
            toSelectIndex(0)
        } else {
            toSelectIndex(currentSegment + 1)
        }
    }

    fun setPlaybackController(feedPlaybackController: FeedPlaybackController) {
        this.feedPlaybackController = feedPlaybackController
    }

    /**
     * Hides the paused overlay and restarts the current page's GIF if its cached view is still
     * alive; static images are unaffected.
     */
    fun startProgress() {
        binding.imageStatus.visibility = View.GONE
        imagePagerAdapter?.getImageView(binding.imagePager.currentItem)?.startGif()
    }

    fun stopProgress() {
        binding.imageStatus.visibility = View.VISIBLE
        imagePagerAdapter?.getImageView(binding.imagePager.currentItem)?.stopGif()
    }

    /**
     * No-op if already there; moving to page 0 jumps without smooth scrolling, so wrapping from
     * last to first does not scroll back through every page.
     */
    fun toSelectIndex(toIndex: Int) {
        if (binding.imagePager.currentItem.equals(toIndex)) return
        binding.imagePager.setCurrentItem(toIndex, toIndex != 0)
    }

    /**
     * Shifts the pager so an image centered in a window-high area has its top just below the
     * status bar plus a 66dp header. With status 80, header 198, window 2340 and image height
     * 1920: 80 + 198 - 210 = 68.
     */
    fun transToFeedDetail() {
        val viewHeight = getVideoHeight()
        val statusHeight = DisplayUtil.getStatusBarHeight(context)
        val headHeight = DisplayUtil.dip2px(context, 66f)
        val transY = statusHeight + headHeight - (DisplayUtil.getWindowHeight(context) - viewHeight) / 2
        ImmerseEntranceFeedDetailAnimator.imageTranslationYAnimation(binding.imagePager, transY.toFloat())
    }

    /**
     * Parallel arrays indexed by media position and sized once to the media count; init runs
     * calcRequestSize, so they are filled on construction.
     */
    inner class ImageListInfo(context: Context, val feedEntity: FeedEntity?, val medias: List<Media>, val isFullScreen: Boolean) {

        /**
         * Scale from source pixels to screen per image, handed to loadImage as its ratios.
         */
        var scaleRatios: FloatArray = FloatArray(medias.size)
            set(value) {
                field = value
            }

        var imageShowHeight: IntArray = IntArray(medias.size)
            set(value) {
                field = value
            }

        /**
         * True when the image fills the area cropped rather than fitted; loadImage then uses
         * CENTER_CROP.
         */
        var overFlow: BooleanArray = BooleanArray(medias.size)
            set(value) {
                field = value
            }

        /**
         * Decode size (width, height) per index; media with zero width or height get no entry, so
         * get returns null for them.
         */
        var requestSize = SparseArray<Pair<Int, Int>>()
            set(value) {
                field = value
            }

        init {
            LogUtil.i(TAG, Util.d("") + medias.size + Util.d("") + isFullScreen)
            calcRequestSize(context)
        }

        fun calcRequestSize(context: Context) {
            // Cleared so entries from an earlier window size cannot remain; the arrays are only
            // overwritten index by index.
            requestSize.clear()
            val windowWidth = DisplayUtil.getWindowWidth(context)
            val windowHeight = DisplayUtil.getWindowHeight(context) - DisplayUtil.dip2px(context, BOTTOM_RESERVED_HEIGHT_DP)
            LogUtil.i(TAG, Util.d("") + windowWidth + Util.d("") + windowHeight + Util.d("") + medias.size)
            for (index in medias.indices) {
                val mediaItem = medias[index]
                // Zero dimensions would make the ratios below divide by zero; such slots keep
                // their previous values (0 on the first pass).
                if (mediaItem.width == 0 || mediaItem.height == 0) continue
                val ratio = mediaItem.width * 1f / mediaItem.height
                val inverseRatio = mediaItem.height * 1f / mediaItem.width
                var isLongImageMW = inverseRatio > EXTRA_LONG_RATIO_THRESHOLD
                var isLongImageWM = ratio > EXTRA_LONG_RATIO_THRESHOLD

                // Extra tall, e.g. 1000x4000 in a 1080x2000 area: scale 1080/1000 = 1.08, shown
                // height 2000, overflow.
                if (isLongImageMW) {
                    scaleRatios[index] = windowWidth * 1f / mediaItem.width
                    imageShowHeight[index] = windowHeight
                    overFlow[index] = true
                } else if (isLongImageWM) {
                    scaleRatios[index] = windowHeight * 1f / mediaItem.height
                    imageShowHeight[index] = windowHeight
                    overFlow[index] = true
                } else {
                    overFlow[index] = false
                    when {
                        // Portrait fits height first and falls back to width if that is too wide.
                        // 900x1600: 1.25 gives width 1125 > 1080, so scale 1.2 and shown height
                        // 1920, within 2000. 600x1600: width 750 fits, so scale 1.25 and height
                        // 2000.
                        mediaItem.height > mediaItem.width -> {
                            val sRatio = windowHeight * 1f / mediaItem.height
                            if ((mediaItem.width * sRatio).toInt() > windowWidth) {
                                scaleRatios[index] = windowWidth * 1f / mediaItem.width
                                imageShowHeight[index] = (scaleRatios[index] * mediaItem.height).toInt()

                                if (imageShowHeight[index] > windowHeight) {
                                    imageShowHeight[index] = windowHeight
                                    overFlow[index] = true
                                }
                            } else {
                                imageShowHeight[index] = windowHeight
                                scaleRatios[index] = sRatio
                            }
                        }
                        // Landscape or square fits width: 1600x900 gets scale 0.675 and shown
                        // height 607; a result above window height is capped and marked overflow.
                        mediaItem.height < mediaItem.width || mediaItem.height == mediaItem.width -> {
                            scaleRatios[index] = windowWidth * 1f / mediaItem.width
                            imageShowHeight[index] = (scaleRatios[index] * mediaItem.height).toInt()
                            if (imageShowHeight[index] > windowHeight) {
                                imageShowHeight[index] = windowHeight
                                overFlow[index] = true
                            }
                        }
                    }
                }

                // Overflowing images request the part of the source shaped like windowWidth by
                // shown height. 1000x4000: 1080/2000 = 0.54, and 0.25 < 0.54 keeps width, giving
                // 1000x1851. 4000x1000: 4 >= 0.54 keeps height, giving 540x1000. Others request
                // full size.
                if (overFlow[index]) {
                    val sRatio = windowWidth * 1f / imageShowHeight[index]
                    if (mediaItem.width * 1f / mediaItem.height < sRatio) {
                        requestSize.put(index, (Pair(mediaItem.width, (mediaItem.width / sRatio).toInt())))
                    } else {
                        requestSize.put(index, (Pair((sRatio * mediaItem.height).toInt(), mediaItem.height)))
                    }
                } else {
                    requestSize.put(index, (Pair(mediaItem.width, mediaItem.height)))
                }
                val requestSize = requestSize.get(index)
                LogUtil.d(TAG, Util.d("") + index + Util.d("") + mediaItem.url + Util.d("") + mediaItem.width + 'x' +
                        mediaItem.height + Util.d("") + windowWidth + 'x' + windowHeight + Util.d("") +
                        imageShowHeight[index] + Util.d("") + scaleRatios[index] + Util.d("") + overFlow[index] +
                        Util.d("") + requestSize?.first + 'x' + requestSize?.second)
            }
        }

        fun getUrl(index: Int): String? {
            return medias.getOrNull(index)?.url
        }

        /**
         * False for any out-of-range index.
         */
        fun isOverFlow(index: Int): Boolean {
            return if (index in overFlow.indices) overFlow[index] else false
        }
    }

    inner class ImagePagerAdapter : PagerAdapter() {
        /**
         * Up to 18 page views by position, held weakly, so a page removed by destroyItem can be
         * reused with its image if not yet collected.
         */
        private val lruCache = LruCache<Int, WeakReference<ImagePagerItemView>>(6 * 3)

        fun clearImageView() {
            val count = count
            for (i in 0 until count) {
                lruCache[i]?.get()?.clear()
            }
        }

        /**
         * Only detaches the view; its cache entry stays, letting instantiateItem reuse it.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun getCount(): Int = imageListInfo?.medias?.size ?: 0

        fun getImageView(position: Int): ImagePagerItemView? {
            return lruCache[position]?.get()
        }

        /**
         * Every page counts as changed, so notifyDataSetChanged destroys and recreates all pages.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Reuses a cached, still-alive view and only creates and loads on a miss; a reused view
         * reloads only when forceReload is set and its last load ended. Missing ratios default to
         * 1 and overflow to false.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            LogUtil.i(TAG, Util.d("") + position)
            var itemView: ImagePagerItemView? = lruCache[position]?.get()
            if (itemView == null) {
                itemView = ImagePagerItemView(context, imageListInfo, clickImageListener, longClickImageListener, doubleClickImageListener)
                itemView.loadImage(imageListInfo?.medias?.get(position), imageListInfo?.requestSize?.get(position), imageListInfo?.scaleRatios?.get(position)
                        ?: 1f, imageListInfo?.isOverFlow(position) == true)
                lruCache.put(position, WeakReference(itemView))
            } else if (itemView.forceReload && itemView.finishLoad) {
                itemView.finishLoad = false
                itemView.loadImage(imageListInfo?.medias?.get(position), imageListInfo?.requestSize?.get(position), imageListInfo?.scaleRatios?.get(position)
                        ?: 1f, imageListInfo?.isOverFlow(position) == true)
            }
            container.addView(itemView)
            return itemView!!
        }

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return if (view === `object`) {
                true
            } else {
                false
            }
        }

        /**
         * Clears finishLoad first because loadImage returns at once while it is set; views no
         * longer cached load with the new sizes on their next instantiateItem.
         */
        fun reloadAllImages() {
            val count = count
            for (index in 0 until count) {
                var itemView = lruCache[index]?.get()
                if (itemView != null) {
                    itemView.finishLoad = false
                    itemView.loadImage(imageListInfo?.medias?.getOrNull(index), imageListInfo?.requestSize?.get(index), imageListInfo?.scaleRatios?.getOrNull(index)
                            ?: 1f, imageListInfo?.isOverFlow(index) == true)
                }
            }
        }

    }

    class ImagePagerItemView(
        context: Context,
        private val imageListInfo: ImageListInfo?,
        clickImageListener: OnClickListener?,
        longClickImageListener: OnLongClickListener?,
        doubleClickImageListener: ((MotionEvent) -> Unit?)?
    ) : RelativeLayout(context) {
        /**
         * Set when a load ended, by success, failure or the block placeholder; while true
         * loadImage does nothing, so callers clear it to reload.
         */
        var finishLoad = false
            set(value) {
                field = value
            }

        private val imageView: ImageView
        var loadProgress: CircleProgressView

        var forceReload = false

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.view_immserse_feed_image_pager_layout, this, true)
            imageView = view.findViewById(R.id.image_view)
            loadProgress = view.findViewById(R.id.load_progress)

            val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
                // Fires only once the double-tap timeout passes without a second tap, so a double
                // tap reaches doubleClickImageListener without also toggling pause.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    clickImageListener?.onClick(this@ImagePagerItemView)
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    longClickImageListener?.onLongClick(this@ImagePagerItemView)
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    doubleClickImageListener?.invoke(e)
                    return true
                }

            }
            val gestureDetector = GestureDetector(context, gestureListener)
            // Consuming every event keeps the rest of each gesture coming, so the detector sees
            // whole tap sequences.
            view.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)
                true
            }
        }

        fun clear() {
            GLImageLoader.clearRequest(imageView)
        }

        /**
         * Overflow uses CENTER_CROP to fill and crop edges, otherwise FIT_CENTER shows the whole
         * image. Null media are ignored, and mediumBlock media show a centered placeholder and
         * finish at once without a request.
         */
        fun loadImage(imageMedia: Media?, requestSize: Pair<Int, Int>?, ratios: Float, isOverFlow: Boolean = false) {
            if (imageMedia == null) return
            if (finishLoad) return
            finishLoad = false
            val scaleType = when {
                isOverFlow -> ImageView.ScaleType.CENTER_CROP
                else -> ImageView.ScaleType.FIT_CENTER
            }
            LogUtil.d(TAG, Util.d("") + imageMedia.url + Util.d("") + imageMedia.width + 'x' + imageMedia.height +
                    Util.d("") + requestSize?.first + 'x' + requestSize?.second +
                    Util.d("") + ratios + Util.d("") + isOverFlow + Util.d("") + scaleType)
            // Reset on every load; for GIFs, when autoplay is allowed, scaled uniformly by ratios.
            val matrix = Matrix()
            matrix.reset()
            if (imageMedia.isGif() && !GlobalSettingHelper.isForbidAutoPlay()) {
                matrix.setScale(ratios, ratios)
            }
            imageView.imageMatrix = matrix
            imageView.scaleType = scaleType
            if (imageMedia.mediumBlock) {
                imageView.scaleType = ImageView.ScaleType.CENTER
                imageView.setImageResource(R.drawable.ic_medium_block)
                finishLoad = true
            } else {
                Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayImageForImmerse(imageView, imageMedia, requestSize, FriendlyCallback(this))
            }
        }

        fun onImageProgress(current: Long, total: Long, loadProgress: CircleProgressView) {
            loadProgress.visibility = View.VISIBLE
            // Integer percent: 512 of 2048 gives 25; a total of 0 gives 0 instead of dividing by
            // zero.
            val value: Long = if (total == 0L) 0 else current * 100 / total
            loadProgress.setProgress(value.toFloat())
        }

        fun startGif() {
            // Only a GifDrawable that is not running is started; other drawables or no drawable
            // are left alone.
            val drawable = imageView.drawable as? com.bumptech.glide.load.resource.gif.GifDrawable
            if (drawable != null && !drawable.isRunning) {
                drawable.start()
            }
        }

        fun stopGif() {
            val drawable = imageView.drawable as? com.bumptech.glide.load.resource.gif.GifDrawable
            if (drawable != null && drawable.isRunning) {
                drawable.stop()
            }
        }
    }

    /**
     * Holds the page weakly so a pending request does not keep a removed page alive; once it is
     * collected every callback does nothing.
     */
    class FriendlyCallback(itemView: ImagePagerItemView) : OnLoadCallback {
        private val viewRef = WeakReference(itemView)

        /**
         * Success and failure both mark the page finished and hide the ring, so a failed image is
         * not retried by loadImage until finishLoad is cleared.
         */
        override fun onFinish() {
            viewRef.get()?.finishLoad = true
            viewRef.get()?.loadProgress?.visibility = View.GONE
        }

        override fun onStart() {
            viewRef.get()?.loadProgress?.visibility = View.VISIBLE
        }

        /**
         * Passes byte counts to onImageProgress with the page's own ring.
         */
        override fun onProgress(bytesRead: Long, expectedLength: Long) {
            viewRef.get()?.let { itemView ->
                viewRef.get()?.onImageProgress(bytesRead, expectedLength, itemView.loadProgress)
            }
        }

        override fun onFailed(hasThumbnail: Boolean) {
            viewRef.get()?.finishLoad = true
            viewRef.get()?.loadProgress?.visibility = View.GONE
        }

        override fun threshold(): Float = 0f
    }

}
