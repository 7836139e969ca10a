package com.netease.gl.business.chatroom.adapter

/**
 * An item of the channel welcome list: a header or a content line.
 */
interface WelcomeData
