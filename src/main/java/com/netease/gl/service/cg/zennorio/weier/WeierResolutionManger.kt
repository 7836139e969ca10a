/*
 * Tracks the current and previous resolution names and reacts to the outcome of a resolution
 * switch. setCurResolutionId moves the current name into the previous slot before storing the new
 * one, so the status callback can ask ZennoRioManager to restore it on failure. Either outcome
 * clears the switching flag.
 */
package com.netease.gl.service.cg.zennorio.weier

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.cg.ZennoRioManager
import com.netease.gl.service.cg.zennorio.cloud.IResolutionManager
import com.netease.xcrash.Util

class WeierResolutionManger : IResolutionManager {
    // 当前分辨率名称
    private var resolutionName: String? = null
    // 上一次的分辨率名称
    private var lastResolutionName: String? = null
    // 是否正在切换分辨率
    private var mIsSwitchingResolution = false

    override val curResolutionName: String?
        get() {
            return this.resolutionName
        }

    override fun setCurResolutionId(mResolutionId: String?) {
        lastResolutionName = resolutionName
        this.resolutionName = mResolutionId
    }

    override fun setCurResolutionStatusCallback(data: String?) {
        // Success depends on whether data contains a string returned by Util.d, and null data is
        // treated as a failure.
        if (data != null && data.contains(Util.d(""))) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d("") + resolutionName)
        } else {
            // 切换失败时回退到上一次的分辨率
            ZennoRioManager.getInstance().setCurResolutionId(lastResolutionName)
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
        }
        mIsSwitchingResolution = false
    }

    override fun setCurResolutionScene(data: String?) {
    }

    override val isScenePlayCallback: Boolean
        get() {
            return true
        }

    override fun initResolution() {
        // Both names start out equal, so a failure right after init restores that same name.
        resolutionName = Util.d("")
        lastResolutionName = resolutionName
    }

    override fun setIsSwitchingResolution(mIsSwitchingResolution: Boolean) {
        this.mIsSwitchingResolution = mIsSwitchingResolution
    }

    override fun release() {
    }
}
