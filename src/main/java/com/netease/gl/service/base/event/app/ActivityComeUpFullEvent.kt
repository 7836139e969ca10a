package com.netease.gl.service.base.event.app

/** Posted by the activity manager when an activity has come up in full. */
class ActivityComeUpFullEvent
