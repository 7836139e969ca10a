/*
 * Gson type token that keeps Map<String, Any> available at runtime.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.google.gson.reflect.TypeToken

class PageExtraLogMapType internal constructor() : TypeToken<Map<String, Any>>()
