package com.netease.gl.serviceaccount.component

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultTokenGetTicket
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class UrsTicketObserver(private val ld: LiveData<String>,
                                 private val cb: CallBackFunction) : Observer<String> {

    override fun onChanged(t: String?) {
        ld.removeObserver(this)

        if (!TextUtils.isEmpty(t)) {
            t.takeUnless { TextUtils.isEmpty(t) }?.apply {
                val o = ResultTokenGetTicket(
                        Sdks.serviceAccountSdk.URS().getProduct(),
                        this)
                val res = Result.SUCCESS(o)
                cb.onCallBack(X5WebUtils.result2String(res, ResultTokenGetTicket.RESULT_TYPE_TOKEN))
            }
        } else {
            cb.onCallBack(X5WebUtils.result2String(
                    Result.ERROR(40004, Util.d(""), ""),
                    object : TypeToken<Result<Any>>() {}))
        }
    }

}
