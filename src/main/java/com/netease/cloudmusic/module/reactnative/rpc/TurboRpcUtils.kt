/*
 * Converts RPC calls and results between React Native bridge values and the Java and org.json
 * types that NativeRpcMessage and NativeRpcResult use. Incoming calls go through mapToMessage,
 * which first copies the ReadableMap into plain HashMap and ArrayList values with toHashMap and
 * toArrayList, then reads fields with the mapGet helpers, which fall back to defaults. Outgoing
 * results go through resultToMap, which builds nested WritableNativeMaps. makeNativeObject is the
 * shared dispatcher and recurses through makeNativeArray, makeNativeMap, jsonToList and jsonToMap.
 * The companion keeps no state.
 */
package com.netease.cloudmusic.module.reactnative.rpc

import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TurboRpcUtils {
    companion object {
        @JvmStatic
        private fun addEntry(map: WritableNativeMap, key: String, value: Any?) {
            // makeNativeObject has already widened Float, Long, Byte and Short to Double, so Int 3
            // goes to putInt and 2.5 goes to putDouble. An unmatched value such as a Char is
            // stored as its toString().
            when (val nativeValue = makeNativeObject(value)) {
                null -> map.putNull(key)
                is Boolean -> map.putBoolean(key, nativeValue)
                is Int -> map.putInt(key, nativeValue)
                is Number -> map.putDouble(key, nativeValue.toDouble())
                is String -> map.putString(key, nativeValue)
                is WritableNativeArray -> map.putArray(key, nativeValue)
                is WritableNativeMap -> map.putMap(key, nativeValue)
                else -> map.putString(key, nativeValue.toString())
            }
        }

        @JvmStatic
        private fun isDecimalNotation(str: String): Boolean {
            // A point or an exponent marks decimal text, as in "2.5" or "1.0E20". "-0" also
            // counts, so negative zero keeps its sign instead of becoming the long 0.
            return str.indexOf('.', 0, false) > -1 || str.indexOf('e', 0, false) > -1 || str.indexOf('E', 0, false) > -1 || str == "-0"
        }

        @JvmStatic
        private fun makeNativeArray(list: List<*>?): WritableNativeArray {
            val nativeArray = WritableNativeArray()
            // A null list yields an empty array, not null.
            if (list != null) {
                for (item in list) {
                    // Each element is converted first, so nested lists, maps and JSON become
                    // nested writable arrays and maps.
                    when (val nativeItem = makeNativeObject(item)) {
                        null -> nativeArray.pushNull()
                        is Boolean -> nativeArray.pushBoolean(nativeItem)
                        is Int -> nativeArray.pushInt(nativeItem)
                        is Double -> nativeArray.pushDouble(nativeItem)
                        is String -> nativeArray.pushString(nativeItem)
                        is WritableNativeArray -> nativeArray.pushArray(nativeItem)
                        is WritableNativeMap -> nativeArray.pushMap(nativeItem)
                        else -> nativeArray.pushString(nativeItem.toString())
                    }
                }
            }
            return nativeArray
        }

        @JvmStatic
        private fun makeNativeMap(map: Map<String, Any?>?): WritableNativeMap {
            val nativeMap = WritableNativeMap()
            if (map != null) {
                for ((key, value) in map) {
                    addEntry(nativeMap, key, value)
                }
            }
            return nativeMap
        }

        @JvmStatic
        private fun makeNativeObject(obj: Any?): Any? {
            // JSONObject.NULL is the org.json marker for JSON null, so it becomes a bridge null
            // rather than the text "null".
            return if (obj == null || obj === JSONObject.NULL) {
                null
            } else if (obj is Float || obj is Long || obj is Byte || obj is Short) { // JavaScript has a single number type, so these are passed on as doubles
                (obj as Number).toDouble()
            } else if (obj is Array<*>) {
                makeNativeArray(obj.asList())
            } else if (obj is List<*>) {
                makeNativeArray(obj)
            } else if (obj is JSONArray) {
                // jsonToList has already converted the elements, so in this second pass they come
                // through makeNativeObject unchanged.
                makeNativeArray(jsonToList(obj))
            } else if (obj is Map<*, *>) {
                makeNativeMap(obj as Map<String, Any>?)
            } else if (obj is JSONObject) {
                makeNativeMap(jsonToMap(obj))
            } else if (obj is Bundle) {
                // A Bundle is converted by the React Native Arguments helper.
                Arguments.makeNativeMap(obj)
            } else {
                // Int, Double, Boolean, String and writable arrays and maps come back as they are.
                // Callers turn anything else into a string.
                obj
            }
        }

        //converts a JS number to Int, Long or Double, whichever represents it exactly
        @JvmStatic
        @Throws(JSONException::class)
        private fun parseNumber(value: Double): Number {
            // Infinite and NaN stay Double, because JSONObject.numberToString rejects them with a
            // JSONException.
            if (value.isInfinite() || value.isNaN()) {
                return value
            }
            // numberToString writes a whole double that fits a long without a fraction. For
            // example, 3.0 gives "3", 5e9 gives "5000000000" and 2.5 gives "2.5".
            val numberText = JSONObject.numberToString(value)
            val firstChar = numberText[0]
            if (firstChar in '0'..'9' || firstChar == '-') {
                try {
                    if (isDecimalNotation(numberText)) {
                        // Double
                        val doubleValue = numberText.toDouble()
                        if (!doubleValue.isInfinite() && !doubleValue.isNaN()) {
                            return doubleValue
                        }
                    } else {
                        // Int or Long
                        val longValue = numberText.toLong()
                        // Only canonical integer text passes this check. Then 3 fits an Int and
                        // becomes Int 3, while 5000000000 is out of Int range and stays a Long.
                        if (numberText == longValue.toString()) {
                            // Fits in the long type
                            return if (longValue == longValue.toInt().toLong()) longValue.toInt() else longValue
                        }
                    }
                } catch (unused: Exception) {
                }
            }
            // Text that fails to parse or is rejected above falls back to the original Double.
            return value
        }

        @JvmStatic
        @Throws(JSONException::class)
        private fun toArrayList(readableArray: ReadableArray): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>()
            // When the size is 0 the range 0..-1 is empty, so an empty list is returned.
            for (i in 0..readableArray.size() - 1) {
                // An unknown element type aborts the whole conversion with
                // IllegalArgumentException.
                when (readableArray.getType(i)) {
                    ReadableType.Array -> arrayList.add(toArrayList(readableArray.getArray(i)))
                    ReadableType.Boolean -> arrayList.add(readableArray.getBoolean(i))
                    ReadableType.Map -> arrayList.add(toHashMap(readableArray.getMap(i)))
                    ReadableType.Null -> arrayList.add(null)
                    // Array numbers stay Double here, with no parseNumber narrowing, so an element
                    // 3 arrives as 3.0.
                    ReadableType.Number -> arrayList.add(readableArray.getDouble(i))
                    ReadableType.String -> arrayList.add(readableArray.getString(i))
                    else -> throw IllegalArgumentException("Could not convert object at index: $i.")
                }
            }
            return arrayList
        }

        @JvmStatic
        @Throws(JSONException::class)
        private fun toHashMap(readableMap: ReadableMap): HashMap<String, Any?> {
            val hashMap = HashMap<String, Any?>()
            val entryIterator = readableMap.entryIterator
            while (entryIterator.hasNext()) {
                val key = entryIterator.next().key
                when (readableMap.getType(key)) {
                    // getArray and getMap are asserted non-null because getType has just reported
                    // an array or a map for this key.
                    ReadableType.Array -> hashMap[key] = toArrayList(readableMap.getArray(key)!!)
                    ReadableType.Boolean -> hashMap[key] = readableMap.getBoolean(key)
                    ReadableType.Map -> hashMap[key] = toHashMap(readableMap.getMap(key)!!)
                    ReadableType.Null -> hashMap[key] = null
                    // Map numbers are narrowed, so seq 7 from JS is stored as Int 7 and 7.5 stays
                    // Double.
                    ReadableType.Number -> hashMap[key] = parseNumber(readableMap.getDouble(key))
                    ReadableType.String -> hashMap[key] = readableMap.getString(key)
                    else -> throw IllegalArgumentException("Could not convert object with key: $key.")
                }
            }
            return hashMap
        }

        @JvmStatic
        fun jsonToList(jsonArray: JSONArray): List<Any?> {
            val arrayList = ArrayList<Any?>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                arrayList.add(makeNativeObject(jsonArray[i]))
            }
            return arrayList
        }

        @JvmStatic
        fun jsonToMap(jsonObject: JSONObject): Map<String, Any?> {
            val hashMap = HashMap<String, Any?>()
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // The key comes from keys(), so it is present. A JSON null arrives as
                // JSONObject.NULL and becomes null.
                val value: Any = jsonObject[key]
                hashMap[key] = makeNativeObject(value)
            }
            return hashMap
        }

        private fun mapGetList(hashMap: HashMap<String, Any?>, key: String, def: ArrayList<Any?>? = null): ArrayList<Any?>? {
            // The default is returned when the key is missing, is null or holds another type.
            // toHashMap builds nested arrays as ArrayList, so these match.
            return if (hashMap.get(key)!=null && hashMap.get(key) is ArrayList<*>) {
                hashMap.get(key) as ArrayList<Any?>
            } else {
                def
            }
        }

        private fun mapGetMap(hashMap: HashMap<String, Any?>, key: String, def: HashMap<String, Any?>? = null): HashMap<String, Any?>? {
            return if (hashMap.get(key)!=null && hashMap.get(key) is HashMap<*, *>) {
                hashMap.get(key) as HashMap<String, Any?>
            } else {
                def
            }
        }

        private fun mapGetString(hashMap: HashMap<String, Any?>, key: String, def: String = ""): String {
            // Any non-null value becomes text, so a numeric objectId 12 (an Int after parseNumber)
            // becomes "12". A missing value gives the default, which is empty unless given.
            return if (hashMap.get(key)!=null && hashMap.get(key) != null) {
                hashMap.get(key).toString()
            } else {
                def
            }
        }

        private fun mapGetLong(hashMap: HashMap<String, Any?>, key: String, def: Long = 0): Long {
            // Int, Long or Double values are accepted and truncated by toLong, so 7.9 gives 7. A
            // string seq is not parsed and gives the default 0.
            return if (hashMap.get(key)!=null && hashMap.get(key) is Number) {
                (hashMap.get(key) as Number).toLong()
            } else {
                def
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun mapToMessage(msg: ReadableMap): NativeRpcMessage {
            val message = NativeRpcMessage()
            // The map is copied before any field is read, so the helpers can use Kotlin type
            // checks.
            val map = toHashMap(msg)
            message.module = mapGetString(map, "module")
            message.method = mapGetString(map, "method")
            val meta = mapGetMap(map, "_meta")
            // Without a _meta map, the meta fields keep whatever values NativeRpcMessage gives
            // them.
            if (meta != null) {
                message.meta.event = mapGetString(meta, "event")
                message.meta.seq = mapGetLong(meta, "seq")
                message.meta.setObjectId(mapGetString(meta, "objectId"))
                // traps becomes a JSONArray built from the list, or null when it is absent or not
                // a list.
                message.meta.setDataInfoArray(mapGetList(meta, "traps")?.let { JSONArray(it) })
            }
            val params = mapGetMap(map, "params")
            if (params != null) {
                // params is taken only when it is a map. Any other value leaves message.params
                // untouched.
                message.params = JSONObject(params)
            }
            return message
        }

        @JvmStatic
        fun resultToMap(result: NativeRpcResult): WritableNativeMap {
            val map = WritableNativeMap()
            // map holds the meta fields. seq is written with putDouble as a JS number, which keeps
            // it exact up to 2^53.
            map.putDouble("seq", result.seq.toDouble())
            map.putString("objectId", result.objectId)
            map.putBoolean("keepLive", result.keepLive())
            map.putString("event", result.event)
            // result2 holds the call outcome and goes under params. data is turned from a
            // JSONObject into nested writable values through jsonToMap and makeNativeMap.
            val result2 = WritableNativeMap()
            result2.putInt("code", result.code)
            result2.putString("message", result.message)
            result2.putMap("data", makeNativeMap(jsonToMap(result.data)))
            // result3 is the returned envelope, with the same module, method, _meta and params
            // keys that mapToMessage reads.
            val result3 = WritableNativeMap()
            result3.putString("module", result.module)
            result3.putString("method", result.method)
            result3.putMap("_meta", map)
            result3.putMap("params", result2)
            return result3
        }
    }
}
