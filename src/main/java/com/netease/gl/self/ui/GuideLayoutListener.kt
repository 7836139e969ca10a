/*
 * Shows a one-time guide overlay on the self page after the anchor view has been laid out. On its
 * first layout callback it unregisters itself. It then stops unless the fragment is visible and
 * the user is a beta VIP member. If the stored preference flag is not set yet, it adds a
 * full-screen SelfGuideView, aimed at the anchor, to the activity's decor view and then sets the
 * flag, so later calls skip the guide.
 */
package com.netease.gl.self.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.self.ui.view.SelfGuideView
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class GuideLayoutListener(
    private val anchorsView: View,
    private val fragment: SelfFragmentV1,
    private val context: FragmentActivity
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 83393, arrayOfNulls(
                0), Void.TYPE).isSupported) {
            return
        }
        // The listener is unregistered before the checks, so a hidden fragment or a non-beta user
        // does not see the guide on a later layout either.
        anchorsView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!fragment.isFragmentVisible()) return
        if (!com.netease.gl.app.Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()) {
            return
        }
        // Same preference key is read and then marked as shown
        val key = Util.d("")
        if (!GlSharePreferencesUtil.getBoolean(context, key, false)) {
            val view = SelfGuideView(context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setAnchorsView(anchorsView)
            // Either choice closes the overlay; only a positive choice also opens a web page,
            // whose format argument differs between test builds and other builds.
            view.setOnViewClick { ok ->
                if (ok) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                        String.format(
                            Util.d(""),
                            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else ""
                        )
                    )
                }
                val decorView = context.window.decorView as? ViewGroup
                decorView?.removeView(view)
            }
            val decorView = context.window.decorView as? ViewGroup
            decorView?.addView(view)
            // The flag is written as soon as the overlay is added, not when the user dismisses it.
            GlSharePreferencesUtil.putBoolean(context, key, true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
