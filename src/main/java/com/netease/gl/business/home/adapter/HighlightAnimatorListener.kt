/*
 * Hides a channel row's highlight mask when the adapter's shared highlight animation ends. It then
 * detaches itself from that animator, so it fires only once.
 */
package com.netease.gl.business.home.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HighlightAnimatorListener(
    private val holder: ChatroomMessageAdapter.ChannelHolder,
    private val adapter: ChatroomMessageAdapter
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.binding.highlightMask.visibility = View.GONE
        adapter.highlightAnimator.removeListener(this)
    }
}
