/*
 * Holds the contact list loaded from the chat extension repository and tells observers when a
 * contact appears or its online state changes. The trigger object runs the load, and requestGmData
 * turns the repository stream into the list that is posted to the contact LiveData. The observer
 * registered in init compares each posted list with the previous one and posts a timestamp to
 * weworkStateUpdateLd. onSingleContactUpdate patches one contact in memory, and updateGmState
 * writes one contact to storage.
 */
package com.netease.gl.session.wework.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.ChatExtRepo
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeworkMessageViewModel constructor(app: Application) : DefaultViewModel(app) {

    private val _weworkContactListLd = MutableLiveData<List<WeworkContactInfo>>()
    val weworkContactListLd: LiveData<List<WeworkContactInfo>> = _weworkContactListLd

    /**
     * Last list keyed by god uid. Only the init observer reads and replaces it, after comparing,
     * so on the first list every contact counts as new.
     */
    private var lastWeworkContactInfoMap = emptyMap<String, WeworkContactInfo>()

    /**
     * A timestamp rather than a flag, so each post carries a new value. It stays null until the
     * first change.
     */
    val weworkStateUpdateLd = MutableLiveData<Long?>(null)

    private fun notifyWeworkStateUpdate() {
        weworkStateUpdateLd.postValue(System.currentTimeMillis())
    }

    private val weworkRequestTimeIntervalTrigger: WeworkRequestTimeIntervalTrigger

    init {
        // With associateBy, when two contacts in one list share a god uid, the last one wins.
        weworkContactListLd.observeForever { list ->
            LogUtil.i(Util.d(""), Util.d("") + list.size)
            val currentInfoMap = list.associateBy { it.getGodUid() }
            // Notify once if any contact is new or its online state changed
            run {
                // return@run leaves only this loop, so at most one notification goes out per list
                // and the map below is still replaced. Example: old {a online}, new [a offline, b]
                // notifies once, on a. Contacts that vanish from the list cause no notification.
                list.forEach { newInfo ->
                    val lastInfo = lastWeworkContactInfoMap[newInfo.getGodUid()]
                    if (lastInfo == null || lastInfo.isOnline() != newInfo.isOnline()) {
                        notifyWeworkStateUpdate()
                        LogUtil.i(Util.d(""), Util.d("") + newInfo.getGodUid() + " " + newInfo.isOnline())
                        return@run
                    }
                }
            }
            lastWeworkContactInfoMap = currentInfoMap
        }

        // If there is no repository, an empty list is posted. The observer then sends no
        // notification and clears its snapshot.
        weworkRequestTimeIntervalTrigger = WeworkRequestTimeIntervalTrigger {
            val repo = RepoHelper.getChatExtRepo()
            if (repo == null) {
                _weworkContactListLd.postValue(emptyList())
                return@WeworkRequestTimeIntervalTrigger
            }
            val observable = requestGmData(repo)
            // Both paths post to the LiveData, so a failed load replaces the list with an empty
            // one.
            addDispose(observable.subscribe({ list ->
                _weworkContactListLd.postValue(list)
            }, {
                _weworkContactListLd.postValue(emptyList())
            }))
        }
    }

    val lastTriggerTime: Long
        get() {
            return weworkRequestTimeIntervalTrigger.lastTriggerTime
        }

    fun getWeworkContactInfoById(id: String?): WeworkContactInfo? {
        if (id.isNullOrBlank()) {
            return null
        }

        // Reads the current value, which may not yet reflect a pending postValue. Returns null
        // when nothing has loaded.
        return _weworkContactListLd.value?.find { it.getGodUid() == id }
    }

    fun onSingleContactUpdate(info: WeworkContactInfo) {
        // Does nothing when no list is loaded or no contact shares the uid. Only the first match
        // is replaced, and it notifies whatever field changed.
        val list = _weworkContactListLd.value?.toMutableList() ?: return
        for (i in list.indices) {
            if (list[i].getGodUid() == info.getGodUid()) {
                list[i] = info
                LogUtil.i(Util.d(""), Util.d("") + info.getGodUid())
                _weworkContactListLd.postValue(list)
                notifyWeworkStateUpdate()
                break
            }
        }
    }

    fun triggerRequestList(forceUpdate: Boolean = false) {
        LogUtil.i(Util.d(""), Util.d("") + forceUpdate)
        weworkRequestTimeIntervalTrigger.trigger(forceUpdate)
    }

    fun updateGmState(sessionEntity: WeworkSessionEntity?, isDelete: Boolean) {
        if (sessionEntity == null){
            return;
        }
        if(sessionEntity.godUid.isNullOrBlank()){
            return;
        }

        // The in-memory list is not touched, so the deleted flag shows only after the next load.
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                WeworkContactInfo.toContact(sessionEntity)?.also {
                    it.gm?.isDeleted = if (isDelete) 1 else 0;
                    RepoHelper.getChatExtRepo()?.insertWeworkSession(it.toEntity())
                }
            }
        }

    }

    companion object {
        const val TAG = "WeworkMessageViewModel"

        val INSTANCE: WeworkMessageViewModel = WeworkMessageViewModel(BaseApplication.getApplication())

        fun requestGmData(repo: ChatExtRepo): Observable<List<WeworkContactInfo>> {
            return repo.rxWeworkContactList().map { sessionEntities ->
                val contactList = ArrayList<WeworkContactInfo>()

                /**
                 * normal data first
                 * error data secondarily
                 */
                val godMap = hashMapOf<String, WeworkContactInfo>()

                // Invalid or blank-uid entities are skipped. A later duplicate replaces the kept
                // one only if the kept one is user-invalid, and it moves to the end. Example: [A
                // user-invalid, A ok, A other] keeps A ok.
                sessionEntities.forEach {
                    if (it.isInValid() || it.getGodUid().isBlank()) return@forEach
                    val oldValue = godMap[it.getGodUid()]
                    if (oldValue == null) {
                        contactList.add(it)
                        godMap[it.getGodUid()] = it
                    } else if (oldValue.isUserInvalid()) {
                        contactList.remove(oldValue)
                        contactList.add(it)
                        godMap[it.getGodUid()] = it
                    }
                }

                // Writes the kept contacts back only when there are any.
                contactList.map { it.toEntity() }.takeIf { it.isNotEmpty() }?.let {
                    RepoHelper.getChatExtRepo()?.insertWeworkSessions(it)
                }

                val contactGodSet = contactList.map { it.getGodUid() }.toSet()

                (RepoHelper.getChatExtRepo()?.queryAllWeworkSession() ?: emptyList())
                    .forEach { entity ->
                        if (!contactGodSet.contains(entity.godUid)) {
                            // Stored sessions missing from this stream are appended, so earlier
                            // contacts stay listed.
                            WeworkContactInfo.toContact(entity)?.let { contactList.add(it) }
                        }
                    }


                // GM-invalid contacts are dropped only after the write above, so they were still
                // persisted.
                contactList
                    .filter { !it.isGMInvalid() }
                    .toList()

            }.compose(Rx2Schedulers.observableIoToMain())
        }
    }
}
