package com.netease.gl.service.base.util

import android.content.Intent
import android.os.Bundle

/** Writes an intent out whole (action, data, component, flags and extras) for the page log. */
object IntentLogUtil {

    fun logFullContent(intent: Intent?): String {
        if (intent == null) return "null"
        val sb = StringBuilder("Intent{")
        intent.action?.let { sb.append("action=").append(it).append(", ") }
        intent.dataString?.let { sb.append("data=").append(it).append(", ") }
        intent.component?.let { sb.append("component=").append(it.flattenToShortString()).append(", ") }
        sb.append("flags=0x").append(Integer.toHexString(intent.flags))
        val extras = try {
            intent.extras
        } catch (e: RuntimeException) {
            null
        }
        if (extras != null) sb.append(", extras=").append(bundleContent(extras))
        return sb.append('}').toString()
    }

    private fun bundleContent(bundle: Bundle): String {
        return bundle.keySet().joinToString(", ", "{", "}") { key ->
            val value = bundle.get(key)
            key + "=" + if (value is Bundle) bundleContent(value) else value.toString()
        }
    }
}
