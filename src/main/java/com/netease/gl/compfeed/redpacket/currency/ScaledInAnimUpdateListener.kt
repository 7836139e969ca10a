/*
 * Drives the scale-in stage frame by frame. It reads the progress from the animator it was built
 * with. From that progress it derives the header's alpha and scale, and one vertical offset shared
 * by the list, divider and summary.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.min

internal class ScaledInAnimUpdateListener(
    private val valueAnimator: ValueAnimator,
    private val fragment: RedPacketResultFragment
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66228, arrayOf(ValueAnimator::class.java), Void.TYPE).isSupported) {
            return
        }
        // 获取当前阶段比例
        val progress = valueAnimator.animatedValue as Float
        // 根据比例计算 header 的透明度以及缩放系数
        val headerAlpha = min(1f, 2 * progress)
        // Scale shrinks linearly from 1.4 at progress 0 to 1 at progress 1; progress 0.25 gives 1
        // + 0.75 × 0.4 = 1.3.
        val headerScale = 1f + (1f - progress) * 0.4f
        // 根据比例计算 recyclerView 和 divider 以及 summary 的平移距离
        val recyclerViewTranslationY = fragment.recyclerViewStartY * (1f - progress)
        // 调整控件属性
        with(fragment.binding.layoutHeader) {
            // Writes only when the value differs, so unchanged frames skip the property update.
            if (alpha != headerAlpha) {
                alpha = headerAlpha
            }
            if (scaleX != scaleX || scaleY != headerScale) {
                scaleX = headerScale
                scaleY = headerScale
            }
        }
        with(fragment.binding.recyclerView) {
            if (alpha != headerAlpha) {
                alpha = headerAlpha
            }
            if (translationY != recyclerViewTranslationY) {
                translationY = recyclerViewTranslationY
            }
        }
        // Divider and summary are set every frame without a change check, keeping them level with
        // the list.
        fragment.binding.vDivider.translationY = recyclerViewTranslationY
        fragment.binding.tvSummary.translationY = recyclerViewTranslationY
    }

}
