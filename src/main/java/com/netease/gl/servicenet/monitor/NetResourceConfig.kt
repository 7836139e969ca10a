/*
 * Bundles a timeout, defaulting to 10, with a resource list that defaults to empty.
 */
package com.netease.gl.servicenet.monitor

data class NetResourceConfig(
    val timeout: Long = 10,
    val resourceList: List<NetResourceConfigItem> = emptyList()
)
