/*
 * Adapts the GlPatchManagerSdk interface to GlPatchManager. One lazily created instance passes
 * state queries, state observation and start calls straight through, so all behaviour and state
 * live in GlPatchManager.
 */
package com.netease.hotfix.robust

import android.content.Context
import com.netease.gl.servicehotfix.GlPatchManagerSdk
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class GlPatchManagerSdkImp private constructor() : GlPatchManagerSdk {

    companion object {
        /**
         * Built on first access. The private constructor makes this the only instance.
         */
        val sInstances: GlPatchManagerSdkImp by lazy {
            GlPatchManagerSdkImp()
        }
    }

    override fun getCurrentState(): GlPatchManagerSdk.HotfixStatus {
        return GlPatchManager.getCurrentState()
    }


    override fun observerHotfixState(consumer: Consumer<GlPatchManagerSdk.HotfixStatus>): Disposable {
        return GlPatchManager.observerHotfixState(consumer)
    }


    override fun start(context: Context, sync: Boolean) {
        GlPatchManager.start(context, sync)
    }
}
