package com.netease.gl.compfeed.feed.imagerviewer.page

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentFeedImagesViewerBinding
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.compfeed.feed.detail.view.SlideshowController
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerHelper
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.imagepicker.adapter.RemoteImagePageAdapter
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicemedia.OnImageDragFrameListener
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter

/**
 * One page of [FeedImageViewerActivity]: the images of one feed (or the plain image list when
 * no feed is given), paged horizontally, with the title "index/count", a drag-to-close gesture
 * that reports the background alpha, the feed's background music with slideshow, and the
 * QR-code scan bar.
 */
class SingleFeedImagesViewerFragment : GLFragment() {

    lateinit var mBinding: FragmentFeedImagesViewerBinding

    var slideshowController: SlideshowController? = null
        private set

    private var feed: FeedEntity? = null
    private val images = ArrayList<YixinMedia>()
    private var defaultPosition = 0
    private var rects: List<Rect>? = null
    private var visitLocation: String? = null
    private var entrance: String? = null
    private var isHideTitleCount = false
    private var squareId: String? = null
    private var playMusic = false
    private var syncImagePosition = false

    private var backgroundAlphaChangeListener: OnBackgroundAlphaChangeListener? = null
    private var musicPlayerHelper: MusicPlayerHelper? = null
    private var pageAdapter: RemoteImagePageAdapter? = null

