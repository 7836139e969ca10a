/*
 * Shows a full-screen cash reward dialog: the card slides in, the user taps an animated packet to
 * reveal the granted amount, and the dialog then closes either at once or by animating the card
 * away. onCreate inflates the binding and sets up the window and entrance motion. It then calls
 * initView, which wires the clicks and starts SVGA loading, and initData, which fills the texts
 * and computes the fly-off offsets. Tapping svgaOpen runs onOpen, which cross-fades the unopened
 * layer into the opened one. It uses the background entity that parseSVGA stores asynchronously,
 * if that has arrived. The close button, the opened button and the packet tap each send a click
 * log with the amount and unit joined into one string.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.databinding.DataBindingUtil

import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogVideoStreamPounceFaceCashBinding
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.FlatBread
import com.netease.xcrash.Util

import io.reactivex.observers.DisposableObserver

class VideoStreamPounceFaceCashDialog(
    val pContext: Context,
    val fragment: GLFragment?,
    val task: FlatBread?,
    val info: FlatbreadInfo?
) : SafeQueueDialog(pContext, R.style.GlDialog) {
    /**
     * Holds the running dismiss animation, so the last started set stays reachable after start.
     */
    private var dismissAnimSet: AnimatorSet? = null
    private var isOpened = false
    /**
     * Set for the whole reveal sequence so that repeated taps on the packet during the 300 ms
     * transition are ignored.
     */
    private var isOpening = false
    lateinit var mBinding: DialogVideoStreamPounceFaceCashBinding
    /**
     * Filled only by the loadRx chain in parseSVGA; it stays null until that asynchronous parse
     * succeeds.
     */
    var openedBgSvgaEntity: SVGAVideoEntity? = null

    // Offsets from the dialog centre that the dismiss animation moves the main layout by
    private var transX = 0f
    private var transY = 0f

    /**
     * Loaded on first access, which happens in onCreate when the tvCash typeface is set.
     */
    val typefaceCoin: Typeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    /**
     * Runs four animators on llMainLayout together for 500 ms: two go from 0 to transX and transY,
     * two go from 1 to 0. The real dismiss happens only in onAnimationEnd, so the dialog stays
     * shown until the motion finishes.
     */
    private fun dismissWithAnimation() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(mBinding.llMainLayout, Util.d(""), 0.0f, transX),
            ObjectAnimator.ofFloat(mBinding.llMainLayout, Util.d(""), 0.0f, transY),
            ObjectAnimator.ofFloat(mBinding.llMainLayout, Util.d(""), 1.0f, 0.0f),
            ObjectAnimator.ofFloat(mBinding.llMainLayout, Util.d(""), 1.0f, 0.0f)
        )
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismiss()
            }
        })
        animatorSet.duration = 500L
        dismissAnimSet = animatorSet
        animatorSet.start()
        // The amount string is built by interpolation, so a null info gives the literal text
        // "nullnull" rather than an empty value.
        ImmerseVideoLogHelper.clkVideoPopupInfoForFlatBread(
            PageUtils.findPageId(fragment),
            "${info?.priCurrencyGift?.grantAmount}${info?.priActFlatBreadCurrencyDTO?.unit}",
            Util.d("")
        )
    }

    /**
     * Must run after onCreate has inflated mBinding, because mBinding is lateinit.
     */
    private fun initData() {
        // Integer division halves the width before the subtraction. For example, at 1080 px width
        // and density 3, this gives 540 - 120 = 420.
        transX = (DisplayUtil.getWindowWidth(context) / 2 - DisplayUtil.dip2px(context, 40.0f)).toFloat()
        // For example, with a 2340 px window, a 72 px status bar and density 3, this gives 306 +
        // 120 - 72 - 1170 = -816, which moves the layout upward.
        transY = (DisplayUtil.dip2px(context, 102.0f) + DisplayUtil.dip2px(context, 40.0f)
                - DisplayUtil.getStatusBarHeight(context) - DisplayUtil.getWindowHeight(context) / 2).toFloat()
        // Null fields fall back to empty text instead of showing "null".
        mBinding.tvCash.text = info?.priCurrencyGift?.grantAmount ?: ""
        mBinding.tvCashUnit.text = info?.priActFlatBreadCurrencyDTO?.unit ?: ""
        mBinding.tvSubTitle.text = task?.pushFaceText ?: ""
        mBinding.ivOpenedBtn.text = task?.pushFaceButton ?: ""
        isOpened = false
    }

    /**
     * Wires the three click targets and kicks off all animation loading. It depends on mBinding
     * already being inflated.
     */
    private fun initView() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfoForFlatBread(
                PageUtils.findPageId(fragment),
                "${info?.priCurrencyGift?.grantAmount}${info?.priActFlatBreadCurrencyDTO?.unit}",
                Util.d("")
            )
        }
        // The opened button uses the animated close, while ivClose dismisses immediately.
        mBinding.ivOpenedBtn.setOnClickListener {
            dismissWithAnimation()
        }
        mBinding.svgaOpen.setOnClickListener {
            onOpen()
        }
        parseSVGA()
    }

    private fun onOpen() {
        // Guards against overlapping sequences. The flag is cleared only by the 300 ms runnable
        // below.
        if (isOpening) {
            return
        }
        isOpening = true
        val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
        fadeOut.duration = 180L
        fadeOut.interpolator = LinearInterpolator()
        fadeOut.addUpdateListener { animator ->
            mBinding.rlUnopened.alpha = animator.animatedValue as Float
        }
        fadeOut.start()
        // After the 180 ms fade-out, the unopened layer is hidden and the opened background is
        // played once. clearsAfterStop is false so the final frame stays visible.
        mBinding.rlUnopened.postDelayed({
            mBinding.rlUnopened.visibility = View.INVISIBLE
            mBinding.svgaBgOpened.visibility = View.VISIBLE
            val entity = openedBgSvgaEntity
            if (entity != null) {
                mBinding.svgaBgOpened.loops = 1
                mBinding.svgaBgOpened.clearsAfterStop = false
                mBinding.svgaBgOpened.setImageDrawable(SVGADrawable(entity, SVGADynamicEntity()))
                mBinding.svgaBgOpened.startAnimation()
            } else {
                // Static fallback when the opened background animation has not been loaded
                mBinding.svgaBgOpened.setImageResource(R.drawable.ic_video_stream_pounce_cash_packet)
            }
        }, 180L)
        // Starts at 300 ms, after the swap at 180 ms. The opened content is made visible at alpha
        // 0 first, so it does not flash before the 90 ms fade-in.
        mBinding.rlOpened.postDelayed({
            mBinding.rlOpened.visibility = View.VISIBLE
            mBinding.rlOpened.alpha = 0.0f
            val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
            fadeIn.duration = 90L
            fadeIn.interpolator = LinearInterpolator()
            fadeIn.addUpdateListener { animator ->
                mBinding.rlOpened.alpha = animator.animatedValue as Float
            }
            fadeIn.start()
            isOpened = true
            isOpening = false
        }, 300L)
        ImmerseVideoLogHelper.clkVideoPopupInfoForFlatBread(
            PageUtils.findPageId(fragment),
            "${info?.priCurrencyGift?.grantAmount}${info?.priActFlatBreadCurrencyDTO?.unit}",
            Util.d("")
        )
    }

    /**
     * Starts three independent loads. The first two asset animations start playing as soon as they
     * parse. The third is only stored for onOpen. Every failure is printed and otherwise ignored.
     */
    private fun parseSVGA() {
        val parser = SVGAParser(context)
        parser.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mBinding.svgaLightBg.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                mBinding.svgaLightBg.startAnimation()
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })
        parser.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mBinding.svgaOpen.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                mBinding.svgaOpen.startAnimation()
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })
        // The opened background is resolved to a local path first, then parsed and kept for onOpen
        Sdks.serviceAssetsSdk.svga().loadRx(Util.d("")).subscribe(object : DisposableObserver<String>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(path: String) {
                // The path emitted by loadRx is parsed with the same parser. Success only caches
                // the entity, so a tap made before this completes gets the static fallback image.
                SvgaParseUtils.parseSvga(parser, path, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        openedBgSvgaEntity = videoItem
                    }

                    override fun onError(e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent and then set as the content, so the dialog window
        // provides the layout parameters.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_video_stream_pounce_face_cash, null, false)
        mBinding.tvCash.typeface = typefaceCoin
        setContentView(mBinding.root)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            // Both -1 values mean match-parent, so the dialog fills the screen over a transparent
            // background.
            dialogWindow.setLayout(-1, -1)
        }
        // Starts the body hidden and 100 dp lower. The posted entrance animation runs after the
        // first layout pass and moves it into place.
        mBinding.rlBody.alpha = 0.0f
        mBinding.rlBody.translationY = DisplayUtil.dip2px(context, 100.0f).toFloat()
        mBinding.root.post {
            BottomEntranceDialogAnimator.enterAnimation(mBinding.rlBody)
        }
        // initView runs before initData, so SVGA loading begins before the texts and offsets are
        // set.
        initView()
        initData()
        // An exposure log is sent once for each dialog creation, using the same amount and unit
        // string as the click logs.
        ImmerseVideoLogHelper.expVideoPopupInfoForFlatBread(
            PageUtils.findPageId(fragment),
            "${info?.priCurrencyGift?.grantAmount}${info?.priActFlatBreadCurrencyDTO?.unit}"
        )
    }
}
