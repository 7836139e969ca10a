/*
 * Carries a nullable message id to jump to and a highlight flag, false by default.
 */
package com.netease.gl.business.feed.event

class TeamJumpToMsgEvent(val msgId: String?, val highlight: Boolean = false)
