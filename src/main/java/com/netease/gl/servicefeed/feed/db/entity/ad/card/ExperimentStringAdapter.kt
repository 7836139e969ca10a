/*
 * Gson type adapter that turns any JSON value into a String?: strings and numbers keep their text,
 * booleans become true or false, and objects or arrays become their JSON text. read wraps
 * readInternal, logging any exception and returning null so a bad value does not abort the
 * enclosing parse; write emits a JSON string or a JSON null.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

import java.io.IOException

/**
 * Reads any JSON value as a string: primitives as their text, objects and arrays as their JSON.
 */
internal class ExperimentStringAdapter : TypeAdapter<String?>() {
    @Throws(IOException::class)
    private fun readInternal(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> reader.nextString()
            // nextString returns the number's literal text, so 1.50 stays "1.50" rather than being
            // reformatted as a double.
            JsonToken.NUMBER -> reader.nextString()
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> {
                // Reached for objects and arrays; parseReader consumes the whole value, so the
                // reader is left positioned after it.
                val element = JsonParser.parseReader(reader)
                if (element == null || element.isJsonNull) {
                    null
                } else {
                    when {
                        element.isJsonPrimitive -> {
                            val primitive = element.asJsonPrimitive
                            when {
                                primitive.isString -> {
                                    primitive.asString
                                }
                                else -> {
                                    primitive.toString()
                                }
                            }
                        }
                        else -> {
                            element.toString()
                        }
                    }
                }
            }
        }
    }

    override fun read(reader: JsonReader): String? {
        return try {
            readInternal(reader)
        } catch (e: Exception) {
            LogUtil.w(Util.d(""), Util.d("") + e.toString())
            null
        }
    }

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else {
            // A value that was read from an object or array is written back as a quoted string,
            // not as the original structure.
            out.value(value)
        }
    }

    companion object {
        private const val TAG = "ExperimentStringAdapter"
    }
}
