/*
 * A ViewModel that relays incentive task data to observers of showIncentiveTaskLd, filtered by
 * square id. An instance whose squareId is GLOBAL_SQUARE accepts updates from every square.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.xcrash.Util

class IncentiveTaskPublisher(application: Application) : DefaultViewModel(application) {
    private val _showIncentiveTaskLd = MutableLiveData<IncentiveTaskData>()
    /**
     * Starts as the global square, so a new instance accepts all updates until a caller sets a
     * specific id.
     */
    var squareId = Util.d(GLOBAL_SQUARE)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val GLOBAL_SQUARE = ""
    }

    fun showIncentiveTaskLd(): LiveData<IncentiveTaskData> = _showIncentiveTaskLd

    fun updateShowIncentiveTask(squareId: String?, showTask: IncentiveTaskData?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(squareId, showTask), this, changeQuickRedirect, false, 61327,
                arrayOf<Class<*>?>(String::class.java, IncentiveTaskData::class.java), Void.TYPE).isSupported) {
            // Example: with squareId "a", an update for "a" is posted and one for "b" is dropped.
            // A global instance posts both, and a null showTask is posted as well.
            if (this.squareId == squareId || this.squareId == Util.d(GLOBAL_SQUARE)) {
                _showIncentiveTaskLd.postValue(showTask)
            }
        }
    }
}
