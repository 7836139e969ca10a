/*
 * Loads a role's NSH level and task catalogue together with the saved selection, builds display
 * rows, repairs the selection and publishes both through LiveData; it also saves a new selection.
 * loadData zips the two feedRepo streams on the io scheduler. Inside the zip, handleConfigData
 * corrects the config, which is then stored through L36RemoteUpdateManager and posted to dataLd.
 * saveConfig posts the server's Boolean to saveConfigLd and stores the chosen lists locally. Every
 * subscription is registered with addDispose.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.activity.AchievementsConfig
import com.netease.gl.compfeed.remote.L36RemoteUpdateManager
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskListEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import com.netease.gl.glbase.util.rxjava.RxSchedulers

import kotlin.Pair

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EditNshLevelAndTaskViewModel(app: Application) : DefaultViewModel(app) {

    companion object {
        /**
         * Each method passes this to PatchProxy.proxy on entry, and when the result reports
         * isSupported the method returns without running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the display rows paired with the corrected config, or null after a failed load, so
     * observers must handle null.
     */
    private val _dataLd = MutableLiveData<Pair<List<AchievementsConfig>,NshLevelAndTaskConfig>>()
    private val _saveConfigLd = MutableLiveData<Boolean>()

    /**
     * Mutates config in place, and loadData later stores and posts that same object.
     */
    private fun handleConfigData(
        entity: NshLevelAndTaskListEntity,
        config: NshLevelAndTaskConfig
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(entity, config), this, changeQuickRedirect, false, 18586,
                arrayOf<Class<*>>(NshLevelAndTaskListEntity::class.java, NshLevelAndTaskConfig::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // Entries with a null type become "", so a selected "" counts as valid whenever any entry
        // has a null type.
        val fullLevelSet = entity.levelList?.map { it.levelType ?: "" }?.toSet() ?: setOf()
        val fullTaskSet = entity.taskList?.map { it.taskType ?: "" }?.toSet() ?: setOf()

        val selectedLevelSet = config.levelTypeList?.toSet() ?: setOf()
        val selectedTaskSet = config.taskTypeList?.toSet() ?: setOf()

        // This is true when any selected type is missing from the catalogue. For example, with
        // catalogue {a,b,c,d} and selection [a,x], x is missing, so the selection becomes [a,b,c].
        // If the catalogue list itself is null, the selection becomes null.
        val levelInvalid = selectedLevelSet.firstOrNull { it !in fullLevelSet } != null
        val taskInvalid = selectedTaskSet.firstOrNull { it !in fullTaskSet } != null

        if (selectedLevelSet.isEmpty() || levelInvalid) {
            // 如果列表为空或有不合法项，选取列表中前三项
            config.levelTypeList = entity.levelList?.take(3)?.map { it.levelType ?: "" }
        }

        if (selectedTaskSet.isEmpty() || taskInvalid) {
            // 如果列表为空或有不合法项，选取列表中前三项
            config.taskTypeList = entity.taskList?.take(3)?.map { it.taskType ?: "" }
        }
    }


    fun loadData(entity: RoleEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 18585,
                arrayOf<Class<*>>(RoleEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        val leaderUid = entity?.roleId
        val leaderGameId = entity?.server
        addDispose(
            Observable.zip(
                feedRepo.loadNshLevelAndTaskList(leaderUid, leaderGameId),
                feedRepo.loadNshLevelAndTaskConfig(),
                BiFunction { entity: NshLevelAndTaskListEntity, config: NshLevelAndTaskConfig ->
                    val config2Text =
                        mutableListOf<AchievementsConfig>()
                    // The header row depends only on the list being non-null, so an empty list
                    // still yields a lone header.
                    if (entity.levelList != null) {
                        config2Text.add(
                            AchievementsConfig(
                                Util.d(""),
                                Util.d("")
                            )
                        )
                    }
                    config2Text.addAll(
                        entity.levelList?.map { AchievementsConfig(it) } ?: listOf()
                    )
                    if (entity.taskList != null) {
                        config2Text.add(
                            AchievementsConfig(
                                Util.d(""),
                                Util.d("")
                            )
                        )
                    }
                    config2Text.addAll(entity.taskList?.map { AchievementsConfig(it) } ?: listOf())
                    // This runs before saving and pairing, so both the stored and the posted
                    // config are the corrected one.
                    handleConfigData(entity, config)
                    L36RemoteUpdateManager.saveLevelAndTaskConfig(config)
                    Pair(config2Text,config)
                }
            ).subscribeOn(RxSchedulers.io()).subscribe({
                _dataLd.postValue(it)
            },
                {
                    _dataLd.postValue(null)
                })
        )
    }

    fun dataLd(): LiveData<Pair<List<AchievementsConfig>,NshLevelAndTaskConfig>> = _dataLd

    fun saveConfigLd(): LiveData<Boolean> = _saveConfigLd

    fun saveConfig(selectedLevel: List<String>,selectedTask: List<String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(selectedLevel, selectedTask), this, changeQuickRedirect, false, 18587,
                arrayOf<Class<*>>(List::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(
            feedRepo.updateNshLevelAndTaskConfig(
                selectedLevel,
                selectedTask
            ).subscribeOn(RxSchedulers.io())
                .subscribe(
                {
                    // The lists passed in are stored locally whatever Boolean the server returns.
                    _saveConfigLd.postValue(it)
                    L36RemoteUpdateManager.saveLevelAndTaskConfig(NshLevelAndTaskConfig(
                        selectedLevel,selectedTask))
                },
                {
                    // On error the local config stays unchanged and observers receive false.
                    it.printStackTrace()
                    _saveConfigLd.postValue(false)
                })
        )
    }
}
