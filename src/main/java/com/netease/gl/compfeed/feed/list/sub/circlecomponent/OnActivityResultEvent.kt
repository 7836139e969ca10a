package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.content.Intent

class OnActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?) : CircleEvent
