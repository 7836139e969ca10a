/*
 * Reports a fixed failure with code -1 and a null data map to the given listener.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util

class CpsPatchApkCallback(private val onResult: OnPatchResult) {
    fun execute() {
        this.onResult.onError(-1, Util.d(""), null)
    }
}
