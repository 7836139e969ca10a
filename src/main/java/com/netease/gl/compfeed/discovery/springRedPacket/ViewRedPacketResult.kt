/*
 * Shows the result popup of a red-packet draw as a ConstraintLayout that inflates its own layout
 * into itself. show fills the texts, visibility and click handlers from the WinActDrawInfo and
 * logs an exposure event. It also starts three SVGA animations through parseSVGA and schedules the
 * button pulse for 600 ms later. When the packet SVGA finishes, the fade-in and the cloud drift
 * start. Every ValueAnimator started by the show* methods is kept in animatorList, and release
 * (also reached through hide) stops the SVGA views and cancels and empties that list.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeViewRedPacketResultBinding
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import tracking.ViewClickTracker
import com.netease.gl.glbase.ui.util.DisplayUtil
import java.util.concurrent.CopyOnWriteArrayList

class ViewRedPacketResult @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {
    /**
     * Inflated with this as parent and attachToRoot true, so the layout's views become children of
     * this view; every method reaches them only through this binding.
     */
    private val binding: MergeViewRedPacketResultBinding
    /**
     * Checked first in release; while it is true, release returns at once without stopping or
     * cancelling anything.
     */
    private var isReleased: Boolean = false

    /**
     * Holds each ValueAnimator started by showButtonScaleAnimation, showCloudLeftRightAnimation
     * and showMainAlphaAnimation, so release can cancel the infinite ones that would otherwise
     * keep running after the popup is hidden.
     */
    private var animatorList = CopyOnWriteArrayList<Animator>()

    init {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.merge_view_red_packet_result,
                this,
                true
            )
    }

    /**
     * Starts three independent asset loads that share one SVGAParser. For each one, loadRx emits a
     * path, SvgaParseUtils parses it, and the parsed entity is set on its view and started.
     * Failures are only printed, so a failed load leaves that view without animation and the
     * others go on.
     */
    private fun parseSVGA() {
        val parser = SVGAParser(context)
        // 背景光源动画
        Sdks.serviceAssetsSdk.svga()
            .loadRx(Util.d(""))
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(path: String) {
                    SvgaParseUtils.parseSvga(
                        parser, path,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                binding.svgaBackgroundLight.setImageDrawable(
                                    SVGADrawable(
                                        videoItem,
                                        SVGADynamicEntity()
                                    )
                                )
                                // Starts the background light SVGA on its own, with no callback;
                                // nothing else waits for it.
                                binding.svgaBackgroundLight.startAnimation()
                            }

                            override fun onError(e: Exception) {
                                e.printStackTrace()
                            }
                        })
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
        // 背景火焰动画
        Sdks.serviceAssetsSdk.svga()
            .loadRx(Util.d(""))
            .subscribe(
                object : DisposableObserver<String>() {
                    override fun onNext(path: String) {
                        SvgaParseUtils.parseSvga(
                            parser, path,
                            object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    binding.svgaBackgroundFire.setImageDrawable(
                                        SVGADrawable(
                                            videoItem,
                                            SVGADynamicEntity()
                                        )
                                    )
                                    // The fire background runs the same way as the light,
                                    // independent of the other two loads.
                                    binding.svgaBackgroundFire.startAnimation()
                                }

                                override fun onError(e: Exception) {
                                    e.printStackTrace()
                                }
                            })
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }
                }
            )
        // 红包动画，播放结束后显示主体内容
        Sdks.serviceAssetsSdk.svga()
            .loadRx(Util.d(""))
            .subscribe(
                object : DisposableObserver<String>() {
                    override fun onNext(path: String) {
                        SvgaParseUtils.parseSvga(
                            parser, path,
                            object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    binding.svgaPacket.setImageDrawable(
                                        SVGADrawable(
                                            videoItem,
                                            SVGADynamicEntity()
                                        )
                                    )
                                    // The static packet image is hidden while the packet SVGA
                                    // plays in its place, and the callback below brings it back
                                    // afterwards.
                                    binding.ivPacket.visibility = View.GONE
                                    binding.svgaPacket.startAnimation()
                                    // The callback is attached after startAnimation; only
                                    // onFinished does anything.
                                    binding.svgaPacket.callback = object : SVGACallback {
                                        override fun onStart() {
                                        }

                                        override fun onRepeat() {
                                        }

                                        override fun onAttachedToWindow() {
                                        }

                                        override fun onDetachedFromWindow() {
                                        }

                                        override fun onStep(frame: Int, percentage: Double) {
                                        }

                                        // Within this class, this is the only place that starts
                                        // the fade-in and the cloud drift. If the packet asset
                                        // fails to load or parse, neither runs, and the title,
                                        // value and button views keep whatever alpha the layout
                                        // gives them.
                                        override fun onFinished() {
                                            binding.ivPacket.visibility = View.VISIBLE
                                            showMainAlphaAnimation()
                                            showCloudLeftRightAnimation()
                                        }

                                        override fun onPause() {
                                        }

                                        override fun onCancel() {
                                        }
                                    }
                                }

                                override fun onError(e: Exception) {
                                    e.printStackTrace()
                                }
                            })
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }
                }
            )

    }

    /**
     * Hiding only releases the animations; this method does not change visibility.
     */
    fun hide() {
        release()
    }

    /**
     * Runs three blocking SVGA load calls on the app's disk I/O executor so the caller's thread is
     * not held. Any exception is swallowed, so a failed preload has no visible effect here.
     */
    fun preloadSVGA() {
        GLAppProfile.get().executors.diskIO().execute(Runnable {
            try {
                Sdks.serviceAssetsSdk
                    .svga()
                    .load(Util.d(""))
                Sdks.serviceAssetsSdk
                    .svga()
                    .load(Util.d(""))
                Sdks.serviceAssetsSdk
                    .svga()
                    .load(Util.d(""))
            } catch (ignored: Exception) {
            }
        })
    }

    /**
     * Stops all three SVGA views and cancels every animator the show* methods registered.
     */
    fun release() {
        if (isReleased) {
            return
        }
        binding.svgaBackgroundLight.stopAnimation()
        binding.svgaBackgroundFire.stopAnimation()
        binding.svgaPacket.stopAnimation()
        if (animatorList.isNotEmpty()) {
            val size: Int = animatorList.size
            // The loop goes by index over a size taken once; on a CopyOnWriteArrayList this is
            // stable, because no removal happens until the clear below.
            for (i in 0 until size) {
                if (animatorList[i] != null) {
                    animatorList[i].cancel()
                }
            }
            // Clearing matters because a later show adds new animators to the same list; without
            // it, stale cancelled ones would pile up.
            animatorList.clear()
        }
    }

    /**
     * Call once per result. It starts the SVGA playback and the 600 ms delayed button pulse, then
     * configures the view for one of two prize layouts. isLast and the remaining draw count decide
     * whether the buttons continue or close. The same listener is set on both ivActionBtn and
     * tvMore, so either view triggers it.
     */
    fun show(
        info: WinActDrawInfo?,
        roomName: String?,
        isLast: Boolean,
        actId: String?,
        closeAction: () -> Unit,
        continueAction: () -> Unit
    ) {
        parseSVGA()
        postDelayed(delayed600Runnable, 600L)
        visibility = View.VISIBLE
        // isCloud is true only when info and winPrize are non-null and prizeType equals 14. A null
        // info therefore always takes the else branch.
        val isCloud = info?.winPrize?.prizeType == 14
        if (isCloud) {
            binding.tvValue.text = info?.winPrize?.prizeName
            binding.tvTip.text = roomName
            binding.tvTitle.text = Util.d("")
            ImmerseVideoLogHelper.expSpringRedPacketResultPopup(
                PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()),
                actId,
                isLast,
                true,
                info?.winPrize?.prizeName,
                info?.winPrize?.prizeId,
                Util.d(""),
                info!!.myLeftDrawChance.toString()
            )
        } else {
            // In the non-cloud layout the unit, value and tip views are hidden and the reward
            // frame, icon and name are shown, with the icon loaded from prizeIcon over a
            // transparent placeholder.
            binding.tvTitle.text = Util.d("")
            binding.tvUnit.visibility = View.GONE
            binding.tvValue.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
            binding.ivRewardFrame.visibility = View.VISIBLE
            binding.ivRewardIcon.visibility = View.VISIBLE
            binding.tvRewardName.visibility = View.VISIBLE
            binding.tvRewardName.text = info?.winPrize?.prizeName
            GLImageLoader.build(binding.ivRewardIcon)
                .displayImage(info?.winPrize?.prizeIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivRewardIcon)
            ImmerseVideoLogHelper.expSpringRedPacketResultPopup(
                PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()),
                actId,
                isLast,
                false,
                info?.winPrize?.prizeName,
                info?.winPrize?.prizeId,
                Util.d(""),
                info?.myLeftDrawChance.toString()
            )
        }
        // A null info counts as 0 remaining draws, so the remaining-count line is hidden either
        // for the last packet or when no draws are left.
        if (isLast || (info?.myLeftDrawChance ?: 0) <= 0) {
            binding.tvRemainRedPacket.visibility = View.GONE
        } else {
            // This branch runs only when the count is above 0, so info is non-null here.
            val sb = SpannableStringBuilder(Util.d("") + info?.myLeftDrawChance)
            val redSpan = ForegroundColorSpan(Color.parseColor(Util.d("")))
            // The colour span starts at fixed index 6 and covers as many characters as the count's
            // decimal form. For example, a count of 12 colours indices 6 to 8 (end exclusive). It
            // lines up with the number only if the text before it is six characters long.
            sb.setSpan(
                redSpan,
                6,
                6 + info?.myLeftDrawChance.toString().length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            binding.tvRemainRedPacket.text = sb
        }
        // Button behaviour comes in three cases: last packet closes, draws remaining continues,
        // and otherwise closes. In each case the click is tracked first, then the action is
        // invoked, then the click is logged.
        if (isLast) {
            binding.tvMore.text = Util.d("")
            val l = View.OnClickListener {

                ViewClickTracker.trackClick(it)

                closeAction.invoke()
                ImmerseVideoLogHelper.clkSpringRedPacketResultPopup(
                    PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()),
                    actId,
                    isLast,
                    isCloud,
                    info?.winPrize?.prizeName,
                    info?.winPrize?.prizeId,
                    Util.d(""),
                    Util.d("")
                )
            }
            binding.ivActionBtn.setOnClickListener(l)
            binding.tvMore.setOnClickListener(l)
        } else {
            // A null info counts as 0 here as well, so it falls through to the close case.
            if ((info?.myLeftDrawChance ?: 0) > 0) {
                binding.tvMore.text = Util.d("")
                val l = View.OnClickListener {

                    ViewClickTracker.trackClick(it)

                    continueAction.invoke()
                    ImmerseVideoLogHelper.clkSpringRedPacketResultPopup(
                        PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()),
                        actId,
                        isLast,
                        isCloud,
                        info?.winPrize?.prizeName,
                        info?.winPrize?.prizeId,
                        Util.d(""),
                        info?.myLeftDrawChance.toString()
                    )
                }
                binding.ivActionBtn.setOnClickListener(l)
                binding.tvMore.setOnClickListener(l)
            } else {
                val l = View.OnClickListener {

                    ViewClickTracker.trackClick(it)

                    closeAction.invoke()
                    ImmerseVideoLogHelper.clkSpringRedPacketResultPopup(
                        PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(context).firstOrNull()),
                        actId,
                        isLast,
                        isCloud,
                        info?.winPrize?.prizeName,
                        info?.winPrize?.prizeId,
                        Util.d(""),
                        Util.d("")
                    )
                }
                binding.ivActionBtn.setOnClickListener(l)
                binding.tvMore.setOnClickListener(l)
                binding.tvMore.text = Util.d("")
            }
        }
    }

    //操作按钮循环缩放动画
    fun showButtonScaleAnimation() {
        // The animated value runs linearly from 0 to 1 in 600 ms and repeats forever. The scale is
        // mirrored around 0.5, which makes one cycle a grow-then-shrink pulse.
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 600
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            //前半程(1-1.05倍)是变大 后半期是变小
            if (value < 0.5) {
                // Scale is 1 + value × 0.1 on the rising half. For example, 0.25 gives 1.025, and
                // the peak at 0.5 gives 1.05.
                binding.ivActionBtn.scaleX = 1 + value * 0.1f
                binding.ivActionBtn.scaleY = 1 + value * 0.1f
                binding.tvMore.scaleX = 1 + value * 0.1f
                binding.tvMore.scaleY = 1 + value * 0.1f
            } else {
                // The falling half mirrors the rising half: 0.75 gives 1 + 0.25 × 0.1 = 1.025, and
                // 1.0 returns to 1. Because each repeat ends where it starts, the loop has no
                // jump.
                binding.ivActionBtn.scaleX = 1 + (1 - value) * 0.1f
                binding.ivActionBtn.scaleY = 1 + (1 - value) * 0.1f
                binding.tvMore.scaleX = 1 + (1 - value) * 0.1f
                binding.tvMore.scaleY = 1 + (1 - value) * 0.1f
            }
        }
        animator.start()
        animatorList.add(animator)
    }

    /**
     * Posted by show with a 600 ms delay, so the button pulse starts after the popup has been
     * visible for that long.
     */
    private val delayed600Runnable: Runnable = Runnable {
        showButtonScaleAnimation()
    }

    //云朵左右移动的动画
    fun showCloudLeftRightAnimation() {
        // The value goes from 0 to 1 over 3.9 s and repeats forever. The travel distance is 31 dp,
        // converted to pixels on every frame.
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 3900L
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            //前半程 左云朵向右移动 右云朵向左移动 0.5时达到峰值
            //后半程 左云朵向左移动 右云朵向右移动
            if (value < 0.5) {
                // In the first half, the left cloud moves from 0 to half of 31 dp, about 15.5 dp
                // at value 0.5, while the right cloud moves from 31 dp down to the same 15.5 dp.
                binding.ivLeftCloud.translationX = value * DisplayUtil.dp2px(context, 31.0f)
                binding.ivRightCloud.translationX =
                    (1 - value) * DisplayUtil.dp2px(context, 31.0f)
            } else {
                // The second half mirrors the first. Both clouds are at 15.5 dp at value 0.5, and
                // at value 1 they return to 0 and 31 dp, which match the start of the next repeat.
                binding.ivLeftCloud.translationX =
                    (1 - value) * DisplayUtil.dp2px(context, 31.0f)
                binding.ivRightCloud.translationX = value * DisplayUtil.dp2px(context, 31.0f)
            }
        }
        animator.start()
        animatorList.add(animator)
    }

    //主体内容渐变显示动画
    fun showMainAlphaAnimation() {
        // This is a one-shot 90 ms linear fade from alpha 0 to 1 on the title, value, tip,
        // remaining-count, button and decoration views. It is registered in animatorList so
        // release can cancel it while it runs.
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 90L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.tvTitle.alpha = value
            binding.ivTitleDecorateLeft.alpha = value
            binding.ivTitleDecorateRight.alpha = value
            binding.tvValue.alpha = value
            binding.tvTip.alpha = value
            binding.tvRemainRedPacket.alpha = value
            binding.ivActionBtn.alpha = value

            binding.ivTopDecorate.alpha = value
            binding.ivPacketDecorate.alpha = value
            binding.ivLeftCloud.alpha = value
            binding.ivRightCloud.alpha = value
        }
        animator.start()
        animatorList.add(animator)
    }
}
