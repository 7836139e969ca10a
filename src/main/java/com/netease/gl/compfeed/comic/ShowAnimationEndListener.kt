/*
 * Ends the collection dialog's show animation: resets rootView's translationY to zero so it ends
 * fully in place, then sets showAnimator to null.
 */
package com.netease.gl.compfeed.comic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ShowAnimationEndListener(
    private val dialog: ComicCollectionDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        dialog.rootView.translationY = 0f
        dialog.showAnimator = null
    }
}
