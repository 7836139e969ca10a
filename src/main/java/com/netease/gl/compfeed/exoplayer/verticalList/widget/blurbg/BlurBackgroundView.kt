/*
 * Shows a blurred copy of a video frame as this image view's content. After init supplies the
 * TextureView and Activity, each capture copies the TextureView into a small bitmap and loads it
 * through Glide, with a blur option, back into this view. start launches a task whose Disposable
 * is kept in mBlurBackgroundTask, startOnce captures once, and stop or detaching from the window
 * disposes the task. setVideoSize sets the aspect ratio of the capture bitmap, and invalidate is
 * throttled so that redraws are posted at most about every 30 ms.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg

import mathutil.FloatMath
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BlurBackgroundView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : SafeDrawImageView(context, attributeSet, defStyle) {

    companion object {
        private val TAG = Companion::class.java.simpleName
    }

    private val shotInterval = 250
    private var textureView: TextureView? = null
    private var activity: Activity? = null

    private var shotBitmapCurr: Bitmap? = null
    private var shotBitmap: Bitmap? = null
    private var shotBitmap2: Bitmap? = null
    private var sizeChanged = false
    /**
     * Lazy, so it is built once and reused for every load.
     */
    private val blurReqOption by lazy {
        return@lazy RequestOptions()
            .interval(BlurFrameTransformation(10))
    }
    private val blurTransition by lazy {
        return@lazy BitmapTransitionOptions.h(DrawableCrossFadeFactory.Builder(shotInterval).setCrossFadeEnabled(false).build())
    }
    /**
     * Longest side of the capture bitmap, derived from the larger screen dimension divided by
     * five; it also seeds videoW and videoH, so captures are square until setVideoSize is called.
     */
    val size: Int = DisplayUtil.px2dip(context, FloatMath.coerceAtLeast(ScreenUtil.screenWidth, ScreenUtil.screenHeight) / 5.0f)
    private var videoW = size
    private var videoH = size

    private var mBlurBackgroundTask: Disposable? = null

    fun clear() {
        shotBitmap = null
        shotBitmap2 = null
    }

    /**
     * Keeps the video aspect ratio with the longer side equal to size, using integer division;
     * e.g. size 100 and a 1080x1920 video give 1080*100/1920 = 56 wide by 100 high.
     */
    fun createBitmap(): Bitmap {
        val size = size
        val (videoW, videoH) = videoW to videoH
        // caculate the width and hegiht of blurShot
        val (blurW, blurH) = if (videoH > videoW) {
            videoW * size / videoH to size
        } else {
            size to videoH * size / videoW
        }
        return Bitmap.createBitmap(blurW, blurH, Bitmap.Config.ARGB_8888)
    }

    fun init(textureView: TextureView, activity: Activity) {
        this.textureView = textureView
        this.activity = activity
    }

    /**
     * Only an accepted call posts a redraw; e.g. after one at 100 ms, a call at 120 ms (gap 20,
     * not over 25) is dropped and one at 126 ms posts a redraw 30 ms later.
     */
    override fun invalidate() {
        // throttle redraws to one per invalidateInterval
        val now = SystemClock.uptimeMillis()
        if (now - lastInvalidate > invalidateInterval - 5) {
            lastInvalidate = now
            postDelayed(invalidateRunnable, invalidateInterval.toLong())
        }
    }

    private var lastInvalidate: Long = 0L
    private var invalidateRunnable: Runnable = object : Runnable {
        override fun run() {
            superInvalidate()
        }
    }
    private val invalidateInterval = 30

    /**
     * Gives the posted runnable a path to View.invalidate that bypasses the throttle above.
     */
    fun superInvalidate() {
        super.invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopBlurBackgroundTask()
    }

    fun setVideoSize(w: Int, h: Int) {
        // Compared before assigning, so it flags a change from the previous size;
        // showBlurBackground clears it when it makes a new bitmap.
        sizeChanged = w != videoW || h != videoH
        videoW = w
        videoH = h
    }

    fun start() {
        startBlurBackgroundTask()
    }

    fun startOnce() {
        tryShowBlurBackground()
    }

    fun stop() {
        stopBlurBackgroundTask()
    }

    private fun showBlurBackground() {
        val activity = this.activity ?: return
        val textureView = this.textureView ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        // Unwraps nested LayerDrawables down to their top layer; a recycled bitmap is not used as
        // placeHolder because drawing one throws.
        var drawable: Drawable? = drawable
        while (drawable is LayerDrawable) {
            drawable = if (drawable.numberOfLayers > 0) drawable.getDrawable(drawable.numberOfLayers - 1) else null
        }
        val bmDrawable = drawable as? BitmapDrawable
        val bm = bmDrawable?.bitmap
        val placeHolder = if (bmDrawable != null && bm != null && bm.isRecycled) {
            null
        } else {
            drawable
        }

        // alternate between the two shot bitmaps
        shotBitmapCurr = if (shotBitmapCurr != shotBitmap) shotBitmap else shotBitmap2

        // A new capture bitmap is made when none is usable or the video size changed, so its ratio
        // follows the video.
        if (shotBitmapCurr == null || shotBitmapCurr?.isRecycled == true || sizeChanged) {
            sizeChanged = false
            shotBitmapCurr = createBitmap()
        }

        // Copies the current TextureView content, scaled to the bitmap's size.
        textureView.getBitmap(shotBitmapCurr!!)
        if (shotBitmapCurr?.isRecycled == true) {
            Log.e(MediaPagerFragment.TAG, Util.d(""))
            return
        }

        // The activity checks above matter here because Glide refuses to start a load for a
        // destroyed activity.
        Glide.with(activity)
            .asBitmap()
            .load(shotBitmapCurr)
            .apply(blurReqOption)
            .h0(placeHolder)
            .transition(blurTransition)
            .into(this)
    }

    private fun startBlurBackgroundTask() {
        // Locked and guarded so that a second start while a task is live does nothing; the first
        // capture happens immediately.
        synchronized(this) {
            val blurBackgroundTask = mBlurBackgroundTask
            if (blurBackgroundTask != null && !blurBackgroundTask.isDisposed) return
            tryShowBlurBackground()
            mBlurBackgroundTask = io.reactivex.Single
                .u(shotInterval.toLong(), TimeUnit.MILLISECONDS)
                .x(AndroidSchedulers.mainThread())
                .I({ tryShowBlurBackground() }, { t ->
                    Log.e(TAG, Util.d(""), t)
                }, { /* Nothing to do */ })
        }
    }

    private fun stopBlurBackgroundTask() {
        val blurBackgroundTask = mBlurBackgroundTask ?: return
        if (blurBackgroundTask.isDisposed) return

        blurBackgroundTask.dispose()
        mBlurBackgroundTask = null
    }

    /**
     * Swallows any exception so that a failed capture does not reach the caller.
     */
    private fun tryShowBlurBackground() {
        try {
            showBlurBackground()
        } catch (ignored: Exception) {
        }
    }
}
