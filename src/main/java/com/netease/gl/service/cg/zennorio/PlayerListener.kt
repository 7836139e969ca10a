/*
 * Events a cloud-game player sends back to its host: picture readiness, forced or idle
 * disconnects, remaining and insufficient time, payment payloads, errors, device status, and file
 * transfer outcomes tied to the GlCloudOperation that produced them.
 */
package com.netease.gl.service.cg.zennorio

import com.netease.gl.service.cg.zennorio.cloud.GlCloudOperation

interface PlayerListener {
    fun onPrepared() // 游戏画面准备完毕
    fun onFistFrameArrival() // 游戏画面已经开启
    fun onForceOffline() // 设备被迫下线
    fun showRemainTime(time: String)
    fun onNoOperationOffline() // 无操作下线
    fun onNoTime() // 游戏时间不足
    fun onStatusOperationStreamUrl()
    fun onReceivePay(payload: String)
    fun onError(message: String?)
    fun onCloudDeviceStatus(params: String?)
    fun onFileError(cloudOperation: GlCloudOperation, message: String?)
    fun onFileSuccess(cloudOperation: GlCloudOperation)
    fun onFileCancel(cloudOperation: GlCloudOperation)
    fun onFileStop(cloudOperation: GlCloudOperation, message: String?)
    fun onFileFinish(cloudOperation: GlCloudOperation)
}
