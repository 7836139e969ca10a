/*
 * Adapts a two-argument Kotlin lambda to java.util.Comparator, truncating its Number result to Int
 * with toInt.
 */
package com.netease.gl.business.chatroom.utils

import java.util.Comparator

class ComparatorFunctionWrapper(private val function:(t:Any?,t2:Any?)-> Number):Comparator<Any?> {

    override fun compare(p0: Any?, p1: Any?): Int {
        return function(p0,p1).toInt()
    }
}
