/*
 * Shows a product's banner media in a ViewPager: an optional video first, then images, with at
 * most nine pages. loadData builds the media list and hands it to MediaPagerAdapter. The adapter
 * creates a VideoIntroView or an ImageIntroView for each page and keeps weak references to them in
 * an LruCache keyed by position. Page changes update the "n/total" index label and pause or resume
 * the video, which can only sit at position 0. A video starts only after a one-shot read of the
 * global auto-play setting plus a network check, and tapping an image opens a full-screen viewer
 * over every non-video item.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductMediaLayoutBinding
import com.netease.gl.compfeed.cbg.databinding.ViewProductMediaVideoLayoutBinding
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGesture
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoActivity
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import android.graphics.Rect
import java.lang.ref.WeakReference

/**
 * Banner component for the product detail page; adapter stays null until loadData(product) runs,
 * so the auto*Video methods do nothing before that call.
 */
class ProductMediaView : RelativeLayout, ProductDetailComponent {
    override fun getTitle(): String {
        return Util.d("")
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * Pager page for a video Media; its layout holds the player view and a state overlay
     * (flMediaState) that the cover's status callback shows or hides.
     */
    class VideoIntroView(context: Context, val adapter: MediaPagerAdapter) :
        MediaView(context) {

        private var media: Media? = null
        private var videoInfo: VideoInfo? = null
        // Set only when startVideo actually begins playback; pause and resume do nothing while it
        // is null.
        internal var videoCache: VideoCache? = null

        internal val binding: ViewProductMediaVideoLayoutBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_product_media_video_layout,
                this,
                true
            )

        init {
            val videoView = binding.videoView
            // Double tap and the brightness, progress and volume drag gestures are turned off,
            // leaving single tap as the only enabled gesture.
            videoView.gestureView.setEnableDoubleTagUp(false)
            videoView.gestureView.setEnableModifyBright(false)
            videoView.gestureView.setEnableModifyProgress(false)
            videoView.gestureView.setEnableModifyVolume(false)
            videoView.gestureView.setEnableSingeTagUp(true)

            // Duration, position and prepare state are forwarded to playerGestureImp; a single tap
            // opens DefaultVideoActivity for the current media, and it is still consumed when
            // media is null because loadData has not run yet.
            videoView.gestureView.initPlayerGesture(object : PlayerGesture {
                override fun handleModifyProgress(position: Long) {

                }

                override fun getDuration(): Long {
                    return binding.videoView.playerGestureImp.duration
                }

                override fun getPosition(): Long {
                    return binding.videoView.playerGestureImp.position
                }

                override fun isVideoPrepare(): Boolean {
                    return binding.videoView.playerGestureImp.isVideoPrepare
                }

                override fun handleSingleTapUp(e: MotionEvent): Boolean {
                    media?.run {
                        DefaultVideoActivity.start(context, this)
                    }
                    return true
                }

                override fun handleDoubleTap(e: MotionEvent): Boolean {
                    return false
                }

                override fun onContinueEvent() {
                    binding.videoView.playerGestureImp.onContinueEvent()
                }

                override fun handleLongPress() {

                }
            })
            // The cover hides the control bar but shows the video time and uses the given loading,
            // pause and play icons.
            videoView.coverView.hideControlView()
            videoView.coverView.setEnableVideoTime(true)
            videoView.coverView.setCoverColor(R.drawable.shape_player_cover_bg)
            videoView.coverView.setLoadingStatusIcon(R.drawable.ic_common_loading_large)
            videoView.coverView.setPauseStatusIcon(R.drawable.video_pause)
            videoView.coverView.setPlayStatusIcon(R.drawable.video_play)
            binding.videoView.coverView.setStatusListener(object :StatusCallback{
                override fun onStatus(statusCode: Int, message: String?) {
                    // Status 6 shows the load error overlay
                    if(statusCode == 6){
                        binding.tvMediaState.setText(R.string.video_load_error)
                        binding.flMediaState.visibility = VISIBLE
                    } else {
                        binding.flMediaState.visibility = GONE
                    }
                }
            })
            // The overlay starts hidden until a status callback reports the error code.
            binding.flMediaState.visibility = GONE
        }

        // Plays only if a VideoInfo exists, auto-play is not forbidden, and then either the device
        // is on Wi-Fi or the auto-play setting equals the compared value.
        private fun startVideo(video: VideoInfo?) {
            if (video == null) return
            if (GlobalSettingHelper.isForbidAutoPlay()) {
                return
            }
            val autoPlaySettingLiveData = GlobalSettingHelper.getAutoPlaySetting()
            // The observer removes itself on its first value, so each call reads the setting once;
            // observeForever needs no lifecycle owner.
            autoPlaySettingLiveData.observeForever(object : Observer<String> {
                override fun onChanged(t: String?) {
                    autoPlaySettingLiveData.removeObserver(this)
                    if (NetworkUtil.isWifi(context) || TextUtils.equals(
                            t,
                            Util.d("")
                        )
                    ) {
                        // Any earlier playback on this view is released before a new muted cache
                        // is attached.
                        binding.videoView.release()
                        val videoCache = VideoCache.Builder()
                            .mute(true)
                            .build(
                                video,
                                binding.videoView.playerReceiver,
                                DefaultPlayerLogger.Builder().build()
                            )

                        // Storing the cache here is what later lets pause and resume act on this
                        // page.
                        this@VideoIntroView.videoCache = videoCache
                        binding.videoView.setVideoCache(videoCache)

                        // Inside the anonymous Observer, an unqualified hashCode() binds to that
                        // Observer, so its hash is the key passed to the manager.
                        GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode())
                            .startVideo(videoCache)
                    }
                }
            })
        }

