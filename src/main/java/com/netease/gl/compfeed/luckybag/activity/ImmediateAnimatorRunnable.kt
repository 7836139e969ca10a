/*
 * A Runnable that calls showImmediateAnimator on the given activity when run.
 */
package com.netease.gl.compfeed.luckybag.activity

class ImmediateAnimatorRunnable(private val activity: LuckBagActivity) : Runnable {

    override fun run() {
        activity.showImmediateAnimator()
    }
}
