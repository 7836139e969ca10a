package com.netease.gl.service.runtime

import com.netease.gl.service.runtime.bigscenes.BigScenesLogHelperSdk
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk

/** 运行时服务：大场景切换及其打点 */
interface ServiceRuntimeSdk {

    fun bigScenesManager(): BigScenesManagerSdk

    fun bigScenesLogHelper(): BigScenesLogHelperSdk
}
