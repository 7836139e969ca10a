/*
 * Computes an even-sized encoding resolution from a source video and codec size limits, optionally
 * reshaped to a target aspect ratio. It also holds helpers for a margin animation, reading video
 * duration and decoding bitmaps. The duration and decode helpers return 0 or null on failure,
 * except opening a file, which throws.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils

import mathutil.FloatMath
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution
import jp.co.cyberagent.android.gpuimage.util.Rotation
import com.netease.xcrash.Util
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Rounds an odd value up by one, so 853 becomes 854; even values pass through unchanged.
 */
private fun getEven(n: Int): Int {
    if (n % 2 != 0) {
        return n + 1
    }
    return n
}

/**
 * Passes rate 0, which skips the aspect-ratio branch, so only the codec limits and rotation shape
 * the result.
 */
fun getVideoResolution(videoSrcItem: VideoSrcItem, codecSupportedMaxSizeBig: Float, codecSupportedMaxSizeSmall: Float): Resolution {
    return getVideoResolution(videoSrcItem, 0f, codecSupportedMaxSizeBig, codecSupportedMaxSizeSmall)
}

//rate视频宽高比设置
fun getVideoResolution(videoSrcItem: VideoSrcItem, rate: Float, codecSupportedMaxSizeBig: Float, codecSupportedMaxSizeSmall: Float): Resolution {
    val sourceWidth = videoSrcItem.width
    val sourceHeight = videoSrcItem.height
    // The small limit bounds the shorter side and the big limit bounds the longer side; capping
    // each factor at 1 keeps it from upscaling. For 1920x1080 with big 1280 and small 720, both
    // factors are 0.667.
    var scaleFactorSmall = codecSupportedMaxSizeSmall / Math.min(sourceWidth, sourceHeight)
    scaleFactorSmall = FloatMath.coerceAtMost(scaleFactorSmall, 1f)
    var scaleFactorBig = codecSupportedMaxSizeBig / Math.max(sourceWidth, sourceHeight)
    scaleFactorBig = FloatMath.coerceAtMost(scaleFactorBig, 1f)
    // The factors are multiplied rather than taking the smaller one: 0.667 * 0.667 = 0.444 turns
    // 1920x1080 into 853x480, which getEven makes 854x480.
    var scaleFactor = scaleFactorBig
    scaleFactor *= scaleFactorSmall
    var scaledWidth = getEven((sourceWidth * scaleFactor).toInt())
    var scaledHeight = getEven((sourceHeight * scaleFactor).toInt())
    // A 90 or 270 degree rotation swaps the sides, so 854x480 becomes 480x854.
    if (videoSrcItem.rotation == Rotation.ROTATION_90 || videoSrcItem.rotation == Rotation.ROTATION_270) {
        val t = scaledWidth
        scaledWidth = scaledHeight
        scaledHeight = t
    }
    // The side that is too short is lengthened to match rate; if it then exceeds the big limit, it
    // is clamped and the other side is recomputed. For example, 854x480 with rate 1 has a ratio of
    // 1.78, so the height becomes 854.
    if (rate > 0) {
        if (scaledWidth.toFloat() / scaledHeight > rate) {
            scaledHeight = (scaledWidth / rate).toInt()
            if (scaledHeight > codecSupportedMaxSizeBig) {
                scaledHeight = codecSupportedMaxSizeBig.toInt()
                scaledWidth = (codecSupportedMaxSizeBig * rate).toInt()
            }
        } else {
            scaledWidth = (scaledHeight * rate).toInt()
            if (scaledWidth > codecSupportedMaxSizeBig) {
                scaledWidth = codecSupportedMaxSizeBig.toInt()
                scaledHeight = (codecSupportedMaxSizeBig / rate).toInt()
            }
        }
        // Truncation by toInt can leave odd sides, so both are made even again.
        scaledWidth = getEven(scaledWidth)
        scaledHeight = getEven(scaledHeight)
    }
    return Resolution(scaledWidth, scaledHeight)
}

/**
 * Over 500 ms, linearly grows the left, top and right margins from 0 to 120 and the bottom margin
 * to 430. The cast throws unless the parent uses RelativeLayout params.
 */
fun View.scale() {
    val ANIM_DURATION = 500
    val LEFT_TOP_SRC = 120
    val LEFT_BOTTOM_SRC = 430
    val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
    anim.setDuration(ANIM_DURATION.toLong())
    anim.setInterpolator(LinearInterpolator())
    val lp = getLayoutParams() as RelativeLayout.LayoutParams
    val finalScaleView = this
    anim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
        val left_top_term = (LEFT_TOP_SRC * anim.getAnimatedFraction()).toInt()
        val left_bottom_term = (LEFT_BOTTOM_SRC * anim.getAnimatedFraction()).toInt()
        lp.leftMargin = left_top_term
        lp.topMargin = left_top_term
        lp.rightMargin = left_top_term
        lp.bottomMargin = left_bottom_term
        // The same params object is mutated on each frame, so it is set again to request a new
        // layout.
        finalScaleView.setLayoutParams(lp)
        finalScaleView.invalidate()
    })
    anim.start()
}

/**
 * Returns the duration metadata in milliseconds, or 0 if the source can't be read or reports no
 * duration.
 */
@Throws(IOException::class)
fun getVideoDuration(context: Context, mediaPath: String): Long {
    var duration: String?
    val startTime = System.currentTimeMillis()
    val mmr = MediaMetadataRetriever()
    try {
        mmr.setDataSource(context, Uri.parse(mediaPath))
        duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val endTime = System.currentTimeMillis()
        Log.e(Util.d(""), "${Util.d("")}$duration${Util.d("")}${endTime - startTime}${Util.d("")}")
        return duration!!.toLong()
    } catch (e: Exception) {

    } finally {
        // Runs on every path, including the early return.
        mmr.release()
    }
    return 0
}

/**
 * Sums the duration of each item; an empty list gives 0.
 */
fun getVideoDuration(context: Context, mediaList: List<YixinMedia>): Long {
    var duration = 0L
    mediaList.forEach {media ->
        duration += media.duration
    }
    return duration
}

/**
 * Opening the file can throw; once it is open, the stream is closed even if decoding fails.
 */
@Throws(IOException::class)
fun decodeFile(file: String): Bitmap? {
    var fileInputStream: FileInputStream?
    fileInputStream = FileInputStream(file)
    return try {
        decodeInputStream(fileInputStream)
    } finally {
        fileInputStream.close()
    }
}

/**
 * Any Throwable from decoding, memory errors included, yields null.
 */
fun decodeInputStream(inputStream: InputStream): Bitmap? {
    val opts = BitmapFactory.Options()
    opts.inPurgeable = true
    opts.inInputShareable = true
    return try {
        BitmapFactory.decodeStream(inputStream, null, opts)
    } catch (e: Throwable) {
        null
    }
}
