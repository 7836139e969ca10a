/*
 * Implements ServiceRuntimeSdk as a thin accessor that returns shared instances rather than
 * building new ones.
 */
package com.netease.gl.service.runtime

import com.netease.gl.service.runtime.bigscenes.BigScenesLogHelperSdk
import com.netease.gl.service.runtime.bigscenes.BigScenesLogHelperSdkImp
import com.netease.gl.service.runtime.bigscenes.BigScenesManager
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk

class ServiceRuntimeImp : ServiceRuntimeSdk {

    override fun bigScenesManager(): BigScenesManagerSdk {
        return BigScenesManager.getInstance()
    }

    override fun bigScenesLogHelper(): BigScenesLogHelperSdk {
        // This is the same lazily created object on every call.
        return BigScenesLogHelperSdkImp.sInstances
    }
}
