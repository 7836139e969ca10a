/*
 * Adds a non-infix to() that builds a MutablePair, and turns same-typed pairs and triples into
 * lists.
 */
package com.netease.gl.service.base.model

fun <A, B> A.to(that: B): MutablePair<A, B> =
    MutablePair(this, that)

fun <T> MutablePair<T, T>.toList(): List<T> =
    listOf(this.first, this.second)

fun <T> Triple<T, T, T>.toList(): List<T> =
    listOf(this.first,this.second,this.third)
