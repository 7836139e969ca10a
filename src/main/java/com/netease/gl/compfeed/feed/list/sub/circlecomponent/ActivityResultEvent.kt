package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.content.Intent

class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?) : CircleAction
