/*
 * Lets the user choose teams they manage and import those teams' members into the chatroom named
 * by chatroomId. Teams come from a blocking local query. Only non-null teams the current user is
 * charger of are kept, wrapped as MyManageTeamData, sorted and published through
 * myManageTeamListLd. Search filters that cached list into searchMyTeamListLd. The checked entries
 * feed importTeamMember, whose outcome goes to importTeamStateLd, and each successful import bumps
 * a daily counter in shared preferences that getTodaySyncCount reads. Set chatroomId before
 * importing or reading the counter, because it is part of the preference key.
 */
package com.netease.gl.business.teammember.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.business.teammanage.adapter.MyManageTeamData
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class TeamMigrationViewModel(app: Application) : GLViewModel(app) {
    var chatroomId = ""
    /**
     * Produces the day string that is stored with the count and compared for equality, so a count
     * only counts as today's when the strings match exactly.
     */
    private val dateFormat: DateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())

    /**
     * Orders teams case-insensitively by the leading key of their name; when getLeadingUp returns
     * null, a fixed fallback key is used so the comparison still has a string.
     */
    private val teamComparator = object : Comparator<MyManageTeamData> {
        private fun getKeyName(team: Team): String =
            TextComparator.getLeadingUp(team.name) ?: Util.d("3w==\n")

        override fun compare(o1: MyManageTeamData, o2: MyManageTeamData): Int =
            TextComparator.compareIgnoreCase(getKeyName(o1.team), getKeyName(o2.team))
    }

    private val _myManageTeamListLd = MutableLiveData(listOf<MyManageTeamData>())
    private val _searchMyTeamListLd = MutableLiveData(listOf<MyManageTeamData>())
    /**
     * Holds null when the import was skipped or failed, otherwise the server result.
     */
    private val _importTeamStateLd = MutableLiveData<GLProtoResult?>()

    /**
     * Only the search reload is kept here, so a newer query can cancel an older one; other
     * subscriptions go through addDispose.
     */
    private var searchDispose: Disposable? = null


    val myManageTeamListLd: LiveData<List<MyManageTeamData>> = _myManageTeamListLd
    val searchMyTeamListLd: LiveData<List<MyManageTeamData>> = _searchMyTeamListLd
    val importTeamStateLd: LiveData<GLProtoResult?> = _importTeamStateLd

    /**
     * Read and cleared by fakeReloadMyManageTeamList, which reposts the list only while this is
     * true.
     */
    var isSearchSelectChanged = false

    // Increments today's import count for this user and chatroom, restarting it on a new day.
    private fun saveTodaySyncCount() {
        val currDate = getCurrDateStr()
        // The key joins the uid (empty when null) with chatroomId. Each write stores today's date,
        // a comma and a count: if the stored day is today with count 3, it writes 4; a blank
        // value, one not splitting into two parts, or an older day restarts at 1.
        val syncDisplayStr = GlSharePreferencesUtil.getString(getApplication(), String.format(Util.d(""), getUid() ?: "", chatroomId), "")
        if (syncDisplayStr.isNullOrBlank()) {
            saveTodaySyncCountInternal("$currDate,1")
        } else {
            val split = syncDisplayStr.split(
                Util.d("")
            )
            if (split.size != 2) {
                saveTodaySyncCountInternal("$currDate,1")
                return
            }
            if (split[0] == currDate) {
                saveTodaySyncCountInternal("$currDate,${tryParseInt(split[1]) + 1}")
            } else {
                saveTodaySyncCountInternal("$currDate,1")
            }
        }
    }

    private fun saveTodaySyncCountInternal(todayCountStr: String) {
        GlSharePreferencesUtil.putString(getApplication(), String.format(Util.d(""), getUid() ?: "", chatroomId), todayCountStr)
    }

    /**
     * An unparseable count reads as 0, so the next increment writes 1.
     */
    private fun tryParseInt(intStr: String): Int {
        try {
            return intStr.toInt()
        } catch (e: Exception) {
        }
        return 0
    }

    private fun getCurrDateStr(): String {
        return dateFormat.format(Date())
    }

    fun clearSearchResult() {
        _searchMyTeamListLd.postValue(listOf())
    }

    /**
     * Reposts the same list so observers redraw after selections changed during search; does
     * nothing when the list is empty or the flag is false.
     */
    fun fakeReloadMyManageTeamList() {
        if (_myManageTeamListLd.value.isNullOrEmpty()) {
            return
        }
        _myManageTeamListLd.value?.let {
            if (isSearchSelectChanged) {
                isSearchSelectChanged = false
                _myManageTeamListLd.postValue(it)
            }
        }
    }

    fun getSelectCount(): Int {
        return _myManageTeamListLd.value?.count { it.isCheck } ?: 0
    }

    fun getTeamIds(): Array<Int>? {
        // Ids that are not valid ints are dropped, so this array can be shorter than
        // getSelectCount.
        return _myManageTeamListLd.value?.filter { it.isCheck }?.mapNotNull { it.team.id.toIntOrNull() }?.toTypedArray()
    }

    /**
     * Returns 0 when nothing is stored, the value is malformed, or the stored day is not today.
     */
    fun getTodaySyncCount(): Int {
        val syncDisplayStr = GlSharePreferencesUtil.getString(getApplication(), String.format(Util.d(""), getUid() ?: "", chatroomId), "")
        if (syncDisplayStr.isNullOrBlank()) {
            return 0
        }
        val split = syncDisplayStr.split(
            Util.d("")
        )
        if (split.size != 2) {
            return 0
        }
        if (split[0] == getCurrDateStr()) {
            return tryParseInt(split[1])
        }
        return 0
    }

    fun importTeamMember() {
        val teamIds = _myManageTeamListLd.value?.filter { it.isCheck }?.mapNotNull { it.team.id.toIntOrNull() }?.toTypedArray()
        if (chatroomId.isEmpty() || teamIds.isNullOrEmpty()) {
            _importTeamStateLd.postValue(null)
        } else {
            // The counter is updated inside map, before the switch to the main thread, and only
            // for successful results.
            addDispose(getUserRepos().chatroomRepo.importTeamMember(chatroomId, teamIds).map {
                if (it.isSuccess) {
                    saveTodaySyncCount()
                }
                return@map it
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({ handleResp ->
                _importTeamStateLd.postValue(handleResp)
            }, {
                _importTeamStateLd.postValue(null)
            }))
        }

    }

    fun loadMyManageTeamList() {
        addDispose(loadMyTeamListFromLocal().compose(Rx2Schedulers.observableIoToMain()).subscribe({ handleResp ->
            _myManageTeamListLd.postValue(handleResp)
        }, {
            _myManageTeamListLd.postValue(null)
        }))
    }

    fun searchTeamList(queryKey: String?) {
        // Cancels any pending reload so a stale load cannot run a search for an old query.
        searchDispose?.dispose()
        if (queryKey.isNullOrBlank()) {
            _searchMyTeamListLd.postValue(listOf())
        } else if (_myManageTeamListLd.value.isNullOrEmpty()) {
            searchDispose = loadMyTeamListFromLocal().compose(Rx2Schedulers.observableIoToMain()).subscribe({ handleResp ->
                _myManageTeamListLd.value = handleResp
                searchTeamListFromCache(queryKey)
            }, {
                _myManageTeamListLd.postValue(null)
                _searchMyTeamListLd.postValue(null)
            })
        } else {
            searchTeamListFromCache(queryKey)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed here on its own because this subscription is not registered through addDispose.
        searchDispose?.dispose()
    }

    private fun loadMyTeamListFromLocal(): Observable<List<MyManageTeamData>> {
        return Rx2Creator.createObservable {
            return@createObservable getGlobalRepos().getChatExtRepo().queryMyTeamListBlock()
        }.map {
            return@map it.filterNotNull().filter {
                TeamHelper.isTeamCharger(it.id, RepoHelper.getUid())
            }.map {
                return@map MyManageTeamData(it)
            }.sortedWith(teamComparator)
        }
    }

    /**
     * Matches against whatever list is cached now; with no list the result is empty.
     */
    private fun searchTeamListFromCache(queryKey: String) {
        val searchResult = _myManageTeamListLd.value?.filter {
            return@filter SearchMatchHelper.isKeyMatch(it.team.name, queryKey)
        } ?: listOf()
        _searchMyTeamListLd.postValue(searchResult)
    }
}
