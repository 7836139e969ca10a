/*
 * Declares a hide state per contact, which isHide reads and onHideChange reports, and both accept
 * a null id.
 */
package com.netease.gl.serviceim.business.chatroom.interfaces

interface IChatRoomSystemMessageCache {

    fun isHide(contactId: String?): Boolean

    fun onHideChange(hide: Boolean, contactId: String?)
}
