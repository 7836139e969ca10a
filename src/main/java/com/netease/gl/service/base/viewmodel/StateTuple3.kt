/*
 * Holds three values of independent, covariant types in a single data class.
 */
package com.netease.gl.service.base.viewmodel

data class StateTuple3<out A, out B, out C>(
    val a: A,
    val b: B,
    val c: C
)
