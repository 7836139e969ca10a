/*
 * Delivers a comic watch info stream back to a JS bridge callback as an RxJava observer. Each item
 * is reported as a success, and an error is logged and reported as failure code 500. Both paths
 * first offer the call to PatchProxy. They then do nothing while the Activity is finishing or
 * destroyed, so no callback reaches a page that is going away.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetComicWatchInfo
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

class ComicWatchInfoObserver(private val context: Activity, private val function: CallBackFunction) : DisposableObserver<ResultGetComicWatchInfo>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Completion sends nothing, because the callback is already answered in onNext or onError.
     */
    override fun onComplete() {}
    override fun onError(e: Throwable) {
        if (!PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 25175,
                arrayOf(Throwable::class.java),
                Void.TYPE).isSupported) {
            if (!context.isFinishing() && !context.isDestroyed()) {
                LogUtil.e(Util.d(""), Util.d(""), e)
                WebHandlerRegister.callbackFailure(function, 500, Util.d(""))
            }
        }
    }

    override fun onNext(result: ResultGetComicWatchInfo) {
        if (!PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 25174,
                arrayOf(
                    ResultGetComicWatchInfo::class.java
                ), Void.TYPE).isSupported) {
            if (!context.isFinishing() && !context.isDestroyed()) {
                WebHandlerRegister.callbackSuccess(function, result)
            }
        }
    }

}
