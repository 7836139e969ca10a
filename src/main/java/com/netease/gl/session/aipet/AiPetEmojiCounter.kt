/*
 * Counts AI pet chat replies per uid and posts an AiPetMsgTriggerEmojiEvent when a user's count
 * reaches a randomly drawn threshold. onAiChatTimesPlus drops repeated or empty results, raises
 * the count and passes it to checkAndTriggerPetEmoji. That method draws the threshold from
 * configPair when the uid has none. After a trigger it resets the count to 0 and draws a new
 * threshold. All state sits in concurrent maps keyed by uid.
 */
package com.netease.gl.session.aipet

import com.google.gson.reflect.TypeToken
import com.netease.gl.ImSdks
import com.netease.gl.coreim.event.AiPetMsgTriggerEmojiEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicenet.sse.CommonSseResult
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import java.util.concurrent.ConcurrentHashMap

object AiPetEmojiCounter {

    private val TAG = StringDecrept.de("")

    private val chatTimesCount = ConcurrentHashMap<String, Int>()

    private val petEmojiTriggerTimes = ConcurrentHashMap<String, Int>()

    /**
     * Last counted bizSn per uid, so several results for the same reply are counted once.
     */
    private var currentPetCountedBizSn = ConcurrentHashMap<String, String>()

    // Random range for the trigger threshold, read from service config 265; defaults to 3..5
    private val configPair by lazy {
        var extString : String? = null
        ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 265)?.also {
            extString = it.extString
        }

        // Stays 3..5 unless a parsed range has first not above second.
        var resultPair = Pair(3, 5)
        if (extString.isNullOrEmpty().not()) {
            var map : Map<String, String>? = null
            JsonUtil.fromJson<Map<String, String>?>(extString, object : TypeToken<Map<String, String>?>(){})?.also {
                map = it
            }
            val defaultRange = Util.d("")
            val orDefault = map?.getOrDefault(Util.d(""), defaultRange) ?: defaultRange
            val parseRange = parseRange(orDefault, resultPair)

            if (parseRange.first > parseRange.second) {
                resultPair = resultPair
            } else {
                resultPair = parseRange
            }
        }

        resultPair
    }

    fun onAiChatTimesPlus(uid: String, data: CommonSseResult) {
        val bizSn = data.bizSn ?: ""
        if (bizSn.isEmpty() || currentPetCountedBizSn[uid] == bizSn) return
        val content = data.textAll.orEmpty()
        if (content.isEmpty()) return
        // Stored only after the text check, so an empty result does not block a later non-empty
        // one with the same bizSn.
        currentPetCountedBizSn[uid] = bizSn
        val times = chatTimesCount.getOrDefault(uid, 0) + 1
        chatTimesCount[uid] = times
        checkAndTriggerPetEmoji(uid, times)
    }

    private fun checkAndTriggerPetEmoji(uid: String, times: Int) {
        var realHitTimes = petEmojiTriggerTimes[uid]
        if (realHitTimes == null) {
            val generateRandomTimes = getGenerateRandomTimes()
            LogUtil.d(TAG, Util.d("") + uid + Util.d("") + generateRandomTimes)
            // putIfAbsent keeps a threshold that another thread stored first.
            val orNull = petEmojiTriggerTimes.putIfAbsent(uid, generateRandomTimes)
            realHitTimes = orNull ?: generateRandomTimes
        }
        LogUtil.d(TAG, Util.d("") + times + Util.d("") + realHitTimes)
        // With a threshold of 4, the fourth counted reply posts the event and starts a new cycle.
        if (times >= realHitTimes) {
            EventbusUtil.post(AiPetMsgTriggerEmojiEvent(uid))
            chatTimesCount[uid] = 0
            val generateRandomTimes = getGenerateRandomTimes()
            petEmojiTriggerTimes[uid] = generateRandomTimes
            LogUtil.d(TAG, Util.d("") + generateRandomTimes)
        }
    }

    private fun getGenerateRandomTimes() : Int {
        val first = configPair.first
        val second = configPair.second
        // Both ends are inclusive: 3..5 yields 3, 4 or 5.
        return (first..second).random()
    }

    private fun parseRange(range: String?, def: Pair<Int, Int>): Pair<Int, Int> {
        if (range.isNullOrEmpty()) return def
        try {
            // Needs at least two integers; any extra items are ignored, and fewer or non-numeric
            // parts throw, so def is returned.
            val list = range.split(Util.d("")).map { it.toInt() }
            return Pair(list[0], list[1])
        } catch (e : Exception) {
            // malformed range: fall back to def
        }
        return def
    }
}
