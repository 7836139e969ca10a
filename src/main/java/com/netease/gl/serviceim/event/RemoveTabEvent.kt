/*
 * Event naming a tab id to remove, with an optional Chatroom defaulting to null.
 */
package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.business.chatroom.model.Chatroom

class RemoveTabEvent(val tabId:String,val server:Chatroom? = null) {
}
