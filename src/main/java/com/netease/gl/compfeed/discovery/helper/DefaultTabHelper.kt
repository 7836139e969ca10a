/*
 * Answers two start-up questions for the discovery page. First, whether this is the app's first
 * launch, tracked by a flag in the user-info repo. Second, which tab opens by default, which is
 * delivered later through LiveData.
 */
package com.netease.gl.compfeed.discovery.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.glbase.util.rxjava.RxObservables
import java.util.concurrent.Callable

object DefaultTabHelper {

    @JvmStatic
    fun isFirstLaunch(): Boolean {
        return RepoHelper.getUInfoRepo()?.run {
            // The flag is read before it is saved, so only the call that finds nothing stored
            // returns true. Every later call returns false, and so does any call made when the
            // repo is missing.
            val isFirst = queryKeyValue("key_is_first_launch").isNullOrEmpty()
            saveKeyValue("key_is_first_launch", "1111")
            isFirst
        } ?: false
    }

    fun loadDefaultTab(): LiveData<String> {
        val deferredLiveData = MutableLiveData<String>()
        RxObservables.fromCallable(Callable {
                "square"
        }).subscribeOn(io.reactivex.schedulers.Schedulers.d()).subscribe(
            { deferredLiveData.postValue(it) },
            { deferredLiveData.postValue("square") }
        )

        return deferredLiveData
    }
}
