/*
 * Holds game info and the current video square id as LiveData, filled from the app info manager
 * either synchronously or through an RxJava request on the io scheduler.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.game.AppInfoEntity
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoTaskGameInfoRepository {

    private val _gameInfoLd: MutableLiveData<AppInfoEntity> = MutableLiveData()
    val gameInfoLd: LiveData<AppInfoEntity> = _gameInfoLd

    private val _curVideoSquareIdLd: MutableLiveData<String> = MutableLiveData()
    val curVideoSquareIdLd: LiveData<String> = _curVideoSquareIdLd

    private fun getGameInfo(squareId: String): AppInfoEntity? {
        return Sdks.serviceConfigSdk
            .appInfoManager()
            .getAppInfoBySquareId(squareId)
            ?.also {
                _gameInfoLd.postValue(it)
            }
    }

    /**
     * Uses the last posted game info if any, otherwise looks it up synchronously; postValue
     * applies later, so the LiveData may still be empty just afterward.
     */
    fun getGameInfoByCache(squareId: String): AppInfoEntity? {
        return _gameInfoLd.value ?: getGameInfo(squareId)
    }

    /**
     * A null squareId makes no request and returns null; otherwise the caller owns the Disposable,
     * and only a non-null second element is posted.
     */
    fun loadGameInfo(squareId: String?): Disposable? {
        return if (squareId == null) {
            null
        } else {
            Sdks.serviceConfigSdk.appInfoManager()
                .getAppInfoBySquareIdRx(squareId)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    it.second?.also { gameInfo ->
                        _gameInfoLd.postValue(gameInfo)
                    }
                }
        }
    }

    fun updateCurVideoSquare(squareId: String?) {
        // A null id is posted as an empty string.
        _curVideoSquareIdLd.postValue(squareId ?: "")
    }

}
