/*
 * Wraps a BehaviorResult for engine initialisation: failures pass straight through, and success is
 * forwarded first, then the view model's record-mute state is published.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.BehaviorResult

internal class InitEngineResult(private val result: BehaviorResult, private val viewModel: NeRtcViewModel) : BehaviorResult {
    override fun onFail(e: Throwable) {
        result.onFail(e)
    }

    override fun onSuccess() {
        result.onSuccess()
        viewModel.exposedRecordMute.postValue(viewModel.isRecordMute())
    }

}
