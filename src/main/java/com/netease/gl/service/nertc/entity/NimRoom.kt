/*
 * Holds a room's id, channel name and display name as immutable strings with defaults.
 */
package com.netease.gl.service.nertc.entity

class NimRoom(val roomId: String = "", val nimChannelName: String = "", val displayName: String = "")
