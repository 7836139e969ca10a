/*
 * Shows a full-screen dimmed guide dialog with a title, an image and an SVGA animation, and treats
 * the first lifted touch anywhere on it as a decision. An upward swipe of more than 50 pixels
 * notifies onSlideUpListener; any other lift does not. Both paths log a card click and dismiss.
 * onCreate builds the window, binds the views, starts the animation parse and a background
 * settings update, then logs exposure and raises the shared sShow flag, which onStop lowers while
 * disposing that work.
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
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import tracking.ViewClickTracker

/**
 * fragment supplies the dialog's context and the page id for every log call; title and image may
 * be null and are passed unchanged to the views and logs.
 */
class DialogSlideUpGuide(val fragment: GLFragment, val title: String? ,val image: String?) : SafeQueueDialog(fragment.requireContext(), R.style.GlDialog) {

    /**
     * Y of the last ACTION_DOWN, in view pixels, kept between events so ACTION_UP can measure the
     * swipe distance.
     */
    private var mDownY = 0f

    interface OnSlideUpListener {
        fun onSlideUp()
    }

    /**
     * Called only on the upward-swipe path, before the click log and the dismiss.
     */
    var onSlideUpListener: OnSlideUpListener? = null

    private val compositeDisposable = CompositeDisposable()

    /**
     * Sends a card exposure whose adCardInfo JSON carries the title, then a popup exposure that
     * reads the title back from tv_title, so the content view must already be set.
     */
    private fun exposureLog() {
        // 曝光
        val feedLogInfo = FeedLogInfo()
        var adCardInfo = JSONObject().apply {
            put(Util.d(""), 11)
            put(Util.d(""), "")
            put(Util.d(""), title)
        }
        feedLogInfo.adCardInfo = adCardInfo.toString()
        CardLogger.card_exposure(
            feedLogInfo,
            PageUtils.findPageId(fragment)
        )

        ImmerseVideoLogHelper.expVideoPopupInfoForSlideUp(PageUtils.findPageId(fragment), image, findViewById<TextView>(R.id.tv_title)?.text?.toString())

    }

    /**
     * The popup click log runs after super.dismiss() on every dismissal, including those the touch
     * listener triggers after its own click log.
     */
    override fun dismiss() {
        super.dismiss()
        ImmerseVideoLogHelper.clkVideoPopupInfoForSlideUp(
            PageUtils.findPageId(fragment),
            image,
            findViewById<TextView>(R.id.tv_title)?.text?.toString(),
            Util.d("")
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setContentView(R.layout.dialog_slide_up_guide)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            // Filling the screen lets layout_root receive touches anywhere, so a swipe starting
            // outside the content area still counts.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setDimAmount(0.5f)
        }

        findViewById<TextView>(R.id.tv_title)?.text = title

        GLImageLoader
            .build(context)
            .displayImage(image)
            .into(findViewById<ImageView>(R.id.iv_img))

        findViewById<View>(R.id.v_content_bg)!!.setOnClickListener { ViewClickTracker.track(it) }

        // Returning true below consumes every event, so the root sees the full down-to-up
        // sequence.
        findViewById<ConstraintLayout>(R.id.layout_root)!!.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val upY = event.y
                    // Y grows downward, so an upward move makes mDownY larger. Down at 400 and up
                    // at 320 gives 80, a slide-up. Down at 400 and up at 370 gives 30, which takes
                    // the else branch and still dismisses.
                    if (mDownY - upY > 50) {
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
            }
            true
        }

        //加载显示svga动画
        var parser = SVGAParser(context)
        // Each view lookup in the callback is null-safe, so a missing view skips that step, and a
        // parse error is only printed.
        GlAssetsManager.parseSvga(Util.d(""), parser, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                findViewById<SVGAImageView>(R.id.svga_image_view)?.setImageDrawable(drawable)
                findViewById<SVGAImageView>(R.id.svga_image_view)?.setClearsAfterStop(false)
                findViewById<SVGAImageView>(R.id.svga_image_view)?.startAnimation()
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })

        // 同步更新用户设置
        compositeDisposable.add(
            Rx2Creator.createObservable {
                // Runs on the io scheduler with the result ignored and errors sent to an empty
                // handler, so a failed update does not affect the dialog.
                RepoHelper.getUInfoRepo()?.updateSettingSync(Util.d(""), Util.d(""))
            }.subscribeOn(RxSchedulers.io())
                .subscribe({}, Rx2Creator.emptyThrowable())
        )

        // Called after the title is set, so the popup exposure reads the shown text.
        exposureLog()

        sShow = true
    }

    /**
     * Disposing here cancels a still-running settings update; stopAnimation is called only while
     * the SVGA view reports that it is animating.
     */
    override fun onStop() {
        super.onStop()
        sShow = false
        compositeDisposable.dispose()
        if (findViewById<SVGAImageView>(R.id.svga_image_view)?.isAnimating == true) {
            findViewById<SVGAImageView>(R.id.svga_image_view)?.stopAnimation()
        }
    }

    companion object {
        /**
         * Shared by all instances: true from the end of onCreate until onStop.
         */
        var sShow = false
    }
}
