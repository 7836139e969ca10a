/*
 * A view model that loads the games offered for recharge selection and publishes them, plus an
 * error flag, through two LiveData streams. A normal load takes the helper's cached list, falls
 * back to local config entries when that list is empty, sorts it off the main thread and posts it;
 * if it is still empty, a remote query through the home repo runs instead. The remote path hands
 * the response to the helper, reads the helper's list back and sorts it the same way. Each sort
 * first writes the last selected game key and the bound role's key into a shared comparator.
 * Subscriptions are collected and cleared when the view model is cleared.
 */
package com.netease.gl.ui.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.ui.helper.MobileGameRechargeHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.Callable

class RechargeGameSelectViewModel(application: Application) : GLViewModel(application) {

    private val errorStateLD = MutableLiveData<Boolean>()
    private val gameListConfigLD = MutableLiveData<List<AppConfigEntity>>()

    /**
     * Resolved only on the first remote load.
     */
    private val homeRepo: HomeRepo by lazy {
        globalRepos.homeRepo
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * One instance is reused, and its two keys are overwritten just before each sort.
     */
    private val sortComparator: GameListComparator = GameListComparator()

    fun errorStateLiveData(): LiveData<Boolean> = errorStateLD

    fun gameListConfigLiveData(): LiveData<List<AppConfigEntity>> = gameListConfigLD

    @WorkerThread
    private fun sortGameList(rechargeGameList: MutableList<AppConfigEntity>) {
        if (rechargeGameList.isEmpty()) return
        val uInfoRepo = RepoHelper.getUInfoRepo()
        // This reads the setting under the same key that updateSelectGameConfig writes. A missing
        // repo or value gives an empty string.
        val lastSelectGameAppKey = uInfoRepo?.getSettingSync(Util.d("")) ?: ""
        // This is the app key of the current role, or an empty string when no role is bound.
        val bindRoleGameAppKey = Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole?.appKey ?: ""
        sortComparator.bindRoleGameAppKey = bindRoleGameAppKey
        sortComparator.lastSelectGameAppKey = lastSelectGameAppKey
        // The list is sorted in place, so the caller's list object is the sorted result.
        Collections.sort(rechargeGameList, sortComparator)
    }

    /**
     * When forceLoad is true, the cached and local lists are skipped and the remote query runs
     * directly.
     */
    fun loadRechargeGameListConfig(forceLoad: Boolean) {
        if (forceLoad) {
            forceLoadMobileGameRechargeConfig()
            return
        }

        // Cached list first, local config as fallback; an empty result triggers a remote reload
        val disposable = Rx2Creator.createObservable(Callable {
            var list = MobileGameRechargeHelper.rechargeSelectGameList

            if (list.isEmpty()) {
                // A null config list leaves the list empty, which sends the subscriber to the
                // remote reload.
                val configList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 123)
                if (configList != null) {
                    list.addAll(configList)
                }
            }

            sortGameList(list)

            list
        }).compose(Rx2Schedulers.observableComputationToMain()).subscribe(Consumer<ArrayList<AppConfigEntity>> { list ->
            if (list.isEmpty()) {
                forceLoadMobileGameRechargeConfig()
                return@Consumer
            }
            errorStateLD.postValue(false)
            gameListConfigLD.postValue(list)
        })

        compositeDisposable.add(disposable)
    }

    fun updateSelectGameConfig(gameAppKey: String?) {
        // The stored key is read by the next sortGameList call and puts this game first. A null
        // key is stored as an empty string.
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), gameAppKey ?: "")
    }

    class GameListComparator : Comparator<AppConfigEntity> {

        var lastSelectGameAppKey: String = ""
            set(value) {
                field = value
            }
        var bindRoleGameAppKey: String = ""
            set(value) {
                field = value
            }

        // Last selected game first, then the bound role's game, then by weight descending
        override fun compare(o1: AppConfigEntity, o2: AppConfigEntity): Int {
            var result = 0
            if (o1.value == lastSelectGameAppKey) {
                result = -1
            } else if (o2.value == lastSelectGameAppKey) {
                result = 1
            } else if (o1.value == bindRoleGameAppKey) {
                result = -1
            } else if (o2.value == bindRoleGameAppKey) {
                result = 1
            } else if (o1.weight < o2.weight) {
                result = 1
            } else if (o1.weight != o2.weight) {
                result = -1
            }
            return result
        }
    }

    private fun forceLoadMobileGameRechargeConfig() {
        val disposable = homeRepo.queryMobileGameRechargeConfig()
                .map { list ->
                    MobileGameRechargeHelper.processMobileGameRechargeConfig(list)
                    val newList = MobileGameRechargeHelper.rechargeSelectGameList
                    sortGameList(newList)
                    newList
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        {
                            list ->
                            errorStateLD.postValue(false)
                            gameListConfigLD.postValue(list)
                        },
                        {
                            _ ->
                            errorStateLD.postValue(true)
                            // On failure the error flag is true and the list is null, so observers
                            // must accept a null list.
                            gameListConfigLD.postValue(null)
                        })
        compositeDisposable.add(disposable)
    }

    public override fun onCleared() {
        super.onCleared()
        // Clearing disposes any load still pending, so results are not posted after the view model
        // is cleared.
        compositeDisposable.clear()
    }

}
