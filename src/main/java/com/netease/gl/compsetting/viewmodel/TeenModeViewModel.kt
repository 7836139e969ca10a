/*
 * Runs a teen-mode password flow: it checks or submits passwords through the minor-mode helper and
 * the user repository, and signals page navigation and the final activity result through LiveData.
 * Save and clear requests run on an IO scheduler and deliver on the main thread. Each request
 * posts either the repository's result or a network-error result into a new LiveData made for that
 * call. currInputPassword is written by checkPasswd, savePasswd and clearPasswd and read by
 * setActivityResultOk, so the activity result reflects the last of those calls.
 */
package com.netease.gl.compsetting.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compsetting.fragment.TeenModePasswordFragment
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceuser.bean.SimpleResult
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

class TeenModeViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "TeenModeViewModel"
    }

    /**
     * Sent with the new password in savePasswd; it stays empty unless a caller assigns it first.
     */
    var oldPassword: String = ""
    var currInputPassword: String? = null
    var lastInputPassword: String? = null
    /**
     * Only replaced by toPasswdPage when non-null tips are given, so earlier tips persist across
     * page changes.
     */
    var passwdTipsDefault: String? = ""

    private val _toPasswdPage = MutableLiveData<String>()
    val toPasswdPage: LiveData<String> = _toPasswdPage

    private val _toStatusPage = MutableLiveData<Boolean>()
    val toStatusPage: LiveData<Boolean> = _toStatusPage

    private val _activityResult = MutableLiveData<String>()
    val activityResult: LiveData<String> = _activityResult

    val isEnableStatus: Boolean
        get() = MinorHelper.isMinorMode()

    fun checkPasswd(passwd: String): Boolean {
        currInputPassword = passwd
        // The input is recorded even when the ciphertext comparison fails.
        return MinorHelper.checkLastMinorCiphertextSame(MinorHelper.getCiphertext(passwd))
    }

    fun savePasswd(passwd: String): LiveData<SimpleResult> {
        currInputPassword = passwd
        val liveData = MutableLiveData<SimpleResult>()
        val minorRepo = RepoHelper.getUserRepos()?.minorRepo
        // With no repository there is no request; the caller just receives a network-error result.
        if (minorRepo == null) {
            liveData.postValue(SimpleResult.netError())
        } else {
            compositeDisposable.add(minorRepo.savePasswordCiphertext(passwd, oldPassword)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    liveData.postValue(it)
                }, {
                    Log.e(Util.d(""), Util.d(""), it)
                    liveData.postValue(SimpleResult.netError())
                }))
        }
        return liveData
    }

    fun clearPasswd(passwd: String): LiveData<SimpleResult> {
        // Reset before the request, so a later setActivityResultOk yields null whatever the
        // outcome.
        currInputPassword = null
        val liveData = MutableLiveData<SimpleResult>()
        val minorRepo = RepoHelper.getUserRepos()?.minorRepo
        if (minorRepo == null) {
            liveData.postValue(SimpleResult.netError())
        } else {
            compositeDisposable.add(minorRepo.clearPasswordCiphertext(passwd)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    liveData.postValue(it)
                }, {
                    Log.e(Util.d(""), Util.d(""), it)
                    liveData.postValue(SimpleResult.netError())
                }))
        }
        return liveData
    }

    fun toPasswdPage(@TeenModePasswordFragment.Status status: String, tips: String? = null) {
        _toPasswdPage.postValue(status)
        if (tips != null) {
            passwdTipsDefault = tips
        }
    }

    fun setActivityResultOk() {
        // Uses setValue, so this must be called on the main thread, and observers get the value at
        // once.
        _activityResult.value = currInputPassword
    }

    fun toStatusPage(enabled: Boolean) {
        _toStatusPage.postValue(enabled)
    }

    /**
     * Holds the save and clear subscriptions; clearing it in onCleared disposes pending requests
     * so their callbacks stop posting.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
