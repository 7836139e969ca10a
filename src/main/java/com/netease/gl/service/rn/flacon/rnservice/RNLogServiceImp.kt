/*
 * Forwards React Native render metrics to the app's logging. Empty-screen reports go to the debug
 * log with the module name and data. LCP data is turned into a JSON string and sent as a tracked
 * event from a task given to Rx2Creator with the io scheduler.
 */
package com.netease.gl.service.rn.flacon.rnservice

import com.netease.cloudmusic.reactnative.service.RNLogService
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class RNLogServiceImp : RNLogService{
    override fun onEmptyScreenInfo(moduleName: String, component: String, bundleVersion: String, data: Map<String, Any>) {
        LogUtil.d(Util.d(""), Util.d("") + moduleName + Util.d("") + data.toString())
    }

    override fun onLcpInfo(name: String, data: Map<String, Any>) {
        // Reports the LCP data as an event in the background
        Rx2Creator.createObservableTask(object : Callable<Unit?> {

            override fun call(): Unit?{
                val attributes = JsonUtil.toJsonString(data)
                // If Sdks.serviceLogSdk or its tracker is null, nothing is tracked and the call
                // returns null.
                return Sdks.serviceLogSdk?.eventTracker()?.trackEventWithAttributes(Util.d(""), Util.d(""), attributes)
            }

        }, Schedulers.io())
    }

}
