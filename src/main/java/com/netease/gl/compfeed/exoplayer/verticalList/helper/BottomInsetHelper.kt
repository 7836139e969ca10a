/*
 * Computes the bottom padding for a video-stream fragment from window insets. It takes the
 * navigation-bar and system-gesture bottom inset, subtracts the home tab capsule margin and floors
 * the result at zero. That value is returned only for the BaseActivityManager welcome activity or
 * GlVideoStreamActivityV2, and zero everywhere else.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity
import com.netease.gl.service.base.base.BaseActivityManager
import kotlin.math.max

object BottomInsetHelper {
    @JvmStatic
    fun bottomInset(fragment: Fragment?, insets: WindowInsetsCompat): Int {
        val activity = fragment?.activity ?: return 0
        if (activity is FullScreenVideoStreamActivity) {
            return 0
        }
        // Asking for both inset types returns their union, so the larger bottom edge wins; e.g. 48
        // px with a 16 px capsule margin gives 32.
        val navigationBottom = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.systemGestures()
        ).bottom
        if (navigationBottom <= 0) {
            return 0
        }
        val capsuleGapHeight = fragment.resources.getDimensionPixelSize(R.dimen.home_tab_capsule_bottom_margin)
        val bottomInset = max(0, navigationBottom - capsuleGapHeight)
        return if (activity == BaseActivityManager.getInstance().welcomeActivity || activity is GlVideoStreamActivityV2) {
            bottomInset
        } else {
            0
        }
    }
}
