/*
 * Produces a blurred, shrunken copy of a banner bitmap as a Callable result. BannerCardView scales
 * the source down to 14% per side, then RenderScript blurs it; fastBlur takes over on the same
 * scaled bitmap when RenderScript throws IllegalArgumentException or IllegalStateException. The
 * result is null if scaling yields no bitmap or memory runs out.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.graphics.Bitmap
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.shortcut.ImageUtils
import com.netease.xcrash.Util
import java.util.concurrent.Callable
import kotlin.math.roundToInt

class GenerateBlurBitmapCallable(
    private val source: Bitmap, private val bannerCardView: BannerCardView
) :
    Callable<Bitmap?> {
    override fun call(): Bitmap? {
        val tag = Util.d("")
        val exceptionMessage = Util.d("")

        val pair: Bitmap? = run {
            // Each side shrinks to 14%, rounded and never below 1 pixel: 1080x600 becomes 151x84,
            // and a 3-pixel side (0.42) rounds to 0 and is raised to 1.
            val targetWidth = (source.width * 0.14f).roundToInt().coerceAtLeast(1)
            val targetHeight = (0.14f * source.height).roundToInt().coerceAtLeast(1)
            val scaledSource =
                bannerCardView.createScaledSoftwareBitmap(source, targetWidth, targetHeight)
            if (scaledSource != null) {
                return@run try {
                    ImageUtils.renderScriptBlur(
                        bannerCardView.context, scaledSource, 25.0f, true
                    )
                } catch (e: IllegalArgumentException) {
                    LogUtil.w(tag, exceptionMessage)
                    ImageUtils.fastBlur(
                        bannerCardView.context, scaledSource,
                        1.0f, 25.0f, true, isMainThread = true
                    )
                } catch (e: IllegalStateException) {
                    LogUtil.w(tag, exceptionMessage)
                    ImageUtils.fastBlur(
                        bannerCardView.context, scaledSource,
                        1.0f, 25.0f, true, isMainThread = true
                    )
                } catch (e: OutOfMemoryError) {
                    // On OutOfMemoryError the scaled copy is recycled and null is returned.
                    LogUtil.e(tag, Util.d(""), e)
                    bannerCardView.recycleBitmap(scaledSource)
                    null
                }
            } else {
                return@run null
            }
        }
        return pair
    }
}
