package com.netease.mkey.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.mkey.helper.IMkeyDefaultViewModel
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.mkey.MkeyManager
import com.netease.mkey.core.DataStructure
import com.netease.mkey.core.EkeyApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The key's view model base: the repositories of DefaultViewModel, and whether this key is
 * synchronised with another device (its coexist status), which the login confirmations show.
 */
open class MkeyDefaultViewModel(app: Application) : DefaultViewModel(app), IMkeyDefaultViewModel {

    private val coexistStatusLd = MutableLiveData<Boolean>()

    override fun getCoexistStatusLd(): LiveData<Boolean> = coexistStatusLd

    /** Asks the server for the key's coexist status; without an activated key it stays unset. */
    override fun queryCoexistStatus() {
        val appSn = MkeyManager.instance().ekeyDb?.appSn ?: return
        addDispose(Observable.fromCallable { EkeyApi(getApplication()).getCoexistStatus(appSn) }
            .subscribeOn(Schedulers.io())
            .subscribe({ st ->
                if (st.success) {
                    coexistStatusLd.postValue(st.data == DataStructure.CoexistStatus.TURE.toString())
                }
            }, { it.printStackTrace() }))
    }
}
