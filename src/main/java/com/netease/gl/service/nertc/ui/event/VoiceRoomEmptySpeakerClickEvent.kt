package com.netease.gl.service.nertc.ui.event

/** 点击了空的发言席位 */
class VoiceRoomEmptySpeakerClickEvent
