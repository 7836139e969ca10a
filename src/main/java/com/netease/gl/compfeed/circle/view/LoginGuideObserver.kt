/*
 * Shows the auth login dialog once, on the LiveData's first change, unless the activity is
 * finishing or the user is already logged in. It marks GlDialogQueue busy and records the showing
 * on a background thread.
 */
package com.netease.gl.compfeed.circle.view

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogFragment
import com.netease.xcrash.Util

class LoginGuideObserver(
    private val liveData: LiveData<Boolean?>,
    private val activity: FragmentActivity,
    private val param: QueueParams
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // Removed before the early return, so this observer reacts to one change only, even when
        // it shows nothing.
        liveData.removeObserver(this)
        if (activity.isFinishing || RepoHelper.isLogined()) return
        val dialog = Sdks.serviceAccountSdk.ui().newAuthLoginDialogFragment()
        dialog.arguments = Bundle().apply {
            // Copies one entry from the queue params into the dialog's arguments under the same
            // key.
            val key = Util.d("")
            putString(key, param.getValue(key) as String?)
        }
        (dialog as? IAuthLoginDialogFragment)?.setOnDismissListener(LoginGuideDismissListener)
        dialog.show(activity.supportFragmentManager, Util.d(""))
        // LoginGuideDismissListener clears this flag again when the dialog closes.
        GlDialogQueue.isShow = true
        Rx2Creator.createObservable(LoginGuideCountCallable).compose(Rx2Schedulers.observableIoToMain()).subscribe()
    }
}
