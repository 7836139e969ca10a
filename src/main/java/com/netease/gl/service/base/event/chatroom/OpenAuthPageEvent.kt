/*
 * Event carrying a chatroom plus nullable square, URL, package name and redirect values, all
 * passed explicitly.
 */
package com.netease.gl.service.base.event.chatroom

import com.netease.gl.serviceim.business.chatroom.model.Chatroom

class OpenAuthPageEvent(
    val chatRoom: Chatroom,
    val squareId: String?,
    val url: String?,
    val packageName: String?,
    val redirectUrl: String?
)
