/*
 * Wraps a string whose encoded size is 8 bytes, for the tag and the length, plus its UTF-8 byte
 * length; for example, "héllo" is 6 bytes, so 14 in all.
 */
package com.bilibili.lib.blkv.internal

import app.lib.storage.kv.DataBuffer

internal class StringValue : Value {

  constructor(buffer: DataBuffer) {
    val size = buffer.readInt()
    require(size >= 0) { "Illegal String size: $size" }
    val bytes = ByteArray(size)
    buffer.readBytes(bytes)
    this.value = String(bytes, Charsets.UTF_8)
    this.size = lazyOf(size)
  }

  constructor(value: String, sz: Int = -1) {
    this.value = value
    // An sz of 0 or less means the size is unknown: the byte length is computed once on the first
    // getSize call, and the bytes are kept.
    this.size = if (sz <= 0) {
      lazy {
        val bytes = value.toByteArray()
        this.bytes = bytes
        bytes.size
      }
    } else {
      lazyOf(sz)
    }
  }

  private lateinit var bytes: ByteArray

  override val value: String

  private val size: Lazy<Int>
  fun getSize(): Int {
    return 8 + size.value
  }

  override fun toString(): String {
    return "StringValue: $value, size: ${getSize()}"
  }
}
