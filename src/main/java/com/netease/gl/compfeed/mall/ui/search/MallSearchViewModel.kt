/*
 * Keeps a newest-first list of search strings, capped at MAX_HISTORY, and publishes it through
 * historyListLD. The list is persisted as a JSON string in the home repository's setting store.
 * queryHistory loads it, while addHistory and clearHistory edit it in memory and write it back.
 * searchUser separately posts a single nickname lookup to userInfoLD.
 */
package com.netease.gl.compfeed.mall.ui.search

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class MallSearchViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val MAX_HISTORY= 20
    }

    /**
     * Shared by every history method; index 0 is the newest entry.
     */
    internal val historyList = ArrayList<String>(MAX_HISTORY)
    val historyListLD = MutableLiveData<List<String>>()
    val userInfoLD = MutableLiveData<UserInfo?>()

    fun addHistory(text: String?) {
        val str = text?.trim() ?: ""
        if(!TextUtils.isEmpty(str)) {
            // A repeated search moves to the front instead of being listed twice, e.g. history [b,
            // a] plus "a" becomes [a, b].
            if(historyList.contains(str)) {
                historyList.remove(str)
            }
            historyList.add(0, str)
            // Trims from the tail, so the oldest entries drop once the list grows past 20.
            while (historyList.size > MAX_HISTORY) {
                historyList.removeAt(historyList.size - 1)
            }
            saveSearchHistory()
            historyListLD.postValue(historyList)
        }
    }

    fun clearHistory() {
        historyList.clear()
        saveSearchHistory()
        historyListLD.postValue(historyList)
    }

    fun queryHistory(lifecycleOwner: LifecycleOwner) {
        historyList.clear()
        val repo = RepoHelper.getHomeRepo()
        if (repo != null) {
            val data = repo.querySetting(Util.d(""))
            data.observe(lifecycleOwner, object : Observer<String> {
                override fun onChanged(t: String?) {
                    // Detaching inside onChanged makes this a one-shot read, so later changes to
                    // the setting do not reload the list.
                    data.removeObserver(this)
                    try {
                        (JsonUtil.fromJson(t ?: "", object : TypeToken<ArrayList<String>>() {})
                            ?: ArrayList<String>()).let { historyList.addAll(it.filterNotNull()) }
                        historyListLD.postValue(historyList)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    fun saveSearchHistory() {
        val repo = RepoHelper.getHomeRepo()
        // If serialization throws, an empty string is stored instead.
        repo?.updateSetting(Util.d(""), try { JsonUtil.toJsonString(historyList) } catch (e: Exception) { "" })
    }

    fun searchUser(nick: String) {
        if(nick.isEmpty()) {
            userInfoLD.postValue(null)
        } else {
            RepoHelper.getUInfoRepo()?.let {
                val ld = it.getUserInfoByNick(nick)
                // There is no lifecycle owner here, so the observer removes itself after
                // forwarding the first value.
                ld.observeForever(object : Observer<UserInfo?> {
                    override fun onChanged(uInfo: UserInfo?) {
                        ld.removeObserver(this)
                        userInfoLD.postValue(uInfo)
                    }
                })
            }
        }
    }
}
