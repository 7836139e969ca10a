/*
 * Parsed voice configuration holding the list of entrance entries.
 */
package com.netease.gl.service.base.helper

data class VoiceConfig(val voice_chat_entrance: List<VoiceChatEntrance>)
