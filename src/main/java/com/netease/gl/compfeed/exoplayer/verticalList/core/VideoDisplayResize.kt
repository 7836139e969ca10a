/*
 * Adjusts how a portrait video fills a portrait player, acting as the PlayerDisplayResolver that
 * supplies the aspect ratio. Each call first restores centered FIT, then reads a mode and a
 * deviation threshold from DiscoverVideoConfigHelper. Mode 1 switches to ZOOM when the video's
 * ratio is already close to the container's. Mode 2 targets a shorter content frame pinned to the
 * bottom and returns that frame's ratio. The PlayerView and content frame are reached through the
 * container layout and are simply skipped when absent.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.core

import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.exoplayer.core.PlayerDisplayResolver
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout
import com.netease.xcrash.Util
import java.lang.reflect.Field

@OptIn(UnstableApi::class)
class VideoDisplayResize(
    // 需要改变视频比例时，函数会自动使用，用来修改 ContentFrame 视频画面模式
    private val videoContainerLayout: VideoContainerLayout,
): PlayerDisplayResolver {
    private companion object {

        var resizeModeField: Field? = null
    }

    /**
     * @param rawVideoAspectRatio the raw aspect ratio
     * @param videoWidth raw video width
     * @param videoHeight raw video height
     * @param containerWidth container width
     * @param containerHeight container height
     *
     * @return the aspect ratio to use
     */
    @MainThread
    override fun calculateVideoAspectRatio(
        rawVideoAspectRatio: Float, // ExoPlayer 返回的比例，如果有异常需要调整
        videoWidth: Int,
        videoHeight: Int,
        containerWidth: Int,
        containerHeight: Int
    ): Float {
        // Landscape or square shapes, and zero-sized containers, are left unchanged, which also
        // keeps the divisions below from dividing by zero.
        if (containerWidth == 0 || containerHeight == 0 || containerWidth >= containerHeight || videoWidth >= videoHeight) {
            resetDefaultState()
            return rawVideoAspectRatio
        }
        val pair = DiscoverVideoConfigHelper.getVideoFullscreenAdjustMode()
        val mode = pair.first
        val threshold = pair.second
        resetDefaultState() // 从使用 Module 开启到关闭，可能存在设置 mode 状态，因此需要重置一次
        if (mode <= 0 || threshold <= 0f) {
            return rawVideoAspectRatio // 功能关闭时由 ExoPlayer 使用默认方案换算比例
        }

        debug(Util.d("") + mode + Util.d("") + rawVideoAspectRatio +
            Util.d("") + videoWidth + Util.d("") + videoHeight +
            Util.d("") + containerWidth + Util.d("") + containerHeight + Util.d("") + threshold)
        // Example: container 1080x2400 gives 0.45, and with threshold 0.1 any raw ratio strictly
        // between 0.405 and 0.495 switches to ZOOM, while the raw ratio is still returned.
        if (mode == 1 && needAdjustVideo(rawVideoAspectRatio, containerWidth.toFloat() / containerHeight, threshold)) {
            setResizeModeOnly(AspectRatioFrameLayout.RESIZE_MODE_ZOOM) // 区域占满
            debug(Util.d("") + rawVideoAspectRatio + Util.d(""))
        } else if (mode == 2) {
            // Example: 1080x2400 with threshold 0.1 gives a height of 2280 and a target of about
            // 0.4737, so a raw ratio between about 0.426 and 0.521 returns 0.4737.
            val contentFrameHeight = containerHeight * (1 - threshold / 2) // 控制 ContentFrame 比例
            val ratioInPlayerView = containerWidth / contentFrameHeight // 画面区域满足 Min 规则，等比例展示屏幕底部
            if (needAdjustVideo(rawVideoAspectRatio, ratioInPlayerView, threshold)) {
                setResizeModeOnly(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                setContentLayoutGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                debug(Util.d("") + rawVideoAspectRatio + Util.d("") + ratioInPlayerView +
                    Util.d("") + contentFrameHeight + Util.d(""))
                return ratioInPlayerView
            }
        }
        return rawVideoAspectRatio
    }

    private fun needAdjustVideo(
        rawVideoAspectRatio: Float,
        targetRatio: Float,
        deviationRatio: Float,
    ): Boolean {
        // Both bounds are strict, so a ratio lying exactly at the edge of the band does not count
        // as close.
        return rawVideoAspectRatio > (1 - deviationRatio) * targetRatio &&
            rawVideoAspectRatio < (1 + deviationRatio) * targetRatio
    }

    private fun resetDefaultState() {
        setContentLayoutGravity(Gravity.CENTER)
        setResizeModeOnly(AspectRatioFrameLayout.RESIZE_MODE_FIT)
    }

    private fun setContentLayoutGravity(gravity: Int) {
        videoContainerLayout.getVideoReceiver().getPlayerViewIfNeed()?.getContentFrame()?.let {
            (it.layoutParams as? FrameLayout.LayoutParams)?.apply {
                this.gravity = gravity
            }
        }
    }

    private fun setResizeModeOnly(resizeMode: Int) {
        videoContainerLayout.getVideoReceiver().getPlayerViewIfNeed()?.let {
            // Returns early, so resetting on every call does not reassign an unchanged mode.
            if (it.resizeMode == resizeMode) {
              return
            }
            it.resizeMode = resizeMode
        }
    }

    private fun debug(msg: String) {}
}
