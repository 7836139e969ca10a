/*
 * A points notification dialog that plays a one-shot SVGA animation and shows the amount and unit
 * from a PointNotificationEntity. It tracks one expose event when built and one click event per
 * button press. onCreate calls initView before the superclass, so the binding's root is passed to
 * setView first. The confirm button opens the entity's URL through the H5 SDK and then dismisses;
 * the close button only dismisses.
 */
package com.netease.gl.compfeed.circle.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogGlPointLayoutBinding
import com.netease.gl.glbase.dialog.SafeAlertDialog
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.serviceim.business.system.model.PointNotificationEntity
import com.netease.xcrash.Util

class GlPointDialog(
    context: Context?,
    theme: Int = R.style.loadingDialog,
    val pageId: String,
    val data: PointNotificationEntity
) : SafeAlertDialog(context, theme) {

    /**
     * Inflated on first access, which happens inside initView.
     */
    private val binding: DialogGlPointLayoutBinding by lazy { DialogGlPointLayoutBinding.inflate(layoutInflater) }

    @SuppressLint("")
    private fun initView() {
        val url = data.url
        val amount = data.amount
        val unit = data.unit

        GlAssetsManager.parseSvga(Util.d(""), SVGAParser(context),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                    binding.svgaImageView.setImageDrawable(drawable)
                    // Plays one time and keeps the last frame on screen after stopping.
                    binding.svgaImageView.loops = 1
                    binding.svgaImageView.clearsAfterStop = false
                    binding.svgaImageView.startAnimation()
                }

                // A parse failure only prints the stack trace; the text and buttons still show.
                override fun onError(e: Exception) {
                    e.printStackTrace()
                }
            })

        binding.tvConfirm.setOnClickListener {
            logClick(pageId, amount, unit, Util.d(""))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            this.dismiss()
        }

        binding.vClose.setOnClickListener {
            logClick(pageId, amount, unit, Util.d(""))
            this.dismiss()
        }

        // The string template turns a null amount into the text "null".
        binding.tvPointAmount.text = "${amount}"
        binding.tvPointType.text = unit
        // Outside taps don't close the dialog, so the buttons are the on-screen way out.
        this.setCanceledOnTouchOutside(false)
        setView(binding.root)
        logExpose(pageId, amount, unit)
    }

    /**
     * Sends a click event that carries the page id, amount, unit and a value that differs between
     * the confirm and close buttons, passed as attribute pairs.
     */
    private fun logClick(pageId: String, amount: String?, unit: String?, extra: String) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
            Util.d(""),
            amount,
            Util.d(""),
            unit,
            Util.d(""),
            extra
        )
    }

    /**
     * Same event shape as logClick but without the extra pair; it is sent once, at the end of
     * initView.
     */
    private fun logExpose(pageId: String, amount: String?, unit: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
            Util.d(""),
            amount,
            Util.d(""),
            unit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Must stay before super.onCreate so that setView has been given the content before the
        // superclass creates the dialog.
        initView()
        super.onCreate(savedInstanceState)
    }
}
