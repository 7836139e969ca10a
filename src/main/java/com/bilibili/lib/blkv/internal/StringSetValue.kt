/*
 * Wraps a set of strings whose encoded size is 8 bytes, for the tag and the element count, plus
 * the full StringValue size of each element.
 */
package com.bilibili.lib.blkv.internal

import app.lib.storage.kv.DataBuffer

internal class StringSetValue : Value {

  /**
   * Decodes a count, then that many tagged strings. For {"ab"}, the element is 8+2=10 bytes and
   * getSize returns 18. Duplicate strings collapse in value but still add to the size.
   */
  constructor(buffer: DataBuffer) {
    val size = buffer.readInt()
    require(size >= 0) { "Illegal StringSet size: $size" }
    val items = mutableListOf<StringValue>()
    repeat(size) {
      val tag = buffer.readInt()
      // every element has to be tagged as a String
      require(tag == 64) { "Expected String TAG, but is $tag" }
      items.add(StringValue(buffer))
    }
    this.value = items.map { it.value }.toSet()
    this.size = lazyOf(items.map { it.getSize() }.sum())
  }

  constructor(value: Set<String>, sz: Int) {
    this.value = value
    // A positive sz is taken as the elements' total size. Otherwise the total is computed on the
    // first getSize call, and the element wrappers are cached.
    this.size = if (sz <= 0) {
      lazy {
        val items = value.map { StringValue(it) }.toMutableList()
        this.items = items
        items.map { it.getSize() }.sum()
      }
    } else {
      lazyOf(sz)
    }
  }

  private lateinit var items: List<StringValue>

  override val value: Set<String>

  private val size: Lazy<Int>
  fun getSize(): Int {
    return 8 + size.value
  }

  override fun toString(): String {
    return "StringSetValue: $value, size: ${getSize()}"
  }
}
