/*
 * Event that carries a single url string to whoever receives it.
 */
package com.netease.gl.compfeed.event

class AvatarUpdateDialogEvent(val url: String)
