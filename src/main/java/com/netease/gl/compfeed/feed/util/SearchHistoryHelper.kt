/*
 * Keeps a capped, newest-first list of search texts in memory, stores it as a JSON string under
 * settingKey through the home repo, and publishes it through historyLD. addHistory and
 * clearHistory change the list, save it and post it. queryHistory refills it asynchronously from
 * the stored setting, and setHistory replaces it without saving. Every method works on the one
 * historyList, and historyLD is posted that same list instance, not a copy.
 */
package com.netease.gl.compfeed.feed.util

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper

/**
 * maxCount caps the list; when it is exceeded, entries are dropped from the oldest end.
 */
class SearchHistoryHelper(val settingKey: String, val maxCount: Int = 20) {

    /**
     * Index 0 holds the newest entry.
     */
    private val historyList = ArrayList<String>(maxCount)

    val historyLD = MutableLiveData<List<String>>()

    fun addHistory(text: String?) {
        // When a patch is installed for this method, PatchProxy runs it and reports isSupported,
        // so the body below is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 54301,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null and whitespace-only input trim to empty and are ignored, so blank searches never
        // enter the history.
        val searchText = text?.trim() ?: ""
        if (TextUtils.isEmpty(searchText)) {
            return
        }
        // Removing an equal entry before inserting moves a repeated search to the front instead of
        // duplicating it; e.g. [b, a] plus a gives [a, b].
        if (historyList.contains(searchText)) {
            historyList.remove(searchText)
        }
        historyList.add(0, searchText)
        // Trims from the tail; with maxCount 20 and 21 entries, only the last, oldest one is
        // removed.
        while (historyList.size > maxCount) {
            historyList.removeAt(historyList.size - 1)
        }
        saveSearchHistory()
        // postValue hands delivery to the main thread, so this method can be called from any
        // thread.
        historyLD.postValue(historyList)
    }

    fun clearHistory() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54302,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        historyList.clear()
        saveSearchHistory()
        historyLD.postValue(historyList)
    }

    fun queryHistory(lifecycleOwner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf<Any?>(lifecycleOwner), this, changeQuickRedirect, false, 54304,
                arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        // Cleared before the asynchronous load, so entries added before the stored value arrives
        // stay at the front and the loaded ones are appended after them.
        historyList.clear()
        // With no home repo the list stays empty and nothing is posted.
        RepoHelper.getHomeRepo()?.let {
            val data = it.querySetting(settingKey)
            data.observe(lifecycleOwner, object : Observer<String?> {

                override fun onChanged(t: String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 54305,
                            arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // only the first stored value is needed
                    data.removeObserver(this)
                    // A null result from JsonUtil becomes an empty list that is still posted,
                    // while an exception skips the post and leaves the list as it was after
                    // clearing.
                    val value = t ?: ""
                    try {
                        val searchHistoryList: ArrayList<String> = JsonUtil.fromJson(value,
                            object : TypeToken<ArrayList<String>>() {}
                        ) ?: ArrayList()
                        // Entries are added in reverse of their stored order, so a stored [c, b,
                        // a] becomes [a, b, c].
                        historyList.addAll(searchHistoryList.reversed())
                        historyLD.postValue(historyList)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    fun saveSearchHistory() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54303,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        RepoHelper.getHomeRepo()?.let {
            // If serialization throws, the setting is still updated, with empty content.
            var content = ""
            try {
                content = JsonUtil.toJsonString(historyList)
            } catch (e: Exception) {
            }
            it.updateSetting(settingKey, content)
        }
    }

    /**
     * Replaces the list with the given one reversed and posts it; it does not call
     * saveSearchHistory.
     */
    fun setHistory(historyList: List<String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(historyList), this, changeQuickRedirect, false, 54300,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        val temp = this.historyList
        temp.clear()
        temp.addAll(historyList.reversed())
        historyLD.postValue(temp)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
