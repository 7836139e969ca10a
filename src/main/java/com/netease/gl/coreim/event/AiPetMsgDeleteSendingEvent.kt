/*
 * Carries only a session id, which may be null; equality compares that value.
 */
package com.netease.gl.coreim.event

data class AiPetMsgDeleteSendingEvent(val sessionId: String?)
