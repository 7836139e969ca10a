/*
 * Backs MMKVBase with a single MMKV store, opened lazily on first use in multi-process mode.
 */
package com.netease.gl.service.runtime.datastore

import com.netease.xcrash.Util
import com.tencent.mmkv.MMKV

object AppConfig: MMKVBase() {

    private val mmkvDelegate = lazy {
        MMKV.mmkvWithID(Util.d("").ifEmpty { javaClass.name }, MMKV.MULTI_PROCESS_MODE)
    }

    private val mmkv: MMKV
        get() = mmkvDelegate.value

    override fun mmkv(): MMKV = mmkv
}
