/*
 * Shows a small debug or beta badge in the top-left corner of each activity as it is created, and
 * removes it when that activity is destroyed. init stores the two flags and registers this
 * singleton for activity lifecycle callbacks, so it must run before any badge can appear. Each
 * badge is added to the activity's WindowManager as an overlay view and recorded in a shared map
 * keyed by the activity's hash code. The destroy callback reads that map to find and remove the
 * view. Activities implementing BetaLogoFilter can opt out.
 */
package com.netease.gl.service.config.beta

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.util.BetaLogoFilter
import com.netease.gl.serviceconfig.utils.IBetaHelper
import java.lang.ref.WeakReference
import java.util.HashMap

object BetaHelper : ActivityLifecycleCallbacks, IBetaHelper {
    /**
     * Set only by init. While both this and isDebug are false, no badge is added.
     */
    private var isBeta = false
    private var isDebug = false

    // logo views keyed by the hash code of the activity they were added to
    var mIvLogoWeakReference
            : HashMap<Int, WeakReference<ImageView>> = HashMap()
    override fun init(application: Application, isBeta: Boolean, isDebug: Boolean) {
        this.isBeta = isBeta
        this.isDebug = isDebug
        // Only activities created after this registration get a badge.
        application.registerActivityLifecycleCallbacks(this)
    }


    override fun isBeta(): Boolean {
        return isBeta
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        //beta注意角落图标
        addBetaOrDebugView(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {}
    /**
     * Looks up the badge by this activity's hash code. If the weak reference is already cleared or
     * no entry exists, nothing is removed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        try {
            //清除
            val iv = mIvLogoWeakReference[activity.hashCode()]?.get()
            iv?.let {
                val wm = activity.windowManager
                // Detaches the view synchronously. Any exception from removal is caught and
                // printed below.
                wm?.removeViewImmediate(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addBetaOrDebugView(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Opt-out: an activity implementing BetaLogoFilter whose filterBetaLogo returns true gets
        // no badge.
        if (activity is BetaLogoFilter && activity.filterBetaLogo()) {
            return
        }
        if (!isDebug && !isBeta) {
            return
        }
        try {
            val wm = activity.windowManager
            if (wm != null) {
                val wmParams = WindowManager.LayoutParams()
                // overlay that takes neither focus nor touches
                wmParams.flags = -0x7ffefee8
                wmParams.format = PixelFormat.TRANSLUCENT // 背景透明
                wmParams.gravity = Gravity.TOP or Gravity.LEFT
                wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                wmParams.x = 0
                val iv = ImageView(activity)
                // Debug takes precedence: with both flags true, the debug drawable is shown rather
                // than the beta one.
                if (isDebug) {
                    iv.setImageResource(R.drawable.ic_debug)
                } else if (isBeta) {
                    iv.setImageResource(R.drawable.ic_beta)
                }
                wm.addView(iv, wmParams) // WindowManager增加一个view
                // The key is the same hashCode that onActivityDestroyed uses for its lookup.
                // Because the map holds a weak reference, the map alone does not keep the view
                // alive.
                mIvLogoWeakReference[activity.hashCode()] =
                    WeakReference(iv)
            }
        } catch (e: Exception) {
            // A failure to add the overlay is only printed, so the activity carries on without a
            // badge.
            e.printStackTrace()
        }
    }

}
