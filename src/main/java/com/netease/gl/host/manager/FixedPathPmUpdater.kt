/*
 * Gives the Shadow dynamic host a plugin manager APK that is fixed when the object is constructed.
 * getLatest always returns that file, wasUpdating is always false, and update and isAvailable
 * return null instead of a Future.
 */
package com.netease.gl.host.manager

import com.tencent.shadow.dynamic.host.PluginManagerUpdater
import java.io.File
import java.util.concurrent.Future

/**
 * @description
 * 固定路径PmUpdater
 */
class FixedPathPmUpdater(private val apk: File) : PluginManagerUpdater {
    override fun getLatest(): File = apk

    override fun isAvailable(file: File): Future<Boolean>? = null

    override fun update(): Future<File>? = null

    override fun wasUpdating(): Boolean = false
}
