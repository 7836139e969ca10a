/*
 * Implements ServiceHotfixSdk by handing the debug screen launch to DebugHelper and returning the
 * shared GlPatchManagerSdkImp.
 */
package com.netease.hotfix.robust

import android.view.View
import com.netease.gl.servicehotfix.GlPatchManagerSdk
import com.netease.gl.servicehotfix.ServiceHotfixSdk
import com.netease.hotfix.robust.debug.DebugHelper

class ServiceHotfixImp : ServiceHotfixSdk {

    override fun debugStartHotfixActivity(view: View) {
        DebugHelper.startHotfixActivity(view)
    }

    override fun glPatchManager(): GlPatchManagerSdk {
        // Returns the same lazily built instance on every call.
        return GlPatchManagerSdkImp.sInstances
    }


}
