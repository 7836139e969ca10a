/*
 * Keeps the latest circle float notification parsed from an IM message's attach JSON and tells
 * listeners when it starts and when it ends. parseFloatNotify stores the entity in a shared field,
 * posts a CheckFloatEvent, then schedules a main-thread message for the entity's endTime. When
 * that message arrives, the handler posts another CheckFloatEvent. checkFloatNotify compares
 * endTime with the clock, so it reports true between the two events and false afterwards.
 */
package com.netease.gl.business.d90

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.coreim.chat.common.attach.CircleFloatNotifyEntity
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.serviceim.business.d90.CheckFloatEvent
import com.netease.gl.serviceim.business.d90.ICircleFloatUtils
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.xcrash.Util

object CircleFloatUtils : ICircleFloatUtils {

    private const val MSG_DISMISS_VIEW = 65552

    /**
     * Written by parseFloatNotify and read from any thread; it stays set after expiry, so callers
     * test it through checkFloatNotify.
     */
    @Volatile
    private var floatNotifyEntity: CircleFloatNotifyEntity? = null


    /**
     * Bound to the main looper, so the CheckFloatEvent from the timer is posted on the UI thread;
     * every message is reported as handled.
     */
    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            if (message.what == MSG_DISMISS_VIEW) {
                EventbusUtil.post(CheckFloatEvent())
            }
            return true
        }
    })

    /**
     * Accepts an object directly, or an array's first element; a string element is unzipped with
     * StringUtil and reparsed as an object. Null, an empty array or any other shape gives null.
     */
    private fun getJsonObject(jsonElement: JsonElement?): JsonObject? {
        if (jsonElement != null) {
            if (jsonElement.isJsonArray) {
                val array: JsonArray = jsonElement.getAsJsonArray()
                if (array.size() > 0) {
                    val element: JsonElement = array[0]
                    if (element.isJsonObject) {
                        return element.getAsJsonObject()
                    } else if (element.isJsonPrimitive) {
                        return JsonParser().parse(
                            StringUtil.unzip(
                                element.getAsString()
                            )
                        ).getAsJsonObject()
                    }
                }
            } else if (jsonElement.isJsonObject) {
                return jsonElement.getAsJsonObject()
            }
        }
        return null
    }

    // Posts a check event once the current float notification reaches its end time
    private fun notifyDismiss() {
        // Drops any pending timer, so only the newest entity's expiry fires.
        handler.removeMessages(MSG_DISMISS_VIEW)
        val message: Message = handler.obtainMessage(MSG_DISMISS_VIEW)
        message.obj = floatNotifyEntity
        // The delay is the time left: endTime = now + 3000 gives 3000 ms, and a past endTime gives
        // a negative delay, which Handler treats as zero.
        handler.sendMessageDelayed(
            message,
            floatNotifyEntity!!.endTime - System.currentTimeMillis()
        )
    }

    override fun checkFloatNotify(): Boolean {
        return floatNotifyEntity != null && floatNotifyEntity!!.endTime - System.currentTimeMillis() > 0
    }

    override fun getFloatNotifyEntity(): CircleFloatNotifyEntity {
        // None pending: an empty notice that has already ended (endTime 0).
        return floatNotifyEntity ?: CircleFloatNotifyEntity("", 0L, 0L, "", null, null)
    }

    override fun parseFloatNotify(serviceMessageEntity: MessageEntity) {
        val jsonParser = JsonParser()
        val jsonObject = getJsonObject(jsonParser.parse(serviceMessageEntity.attach))
        // The required keys and the expected type value come from Util.d calls; any mismatch
        // leaves the current entity unchanged.
        if (jsonObject != null && jsonObject.has(Util.d("")) && jsonObject.has(Util.d(""))) {
            val type: JsonElement? = jsonObject.get(Util.d(""))
            if (type != null && type.asString == Util.d("")) {
                val jsonObject2: JsonObject? = jsonObject.get(Util.d("")).asJsonObject
                if (jsonObject2 != null) {
                    // Must be assigned before notifyDismiss, which dereferences it with !!.
                    floatNotifyEntity =
                        JsonUtil.fromJson(jsonObject2, CircleFloatNotifyEntity::class.java)
                    EventbusUtil.post(CheckFloatEvent())
                    notifyDismiss()
                }
            }
        }
    }

}
