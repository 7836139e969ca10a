package com.netease.gl.glbase.storage

/** What the storage helper asks the app at start: the mark of an earlier install, and to record this one. */
interface IInitCallback {
    fun hasStoragePermission(): String?

    fun checkInstall330Before()
}
