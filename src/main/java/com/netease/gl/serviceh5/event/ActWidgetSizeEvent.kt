package com.netease.gl.serviceh5.event

/** Posted when the page of the activity widget asks for a new size, or to close. */
data class ActWidgetSizeEvent(
    val width: Int,
    val height: Int,
    val isClose: Boolean,
)
