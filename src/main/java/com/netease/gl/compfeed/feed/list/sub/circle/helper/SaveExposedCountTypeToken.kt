package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.google.gson.reflect.TypeToken

// Type token for GSON
private class SaveExposedCountTypeToken : TypeToken<Map<String, Int>>()
