package com.netease.gl.service.base.event.app

/** Posted by the activity manager when the app comes to the foreground. */
class OnForegroundEvent
