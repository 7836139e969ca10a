/*
 * Wraps an Int-returning lambda as a Comparator, so the sign of its result decides the order.
 */
package com.netease.gl.business.channel.viewmodel

class ChatroomMemberBaseVMComparator(private var function: (Any?, Any?) -> Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return function.invoke(a, b)
    }
}
