package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import ee.k_2

class FunctionSamWrapper(private val function: (Any?) -> Any?) : k_2<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
