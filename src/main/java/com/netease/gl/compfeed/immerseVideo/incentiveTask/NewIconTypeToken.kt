/*
 * Gson type token for reading JSON into a map from string keys to arbitrary values.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.google.gson.reflect.TypeToken

internal class NewIconTypeToken : TypeToken<Map<String, Any>>()
