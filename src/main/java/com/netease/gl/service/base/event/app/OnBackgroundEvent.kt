package com.netease.gl.service.base.event.app

/** Posted by the activity manager when the app goes to the background. */
class OnBackgroundEvent
