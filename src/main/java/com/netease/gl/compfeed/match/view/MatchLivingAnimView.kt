/*
 * Shows or hides a live indicator that plays an SVGA animation decoded from assets. display sets
 * this view's visibility, then either starts the animation or stops and hides the animation view.
 * Detaching from the window stops and hides it as well. The decoded animation is held through a
 * soft reference, so later shows reuse it, and it is decoded again whenever that reference yields
 * null. The layout binding and the parser are each created lazily on first use.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.databinding.ItemMatchLivingRoomAnimBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.runtime.reference.SoftObject

public class MatchLivingAnimView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0,
) : LinearLayout(context, attributeSet, defAttr) {

    /**
     * On first access, inflation attaches the layout as children of this view.
     */
    private val bindingDelegate by lazy {
        ItemMatchLivingRoomAnimBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ItemMatchLivingRoomAnimBinding
        get() = bindingDelegate

    private val svgaParserDelegate by lazy { SVGAParser(ContextProvider.globalContext) }

    private val svgaParser: SVGAParser
        get() = svgaParserDelegate

    /**
     * Stays null until the first decode completes.
     */
    private var svgaObjRef: SoftObject<SVGAVideoEntity>? = null

    fun display(isShow: Boolean) {
        this.isVisible = isShow
        val binding = this.binding
        if (isShow) {
            startSVGAAnim(binding.svgaView)
        } else {
            hideAndStopAnimateIfNeed(binding.svgaView)
        }
    }

    private fun startSVGAAnim(svgaView: SVGAImageView, svgaPath: String = LIVING_ANIM_PATH) {
        // A cached entity skips decoding and is shown at once.
        val old = svgaObjRef?.get()
        if (old == null) {
            svgaParser.decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The result is cached before it is shown, so the next display call can reuse
                    // it.
                    svgaObjRef = SoftObject(videoItem)
                    updateSVGADrawable(svgaView, videoItem)
                }

                // On a decode failure the stack trace is printed and the animation view keeps its
                // current state.
                override fun onError(e1: Exception) {
                    e1.printStackTrace()
                }
            })
        } else {
            updateSVGADrawable(svgaView, old)
        }
    }

    private fun updateSVGADrawable(
        svgaView: SVGAImageView,
        svgaVideoEntity: SVGAVideoEntity
    ) {
        // This is needed because hiding makes the animation view gone, and a later show must bring
        // it back.
        svgaView.isVisible = true
        svgaView.setImageDrawable(SVGADrawable(svgaVideoEntity))

        svgaView.startAnimation()
    }

    private fun hideAndStopAnimateIfNeed(svgaView: SVGAImageView) {
        if (svgaView.isAnimating) {
            svgaView.stopAnimation(false)
        }
        svgaView.isVisible = false
    }

    /**
     * Reading the binding here inflates the layout if it was never used.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val svgaImageView = this.binding.svgaView
        hideAndStopAnimateIfNeed(svgaImageView)
    }

    private companion object {
        private const val LIVING_ANIM_PATH = ""
    }
}
