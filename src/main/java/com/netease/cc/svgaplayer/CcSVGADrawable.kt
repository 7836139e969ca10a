/*
 * Plays an SVGA animation as a Drawable. A ValueAnimator drives a frame index, and
 * SVGACanvasDrawer renders each frame into an offscreen bitmap that draw copies at the bounds'
 * top-left corner. setVisible counts owners, starting playback when the count rises above zero and
 * stopping it when it falls to zero. Animator listeners reach the drawable through weak references
 * and forward start, step, repeat, cancel and finish events to the registered
 * CcSVGADrawableCallback. The cleared flag suppresses drawing: play unsets it, while
 * clearAnimation sets it and releases the sounds, the video item's data and the offscreen bitmap.
 */
package com.netease.cc.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.animation.LinearInterpolator
import android.widget.ImageView.ScaleType
import androidx.annotation.RequiresApi
import com.netease.cc.svgaplayer.drawer.SVGACanvasDrawer
import com.netease.cc.svgaplayer.utils.SVGARange
import com.netease.cc.svgaplayer.utils.log.LogUtils
import java.lang.ref.WeakReference

class CcSVGADrawable(val videoItem: SVGAVideoEntity, private val dynamicItem: SVGADynamicEntity) :
    Drawable() {
    private val TAG = "CcSVGADrawable"
    /**
     * Range bounds of the current playback, kept so onAnimationEnd can pick which frame to hold.
     */
    private var mStartFrame: Int = 0
    private var mEndFrame: Int = 0

    private var isAnimating: Boolean = false
    /**
     * Starts true, so nothing is drawn until play runs; clearAnimation and stopAnimation(true) set
     * it again.
     */
    private var cleared = true

    val isPlaying: Boolean
        get() = isAnimating

    /**
     * Zero or negative means effectively endless playback (99999 repeats); a value of n plays the
     * range n times.
     */
    var loops: Int = 0
    var scaleType : ScaleType = ScaleType.MATRIX
    var cropAlignRight: Boolean = false

    //值变化时才刷新
    private var currentFrame: Int = 0
        set(value) {
            // Assigning the frame already shown skips the redraw request.
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    private val drawer = SVGACanvasDrawer(videoItem, dynamicItem)
    private var mAnimator: ValueAnimator? = null

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    private val mAnimatorListener = AnimatorListener(this)

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    private val mAnimatorUpdateListener = AnimatorUpdateListener(this)

    /**
     * Number of visible owners counted by setVisible, clamped at zero.
     */
    private var playingOwnerCount = 0

    private var callback: CcSVGADrawableCallback? = null
    private var fillMode = SVGAImageView.FillMode.Forward
    private var clearsAfterStop = false

    /**
     * Offscreen canvas the drawer paints into. Its bitmap matches the intrinsic size, or is 1x1
     * when the bounds are empty.
     */
    private var limitCanvas: Canvas? = null

    private var limitBitmap: Bitmap? = null
    private var limitPaint: Paint? = null

    constructor(videoItem: SVGAVideoEntity) : this(videoItem, SVGADynamicEntity())

    override fun setAlpha(alpha: Int) {
        //do nothing
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        //do nothing
    }

    /**
     * Intrinsic size is just the current bounds size, so it is zero until bounds are set;
     * getCurrent returns this drawable itself.
     */
    override fun getIntrinsicWidth(): Int {
        return current.bounds.right - current.bounds.left
    }

    override fun getIntrinsicHeight(): Int {
        return current.bounds.bottom - current.bounds.top
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val shouldDisplay = super.setVisible(visible, restart)
        // Each visible=true adds an owner and each false removes one. For example, two views show
        // it and one hides: the count stays at 1, so playback continues.
        playingOwnerCount += if (visible) 1 else -1
        if (playingOwnerCount < 0) {
            playingOwnerCount = 0
        }
        SVGALogs.d(
            TAG,
            String.format("$this setVisible visible:%s, isPlaying:%s, playingOwnerCount:%s", visible, isPlaying, playingOwnerCount)
        )
        if (visible) {
            // restart stops playback and clears the frame data and offscreen bitmap before
            // playback may start again below.
            if (restart) {
                stopAnimation()
                clearAnimation()
            }
            if (playingOwnerCount > 0 && !isPlaying) {
                startAnimation()
            }
        } else {
            if (playingOwnerCount == 0 && isPlaying) {
                stopAnimation()
            }
        }
        return shouldDisplay
    }

    /**
     * Reads ValueAnimator's static duration scale by reflection. If the scale is 0, it writes 1
     * back and returns 1.0, so play divides by a nonzero value. Any reflection failure returns the
     * value read so far, which starts at 1.0.
     */
    private fun generateScale(): Double {
        var scale = 1.0
        try {
            val scaleClass = Class.forName("android.animation.ValueAnimator")
            try {
                val field = scaleClass.getDeclaredField("sDurationScale") ?: return 1.toDouble()
                field.isAccessible = true
                scale = field.getFloat(scaleClass).toDouble()
                if (scale == 0.toDouble()) {
                    try {
                        field.setFloat(scaleClass, 1f)
                    } catch (e: Exception) {
                        return scale
                    }
                    scale = 1.0

                    try {
                        LogUtils.info(
                            TAG,
                            "The animation duration scale has been reset to 1.0x, because you closed it on developer options."
                        )
                    } catch (e: Exception) {
                        return scale
                    }

                }
            } catch (e: Exception) {
                return scale
            }

        } catch (e: Exception) {
            return scale
        }

        return scale
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn before the first play or after clearing.
        if (cleared) {
            return
        }
        if (canvas == null) {
            return
        }
        // The offscreen bitmap is created on the first draw. Later draws wipe it to transparent so
        // the previous frame does not show through.
        if (limitCanvas == null) {
            createLimitCanvas()
        } else {
            limitCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }

        drawer.cropAlignRight = cropAlignRight
        drawer.drawFrame(limitCanvas!!, currentFrame, scaleType)
        // Copies the frame without scaling, since the bitmap already has the bounds' size.
        canvas.drawBitmap(limitBitmap!!, current.bounds.left.toFloat(), current.bounds.top.toFloat(), limitPaint)
    }

    private fun createLimitCanvas(){
        val width = intrinsicWidth
        val height = intrinsicHeight
        val newWidth : Int
        val newHeight : Int
        // Bitmap.createBitmap rejects sizes of zero or less, so empty bounds fall back to 1x1
        // until setBounds resizes the bitmap.
        if(width > 0 && height >0){
            newWidth = width
            newHeight = height
        }else{
            newWidth = 1
            newHeight = 1
            SVGALogs.e(TAG, "createLimitCanvas:($intrinsicWidth, $intrinsicHeight) failed and use ($newWidth, $newHeight) instead!")
        }
        limitBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        limitCanvas = Canvas(limitBitmap!!)
        limitPaint = Paint()
    }

    /**
     * Stops each audio track still playing in the video item's sound pool and drops its play id
     * before clearing the item.
     */
    private fun clear() {
        videoItem.audioList.forEach {
            it.playID?.toInt()?.run {
                videoItem.soundPool?.stop(this)
            }
            it.playID = null
        }
        videoItem.clear()
    }

    /*
     * Animation Controller
     */

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun startAnimation() {
        startAnimation(null, false)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun startAnimation(range: SVGARange?, reverse: Boolean = false) {
        SVGALogs.i(TAG, "$this startAnimation")
        // Cancels and detaches any running animator first, so only one animator drives
        // currentFrame.
        stopAnimation(false)
        play(range, reverse)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun stopAnimation() {
        stopAnimation(false)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun stopAnimation(clear: Boolean) {
        SVGALogs.d(TAG, "$this stopAnimation clear $clear")
        // Listeners are removed only after cancel, so a running animator still reports its
        // cancellation through them.
        mAnimator?.cancel()
        mAnimator?.removeAllListeners()
        mAnimator?.removeAllUpdateListeners()
        // stopAnimation(false) keeps the last frame visible; passing true hides it.
        setCleared(clear)
    }

    private fun clearAnimation() {
        SVGALogs.d(TAG, "$this clearAnimation")
        setCleared(true)
        clear()

        // Recycling the bitmap and nulling the canvas makes the next draw build a fresh one.
        limitBitmap?.recycle()
        limitBitmap = null
        limitCanvas = null
        limitPaint = null
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    private fun play(range: SVGARange?, reverse: Boolean) {
        setCleared(false)
        // Example: with 100 frames, a range at location 10 with length 20 plays frames 10..29;
        // with no range it plays 0..99.
        mStartFrame = Math.max(0, range?.location ?: 0)
        mEndFrame = Math.min(videoItem.frames - 1, (range?.location ?: 0) + (range?.length ?: Integer.MAX_VALUE) - 1)
        val animator = ValueAnimator.ofInt(mStartFrame, mEndFrame)
        val ratioScale = generateScale()
        animator.interpolator = LinearInterpolator()
        // Duration is the frame count times the per-frame milliseconds, divided by the duration
        // scale; e.g. 20 frames at 25 FPS gives 20 × 40 = 800 ms at scale 1.
        animator.duration = ((mEndFrame - mStartFrame + 1) * (1000 / videoItem.FPS) / ratioScale).toLong()
        // repeatCount counts extra runs, hence loops − 1; loops 3 gives repeatCount 2.
        animator.repeatCount = if (loops <= 0) 99999 else loops - 1
        animator.addUpdateListener(mAnimatorUpdateListener)
        animator.addListener(mAnimatorListener)
        // reverse runs the animator from mEndFrame back to mStartFrame.
        if (reverse) {
            animator.reverse()
        } else {
            animator.start()
        }
        mAnimator = animator
    }

    /**
     * Animate Listener
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    class AnimatorUpdateListener(svgaDrawable: CcSVGADrawable) : ValueAnimator.AnimatorUpdateListener {
        /**
         * The weak reference keeps the animator from holding the drawable alive; updates that
         * arrive after the drawable is collected are dropped.
         */
        private val weakReference: WeakReference<CcSVGADrawable>

        init {
            this.weakReference = WeakReference(svgaDrawable)
        }

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            weakReference.get()?.onAnimatorUpdate(valueAnimator)
        }
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    private fun onAnimatorUpdate(valueAnimator: ValueAnimator?) {
        // percent counts the shown frame as done; e.g. frame 49 of 100 gives 0.5.
        currentFrame = valueAnimator?.animatedValue as Int
        val percent = (currentFrame + 1).toDouble() / videoItem.frames.toDouble()
        callback?.onStep(currentFrame, percent)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    class AnimatorListener(svgaDrawable: CcSVGADrawable) : Animator.AnimatorListener {

        private val weakReference: WeakReference<CcSVGADrawable>

        init {
            this.weakReference = WeakReference(svgaDrawable)
        }

        override fun onAnimationStart(animator: Animator) {
            // This is the only place isAnimating becomes true, so isPlaying reflects whether the
            // animator actually started.
            weakReference.get()?.isAnimating = true
            weakReference.get()?.callback?.onStart()
        }

        override fun onAnimationEnd(animator: Animator) {
            weakReference.get()?.onAnimationEnd(animator)
        }

        override fun onAnimationCancel(animator: Animator) {
            weakReference.get()?.isAnimating = false
            weakReference.get()?.callback?.onCancel()
        }

        override fun onAnimationRepeat(animator: Animator) {
            weakReference.get()?.callback?.onRepeat()
        }
    }

    /**
     * Requests a redraw only when the flag actually flips.
     */
    private fun setCleared(clear: Boolean) {
        if (cleared != clear) {
            cleared = clear
            invalidateSelf()
        }
    }

    fun setCallback(callback: CcSVGADrawableCallback) {
        // Registers the callback both as the Drawable callback used by invalidateSelf and as the
        // playback listener.
        super.setCallback(callback)
        this.callback = callback
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    private fun onAnimationEnd(animator: Animator?) {
        isAnimating = false
        // stopAnimation detaches the listeners, so the finished animator reports nothing more.
        stopAnimation()
        if (!clearsAfterStop) {
            // Without clearing, fillMode picks the frame to hold: Backward holds the range start,
            // Forward the range end, and any other mode keeps the last frame shown.
            currentFrame = if (fillMode == SVGAImageView.FillMode.Backward) {
                mStartFrame
            } else if (fillMode == SVGAImageView.FillMode.Forward) {
                mEndFrame
            } else {
                currentFrame
            }
        }
        if (clearsAfterStop) {
            // When clearing after stop, resources are released only if the animator had no repeats
            // configured (loops of 1).
            if ((animator as ValueAnimator).repeatCount <= 0) {
                clearAnimation()
            }
        }
        callback?.onFinished()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        SVGALogs.i(TAG, String.format("$this setBounds2 width:%s, height:%s, intrinsicWidth:%s, intrinsicHeight:%s",
            limitBitmap?.width,
            limitBitmap?.height,
            intrinsicWidth,
            intrinsicHeight))
        // A bounds change resizes the offscreen bitmap to the new intrinsic size, which is the
        // bounds size.
        resizeLimitCanvas(intrinsicWidth, intrinsicHeight)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        SVGALogs.i(TAG, String.format("$this setBounds width:%s, height:%s, intrinsicWidth:%s, intrinsicHeight:%s",
            limitBitmap?.width,
            limitBitmap?.height,
            intrinsicWidth,
            intrinsicHeight))
        resizeLimitCanvas(intrinsicWidth, intrinsicHeight)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun resizeLimitCanvas(expectWidth: Int, expectHeight: Int){
        limitBitmap?.run {
            if(width < expectWidth || height < expectHeight || expectWidth <= 0 || expectHeight <= 0){
                recycle()
                createLimitCanvas()
            } else {
                setWidth(intrinsicWidth)
                setHeight(intrinsicHeight)
            }
        }

    }
}
