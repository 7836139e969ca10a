package com.bilibili.lib.blkv.internal

/**
 * Counts UTF-8 bytes without encoding: 1, 2 or 3 per char by range, 4 for a valid surrogate pair
 * (both chars consumed), and 1 for a lone surrogate. For example, "a€😀" gives 1+3+4=8.
 */
internal fun String.utf8Size(): Int {
  val length = length
  var i = 0
  var count = 0
  while (i < length) {
    val c = this[i]
    if (c < '\u0080') {
      count++
    } else if (c < '\u0800') {
      count += 2
    } else if (c.isSurrogate()) {
      val lowSurrogate = if (i + 1 < length) this[i + 1] else '\u0000'
      if (c.isHighSurrogate() && lowSurrogate.isLowSurrogate()) {
        count += 4
        i++
      } else {
        count++
      }
    } else {
      count += 3
    }
    i++
  }
  return count
}
