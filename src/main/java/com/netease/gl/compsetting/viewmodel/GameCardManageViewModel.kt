/*
 * Manages game role cards: each action subscribes to a chatroom repository call on the io
 * scheduler and hands the outcome to a LiveData for observers. Every subscription is registered
 * with addDispose. Results arrive off the main thread, so they are delivered with postValue.
 * Failures post nothing and are printed only when the build config helper reports a test build.
 */
package com.netease.gl.compsetting.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.netease.gl.compsetting.Sdks
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult

import io.reactivex.schedulers.Schedulers

class GameCardManageViewModel(app: Application) : DefaultViewModel(app) {
    /**
     * This is posted with whatever GLProtoResult the repository emits, without inspecting it.
     */
    val modifyGameCardVisibilityLd: MutableLiveData<GLProtoResult> = MutableLiveData()
    val setGameCardOrderAndVisibilityLd: MutableLiveData<GLProtoResult> = MutableLiveData()
    /**
     * This is only ever posted true here, after a non-empty list has been sorted and stored.
     */
    val refreshGameCardLd: MutableLiveData<Boolean> = MutableLiveData()

    fun modifyGameCardVisibility(roleCardDisplayEntity: RoleCardDisplayEntity) {
        addDispose(
                chatroomRepo.modifyGameCardVisibility(roleCardDisplayEntity)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            modifyGameCardVisibilityLd.postValue(result)
                        }, { e ->
                            // Errors are only printed in test builds
                            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                                e.printStackTrace()
                            }
                        })
        )
    }

    fun refreshGameRoleCardList() {
        addDispose(
                chatroomRepo.getGameCardManageList()
                        .subscribeOn(Schedulers.io())
                        .subscribe({ list ->
                            if (list != null && !list.isEmpty()) {
                                // toList makes a new list, sortGameRoleCard orders it, and
                                // updateList stores the sorted result.
                                Sdks.serviceIMSdk.gameRoleCardHelper().updateList(Sdks.serviceIMSdk.gameRoleCardHelper().sortGameRoleCard(list.toList()))
                                refreshGameCardLd.postValue(true)
                            }
                        },
                                { e ->
                                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                                        e.printStackTrace()
                                    }
                                }
                        )
        )
    }

    fun setGameCardOrderAndVisibility(gameRoleCardEntityList: List<GameRoleCardEntity?>?) {
        // A null list returns before any repository call, so setGameCardOrderAndVisibilityLd is
        // not posted.
        if (gameRoleCardEntityList == null) {
            return
        }
        addDispose(
                chatroomRepo.setGameCardOrderAndVisibility(gameRoleCardEntityList as List<GameRoleCardEntity>)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            setGameCardOrderAndVisibilityLd.postValue(result)
                        }, { e ->
                            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                                e.printStackTrace()
                            }
                        })
        )
    }
}
