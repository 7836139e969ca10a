package com.netease.gl.service.nertc.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.feed.repo.VoiceRoomRepo
import com.netease.xcrash.Util

/**
 * The user's voice-room repo: the unread voice-room notifications, kept as a set of notification ids in
 * the user's settings (the same setting VoiceNotificationViewModel reads), and their count.
 */
class VoiceRoomRepoImp(repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), VoiceRoomRepo {

    private val unreadCountLd = MutableLiveData<Int>()

    override fun getUnreadCountLd(): LiveData<Int> = unreadCountLd

    override fun onLogin() {
        executors.diskIO().execute { unreadCountLd.postValue(loadUnreadSet().size) }
    }

    override fun onLogout() {
        unreadCountLd.postValue(0)
    }

    override fun readNotification(id: String) {
        executors.diskIO().execute {
            val unread = loadUnreadSet()
            if (unread.remove(id)) {
                saveUnreadSet(unread)
            }
            unreadCountLd.postValue(unread.size)
        }
    }

    fun clearUnreadCount() {
        executors.diskIO().execute {
            saveUnreadSet(mutableSetOf())
            unreadCountLd.postValue(0)
        }
    }

    private fun loadUnreadSet(): MutableSet<String> {
        val json = repos.getUInfoRepo()?.getSettingSync(Util.d("")) ?: return mutableSetOf()
        val unread: Set<String>? = JsonUtil.fromJson(json, object : TypeToken<Set<String>>() {})
        return unread?.toMutableSet() ?: mutableSetOf()
    }

    private fun saveUnreadSet(unread: Set<String>) {
        repos.getUInfoRepo()?.updateSettingSync(Util.d(""), JsonUtil.toJsonString(unread))
    }
}
