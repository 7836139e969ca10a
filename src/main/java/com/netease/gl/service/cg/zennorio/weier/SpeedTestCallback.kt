/*
 * Handles the network estimator's outcome for a speed test. A result logs its download speed, loss
 * rate, rtt and jitter and reports true, while an error reports false. Both stop whatever
 * estimator the manager currently holds. Progress, ping, speed and area callbacks are ignored.
 */
package com.netease.gl.service.cg.zennorio.weier

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import estimatorcallback.EstimatorListener
import estimatorcallback.EstimatorResult

class SpeedTestCallback(private val callback: (Boolean) -> Unit, private val manager: WeierPlayerManager) : EstimatorListener {

    override fun onResult(result: EstimatorResult?) {
        LogUtil.d(Util.d(""), Util.d("") + result?.downloadSpeed + Util.d("") + result?.lossRate + Util.d("") + result?.rtt + Util.d("") + result?.jitter)
        // A result counts as success whatever its values are, even when result is null.
        callback.invoke(true)
        manager.mNetWorkEstimator?.stop()
    }

    override fun onError(code: Int, msg: String?) {
        callback.invoke(false)
        manager.mNetWorkEstimator?.stop()
    }

    override fun onRTPing(ping: Int, index: Int) {
    }

    override fun onRTSpeed(speed: Int) {
    }

    override fun onProgress(current: Int, total: Int) {
    }

    override fun onAreaType(areaType: String?) {
    }
}
