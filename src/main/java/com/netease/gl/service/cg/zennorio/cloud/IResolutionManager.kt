/*
 * Tracks stream resolutions: it loads the list, records the current id and switching state from
 * callbacks, names the current entry, and resets.
 */
package com.netease.gl.service.cg.zennorio.cloud

interface IResolutionManager {
    fun initResolution()
    fun setIsSwitchingResolution(mIsSwitchingResolution: Boolean)
    fun setCurResolutionId(mResolutionId: String?)
    fun setCurResolutionScene(data: String?)
    fun setCurResolutionStatusCallback(data: String?)
    fun release()
    val curResolutionName: String?
    val isScenePlayCallback: Boolean
}
