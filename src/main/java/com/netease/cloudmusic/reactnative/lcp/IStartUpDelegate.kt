/*
 * Contract for recording startup timing as named modules that contain stages, each opened and
 * later ended, plus string extras and a normal or unexpected finish.
 */
package com.netease.cloudmusic.reactnative.lcp

import androidx.annotation.MainThread

interface IStartUpDelegate {

    /**
     * Only the methods annotated MainThread are limited to the main thread; the overloads that
     * take explicit times carry no such annotation.
     */
    @MainThread
    fun addModule(module: String)

    @MainThread
    fun endModule(module: String)

    fun endModule(name: String, endTime: Long?)

    fun addStage(module: String, stage: String, startTime: Long)

    fun addStage(module: String, stage: String)

    @MainThread
    fun endStage()

    fun endStage(endTime: Long?)

    fun removeAllStages()

    fun removeStage(module: String, stage: String)

    fun setStageForeground(time: Long)

    fun putExtra(key: String, value: String)

    fun getExtras(): Map<String, String>

    fun addSimpleClosedStage(module: String, stage: String, startTime: Long, endTime: Long)

    fun finish()

    fun finishUnexpected(callback: (() -> Unit)?)

}
