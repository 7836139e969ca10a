/*
 * Shows a full-screen, dimmed dialog with a title, an image and a looping SVGA animation, and
 * closes it on the first touch release over the root layout. Moving the finger up more than 50
 * pixels before release notifies the listener; any other release just closes it, and each path
 * logs a click with its own code. onCreate also starts a background settings update, logs exposure
 * and raises the companion flag. onStop clears that flag, disposes the update and stops the
 * animation.
 */
package com.netease.gl.compfeed.immerseVideo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import tracking.ViewClickTracker

class DialogMilestoneSlideUpGuide(
    val fragment: GLFragment,
    val title: String?,
    val image: String?
) : SafeQueueDialog(
    fragment.requireContext(),
    R.style.GlDialog
) {

    /**
     * Y of the last ACTION_DOWN in view pixels; ACTION_UP compares against it.
     */
    private var mDownY = 0f
    /**
     * Called only for an upward release, before the log and dismiss; when null the dialog still
     * closes.
     */
    var onSlideUpListener: OnSlideUpListener? = null
    /**
     * Holds the background settings update so onStop can cancel it.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun exposureLog() {
        ImmerseVideoLogHelper.expVideoPopupInfoForMilestoneSlideUp(PageUtils.findPageId(fragment))
    }

    /**
     * Logging comes after super.dismiss, so both touch branches log a popup click on top of their
     * own ad-card click.
     */
    override fun dismiss() {
        super.dismiss()
        ImmerseVideoLogHelper.clkVideoPopupInfoForMilestoneSlideUp(PageUtils.findPageId(fragment))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setContentView(R.layout.dialog_milestone_slide_up_guide)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            // Full-screen layout lets the root view's touch listener receive touches across the
            // whole window.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.color.transparent)
            setDimAmount(0.5f)
        }
        findViewById<TextView>(R.id.tv_title)?.text = title
        GLImageLoader.build(context)
            .displayImage(
                image
            )
            .into(findViewById<ImageView>(R.id.iv_img))
        //内容区域消费点击，不关闭弹框
        findViewById<View>(R.id.v_content_bg)!!.setOnClickListener {
            ViewClickTracker.trackClick(it)
        }
        findViewById<ConstraintLayout>(R.id.layout_root)!!.apply {
            // Touches the content view consumes never reach this listener, so taps there don't
            // close the dialog.
            setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        mDownY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Y grows downward, so moving up gives a positive value: down at 400 and
                        // up at 320 gives 80, the slide-up branch; up at 380 gives 20, the other
                        // branch.
                        val down2up = mDownY - event.y
                        if (down2up > 50) {
                            onSlideUpListener?.onSlideUp()
                            FeedLogger.clk_ad_card(
                                PageUtils.findPageId(fragment),
                                11,
                                null,
                                title,
                                null,
                                Util.d("")
                            )
                            dismiss()
                        } else {
                            // Short moves, downward moves and taps all end here with a different
                            // code from the slide-up branch.
                            FeedLogger.clk_ad_card(
                                PageUtils.findPageId(fragment),
                                12,
                                null,
                                title,
                                null,
                                Util.d("")
                            )
                            dismiss()
                        }
                    }
                    else -> {

                    }
                }
                // Returning true consumes ACTION_DOWN, which is needed for ACTION_UP to reach this
                // listener at all.
                true
            }
        }
        val svgaParser = SVGAParser(context)
        GlAssetsManager.parseSvga(Util.d(""), svgaParser, object : SVGAParser.ParseCompletion {
            override fun onError(e: Exception) {
                // On a parse failure the animation view just stays empty.
                e.printStackTrace()
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val svgaDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
                findViewById<SVGAImageView>(R.id.svga_image_view)?.setImageDrawable(svgaDrawable)
                // Keeps the last frame on screen when the animation stops instead of clearing it.
                findViewById<SVGAImageView>(R.id.svga_image_view)?.clearsAfterStop = false
                findViewById<SVGAImageView>(R.id.svga_image_view)?.startAnimation()
            }
        })
        //后台同步更新用户设置
        compositeDisposable.add(
            Rx2Creator.createObservable {
                // The result is ignored and errors go to the empty error handler, so a failed
                // update is silent.
                RepoHelper.getUInfoRepo()?.updateSettingSync(Util.d(""), Util.d(""))
            }.subscribeOn(RxSchedulers.background()).subscribe(
                { }, Rx2Creator.emptyThrowable()
            )
        )
        exposureLog()
        // Set only after all setup, so the flag is true only while the dialog is between onCreate
        // and onStop.
        sShow = true
    }

    override fun onStop() {
        super.onStop()
        sShow = false
        // A disposed CompositeDisposable disposes anything added later, so this instance can't
        // restart the update.
        compositeDisposable.dispose()
        if (findViewById<SVGAImageView>(R.id.svga_image_view)?.isAnimating == true) {
            findViewById<SVGAImageView>(R.id.svga_image_view)?.stopAnimation()
        }
    }

    interface OnSlideUpListener {
        fun onSlideUp()
    }

    companion object {
        /**
         * Shared across all instances, so one dialog's onStop clears it even if another is still
         * showing.
         */
        var sShow = false
    }
}
