/*
 * Carries a non-null session id; as a data class, equal ids compare equal.
 */
package com.netease.gl.coreim.event

data class AiPetMsgTriggerEmojiEvent(val sessionId: String)
