package com.bilibili.lib.blkv.internal

/**
 * Values wrapping Unit, which is tag 1 in decode, read back as null; every other value yields its
 * payload.
 */
internal fun Value.removedToNullValue() = if (value is Unit) null else value
