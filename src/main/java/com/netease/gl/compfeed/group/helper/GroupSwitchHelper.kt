/*
 * Reads two on/off switches from the config service by their numeric keys. Each answer is cached
 * after its first read. A switch is on only when its config value equals the Util.d string; a
 * missing entity or value gives false.
 */
package com.netease.gl.compfeed.group.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

object GroupSwitchHelper {
    private var isGroupOpen : Boolean? = null
    private var isGroupEntranceOpen : Boolean? = null

    @JvmStatic
    fun isGroupOpen() : Boolean {
        if (isGroupOpen == null) {
            // Nothing resets the cache, so later config changes are not seen while this object
            // lives.
            isGroupOpen = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 105)?.value?.equals(Util.d("")) ?: false
        }
        return isGroupOpen!!
    }

    @JvmStatic
    fun isGroupSquareEntranceOpen() : Boolean {
        if (isGroupEntranceOpen == null) {
            isGroupEntranceOpen = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 104)?.value?.equals(Util.d("")) ?: false
        }
        return isGroupEntranceOpen!!
    }
}
