/*
 * Extends CommonNotifyView for live-stream alerts by adding an SVGA avatar animation and a rule
 * against showing inside a live room. bindData keeps the parent's binding and then decodes the
 * animation from a URL. Playback starts only if decoding succeeds, and onDismissed stops it.
 */
package com.netease.gl.compfeed.alert

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.serviceim.business.system.model.AppAlertEntity

class LivingAlertView : CommonNotifyView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    )

    fun bindAppAlert(alert: AppAlertEntity) {
    }

    override fun bindData(data: Any?) {
        super.bindData(data)
        // A new parser and decode start on every bindData call, so binding again starts decoding
        // again.
        val parse = SVGAParser(binding.root.context)
        val svgaUrl = SvgaParseUtils.getSvgaURL("ds_living_avatar_hollow_out.svga")
        parse.decodeFromURL(svgaUrl, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The video is set before playback starts and the view is shown.
                binding.svgaLiving.setVideoItem(videoItem)
                binding.svgaLiving.startAnimation()
                binding.svgaLiving.visibility = View.VISIBLE
            }

            override fun onError(e: Exception) {
                // On failure the view is hidden and any playback left from an earlier bind is
                // stopped.
                binding.svgaLiving.visibility = View.GONE
                binding.svgaLiving.stopAnimation(true)
            }
        })
    }

    override fun shouldShow(currentActivity: Activity?): Boolean {
        // The live alert does not show over a live room itself; a null activity is passed through.
        return !Sdks.serviceCCSdk.ccRouter().isCCLiveRoomActivity(currentActivity)
    }

    override fun onDismissed() {
        super.onDismissed()
        // Runs after the parent's dismiss handling so the animation does not keep playing once the
        // alert is gone.
        binding.svgaLiving.stopAnimation(true)
    }
}
