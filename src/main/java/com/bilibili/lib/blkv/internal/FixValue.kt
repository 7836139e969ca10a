/*
 * Base for fixed-width values, whose encoded size is the payload width plus a 4-byte tag; for
 * example, a Long is 12 bytes and Unit is 4.
 */
package com.bilibili.lib.blkv.internal

internal abstract class FixValue(dataSize: Int, value: Any) : Value {

  override val value: Any = value

  private val size = dataSize + 4 /* Tag */
  fun getSize(): Int {
    return size
  }

  override fun toString(): String {
    return "FixValue: $value size: ${getSize()}"
  }
}
