/*
 * Implements RNAppGroundService for the React Native layer. The visibility checks either compare
 * an activity with the one BaseActivityManager reports as current or read a fragment's own
 * isVisible flag. The listener add and remove methods contain only the patch hook.
 */
package com.netease.gl.service.rn.flacon.rnservice

import android.app.Activity
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cloudmusic.reactnative.service.RNAppGroundListener
import com.netease.cloudmusic.reactnative.service.RNAppGroundService
import com.netease.gl.service.base.base.BaseActivityManager

/**
 * 后台
 */
class RNAppGroundServiceImp : RNAppGroundService {

    override fun addAppGroundListener(listener: RNAppGroundListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 94614, arrayOf<Class<*>>(RNAppGroundListener::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun removeAppGroundListener(listener: RNAppGroundListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 94617, arrayOf<Class<*>>(RNAppGroundListener::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun isActivityVisible(activity: Activity): Boolean {
        // A patch result replaces the computed answer and is cast straight to Boolean.
        val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 94615, arrayOf<Class<*>>(Activity::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Equality with the current activity serves as the visibility test, so if the manager
        // returns null, the comparison with the non-null activity gives false.
        return BaseActivityManager.getInstance().getCurrentActivity() == activity
    }

    override fun isFragmentInVisible(fragment: Fragment): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 94616, arrayOf<Class<*>>(Fragment::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns Fragment.isVisible unchanged, so true means the fragment is visible.
        return fragment.isVisible
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
