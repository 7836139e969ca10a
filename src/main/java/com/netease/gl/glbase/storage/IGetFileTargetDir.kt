package com.netease.gl.glbase.storage

import java.io.File

/** A storage folder: where it is (made when asked for), whether it can be used, and its module. */
interface IGetFileTargetDir {
    fun getFileTargetDir(): File

    val module: StorageModule?

    fun isHit(): Boolean
}
