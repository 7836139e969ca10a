/*
 * Event carrying the selected Chatroom; the field can be reassigned after construction.
 */
package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.business.chatroom.model.Chatroom

class SelectChatroomEvent(var chatroom: Chatroom)