        // position is not used by video pages; the VideoInfo built from the media is both bound to
        // the view and passed to startVideo.
        override fun loadData(media: Media, position: Int) {
            this.media = media
            videoInfo = VideoInfo(media).apply {
                binding.videoView.initVideoInfo(this)
                startVideo(this)
            }
        }

        // Pauses the player only if playback was started earlier.
        fun pause() {
            videoCache?.let {
                binding.videoView.pause()
            }
        }


        // Unlike startVideo, this checks the forbid-auto-play flag inside the callback, after the
        // setting is read; it then restores the existing player with true instead of building a
        // new cache.
        fun resume() {
            videoCache?.let {
                val autoPlaySettingLiveData = GlobalSettingHelper.getAutoPlaySetting()
                autoPlaySettingLiveData.observeForever(object : Observer<String> {
                    override fun onChanged(t: String?) {
                        autoPlaySettingLiveData.removeObserver(this)
                        if (GlobalSettingHelper.isForbidAutoPlay()) {
                            return
                        }
                        if (NetworkUtil.isWifi(context) || TextUtils.equals(t, Util.d(""))
                        ) {
                            binding.videoView.restore(true)
                        }
                    }
                })
            }
        }
    }

    /**
     * Pager page for an image Media; the adapter reference gives it the full media list for the
     * viewer.
     */
    class ImageIntroView(context: Context, val adapter: MediaPagerAdapter) :
        MediaView(context) {

        val imageView = ImageView(context)

        init {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // The image fills the width and is size pixels tall, cropped to fit.
            addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, size))
        }

        override fun loadData(media: Media, position: Int) {
            // An empty url shows the product placeholder drawable; this is the case for the
            // placeholder Media that loadData adds when the product has no banner media.
            if (TextUtils.isEmpty(media.url)) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_product_media_place_holder
                    )
                )
            } else {
                GLImageLoader.build(imageView).displayImage(media.url)
                    .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .into(imageView)
            }

            // Every tap is tracked, but only a non-empty url opens the viewer.
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    if (!TextUtils.isEmpty(media.url)){
                        // One Rect marks the image's window bounds, for example an image at (0,
                        // 200) sized 1080x1125 px gives Rect(0, 200, 1080, 1325).
                        val rects = arrayListOf<Rect>()
                        val location = intArrayOf(0, 0)
                        imageView.getLocationInWindow(location)
                        val height = imageView.height
                        val width = imageView.width
                        val x = location[0]
                        val y = location[1]
                        rects.add(Rect(x, y, x + width, y + height))
                        val setter = ImageViewerParamSetter.getInstance()
                        var hasVideo = false
                        // Drops video items while recording whether any existed, then maps the
                        // remaining images into YixinImage entries for the viewer.
                        val yixinImages = adapter.medias.filter {
                            if (it.isVideo) {
                                hasVideo = true
                                false
                            } else true
                        }.map {
                            YixinImage.Builder.newBuilder()
                                .setPath(it.url)
                                .setMimeType(it.mimeType)
                                .setWidth(it.width)
                                .setHeight(it.height)
                                .build()
                        }
                        // The setter comes from getInstance and is reset before this tap's
                        // position, rects and images are set on it.
                        setter.reset()
                        // Videos are left out of the viewer, so the page index shifts by one
                        setter.setCurrentPosition(if (hasVideo) position - 1 else position)
                            .setRects(rects).setYixinImages(yixinImages)
                        RemoteImagePreviewActivity.start(
                            context,
                            setter, null, imageView
                        )
                    }
                }
            })
        }
    }

    /**
     * Supplies one MediaView per Media; each page object is the view itself.
     */
    class MediaPagerAdapter(val context: Context, val medias: List<Media>) :
        PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int = medias.size

        /**
         * Capacity 9 matches the nine-page cap in loadData; the values are weak, so a cached view
         * can be collected and then rebuilt.
         */
        var lruCache: LruCache<Int, WeakReference<MediaView>> = LruCache(9)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A view still held by the cache is added back without reloading; otherwise a new one
            // is made, loaded and cached for this position.
            val current = lruCache.get(position)
            var view: MediaView? = current?.get()
            if (view == null) {
                val media = medias[position]
                if (media.isVideo) {
                    view = VideoIntroView(context, this)
                } else {
                    view = ImageIntroView(context, this)
                }
                view.loadData(media, position)
                lruCache.put(position, WeakReference(view))
            }
            container.addView(view)
            return view
        }

        /**
         * Pages are identified by reference, since instantiateItem returns the view it added.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        /**
         * Only position 0 is checked, because loadData places the banner video, when present,
         * first.
         */
        fun tryPauseVideoView() {
            if (lruCache.size() > 0) {
                val firstview = lruCache.get(0)?.get()
                firstview?.let { view ->
                    if (view is VideoIntroView) {
                        view.pause()
                    }
                }
            }
        }

        /**
         * Same lookup as tryPauseVideoView, resuming instead; nothing happens if page 0 is an
         * image or its view was collected.
         */
        fun tryResumeVideoView() {
            if (lruCache.size() > 0) {
                val firstview = lruCache.get(0)?.get()
                firstview?.let { view ->
                    if (view is VideoIntroView) {
                        view.resume()
                    }
                }
            }
        }


    }

    /**
     * Base page type; subclasses fill themselves from one Media in loadData.
     */
    abstract class MediaView(context: Context) : RelativeLayout(context) {
        /**
         * 375 dp converted to pixels, used by ImageIntroView as its image height.
         */
        val size = DisplayUtil.dip2px(context, 375.0f)
        abstract fun loadData(media: Media, position: Int)
    }

    /**
     * position is 1-based here; a list of one item hides the label instead of showing "1/1".
     */
    private fun showIndexView(position: Int, medias: List<Media>) {
        if (medias.size <= 1) {
            binding.index.visibility = View.GONE
        } else {
            binding.index.text = "${position}/${medias.size}"
        }
    }

    private var adapter: MediaPagerAdapter? = null

    private val binding: ViewProductMediaLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_product_media_layout,
            this,
            true
        )

    /**
     * Builds the media list: the banner video, if any, comes first, then the banner images.
     */
    override fun loadData(product: Product): Boolean {
        val medias: MutableList<Media> = mutableListOf()
        if (product.bannerVideo != null) {
            medias.add(product.bannerVideo!!)
        }
        if (product.bannerImages.isNotEmpty()) {
            medias.addAll(product.bannerImages)
        }
        var temps: MutableList<Media> = medias
        // Longer lists keep only the first nine, e.g. video plus 10 images (11 items) keeps the
        // video and 8 images.
        if (temps.size > 9) {
            temps = medias.subList(0, 9)
        }
        // After this step the list holds at least one entry, so the view is set visible.
        if (temps.isEmpty()) {
            temps.add(Media().apply {
                this.url = ""
            })
        }
        visibility = if (temps.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (!TextUtils.isEmpty(product.subName)) {
            binding.extraName.visibility = View.VISIBLE
            binding.extraName.text = product.subName
        } else {
            binding.extraName.visibility = View.GONE
        }
        adapter = MediaPagerAdapter(context, temps)
        binding.pager.adapter = adapter
        // The selected page's 0-based index is shown 1-based, e.g. index 2 of 5 gives "3/5", and
        // the video is then paused or resumed.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                showIndexView(position + 1, temps)
                autoCompatVideo()
            }
        })
        // Pages up to four away from the current one stay instantiated.
        binding.pager.offscreenPageLimit = 4
        showIndexView(1, temps)
        return visibility == View.VISIBLE
    }

    /**
     * Resumes the video when page 0 is current and pauses it otherwise.
     */
    fun autoCompatVideo() {
        adapter?.let {
            if (binding.pager.currentItem == 0) {
                it.tryResumeVideoView()
            } else {
                it.tryPauseVideoView()
            }
        }
    }

    /**
     * Pauses only when page 0 is current; other pages leave the player untouched.
     */
    fun autoPauseVideo() {
        adapter?.let {
            if (binding.pager.currentItem == 0) {
                it.tryPauseVideoView()
            }
        }
    }

    /**
     * Resumes only when page 0 is current, mirroring autoPauseVideo.
     */
    fun autoPlayideo() {
        adapter?.let {
            if (binding.pager.currentItem == 0) {
                it.tryResumeVideoView()
            }
        }
    }
}