    fun setBackgroundAlphaChangeListener(listener: OnBackgroundAlphaChangeListener?) {
        backgroundAlphaChangeListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFeedImagesViewerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        val activity = activity ?: return
        mBinding.back.setOnClickListener { activity.finish() }
        mBinding.bottomControlLayout.ivClose.setOnClickListener { activity.finish() }
        mBinding.llScan.visibility = View.GONE
        mBinding.bottomControlLayout.root.visibility = View.GONE

        val adapter = RemoteImagePageAdapter(activity, images, defaultPosition)
        adapter.setPhotoViewClickListener(object : IImagePageAdapter.PhotoViewClickListener {
            override fun OnPhotoTapListener(view: View, x: Float, y: Float) {
                activity.finish()
            }

            override fun onViewClickListener(view: View) {
                activity.finish()
            }
        })
        adapter.onImageDragFrameListener = object : OnImageDragFrameListener {
            override fun onImageClose() {
                activity.finish()
            }

            override fun onImageDragPercent(percent: Float) {
                val alpha = (255 * (1f - percent.coerceIn(0f, 1f))).toInt()
                backgroundAlphaChangeListener?.onBackgroundAlphaChanged(alpha)
            }
        }
        pageAdapter = adapter
        mBinding.viewpager.adapter = adapter
        if (defaultPosition in 0 until images.size) {
            mBinding.viewpager.setCurrentItem(defaultPosition, false)
        }
        updateTitle(mBinding.viewpager.currentItem)
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTitle(position)
                onSecondaryVisibilityChanged(false)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    slideshowController?.stopByUser()
                }
            }
        })
        initMusic()
    }

    private fun readArguments() {
        val args = arguments ?: return
        feed = args.getSerializable(KEY_FEED) as? FeedEntity
        defaultPosition = args.getInt(KEY_POSITION, 0)
        rects = args.getParcelableArrayList(KEY_RECTS)
        visitLocation = args.getString(KEY_VISIT_LOCATION)
        entrance = args.getString(KEY_ENTRANCE)
        isHideTitleCount = args.getBoolean(KEY_HIDE_TITLE_COUNT, false)
        squareId = args.getString(KEY_SQUARE_ID)
        playMusic = args.getBoolean(KEY_PLAY_MUSIC, false)
        syncImagePosition = args.getBoolean(KEY_SYNC_POSITION, false)
        images.clear()
        val medias = feed?.medias
        if (!medias.isNullOrEmpty()) {
            for (media in medias) {
                if (media == null || media.isVideo() || TextUtils.isEmpty(media.url)) continue
                images.add(
                    YixinImage.Builder.newBuilder().setPath(media.url).setMimeType(media.mimeType)
                        .setWidth(media.width).setHeight(media.height).build()
                )
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            (args.getSerializable(KEY_IMAGES) as? ArrayList<YixinMedia>)?.let { images.addAll(it) }
        }
    }

    private fun updateTitle(position: Int) {
        if (isHideTitleCount || images.size <= 1) {
            mBinding.tvTitle.visibility = View.GONE
        } else {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.tvTitle.text = "${position + 1}/${images.size}"
        }
    }

    /** Starts the feed's background music; while it plays the pages advance by themselves. */
    private fun initMusic() {
        val music = feed?.feedContent?.body?.feedMusicDto ?: return
        val url = music.url
        if (url.isNullOrEmpty()) return
        slideshowController = SlideshowController(3000L, object : SlideshowController.OnSlideNextCallback {
            override fun onSlideNext() {
                val count = images.size
                if (count <= 1) return
                val next = if (mBinding.viewpager.currentItem + 1 >= count) 0 else mBinding.viewpager.currentItem + 1
                mBinding.viewpager.setCurrentItem(next, next != 0)
            }
        })
        val helper = MusicPlayerHelper()
        helper.initMusic(url, music.startTime, music.endTime, feed?.id)
        helper.setOnPlayStateChangedListener(InitMusicPlayStateListener(images.size, this))
        musicPlayerHelper = helper
        mBinding.bottomControlLayout.ivPlayPause.setOnClickListener {
            if (helper.canResumePlayback() || !playMusic) {
                playMusic = true
                helper.playMusic()
            } else {
                playMusic = false
                helper.pauseMusic(true)
            }
        }
        if (playMusic) {
            helper.playMusic()
        } else {
            helper.pauseMusic(true)
        }
        updatePlayPauseButton(playMusic)
    }

    fun updatePlayPauseButton(isPlaying: Boolean) {
        if (!this::mBinding.isInitialized) return
        mBinding.bottomControlLayout.ivPlayPause.setImageResource(
            if (isPlaying) R.drawable.ic_feed_music_state_play else R.drawable.ic_feed_music_state_stop
        )
    }

    /** The scan bar over the image: shown when a QR code was found in the current image. */
    fun onSecondaryVisibilityChanged(visible: Boolean) {
        if (!this::mBinding.isInitialized) return
        mBinding.llScan.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The scan action: [show] reveals the scan bar; a click on the bar opens what the code holds
     * (kept in the scan text's tag).
     */
    fun onScanBtnClicked(show: Boolean) {
        if (!this::mBinding.isInitialized) return
        onSecondaryVisibilityChanged(show)
        mBinding.llScan.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            FeedShareDialogHelper.handleQrCode(ctx, mBinding.tvScan.tag as? String)
        }
    }

    override fun onPause() {
        super.onPause()
        slideshowController?.stop()
        musicPlayerHelper?.pauseMusic(false)
    }

    override fun onResume() {
        super.onResume()
        if (playMusic) {
            musicPlayerHelper?.onResumePlayback()
        }
    }

    override fun onDestroyView() {
        slideshowController?.release()
        slideshowController = null
        musicPlayerHelper?.onReleaseMusic()
        musicPlayerHelper = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_FEED = "feed"
        private const val KEY_IMAGES = "images"
        private const val KEY_POSITION = "position"
        private const val KEY_RECTS = "rects"
        private const val KEY_VISIT_LOCATION = "visit_location"
        private const val KEY_ENTRANCE = "entrance"
        private const val KEY_HIDE_TITLE_COUNT = "hide_title_count"
        private const val KEY_SQUARE_ID = "square_id"
        private const val KEY_PLAY_MUSIC = "play_music"
        private const val KEY_SYNC_POSITION = "sync_image_position"

        @JvmStatic
        fun newInstance(
            feed: FeedEntity?,
            images: List<YixinMedia>?,
            defaultPosition: Int,
            rects: List<Rect>?,
            visitLocation: String?,
            entrance: String?,
            isHideTitleCount: Boolean,
            squareId: String?,
            playMusic: Boolean,
            syncImagePosition: Boolean
        ): SingleFeedImagesViewerFragment {
            val fragment = SingleFeedImagesViewerFragment()
            val args = Bundle()
            args.putSerializable(KEY_FEED, feed)
            images?.let { args.putSerializable(KEY_IMAGES, ArrayList(it)) }
            args.putInt(KEY_POSITION, defaultPosition)
            rects?.let { args.putParcelableArrayList(KEY_RECTS, ArrayList(it)) }
            args.putString(KEY_VISIT_LOCATION, visitLocation)
            args.putString(KEY_ENTRANCE, entrance)
            args.putBoolean(KEY_HIDE_TITLE_COUNT, isHideTitleCount)
            args.putString(KEY_SQUARE_ID, squareId)
            args.putBoolean(KEY_PLAY_MUSIC, playMusic)
            args.putBoolean(KEY_SYNC_POSITION, syncImagePosition)
            fragment.arguments = args
            return fragment
        }
    }
}
