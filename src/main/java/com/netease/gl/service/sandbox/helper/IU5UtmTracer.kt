/*
 * Checks a source string; the companion holds three predefined source values to pass in.
 */
package com.netease.gl.service.sandbox.helper

interface IU5UtmTracer {

    fun checkUtmSource(source: String)

    companion object {
        const val SOURCE_DESKTOP = "ds_desktop"
        const val SOURCE_HOME = "ds_home"
        const val SOURCE_OTHER = "other"

    }
}
