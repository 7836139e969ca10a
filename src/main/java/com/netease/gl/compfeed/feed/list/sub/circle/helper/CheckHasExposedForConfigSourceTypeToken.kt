package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.google.gson.reflect.TypeToken

// Type token for exposure data
private class CheckHasExposedForConfigSourceTypeToken : TypeToken<Map<String, Int>>()
