/*
 * Handles one phone-number result from a LiveData: it detaches itself, then forwards the pair to
 * the view model unless the timeout flag is set.
 */
package com.netease.gl.serviceaccount.auth

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class MobileOneKeyPhoneNumObserver(
    private val liveData: LiveData<Pair<Boolean, String>>,
    private val viewModel: AuthLoginDialogViewModel
) :
    Observer<Pair<Boolean, String>> {

    override fun onChanged(it: Pair<Boolean, String>) {
        liveData.removeObserver(this)
        // A result that arrives after the timeout has fired is ignored
        if (!viewModel.requestOverTime) {
            // Cancels the pending timeout runnable so it cannot run after a result has arrived.
            viewModel.handler.removeCallbacks(viewModel.requestTimeOutRunnable)
            viewModel._oneKeyMobileState.postValue(it)
        }
    }
}
