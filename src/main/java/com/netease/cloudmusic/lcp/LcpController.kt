/*
 * Drives one LCP collection session for a React root view, with timeouts on a main-thread handler.
 * doRealVisible starts a timeout that ends collection with FIND_STATE_TIME_OUT after the startup
 * service's collector timeout, and findWithRootView can end it sooner with another find state.
 * Until then, pushLayoutView and pushLcpView pass drawn views and the weakly held root to an
 * LcpTransformImp. stopCollectFlag is set when a find actually starts, and it blocks further
 * pushes and finds until doRealVisible clears it.
 */
package com.netease.cloudmusic.lcp

import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.react.ReactRootView
import com.netease.cloudmusic.lcp.meta.ILcpCalculateListener
import com.netease.cloudmusic.lcp.meta.ILcpTransform
import com.netease.cloudmusic.lcp.utils.logLcpDebug
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import java.lang.ref.WeakReference

class LcpController {

    companion object {
        const val FIND_STATE_TOUCH = 1
        const val FIND_STATE_TIME_OUT = 2
        const val FIND_STATE_DESTROY = 3
        const val DELAY_TIME = 10000L
    }

    private val transform: ILcpTransform = LcpTransformImp()
    /**
     * Held weakly, so the controller does not keep the root view alive; once the root is gone,
     * pushes and finds only log.
     */
    private var mRootReference: WeakReference<View?>? = null
    private var stopCollectFlag = false
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    fun setRootView(view: ReactRootView?) {
        this.mRootReference = WeakReference(view)
    }

    fun doRealVisible() {
        // Drops any pending timeout and reopens collection, so each call starts a fresh session
        // with a fresh timer.
        mHandler.removeCallbacksAndMessages(null)
        if (stopCollectFlag) {
            stopCollectFlag = false
        }
        val service = RNServiceCenter.get(RNStartupService::class.java)!!
        val collectorTimeoutTime = service.collectorTimeoutTime()
        logLcpDebug("LcpController init get timeout config = $collectorTimeoutTime")
        // collectorTimeoutTime is the delay in milliseconds before the timeout find runs on the
        // main looper.
        mHandler.postDelayed({
            logLcpDebug("time out")
            findWithRootView(FIND_STATE_TIME_OUT)
        }, collectorTimeoutTime)
    }

    fun addCalculateListener(lcpCalculateListener: ILcpCalculateListener) {
        LcpCalculate.addCalculateListener(lcpCalculateListener)
    }

    fun findWithRootView(findState: Int) {
        // Cancels the pending timeout first, so a touch or destroy find stops the later timeout
        // find.
        mHandler.removeCallbacksAndMessages(null)
        if (stopCollectFlag) {
            logLcpDebug("findWithRootView already stop")
            return
        }
        val root = mRootReference?.get()
        // A missing root leaves stopCollectFlag false, so a later call can still run the find.
        if (root == null) {
            logLcpDebug("findWithRootView error!! rootView is null")
        } else {
            // Set before delegating, so repeated calls run the transform's find only once per
            // session.
            stopCollectFlag = true
            transform.findWithRootView(root, findState)
        }
    }

    fun pushLayoutView(onDrawView: View?, extraInfo: Map<Any, Any>) {
        if (stopCollectFlag) {
            logLcpDebug("pushLayoutView error!! already stop")
            return
        }
        val root = mRootReference?.get()
        // Both views must be present; the root comes from the weak reference and may already have
        // been collected.
        if (root != null && onDrawView != null) {
            transform.pushLayoutView(root , onDrawView, extraInfo)
        } else {
            logLcpDebug("pushLayoutView error!! rootView or onDrawView is null")
        }
    }

    fun pushLcpView(onDrawView: View?, extraInfo: Map<Any, Any>) {
        if (stopCollectFlag) {
            logLcpDebug("pushLcpView error!! already stop")
            return
        }
        val root = mRootReference?.get()
        if (root != null && onDrawView != null) {
            // Unlike pushLayoutView, this sends the view to the transform's pushWithRootView.
            transform.pushWithRootView(root, onDrawView, extraInfo)
        } else {
            logLcpDebug("pushLcpView error!! rootView or onDrawView is null")
        }
    }
}
