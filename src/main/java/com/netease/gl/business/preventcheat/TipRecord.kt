/*
 * Holds a count together with the last time, as a Long, it changed.
 */
package com.netease.gl.business.preventcheat

data class TipRecord(val count: Int, val lastTime: Long)
