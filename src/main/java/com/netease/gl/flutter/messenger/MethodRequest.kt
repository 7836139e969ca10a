/*
 * Holds the name and parameter map of one call. make is the only way to build one, and it sets
 * both lateinit fields before returning.
 */
package com.netease.gl.flutter.messenger

class MethodRequest private constructor() {

    private lateinit var methodName: String
    private lateinit var params: Map<String, Any?>

    /**
     * Returns null for a missing key or a null value. Because T is erased, a value of the wrong
     * type fails at the caller, not here.
     */
    operator fun <T> get(name: String): T? = params[name] as? T

    companion object {
        fun make(methodName: String, params: Map<String, Any?>): MethodRequest {
            val info = MethodRequest()
            info.methodName = methodName
            info.params = params
            return info
        }
    }
}
