/*
 * Mirrors the shared team-up data in FenlaRenDataHelper into view beans for the screen, and sends
 * start-game, exit and expel requests through the repo. reqFenlaRenInfo starts a fetch; the
 * helper's LiveData then emits to the observer, which builds a MyFenlaRenVBean, caches it (which
 * also updates fenlaRenId) and posts it to myFenlaRenInfoLD. The observer is registered in init
 * and removed in onCleared, where all pending Rx subscriptions are also disposed.
 */
package com.netease.gl.session.fenlaren

import android.annotation.SuppressLint
import android.app.Application
import callback.ActionCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenMemberVBean
import com.netease.gl.session.fenlaren.viewbean.MyFenlaRenVBean
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("CheckResult")
class FenlaRenViewModel constructor(application: Application) : GLViewModel(application) {

    private val tag: String = Util.d("")

    /*组队信息(视图信息)*/
    val myFenlaRenInfoLD: MutableLiveData<MyFenlaRenVBean?> = MutableLiveData()
    /**
     * A null model clears both the posted view state and the cached bean, and through the setter
     * also resets fenlaRenId.
     */
    private val fenlaRenDataObserver = Observer<CreateGameTeamResponseJModel?> { model ->
        if (model == null) {
            myFenlaRenInfoLD.postValue(null)
            myFenlaRenVBean = null
        } else {
            updateFenlaRenViewBean(model)
        }
    }

    var myFenlaRenVBean: MyFenlaRenVBean? = null
        /**
         * Keeps fenlaRenId in step with the bean's teamId, so callers can read the id without
         * unwrapping the bean.
         */
        private set(value) {
            field = value
            fenlaRenId = value?.data?.teamId
        }
    var fenlaRenId: String? = null
        private set

    private val disposables = CompositeDisposable()

    init {
        // observeForever has no lifecycle owner, so the shared LiveData holds this observer, and
        // this ViewModel, until onCleared removes it.
        FenlaRenDataHelper.gameFenlaRenDataLD.observeForever(fenlaRenDataObserver)
    }

    /**
     * Looked up on every access rather than cached, so each request uses the repo RepoHelper
     * currently returns.
     */
    private val fenlaRenRepo: FenlaRenRepoImp get() = RepoHelper.getUserRepos()?.fenlaRenRepo as FenlaRenRepoImp

    /**request team up info*/
    fun reqFenlaRenInfo() {
        FenlaRenDataHelper.fetchGameTeamData()
    }

    /*convert CreateGameTeamResponseJModel to MyFenlaRenVBean*/
    private fun updateFenlaRenViewBean(team: CreateGameTeamResponseJModel) {
        // If memberInfos is null, the team bean gets a null member list. Each member's expel
        // action refetches team data when the request completes, so the refreshed list reaches the
        // screen through the observer.
        val memberVBeans = team.memberInfos?.mapTo(ArrayList<MyFenlaRenMemberVBean>()) { member ->
            val vBean = MyFenlaRenMemberVBean(member)
            vBean.expelMemberAction = ActionCallback {
                expelMember(member.uid, team.teamId, onDone = ::reqFenlaRenInfo)
            }
            vBean
        }
        val teamVBean = MyFenlaRenVBean(team, memberVBeans)
        // The cache and fenlaRenId change at once, while postValue hands the bean to observers
        // later on the main thread.
        myFenlaRenVBean = teamVBean
        myFenlaRenInfoLD.postValue(teamVBean)
    }

    /** request start game url*/
    fun reqStartGameUrl(teamId: String?, startGameUrl: (String) -> Unit) {
        // With a null teamId nothing is requested and the callback is never called.
        if (teamId != null) {
            disposables.add(fenlaRenRepo.reqStartGameUrl(teamId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { jsonObject ->
                        val gameUrl = jsonObject.asJsonObject[Util.d("")].asString
                        startGameUrl.invoke(gameUrl)
                        LogUtil.i(tag, Util.d("") + jsonObject)
                    }
            )
        }

    }

    /*exit team up*/
    fun exitTeam(teamId: String?, onDone: () -> kotlin.Unit) {
        //退出组队
        if (teamId != null) {
            disposables.add(fenlaRenRepo.exitTeam(teamId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { operateInfo ->
                        LogUtil.i(tag, Util.d("") + operateInfo)
                        // onDone runs only on success, but the shared data is reset to null in
                        // every case, which clears the view bean through the observer.
                        if (operateInfo.result.isSuccess) {
                            onDone.invoke()
                        }
                        FenlaRenDataHelper.gameFenlaRenDataLD.postValue(null)
                    })
        }
    }

    /*expel team up member*/
    private fun expelMember(uid: String?, teamId: String?, onDone: () -> kotlin.Unit) {
        if (uid != null && teamId != null) {
            disposables.add(fenlaRenRepo.expelMember(mapOf(Pair(Util.d(""), uid), Pair(Util.d(""), teamId)))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe { operateInfo ->
                        LogUtil.i(tag, Util.d("") + operateInfo)
                        // onDone runs whatever the result, so the list is refetched even after a
                        // failed expel.
                        onDone.invoke()
                    })
        }
    }

    override fun onCleared() {
        super.onCleared()
        FenlaRenDataHelper.gameFenlaRenDataLD.removeObserver(fenlaRenDataObserver)
        disposables.dispose()
    }

    companion object {

        /**
         * Scoped to the activity's ViewModelStore, so repeated calls with the same activity return
         * one shared instance.
         */
        fun getInstance(activity: FenlaRenMessageActivity): FenlaRenViewModel =
                ViewModelProvider(activity).get(FenlaRenViewModel::class.java)

    }

}
