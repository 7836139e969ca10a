/*
 * Pairs two nullable module-name lists, embeddedBundleList and preDownBundleList, and checks
 * membership across both.
 */
package com.netease.cloudmusic.reactnative.bundle.model

import com.netease.cloudmusic.core.reactnative.IRNNoProguard

import java.io.Serializable

data class BundleConfig(
    val embeddedBundleList: List<String>?,
    val preDownBundleList: List<String>?
) : IRNNoProguard, Serializable {
    /**
     * True if moduleName appears in either list. A null list counts as not containing it, so two
     * null lists give false.
     */
    fun contains(moduleName: String): Boolean {
        return embeddedBundleList?.contains(moduleName) == true
                || preDownBundleList?.contains(moduleName) == true
    }

    companion object {
        private const val serialVersionUID = -90000111L
    }
}
