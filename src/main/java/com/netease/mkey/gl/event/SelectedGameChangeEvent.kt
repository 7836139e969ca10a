package com.netease.mkey.gl.event

/**
 * 当mkey已选游戏改变时的事件
 */
data class SelectedGameChangeEvent(val appKey:String?)
