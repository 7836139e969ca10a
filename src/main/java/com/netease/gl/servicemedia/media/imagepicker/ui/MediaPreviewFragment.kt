/*
 * Shows one media item full-screen inside a drag-to-close frame, choosing between video playback,
 * a zoomable long image and an ordinary image. initView wires the click, drag and seek listeners,
 * then runs exactly one display method. Each display method attaches its own view to the drag
 * frame and hides the others. For video, the player's playWhenReady flag drives the play button,
 * the progress controls, full-screen mode and a 500 ms handler loop that maps position onto a
 * 0–1000 seek bar. A shared view model's selection list sets the bottom margin of the progress
 * controls, and the player is paused when the fragment is hidden and released in onDestroy.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.geo.model.YixinMediaHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.callback.OnLoadCallback
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.libmediabase.util.ImageUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.imagepicker.view.ImageDragFrameLayout
import com.netease.gl.service.base.video.SimpleExoPlayerFixMute
import com.netease.gl.servicemedia.OnImageDragFrameListener
import com.netease.gl.servicemedia.media.R
import com.netease.gl.servicemedia.media.databinding.FragmentMediaPreviewLayoutBinding
import com.netease.gl.servicemedia.media.imagepicker.viewmodel.MediaPreviewViewModel
import com.netease.xcrash.Util
import java.io.File
import java.util.Locale

class MediaPreviewFragment : GLFragment() {

    /**
     * Read lazily from the fragment arguments with a non-null cast, so the first access fails if
     * the argument is missing or of another type.
     */
    private val media: YixinMedia by lazy {
        arguments?.getSerializable(Util.d("")) as YixinMedia
    }
    private lateinit var binding: FragmentMediaPreviewLayoutBinding
    /**
     * Created only by displayVideo, so other code checks isInitialized before touching it.
     */
    private lateinit var player: ExoPlayer
    /**
     * Main-looper handler, so the progress runnable updates views on the UI thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Shared with the hosting screen, which lets the selection list observed in onActivityCreated
     * come from outside this fragment.
     */
    private val viewModel: MediaPreviewViewModel by lazy {
        getSharedViewModel(MediaPreviewViewModel::class.java)
    }

    private val loadCallback = object : OnLoadCallback {
        override fun onStart() {
        }

        override fun onProgress(bytesRead: Long, expectedLength: Long) {
        }

        override fun onFinish() {
        }

        override fun onFailed(hasThumbnail: Boolean) {
        }

        // Only this callback method returns a value, 1.0f; all the other loader callbacks are
        // empty.
        override fun threshold(): Float {
            return 1.0f
        }
    }

    /**
     * Standard path for non-video media that ImageUtil does not treat as long.
     */
    private fun displayImage() {
        binding.flContent.attachDragView(binding.pvPreview)
        binding.pvPreview.visibility = View.VISIBLE
        binding.pvPreviewForLongImage.visibility = View.GONE
        binding.playerContainer.visibility = View.GONE
        // Only a non-null mimeType can set the gif flag; a null mimeType gives false.
        val isGif = media.mimeType?.contains(Util.d("")) == true
        GLImageLoader.build(this)
            .displayListenProcess(loadCallback)
            .setPlaceHolder(R.drawable.placeholder_pic_rectangle_black)
            .setIsGif(isGif)
            .setNosSizeType(NosURLStrategy.SizeType.ScreenWidthDoubleInternalNoCrop)
            .load(media.mediaUri, true)
            .into(binding.pvPreview)
    }

    /**
     * Loads the image as a file rather than a decoded bitmap, so the subsampling view can read it
     * from disk in tiles.
     */
    private fun displayLongImage() {
        binding.flContent.attachDragView(binding.pvPreviewForLongImage)
        binding.pvPreviewForLongImage.visibility = View.VISIBLE
        binding.pvPreview.visibility = View.GONE
        binding.playerView.visibility = View.GONE
        GLImageLoader.build(this)
            .options()
            .setAsFile()
            .setFormat(DecodeFormat.DEFAULT)
            .setMemoryOption(Util.d(""), NosURLStrategy.SizeType.Nop)
            .setSkipCache(true)
            .load(Uri.parse(media.mediaUri))
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    // Bounds-only decode: it fills outWidth without allocating pixels, which keeps
                    // a very tall image out of memory here.
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(resource.absolutePath, options)
                    val width = options.outWidth
                    // Initial scale that fits the image width to the screen
                    val scale = 1F * ScreenUtil.getDisplayWidth(context) / width
                    // Example: screen width 1080 and image width 540 give scale 2.0, anchored at
                    // the top-left so the image starts at its top edge.
                    val source = ImageSource.uri(resource.absolutePath)
                    binding.pvPreviewForLongImage.setImage(
                        source,
                        ImageViewState(scale, PointF(0F, 0F), 0)
                    )
                    // Zoom ceiling is always two above the fit scale; with scale 2.0 the user can
                    // zoom to 4.0.
                    binding.pvPreviewForLongImage.maxScale = 2F + scale
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    Log.d(Util.d(""), Util.d(""))
                }

            })
    }

    @OptIn(UnstableApi::class)
    private fun displayVideo() {
        binding.flContent.attachDragView(binding.playerContainer)
        binding.playerContainer.visibility = View.VISIBLE
        binding.ivPlay.visibility = View.VISIBLE
        binding.pvPreview.visibility = View.GONE
        binding.pvPreviewForLongImage.visibility=View.GONE
        // The player is reused if this runs again and built only on the first call.
        if (!::player.isInitialized) {
            player = SimpleExoPlayerFixMute.make(
                context,
                DefaultLoadControl()
            )
        }
        player.repeatMode = Player.REPEAT_MODE_ALL
        // Prepared but paused, so the first frame loads while playback waits for the play button.
        player.playWhenReady = false
        binding.playerView.player = player
        player.setMediaItem(MediaItem.fromUri(media.mediaUri))
        player.prepare()
        // The play button only sets playWhenReady; pausing is done by tapping the player view in
        // initView.
        binding.ivPlay.setOnClickListener {
            player.playWhenReady = true
        }
        binding.progressLayout.visibility = View.VISIBLE
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // While playing, the play button and progress controls are hidden and the activity
                // goes full-screen; pausing reverses all three.
                binding.progressLayout.visibility = if (playWhenReady) View.GONE else View.VISIBLE
                binding.ivPlay.visibility = if (playWhenReady) View.GONE else View.VISIBLE
                setFullScreenMode(playWhenReady)
                if (playWhenReady) {
                    startUpdateProgress()
                } else {
                    stopUpdateProgress()
                }
            }

            // Track changes usually arrive once duration is known, so the seek bar and time labels
            // fill in before playback starts.
            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                updateMediaProgress()
            }
        })
    }

    /**
     * Re-posts itself every 500 ms until removed and skips the update while paused, so it only
     * stops via stopUpdateProgress.
     */
    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            if (player.playWhenReady) {
                updateMediaProgress()
            }
            handler.postDelayed(this, 500)
        }
    }

    private fun startUpdateProgress() {
        // Removing first keeps a single pending copy when play is pressed more than once.
        handler.removeCallbacks(updateProgressRunnable)
        handler.postDelayed(updateProgressRunnable, 500)
    }

    private fun stopUpdateProgress() {
        handler.removeCallbacks(updateProgressRunnable)
    }

    /**
     * Only a MediaPreviewActivity host is told about the tap; other hosts ignore it.
     */
    private fun onFullScreenModeChanged() {
        val activity = activity
        if (activity is MediaPreviewActivity) {
            activity.onFullScreenModeChanged()
        }
    }

    private val dragListener = object : OnImageDragFrameListener {
        // Dragging the preview far enough closes the whole activity, not just this fragment.
        override fun onImageClose() {
            finishActivity()
        }

        override fun onImageDragPercent(percent: Float) {

        }

    }

    /**
     * Runs when the user releases the seek bar; without a player nothing happens.
     */
    private fun seekToPosition() {
        if (::player.isInitialized) {
            // Seek bar units are thousandths of duration: progress 250 on a 120000 ms clip seeks
            // to 30000 ms.
            player.seekTo(player.duration * binding.mediaProgress.progress / 1000)
        }
    }

    private fun setFullScreenMode(isFullScreenMode: Boolean) {
        val activity = activity
        if (activity is MediaPreviewActivity) {
            activity.setFullScreenMode(isFullScreenMode)
        }
    }

    /**
     * Splits milliseconds into h/m/s: 3725000 ms gives 3725 s, so 1 hour, 2 minutes and 5 seconds,
     * which takes the hour format.
     */
    private fun stringForTime(timeMS: Long): String {
        val totalSeconds = timeMS / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.ROOT, Util.d(""), hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, Util.d(""), minutes, seconds)
        }
    }

    private fun updateMediaProgress() {
        val duration = player.duration
        val position = player.currentPosition
        // Skips the update while duration is unknown or zero, which also avoids dividing by zero.
        if (duration > 0) {
            // Inverse of seekToPosition: 30000 ms of 120000 ms gives progress 250.
            binding.mediaProgress.progress = (position * 1000 / duration).toInt()
            binding.time.text = stringForTime(duration)
            binding.timeCurrent.text = stringForTime(position)
        }
    }

    /**
     * Listeners are set before the display method runs, so whichever view gets shown already
     * responds to taps.
     */
    override fun initView() {
        super.initView()
        binding.flContent.setImageDragCallback(object :
            ImageDragFrameLayout.ImageDragCallback {
            override fun getImageDragFrameListener(): OnImageDragFrameListener {
                return dragListener
            }
        })
        binding.pvPreview.setOnClickListener {
            onFullScreenModeChanged()
        }
        binding.pvPreviewForLongImage.setOnClickListener {
            onFullScreenModeChanged()
        }
        // A tap on the video only pauses; it never resumes playback.
        binding.playerView.setOnClickListener {
            if (binding.playerView.player?.playWhenReady == true) {
                binding.playerView.player?.playWhenReady = false
            }
        }
        binding.mediaProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Seeks only when the drag ends, not on every progress change, so dragging does not
            // trigger repeated seeks.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekToPosition()
            }
        })
        // Video takes priority; the long-image check is reached only for non-video media and
        // depends on the width and height recorded in the media object.
        if (YixinMediaHelper.isVideo(media)) {
            displayVideo()
        } else {
            if (ImageUtil.isLongImage(context, media.width, media.height)) {
                displayLongImage()
            } else {
                displayImage()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        viewModel.selectedListLd().observe(viewLifecycleOwner) {
            // Fallback margin of 68dp with an empty or null selection and 165dp otherwise.
            val bottomPadding = if (it.isNullOrEmpty()) {
                DisplayUtil.dip2px(context, 68f)
            } else {
                DisplayUtil.dip2px(context, 165f)
            }
            val bottomSelectionLayout =
                activity?.findViewById<View>(R.id.layout_bottom_selection)
            // When the activity's bottom selection layout is taller than 12dp, its real height
            // minus 12dp wins over the fallback, so the controls sit just above it and overlap it
            // by 12dp.
            val realPaddingMargin = if (bottomSelectionLayout?.let { pg ->
                    pg.height > DisplayUtil.dip2px(context, 12f)
                } == true) {
                (bottomSelectionLayout.height - DisplayUtil.dip2px(context, 12f))
            } else {
                bottomPadding
            }
            // Leaves the margin unchanged if the layout params do not support margins.
            val params = (binding.progressLayout.layoutParams as? ViewGroup.MarginLayoutParams)
                ?: return@observe
            params.setMargins(0, 0, 0, realPaddingMargin)
            binding.progressLayout.layoutParams = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, so every method that touches binding must run after
        // onCreateView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_media_preview_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a created player is released; stopping the progress loop here also removes any
        // pending runnable that would otherwise read the released player.
        if (::player.isInitialized) {
            player.release()
            stopUpdateProgress()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Hiding the fragment pauses the video, which through the listener also stops the progress
        // loop and leaves full-screen mode.
        if (!visible) {
            if (::player.isInitialized) {
                player.playWhenReady = false
            }
        } else {
            // When a video page becomes visible again, full-screen mode is switched off, because
            // the video starts out paused.
            if(YixinMediaHelper.isVideo(media)){
                setFullScreenMode(false)
            }
        }
    }
}
