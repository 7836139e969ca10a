/*
 * Writes one entry: the key, then the value's byte size as a varint, then the value's bytes.
 */
package com.bilibili.lib.blkv.internal.kv

import com.bilibili.lib.blkv.internal.sizeAndAction
import com.bilibili.lib.blkv.internal.kv.KvWriter

internal fun KvWriter.writeKV(key: String, value: LazyValue) {
    val (size, writeAction) = value.get().sizeAndAction()
    writeKey(key)
    writeVarint(size)
    writeAction(this)
}
