/*
 * Immutable data-class event pairing an IM message with a web link URL.
 */
package com.netease.gl.business.common.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

data class ClickMessageWebLinkEvent(val message: IMMessage, val url: String)
