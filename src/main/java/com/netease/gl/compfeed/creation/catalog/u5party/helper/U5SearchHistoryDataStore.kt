/*
 * Keeps a most-recent-first list of search terms as a JSON string array in the feed config cache,
 * behind a lazily created single instance. Each read parses the stored JSON into a new list, and
 * every add or clear posts a SearchHistoryUpdateEvent so listeners can reload.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.search.event.SearchHistoryUpdateEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.xcrash.Util

class U5SearchHistoryDataStore private constructor() {
    private fun getString(key: String, defValue: String?): String? {
        return Sdks.serviceCacheSdk.feedConfig.getStringBlock(key, defValue)
    }

    private fun putString(key: String, value: String?): Boolean {
        Sdks.serviceCacheSdk.feedConfig.putBlock(key, value)
        return true
    }

    private val mGson = Gson()
    /**
     * A null list is ignored, an empty one clears the store, and a list of more than 10 entries is
     * cut to its first 10 before it is serialized.
     */
    private fun setSearchHistory(historyList: List<String>?) {
        if (historyList == null) {
            return
        }
        if (historyList.isEmpty()) {
            clearAllSearchHistory()
        } else {
            val target = if(historyList.size > 10) {
                historyList.subList(0, 10)
            } else {
                historyList
            }
            val jsonSValue = mGson.toJson(target)!!
            putString(Util.d(""), jsonSValue)
        }
    }

    fun addSearchHistory(history: String) {
        if (TextUtils.isEmpty(history)) {
            return
        }
        val currentHistory = searchHistory
        // An existing term is moved rather than duplicated: with stored [a, b, c], adding b gives
        // [b, a, c]. When a new term makes eight entries, the oldest is dropped so that seven
        // remain.
        if (!currentHistory.contains(history)) {
            currentHistory.add(0, history)
        } else {
            currentHistory.remove(history)
            currentHistory.add(0, history)
        }
        setSearchHistory(if (currentHistory.size > 7) currentHistory.subList(0, 7) else currentHistory)
        EventbusUtil.post(SearchHistoryUpdateEvent())
    }

    fun clearAllSearchHistory() {
        putString(Util.d(""), "");
        EventbusUtil.post(SearchHistoryUpdateEvent())
    }

    /**
     * Returns a fresh mutable list on each call, so changing it does not touch storage; an empty
     * cache or JSON that fails to parse yields an empty list.
     */
    val searchHistory: MutableList<String>
        get() {
            val historyList = mutableListOf<String>()
            val cache = getString(Util.d(""), "")
            if (!TextUtils.isEmpty(cache)) {
                try {
                    historyList.addAll(listOf(*mGson.fromJson(cache, Array<String>::class.java)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return historyList
        }

    companion object {
        private const val HISTORY_KEY = "u5_search_history_key"
        private var instance: U5SearchHistoryDataStore? = null

        fun getSharedPreference(): U5SearchHistoryDataStore? {
            if (instance == null) {
                instance = U5SearchHistoryDataStore()
            }
            return instance
        }
    }
}
