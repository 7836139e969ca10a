/*
 * Shows a guide overlay once after the anchor view's next layout. It first unregisters itself.
 * Then, only if the fragment is visible, the VIP-beta check passes and a shared-preferences flag
 * is unset, it builds a full-screen SelfGuideView pointed at the anchor. It adds that view to the
 * activity's decor view and sets the flag so the guide is not shown again.
 */
package com.netease.gl.selfv2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.self.ui.view.SelfGuideView
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class ShowGuideLayoutListener(
    private val anchorsView: View,
    private val fragment: SelfFragmentV2,
    private val context: FragmentActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed before any check, so a hidden fragment skips the guide for this registration
        // rather than retrying on later layouts.
        anchorsView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (!fragment.isFragmentVisible) {
            return
        }

        if (com.netease.gl.app.Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser) {
            // The flag defaults to false, so a missing key counts as not yet shown.
            if (!GlSharePreferencesUtil.getBoolean(context, Util.d(""), false)) {
                val guideView = SelfGuideView(context)
                guideView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                guideView.setAnchorsView(anchorsView)
                // When isInner is true it first opens an H5 page; in every case the overlay then
                // removes itself from the decor view.
                guideView.setOnViewClick { isInner ->
                    if (isInner) {
                        // 跳转
                        val flag = if (Sdks.serviceBaseSdk.buildConfigHelper()
                                .isTest
                        ) Util.d("") else ""
                        val wgtH5Url = String.format(Util.d(""), flag)
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, wgtH5Url)
                    }

                    //从窗口移除
                    val parentForSelf = context.window.decorView
                    if (parentForSelf is ViewGroup) {
                        parentForSelf.removeView(guideView)
                    }
                }

                //加到窗口上
                val parentForSelf = context.window.decorView
                if (parentForSelf is ViewGroup) {
                    parentForSelf.addView(guideView)
                }

                // Set as soon as the overlay is added rather than on click, so it counts as shown
                // even if never dismissed.
                GlSharePreferencesUtil.putBoolean(context, Util.d(""), true)
            }
        }
    }
}
