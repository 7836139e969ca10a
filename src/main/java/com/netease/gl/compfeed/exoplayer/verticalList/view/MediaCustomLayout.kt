/*
 * Shows a welfare-guide overlay in place of a MediaPageInfoLayout on a vertical media page, and
 * puts the info layout back when the guide goes away. initLayout must run first, because
 * setupWelfareGuideView, the button handler and setConfigurationStatus all reach the page through
 * the stored MediaPagerFragment. While the guide is up, mediaInfoLayout holds the hidden info
 * layout. It is cleared on dismissal, so later configuration changes leave the views alone.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import tracking.ViewClickTracker

class MediaCustomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set when the guide is shown and cleared by dismissWelfareGuideView; it is the info layout to
     * make visible again.
     */
    private var mediaInfoLayout: MediaPageInfoLayout? = null
    private var mediaPagerFragment: MediaPagerFragment? = null

    fun dismissWelfareGuideView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34931, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Returning when already GONE makes repeated dismissal a no-op, so the item's flag is
        // reset only on the first call.
        if (visibility == GONE) {
            return
        }
        visibility = GONE
        mediaInfoLayout?.visibility = VISIBLE
        mediaInfoLayout = null
        // Clearing the current item's isWelfareVideoGuide flag stops setupWelfareGuideView from
        // showing the guide again for that item.
        mediaPagerFragment?.getCurrentItem2()?.isWelfareVideoGuide = false
    }

    fun initLayout(fragment: MediaPagerFragment) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 34929, arrayOf<Class<*>>(MediaPagerFragment::class.java), Void.TYPE).isSupported) {
            return
        }
        mediaPagerFragment = fragment
    }

    fun setConfigurationStatus() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34932, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Only acts once the guide has been set up; when the fragment reports portrait, everything
        // is left as it is.
        if (mediaInfoLayout != null) {
            // Outside portrait the guide is hidden and the info layout comes back
            if (mediaPagerFragment?.isPortraitCompat() != true) {
                visibility = GONE
                mediaInfoLayout?.visibility = VISIBLE
            }
        }
    }

    fun setupWelfareGuideView(infoLayout: MediaPageInfoLayout) {
        if (PatchProxy.proxy(arrayOf<Any>(infoLayout), this, changeQuickRedirect, false, 34930, arrayOf<Class<*>>(MediaPageInfoLayout::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both checks compare with == true, so a missing fragment or current item counts as false
        // and nothing is shown; for example, calling this before initLayout does nothing.
        if (mediaPagerFragment?.getCurrentItem2()?.isWelfareVideoGuide == true && mediaPagerFragment?.isPortraitCompat() == true) {
            mediaInfoLayout = infoLayout.also { it.visibility = GONE }
            visibility = VISIBLE

            // Inflating with this as parent but attachToRoot false gives the view FrameLayout
            // layout params from the XML without adding it yet.
            val layout = LayoutInflater.from(context).inflate(R.layout.item_video_welfare_guide, this, false)
            val btnWelfare: View? = layout.findViewById(R.id.iv_welfare_btn)
            btnWelfare?.setOnClickListener(object : View.OnClickListener {
                // Hot-patch hook, set by the patch loader
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View) {
                    // Tracking runs before the patch hook, so the click is recorded even when a
                    // supported patch result ends the handler early.
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 34933, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    val videoStreamFragment: AbsVideoStreamFragment?
                    val parentFragment: Fragment?
                    parentFragment = (mediaPagerFragment?.getParentFragment() as? SpotLightVideoStreamFragment)
                    videoStreamFragment = parentFragment
                    // The handler does nothing unless the parent fragment is a
                    // SpotLightVideoStreamFragment.
                    if (videoStreamFragment == null) {
                        return
                    }

                    // Without login, the login screen is started and the guide stays up; only the
                    // logged-in path goes on to dismiss it.
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(v.context))
                        return
                    } else {
                        VideoWebViewUtil.notifyOpenWebviewTaskCenter((mediaPagerFragment?.getParentFragment() as? AbsVideoStreamFragment)?.loadedWebView, videoStreamFragment.getTaskSquareId())
                    }
                    dismissWelfareGuideView()
                }
            })

            val viewParams = layout.layoutParams
            // The check matches the FrameLayout params produced by the inflate above; the gravity
            // then pins the guide to the bottom centre.
            if (viewParams is LayoutParams) {
                viewParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }

            addView(layout, viewParams)
        }
    }

    companion object {
        // Hot-patch hook, set by the patch loader
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
