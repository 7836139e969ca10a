package com.netease.gl.compfeed.discovery.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.serviceconfig.abtest.ABTestType
import io.reactivex.disposables.Disposable

object LiveSpotlightTabSwitchHelper {

    private val TAG = "LiveSpotlightTabSwitchHelper"
    private var canShowLiveTabCache = false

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
