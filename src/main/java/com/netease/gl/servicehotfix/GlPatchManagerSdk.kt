package com.netease.gl.servicehotfix

import android.content.Context
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The hot-fix patch manager: starts loading the patches and tells how far it got.
 */
interface GlPatchManagerSdk {
    fun getCurrentState(): GlPatchManagerSdk.HotfixStatus

    fun observerHotfixState(consumer: Consumer<GlPatchManagerSdk.HotfixStatus>): Disposable

    fun start(context: Context, sync: Boolean)

    /**
     * The steps of loading the hot-fix patches, in their order.
     */
    enum class HotfixStatus {
        Started, Fetched, FetchedNeedBlock, PatchFinish
    }
}
