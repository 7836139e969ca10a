package com.netease.gl.servicefeed.feed.event

/**
 * Posted when the user turns the video reward beep on or off in the settings.
 */
class VideoRewardBeepSettingEvent(val isOn: Boolean)
