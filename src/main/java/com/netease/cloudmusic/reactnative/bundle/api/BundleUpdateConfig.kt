/*
 * Describes one bundle update request by module name. All fields except name and fromSmartBundle
 * stay mutable, and toString renders through JSONUtils.objectToJsonStr.
 */
package com.netease.cloudmusic.reactnative.bundle.api

import com.netease.cloudmusic.core.reactnative.IRNNoProguard
import com.netease.cloudmusic.reactnative.utils.JSONUtils

import java.io.Serializable

data class BundleUpdateConfig(
        val name: String,
        var version: String? = null,
        var isHermes: Boolean = true,
        var immediate: Boolean = false,
        var isSilentUpdateTask: Boolean = false,
        var userTriggered: Boolean = false,
        val fromSmartBundle: Boolean = false
) : IRNNoProguard, Serializable {
    override fun toString(): String {
        return JSONUtils.objectToJsonStr(this)
    }


    companion object {
        /**
         * A fixed serialVersionUID lets Java deserialization accept saved instances after
         * compatible field changes.
         */
        private const val serialVersionUID = -90018123L
    }
}
