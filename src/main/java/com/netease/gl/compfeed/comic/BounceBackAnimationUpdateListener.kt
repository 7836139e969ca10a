/*
 * Runs the bounce-back of a ComicCollectionDialog frame by frame: the container's translationY
 * shrinks toward zero while topGapView's height moves linearly to topGapHeight, and the media
 * pager fragment, if present, rescales its play view to match.
 */
package com.netease.gl.compfeed.comic

import android.animation.ValueAnimator

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

internal class BounceBackAnimationUpdateListener(
    private val startTranslationY: Float,
    private val dialog: ComicCollectionDialog,
    private val startTopGapHeight: Int,
    private val topGapHeight: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // The animated value must be a Float. For example, start 200 at progress 0.5 gives 100,
        // and progress 1 gives 0.
        val currentTranslationY = startTranslationY * (1 - progress)
        dialog.dialogContainer.translationY = currentTranslationY

        // For example, start 100, target 300 and progress 0.25 give 100 + 50 = 150; toInt
        // truncates the fraction.
        val currentHeight = startTopGapHeight + ((topGapHeight - startTopGapHeight) * progress).toInt()
        val lp = dialog.topGapView.layoutParams
        lp.height = currentHeight
        dialog.topGapView.layoutParams = lp

        dialog.mediaPagerFragment?.scalePlayView(dialog.dialogContainer, currentTranslationY, dialog.halfScreenHeight)

        val progressLabel = Util.d("")
        val translationLabel = Util.d("")
        LogUtil.i(Util.d(""), progressLabel + progress + translationLabel + currentTranslationY)
    }
}
