package com.netease.gl.serviceim.business.chatroom.model

/** The kind of entry a message list row shows; rows that are no special kind are OTHER. */
enum class MessageDataType {
    OTHER
}
