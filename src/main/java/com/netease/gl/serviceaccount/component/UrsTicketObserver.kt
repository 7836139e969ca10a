/*
 * Watches a LiveData of URS tickets on behalf of one bridge request. On its first change it stops
 * observing and replies with the URS product and the ticket, or with an error result when the
 * ticket is null or empty.
 */
package com.netease.gl.serviceaccount.component

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultTokenGetTicket
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class UrsTicketObserver(private val liveData: LiveData<String?>, private val function: CallBackFunction) : Observer<String?> {
    override fun onChanged(s: String?) {
        // Removing itself first makes the observer one-shot, so the callback is answered at most
        // once even if the LiveData emits again.
        liveData.removeObserver(this)
        if (!TextUtils.isEmpty(s)) {
            val result = ResultTokenGetTicket(Sdks.serviceAccountSdk.URS().product, s)
            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultTokenGetTicket.RESULT_TYPE_TOKEN))
        } else {
            // Null and empty tickets both end up here and get the same error result.
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""),
                    UrsErrorCallback()))
        }
    }
}
