/*
 * Rounds sizes up to the page size and reads little-endian numbers from byte arrays.
 */
package com.bilibili.lib.blkv.internal

import app.lib.storage.kv.MappedFile

/**
 * Rounds up to a multiple of the page size; with 4096-byte pages, 5000 becomes 8192 and 4096 stays
 * 4096.
 */
internal fun alignSize(size: Int): Int {
  require(size > 0) { "Initial size should > 0, but is $size" }
  val align = MappedFile.pageSize()
  return align * (((size - 1) + align) / align)
}

/**
 * Little-endian, so byte i is the lowest: [0x01, 0x02, 0, 0] reads 513. An index past the end of
 * the array throws.
 */
internal fun ByteArray.readInt(i: Int): Int {
  return (this[i].toInt() and 0xff) or ((this[i + 1].toInt() and 0xff) shl 8) or
    ((this[i + 2].toInt() and 0xff) shl 16) or ((this[i + 3].toInt() and 0xff) shl 24)
}

internal fun ByteArray.readLong(i: Int): Long {
  return (this[i].toLong() and 0xffL) or ((this[i + 1].toLong() and 0xffL) shl 8) or
    ((this[i + 2].toLong() and 0xffL) shl 16) or ((this[i + 3].toLong() and 0xffL) shl 24) or
    ((this[i + 4].toLong() and 0xffL) shl 32) or ((this[i + 5].toLong() and 0xffL) shl 40) or
    ((this[i + 6].toLong() and 0xffL) shl 48) or ((this[i + 7].toLong() and 0xffL) shl 56)
}

/**
 * [0xFF, 0xFF] gives -1 after the Short cast.
 */
internal fun ByteArray.readShort(i: Int): Short {
  return ((this[i].toInt() and 0xff) or ((this[i + 1].toInt() and 0xff) shl 8)).toShort()
}
