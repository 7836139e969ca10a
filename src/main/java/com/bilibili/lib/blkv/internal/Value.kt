/*
 * Tagged value model: create wraps a Kotlin value by its runtime type, and decode reads an int tag
 * and then the matching payload from a DataBuffer.
 */
package com.bilibili.lib.blkv.internal

import app.lib.storage.kv.DataBuffer

internal interface Value {
  val value: Any

  companion object {

    /**
     * sz is passed only to strings and sets. A Set is cast to Set<String> without checking its
     * elements, and any other type throws.
     */
    fun create(from: Any, sz: Int = -1): Value = when (from) {
      is Unit -> object : FixValue(0, Unit) {}
      is Boolean -> object : FixValue(1, from) {}
      is Int -> object : FixValue(4, from) {}
      is Float -> object : FixValue(4, from) {}
      is Long -> object : FixValue(8, from) {}
      is String -> StringValue(from, sz)
      is Set<*> -> StringSetValue(from as Set<String>, sz)
      else -> error("Unsupported Type: ${from.javaClass}")
    }

    fun decode(buffer: DataBuffer): Value = when (
      val tag = buffer.readInt()) {
      // Tag 1 carries no payload and decodes as Unit.
      1 -> create(Unit)
      32 -> create(buffer.readInt())
      33 -> create(buffer.readBoolean())
      34 -> create(buffer.readFloat())
      35 -> create(buffer.readLong())
      64 -> StringValue(buffer)
      65 -> StringSetValue(buffer)
      else -> throw IllegalArgumentException("Unknown tag $tag")
    }
  }
}
