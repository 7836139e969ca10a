package com.netease.gl.servicegamecenter.helper

/**
 * Compares an installed client's version with the least version that a feature needs.
 */
interface IVersionHelper {

    /**
     * @param minVersion the least version that supports the feature
     * @param version the installed version
     * @param whenUnknown the answer when either version is blank or can't be read
     * @return whether version is at least minVersion
     */
    fun isVersionSupported(minVersion: String?, version: String?, whenUnknown: Boolean): Boolean
}
