/*
 * Named tag with a mutable selection flag.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

data class U5MapTag (
    val name: String?,
    var isSelect: Boolean
)
