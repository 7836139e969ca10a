/*
 * Fallback profile that GLProfileFactory returns for unmatched tags; initProfile does nothing, so
 * only GLAppProfileImp behaviour applies.
 */
package com.netease.gl.global.profile

import android.app.Application
import com.netease.gl.app.GLAppProfileImp

class DefaultAppProfile: GLAppProfileImp {
    companion object {
        const val TAG = "DefaultAppProfile"
    }

    constructor(processTag: String) : super(processTag)

    override fun initProfile(app: Application?) {

    }
}
