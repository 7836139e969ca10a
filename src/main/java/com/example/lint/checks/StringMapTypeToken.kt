/*
 * Subclassing keeps Map<String, String> at runtime, so Gson can deserialize into it.
 */
package com.example.lint.checks

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
