package com.netease.gl.compfeed.discovery.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.serviceconfig.abtest.ABTestType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object LiveSpotlightTabSwitchHelper {

    private val TAG = "LiveSpotlightTabSwitchHelper"
    /** The last answer of canShowLiveTab; false until one came. */
    var canShowLiveTabCache = false
        private set

    /**
     * Whether the discovery page shows the live tab; the answer is kept in canShowLiveTabCache for the
     * synchronous tab list. No switch for it is known to this build, so the answer is the kept one.
     */
    fun canShowLiveTab(): Observable<Boolean> = Observable.fromCallable { canShowLiveTabCache }

    fun checkFollowedLiveAbTest(callback: (Boolean) -> Unit): Disposable {
        // The caller keeps the returned Disposable and must dispose it to drop the callback.
        return Sdks.serviceConfigSdk.abtestV2().isMatchABTest(true, ABTestType.KANDIAN_FOLLOWED_ANCHOR, "on")
            .observeOn(RxSchedulers.observeScheduler())
            .subscribe(
                {
                    Logger.log(TAG, "canShowFollowedLiveView AB实验结果：关注主播直播展示=$it")
                    callback.invoke(it)
                },
                {
                    // A failed AB query is reported as false, so the callback still gets exactly
                    // one result.
                    callback.invoke(false)
                }
            )
    }
}
