/*
 * Immutable event pairing a show or hide state with a type string.
 */
package com.netease.gl.compfeed.circle.event

class DialogEvent(val isShow: Boolean, val type: String)
