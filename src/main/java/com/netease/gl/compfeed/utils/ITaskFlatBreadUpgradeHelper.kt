package com.netease.gl.compfeed.utils

/** Keeps the flatbread task's upgrade dialog data. */
interface ITaskFlatBreadUpgradeHelper {
    fun cacheDialogData(json: String?)
}
