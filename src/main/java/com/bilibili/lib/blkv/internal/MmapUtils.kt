/*
 * Wraps the android.system.Os calls for memory mapping and file preallocation. An ErrnoException
 * is rethrown as an IOException, so callers catch a single checked exception type.
 */
package com.bilibili.lib.blkv.internal

import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import java.io.FileDescriptor
import java.io.IOException

@Throws(IOException::class)
internal fun mmap(
  fd: FileDescriptor,
  offset: Int,
  length: Int,
  readOnly: Boolean,
  shared: Boolean
): Long {
  try {
    // An address hint of 0 lets the kernel choose where to map. readOnly maps with PROT_READ
    // alone, otherwise with read and write, and shared picks MAP_SHARED over MAP_PRIVATE.
    return Os.mmap(
      0, length.toLong(),
      if (readOnly) OsConstants.PROT_READ else OsConstants.PROT_READ
        or OsConstants.PROT_WRITE,
      if (shared) OsConstants.MAP_SHARED else OsConstants.MAP_PRIVATE,
      fd, offset.toLong()
    )
  } catch (e: Exception) {
    throw if (e is ErrnoException) IOException(e) else e
  }
}

@Throws(IOException::class)
internal fun munmap(address: Long, length: Int) {
  try {
    // A zero address is treated as not mapped, and the call is skipped.
    if (address != 0L) {
      Os.munmap(address, length.toLong())
    }
  } catch (e: Exception) {
    throw if (e is ErrnoException) IOException(e) else e
  }
}

@Throws(ErrnoException::class, IOException::class)
internal fun fallocate(
  fd: FileDescriptor, offset: Int, length: Int,
  useSystem: Boolean
) {
  if (useSystem) {
    try {
      Os.posix_fallocate(fd, offset.toLong(), length.toLong())
    } catch (e: Exception) {
      throw if (e is ErrnoException) IOException(e) else e
    }
  } else {
    // The native path is not wrapped, so its exceptions propagate unchanged.
    NativeBridge.posix_fallocate(fd, offset, length)
  }
}
