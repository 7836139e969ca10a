/*
 * Plays a VIP effect as an SVGA animation inside a view this controller inflates. onCreateView
 * stores the config and starts loading. startSvgaAnim reuses a softly cached decoded animation, or
 * downloads and decodes the config's backgroundResource URL; updateSVGADrawable then shows and
 * plays it. Becoming visible restarts playback, and becoming hidden or destroying the view stops
 * it. Because binding and config are lateinit, the visibility and destroy paths need onCreateView
 * to have run first.
 */
package com.netease.gl.selfv2.vipeffect

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.epay.sdk.base.util.LogUtil
import com.netease.gl.databinding.ItemMyTabEffectSvgaBinding
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.config.V2VipConfigJModel
import com.netease.xcrash.Util
import java.lang.ref.SoftReference
import java.net.URL

class SvgaEffectController(context: Context, fragment: SelfFragmentV2) : EffectViewController(context, fragment) {
    private lateinit var binding: ItemMyTabEffectSvgaBinding
    private val svgaParser = SVGAParser(context)
    /**
     * A soft reference lets later starts reuse the decoded animation while still letting the
     * collector reclaim it under memory pressure; once it is cleared, the next start downloads it
     * again.
     */
    private var svgaVideoEntityRef: SoftReference<SVGAVideoEntity>? = null
    private lateinit var config: V2VipConfigJModel

    override fun onCreateView(config: V2VipConfigJModel, parent: FrameLayout): View {
        binding = ItemMyTabEffectSvgaBinding.inflate(inflater)
        this.config = config
        startSvgaAnim(config)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        switchSvgaAnimator(false)
    }

    private fun switchSvgaAnimator(isOpen : Boolean) {
        LogUtil.i(tag, "${Util.d("")}$isOpen")
        if (isOpen) {
            startSvgaAnim(config)
        } else {
            binding.svgaView.stopAnimation()
        }
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        switchSvgaAnimator(isVisible)
    }

    fun startSvgaAnim(config: V2VipConfigJModel) {
        val svgaVideoEntity = svgaVideoEntityRef?.get()
        if (svgaVideoEntity == null) {
            // An unparsable backgroundResource makes URL throw; the failure is logged and nothing
            // is loaded.
            val url = try {
                URL(config.backgroundResource)
            } catch (e: Throwable) {
                LogUtil.w(tag, "${Util.d("")}${config.backgroundResource}")
                null
            }
            if (url != null) {
                svgaParser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Caching before display lets the next visible event replay without a
                        // download.
                        svgaVideoEntityRef = SoftReference(videoItem)
                        updateSVGADrawable(binding.svgaView, videoItem)
                    }

                    override fun onError(e: Exception) {
                        // A failed decode is only printed, so the view keeps its previous state.
                        e.printStackTrace()
                    }
                })
            }
        } else {
            updateSVGADrawable(binding.svgaView, svgaVideoEntity)
        }
    }

    private fun updateSVGADrawable(svgaView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity) {
        svgaView.visibility = View.VISIBLE
        svgaView.setImageDrawable(SVGADrawable(svgaVideoEntity))
        svgaView.startAnimation()
    }
}
