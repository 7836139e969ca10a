/*
 * Shows an animated red-packet popup. show loads the packet image, starts three SVGA loads, and
 * runs an entrance scale animation; when that animation ends, it reveals the decorations and
 * starts looping float, cloud, fade and SVGA animations. Running animators are collected in
 * animatorList, so release can cancel them and stop the three SVGA views. hide either removes the
 * view at once or fades its alpha out over 180 ms. The open and top SVGA views play only if their
 * parsing finished before the entrance animation ended, and the open view forwards clicks to the
 * caller's action.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeViewRedPacketComeBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.xcrash.Util

import io.reactivex.observers.DisposableObserver

import com.netease.gl.glbase.ui.util.DisplayUtil

import java.util.concurrent.CopyOnWriteArrayList

class ViewRedPacketCome @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * Inflated in init with attach set to true, so the bound views are children of this
     * ConstraintLayout.
     */
    private val binding: MergeViewRedPacketComeBinding
    /**
     * Set asynchronously by parseSVGA and read once, when the entrance ends, by
     * showSvgOpenAnimation; it stays null if loading or parsing fails.
     */
    private var openSvgaVideoEntity: SVGAVideoEntity? = null
    private var topDecorateSvgaVideoEntity: SVGAVideoEntity? = null

    /**
     * release does its work only while this is false.
     */
    private var isReleased = false

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_view_red_packet_come, this, true)
    }

    /**
     * Copy-on-write, so iterating in release takes a snapshot and does not fail if a cancel
     * callback touches the list.
     */
    private val animatorList = CopyOnWriteArrayList<Animator?>()

    /**
     * A null s leaves ivPacket showing whatever it already had. Parsing starts before the entrance
     * so the 600 ms scale gives the SVGA loads time to finish.
     */
    fun show(s: String?, openAction: () -> Unit) {
        visibility = View.VISIBLE
        if (s != null) {
            GLImageLoader.build(binding.ivPacket).displayImage(s)
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .setPlaceHolder(R.drawable.ic_video_red_packet_default)
                    .into(binding.ivPacket)

        }

        parseSVGA()
        showPacketAnimationInit()
        // Each call replaces the previous listener, so only the latest openAction fires.
        binding.svgaOpen.setOnClickListener { openAction.invoke() }
    }

    fun hide(withAnim: Boolean = true) {
        if (!withAnim) {
            visibility = View.GONE
            release()
        } else {
            // The looping animations are cancelled before the fade starts. The fade animator is
            // not added to animatorList, so a later release will not cancel it.
            release()
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = 180
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                val value: Float = it.animatedValue as Float
                alpha = value
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    animation.cancel()
                }
            })
            animator.start()
        }
    }

    /**
     * Stops all three SVGA views and cancels every collected animator, then clears the list so the
     * next show starts with an empty list.
     */
    fun release() {
        if (!isReleased) {
            binding.svgaBackground.stopAnimation()
            binding.svgaOpen.stopAnimation()
            binding.svgaTop.stopAnimation()
            if (!animatorList.isNullOrEmpty()) {
                animatorList.forEach {
                    it?.cancel()
                }
                animatorList.clear()
            }
        }

    }


    // The background plays as soon as it is parsed; the open button and top decoration are kept for later.
    private fun parseSVGA() {
        // One parser is shared by all three loads below, and each load runs independently of the
        // others.
        val parser = SVGAParser(context)
        // Each emitted string is handed to parseSvga; load and parse errors are only printed,
        // which leaves the matching view empty.
        Sdks.serviceAssetsSdk.svga().loadRx(Util.d(""))
                .subscribe(object : DisposableObserver<String>() {
                    override fun onNext(t: String) {
                        SvgaParseUtils.parseSvga(parser, t, object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Plays as soon as parsing finishes, regardless of how far the
                                // entrance animation has got.
                                binding.svgaBackground.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                                binding.svgaBackground.startAnimation()
                            }

                            override fun onError(e: Exception) {
                                e.printStackTrace()
                            }
                        })
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        Sdks.serviceAssetsSdk.svga().loadRx(Util.d(""))
                .subscribe(object : DisposableObserver<String>() {
                    override fun onNext(t: String) {
                        SvgaParseUtils.parseSvga(parser, t, object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Only stored here; showSvgOpenAnimation plays it after the
                                // entrance ends.
                                openSvgaVideoEntity = videoItem
                            }

                            override fun onError(e: Exception) {
                                e.printStackTrace()
                            }
                        })
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })

        Sdks.serviceAssetsSdk.svga().loadRx(Util.d(""))
                .subscribe(object : DisposableObserver<String>() {
                    override fun onNext(t: String) {
                        SvgaParseUtils.parseSvga(parser, t, object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Only stored here; showSvgTopAnimation plays it after the
                                // entrance ends.
                                topDecorateSvgaVideoEntity = videoItem
                            }

                            override fun onError(e: Exception) {
                                e.printStackTrace()
                            }
                        })
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    fun showPacketAnimationInit() {
        // Animates the property named by Util.d from 0 to 1 over 300 ms. It is not added to
        // animatorList, so release does not cancel it.
        ObjectAnimator.ofFloat(binding.ivPacket, Util.d(""), 0f, 1f).apply {
            duration = 300
        }.start()
        val data = AnimatorSet()
        // Both properties run from 0.5 to 1 together over the set's 600 ms.
        val scaleX = ObjectAnimator.ofFloat(binding.ivPacket, Util.d(""), 0.5f, 1f);
        val scaleY = ObjectAnimator.ofFloat(binding.ivPacket, Util.d(""), 0.5f, 1f);

        data.duration = 600
        data.playTogether(scaleX, scaleY)
        data.start()
        animatorList.add(data)

        // An Android cancel also delivers onAnimationEnd, so if release cancels this set, the
        // block below still reveals the views and starts the loops.
        data.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.vBgContent.visibility = View.VISIBLE
                binding.ivGoldLeft.visibility = View.VISIBLE
                binding.ivGoldRight.visibility = View.VISIBLE
                binding.ivLeftCloud.visibility = View.VISIBLE
                binding.ivRightCloud.visibility = View.VISIBLE

                // Runs on the main thread after 600 ms; the open and top SVGAs play only if their
                // entities are already non-null at this point.
                showMainUpDownAnimation()
                showSvgOpenAnimation()
                showSvgTopAnimation()
                showCloudLeftRightAnimation()
                showGoldCloudAlphaAnimation()

            }
        })

    }

    fun showSvgOpenAnimation() {
        // There is no retry: if parsing finishes later, the open view stays empty for this show.
        if (openSvgaVideoEntity == null) return

        binding.svgaOpen.setImageDrawable(SVGADrawable(openSvgaVideoEntity!!, SVGADynamicEntity()))
        binding.svgaOpen.startAnimation()
    }

    fun showSvgTopAnimation() {
        // Same early return as the open view; a late parse leaves the top view empty.
        if (topDecorateSvgaVideoEntity == null) return
        binding.svgaTop.setImageDrawable(SVGADrawable(topDecorateSvgaVideoEntity!!, SVGADynamicEntity()))
        binding.svgaTop.startAnimation()
    }

    fun showCloudLeftRightAnimation() {
        // These are the amplitudes for the left and right clouds respectively.
        val initValue = DisplayUtil.dpToPx(context, 31f)
        val initValue2 = DisplayUtil.dpToPx(context, 27f)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3900
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value: Float = it.animatedValue as Float
                // Triangle wave over 3900 ms. The left cloud goes 0 → 15.5 dp at value 0.5 → 0,
                // while the right goes 27 → 13.5 → 27 dp, so the two move in opposite directions.
                // For example, at value 0.25 the left is 7.75 dp and the right is 20.25 dp.
                if (value < 0.5) {
                    binding.ivLeftCloud.translationX = value * initValue
                    binding.ivRightCloud.translationX = (1 - value) * initValue2
                } else {
                    binding.ivLeftCloud.translationX = (1 - value) * initValue
                    binding.ivRightCloud.translationX = value * initValue2

                }
            }
            start()
            // Added so release can stop this infinite loop.
            animatorList.add(this)
        }

    }

    fun showGoldCloudAlphaAnimation() {
        // A one-shot 300 ms fade-in for the gold and cloud images, which the entrance end has just
        // made visible.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value: Float = it.animatedValue as Float
                binding.ivGoldLeft.alpha = value
                binding.ivGoldRight.alpha = value
                binding.ivLeftCloud.alpha = value
                binding.ivRightCloud.alpha = value
            }
            start()
            animatorList.add(this)
        }

    }

    fun showMainUpDownAnimation() {

        // goldPace works out to 7 dp and goldRightPace to 30 dp, so the three groups float by
        // different amounts.
        val mainDensity = 39f
        val goldPace = mainDensity - 39f + 7f
        val goldRightPace = mainDensity - 39f + 30f

        // A 600 ms triangle bob. At value 0.5 the main group peaks at 19.5 dp, the left gold at
        // 3.5 dp and the right gold at 15 dp, and all return to 0 at the end of each cycle.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value: Float = it.animatedValue as Float
                if (value < 0.5) {
                    // dpToPx is recomputed on every frame for each view; the result depends only
                    // on context and the constant dp value.
                    binding.ivPacket.translationY = DisplayUtil.dpToPx(context, mainDensity) * value
                    binding.vBgContent.translationY = DisplayUtil.dpToPx(context, mainDensity) * value
                    binding.svgaTop.translationY = DisplayUtil.dpToPx(context, mainDensity) * value
                    binding.svgaOpen.translationY = DisplayUtil.dpToPx(context, mainDensity) * value
                    binding.ivGoldLeft.translationY = DisplayUtil.dpToPx(context, goldPace) * value
                    binding.ivGoldRight.translationY = DisplayUtil.dpToPx(context, goldRightPace) * value
                } else {
                    binding.ivPacket.translationY = DisplayUtil.dpToPx(context, mainDensity) * (1 - value)
                    binding.vBgContent.translationY = DisplayUtil.dpToPx(context, mainDensity) * (1 - value)
                    binding.svgaTop.translationY = DisplayUtil.dpToPx(context, mainDensity) * (1 - value)
                    binding.svgaOpen.translationY = DisplayUtil.dpToPx(context, mainDensity) * (1 - value)
                    binding.ivGoldLeft.translationY = DisplayUtil.dpToPx(context, goldPace) * (1 - value)
                    binding.ivGoldRight.translationY = DisplayUtil.dpToPx(context, goldRightPace) * (1 - value)
                }
            }
            start()
            animatorList.add(this)
        }
    }

}
