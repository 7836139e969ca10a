/*
 * Loads the user's game auto-update switches into UI state and flips one switch on request.
 * loadAllSwitchList fetches the switch list, looks up each distinct square id in the home repo for
 * a name and icon, then posts Success or Error. toggleAutoUpdate reports the inverted flag for one
 * item and, on success, rewrites the matching entry in the current Success list. Both chains run
 * on IO, deliver on main, and are registered with addDispose.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicegamecenter.bean.GameAutoUpdateSwitchWrapper

class GameAutoUpdateViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Written only through postValue, so either chain can update it from a background thread;
     * uiState is its read-only view.
     */
    private val _uiState = MutableLiveData<GameAutoUpdateUiState>()

    val uiState: LiveData<GameAutoUpdateUiState> = _uiState

    fun loadAllSwitchList() {
        val repo = getGameCenterRepo()

        // Without a login or a repo, no request is made and Error is posted with its default
        // argument.
        if (!RepoHelper.isLogined() || repo == null) {
            _uiState.postValue(GameAutoUpdateUiState.Error())
            return
        }

        repo.rxAutoUpdateSwitchList()
            .flatMap { list ->
                val squareIdList = hashSetOf<String>()

                list.forEach {
                    if (!it.squareId.isNullOrEmpty()) {
                        squareIdList.add(it.squareId!!)
                    }
                }
                // When no switch has a usable id, the home lookup is skipped and an empty list
                // flows on to Success.
                if (squareIdList.isEmpty()) {
                    return@flatMap Rx2Creator.createObservable {
                        arrayListOf<GameAutoUpdateSwitchWrapper>()
                    }
                }
                getHomeRepo().loadGameListByIds(squareIdList).map { gameInfoList ->
                    val wrapperList = arrayListOf<GameAutoUpdateSwitchWrapper>()

                    // Pair each switch with the first game info that has the same square id
                    list.forEach { autoUpdateInfo ->
                        for (gameInfo in gameInfoList) {
                            if (TextUtils.equals(gameInfo.squareId, autoUpdateInfo.squareId)) {
                                wrapperList.add(
                                    GameAutoUpdateSwitchWrapper(
                                        autoUpdateInfo.squareId ?: "",
                                        autoUpdateInfo.open ?: false,
                                        gameInfo.name ?: "",
                                        gameInfo.icon ?: ""
                                    )
                                )
                                // Stopping at the first match gives each switch at most one
                                // wrapper; a switch with no matching game info is left out.
                                break
                            }
                        }
                    }
                    wrapperList
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .also {
                addDispose(it.subscribe({ list ->
                    _uiState.postValue(GameAutoUpdateUiState.Success(list))
                }, { e ->
                    _uiState.postValue(GameAutoUpdateUiState.Error(e?.message ?: ""))
                }))
            }
    }

    /**
     * Each call returns a new LiveData that receives true with an empty string on success. It
     * receives false with the server message on a rejected report, or false with an empty string
     * on a missing repo or a thrown error.
     */
    fun toggleAutoUpdate(item: GameAutoUpdateSwitchWrapper): LiveData<Pair<Boolean, String>> {
        val answer = MutableLiveData<Pair<Boolean, String>>()

        val repo = getGameCenterRepo()

        if (repo == null) {
            answer.postValue(false to "")
            return answer
        }
        // The reported state is the inverse of the current flag, so an item with open=true sends
        // false.
        val switchOn = !item.open

        repo.rxAutoUpdateSwitchReport(item.squareId, switchOn)
            .compose(Rx2Schedulers.observableIoToMain())
            .also { rx ->
                addDispose(rx.subscribe({ result ->
                    if (result.isSuccess) {
                        val successUiState = _uiState.value as? GameAutoUpdateUiState.Success
                        // Only the entry with the clicked square id is replaced by a copy carrying
                        // the new flag; the others are reused unchanged.
                        val list = successUiState?.data?.map { old ->
                            if (old.squareId == item.squareId) {
                                old.copy(open = switchOn)
                            } else {
                                old
                            }
                        }
                        _uiState.postValue(GameAutoUpdateUiState.Success(list))
                        answer.postValue(true to "")
                    } else {
                        answer.postValue(false to result.message)
                    }
                }, { e ->
                    answer.postValue(false to "")
                }))
            }
        return answer
    }
}
