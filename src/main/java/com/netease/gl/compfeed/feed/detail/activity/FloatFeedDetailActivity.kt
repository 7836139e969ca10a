/*
 * Shows the feed detail as a floating, transparent screen whose parts fade and slide in. onCreate
 * picks a theme by SDK level before super.onCreate. It then hides the status bar, toolbar, bottom
 * action bar and body, and moves the body 200 dp down. A posted runnable starts the entry
 * animations after onCreate returns. initUI clears the scroll view's background so the transparent
 * window shows through, and the empty setImageViewsAnim override turns off the parent's image
 * animation.
 */
package com.netease.gl.compfeed.feed.detail.activity

import android.os.Build
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.detail.helper.ImmerseEntranceFeedDetailAnimator
import com.netease.gl.glbase.ui.util.DisplayUtil

class FloatFeedDetailActivity : FeedDetailActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 37873, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        
        val sdkVersion = Build.VERSION.SDK_INT
        // SDK 26 gets its own style. setTheme must run before super.onCreate so the window is
        // built with the chosen theme.
        if (sdkVersion == 26) {
            setTheme(R.style.LuckBayActivityStyleForO)
        } else {
            setTheme(R.style.GLTransparentDialog)
        }
        super.onCreate(savedInstanceState)

        binding?.run {
            // Zero alpha keeps these views from showing at full opacity before their animations
            // start.
            statusBar.alpha = 0f
            toolbar.alpha = 0f
            vBottomAction.alpha = 0f
            rlBody.alpha = 0f
            // The body starts 200 dp below its laid-out position, which is 600 px at a density of
            // 3.
            rlBody.translationY = DisplayUtil.dip2px(mContext, 200f).toFloat()
            
            // post queues the animations on the main thread, so they start only after onCreate has
            // finished.
            root.post(object : Runnable {
                override fun run() {
                    // The runnable has its own patch id, so a patch can replace the animation step
                    // separately from onCreate.
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37875, arrayOf(), Void.TYPE).isSupported) {
                        return
                    }

                    ImmerseEntranceFeedDetailAnimator.alphaEnterAnimation(statusBar)
                    ImmerseEntranceFeedDetailAnimator.alphaEnterAnimation(toolbar)
                    ImmerseEntranceFeedDetailAnimator.alphaEnterAnimation(vBottomAction)
                    ImmerseEntranceFeedDetailAnimator.bottomEnterAnimation(rlBody)
                }
            })
        }
    }
    
    override fun initUI() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37874, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        super.initUI()
        // The safe-call chain does nothing when the binding or the included pager is absent.
        realBinding?.includePager?.nestedScrollView?.setBackgroundResource(R.color.transparent)
    }
    /**
     * The empty body replaces the parent's image view animation for this floating entry.
     */
    override fun setImageViewsAnim() {}

    companion object{
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
