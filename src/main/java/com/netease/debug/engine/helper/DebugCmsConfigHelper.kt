/*
 * Singleton answering IDebugCmsConfigHelper with constants: nothing is locked, the name map comes
 * back empty on each call, saves are dropped and the square type is 0.
 */
package com.netease.debug.engine.helper

import com.netease.gl.servicedebug.helper.IDebugCmsConfigHelper

object DebugCmsConfigHelper : IDebugCmsConfigHelper {
    override fun isLocked(key: Int): Boolean {
        return false
    }

    override fun getConfigNameKeyMap(): HashMap<Int, String> {
        return hashMapOf()
    }

    override fun saveConfigNameKeyMap(key: Int, configName: String) {
    }

    override fun getForceSquareType(): Int {
        return 0
    }
}
