package com.netease.gl.servicefeed.feed.event

/**
 * Posted when the user turns the video reward vibration on or off in the settings.
 */
class VideoRewardVibrateSettingEvent(val isOn: Boolean)
