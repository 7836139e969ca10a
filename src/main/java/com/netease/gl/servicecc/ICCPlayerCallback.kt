/*
 * Receives player events as a numeric code, two integer arguments and an optional object.
 */
package com.netease.gl.servicecc

interface ICCPlayerCallback {
    fun onEvent(what: Int, arg1: Int, arg2: Int, obj: Any?)
}
