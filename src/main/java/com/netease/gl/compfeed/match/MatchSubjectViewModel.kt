/*
 * Holds the data behind a match subject screen. Its two fetch methods load from the discovery
 * repository on an IO thread and deliver on the main thread through two LiveData fields that
 * observers watch. fetchSquareData also copies a successful response's config into config before
 * posting. Both fetch methods post null when the repository is missing or the id is null or empty,
 * so observers must treat null as no data. Every method and setter first offers its call to
 * PatchProxy and runs its own body only when no patch handles it, and each subscription is handed
 * to addDispose.
 */
package com.netease.gl.compfeed.match

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.proto.discovery.GetScheduleAndMatchProto
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto

class MatchSubjectViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Set only from a square response whose result reports success, so it stays null until the
     * first such response and keeps its old value when a later fetch is unsuccessful.
     */
    var config : AppConfigEntity? = null
    var schedulesConfig : AppConfigEntity? = null

    /**
     * Gets the whole square response on success, or null for a missing repository, an empty id or
     * an unsuccessful result.
     */
    val squareDataLd : MutableLiveData<CircleDetailNewProto> = MutableLiveData()
    /**
     * Gets each schedule response as it arrives, with no success check, or null for a stream
     * error, a missing repository or an empty id.
     */
    val scheduleAndMatchLd : MutableLiveData<GetScheduleAndMatchProto> = MutableLiveData()

    var contestId : String = ""
        set(contestId) {
            // The new value is stored only when PatchProxy reports that no patch took the call;
            // otherwise the field keeps its old value.
            if(!PatchProxy.proxy(arrayOf<Any?>(contestId), this, changeQuickRedirect, false, 64330,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported){
                field = contestId
            }
        }
    var contestName : String = ""
    set(contestName) {
            // Same patch-guarded store as contestId.
            if(!PatchProxy.proxy(arrayOf<Any?>(contestName), this, changeQuickRedirect, false, 64331,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported){
                field = contestName
            }
        }

    /**
     * Loads circle detail for squareId; a null or empty id posts null right away and makes no
     * request.
     */
    fun fetchSquareData(squareId : String?) {
        if(!PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 64332,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported){
            val repo = RepoHelper.getDiscoveryRepo()
            // TextUtils.isEmpty is true for null as well as for an empty string, so this one check
            // covers both.
            if (repo != null && !TextUtils.isEmpty(squareId)) {
                addDispose(
                    repo.getGameCircleDetailNewRx(squareId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            // The lambda's own patch check passes the view model and the response,
                            // and the null target marks it as a static-style call.
                            if (!PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 64334,
                                    arrayOf<Class<*>>(MatchSubjectViewModel::class.java, CircleDetailNewProto::class.java),
                                    Unit::class.java).isSupported) {
                                // An unsuccessful result posts null and leaves config as it was,
                                // so config and squareDataLd can differ after a failed refresh.
                                if (it.result.isSuccess) {
                                    config = it.config
                                    // postValue delivers on a later main-thread pass even though
                                    // this callback already runs on the main thread.
                                    squareDataLd.postValue(it)
                                } else {
                                    squareDataLd.postValue(null)
                                }
                            }
                        }, {

                        })
                )
            } else {
                squareDataLd.postValue(null)
            }
        }
    }

    /**
     * Loads schedule and match data for matchId; a null or empty id posts null right away and
     * makes no request.
     */
    fun fetchScheduleAndMatch(matchId : String?) {
        if(!PatchProxy.proxy(arrayOf<Any?>(matchId), this, changeQuickRedirect, false, 64333,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported){
            val repo = RepoHelper.getDiscoveryRepo()
            if (repo != null && !TextUtils.isEmpty(matchId)) {
                // The let only narrows matchId to non-null for the call, because the isEmpty check
                // above has already ruled out null.
                matchId?.let { id ->
                    addDispose(
                        repo.getScheduleAndMatch(id)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({
                                if (!PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 64335,
                                        arrayOf<Class<*>>(MatchSubjectViewModel::class.java, GetScheduleAndMatchProto::class.java),
                                        Unit::class.java).isSupported) {
                                    scheduleAndMatchLd.postValue(it)
                                }
                            }, {
                                if (!PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 64336,
                                        arrayOf<Class<*>>(MatchSubjectViewModel::class.java, Throwable::class.java),
                                        Unit::class.java).isSupported) {
                                    scheduleAndMatchLd.postValue(null)
                                }
                            })
                    )
                }
            } else {
                scheduleAndMatchLd.postValue(null)
            }
        }
    }

    companion object {
        const val MATCH_CONFIG_TYPE_ID = ""
        const val MATCH_CONFIG_TYPE_SUBJECT_PIC = ""
        const val MATCH_CONFIG_TYPE_SCHEDULE = ""
        const val MATCH_CONFIG_TYPE_CC_LIVE_ROOM = ""
        const val MATCH_CONFIG_TYPE_CATEGORY_TAB = ""
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
