/*
 * Receives the serialized OAuth request on the main thread, hands it back to the caller of the
 * hosting activity and finishes that activity, then reports success to the JS side. On error it
 * reports Result.ERROR(40002) with the exception message instead.
 */
package com.netease.gl.serviceoauth

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOAuthCallback
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

class OAuthCallbackObserver(
    private var request: RequestOAuthCallback,
    private var context: Activity,
    private var function: CallBackFunction
) : DisposableObserver<Any>() {
    override fun onComplete() {
    }


    override fun onError(e: Throwable) {
        e.printStackTrace()
        function.onCallBack(
            X5WebUtils.result2String(
                Result.ERROR(40002, e.message), OAuthErrorCallback()
            )
        )
    }


    override fun onNext(data: Any) {
        // In the handler's stream the emitted value is the String from callString, so this cast
        // routes to the String overload; any other type would throw.
        onNext(data as String)
    }


    fun onNext(data: String) {
        // Hand the serialized request back to the calling activity and close it
        var intent = Intent()
        intent.putExtra(Util.d(""), data)
        // The extra is added only when exactly one of redirectUrl and packageName is non-empty;
        // when both or neither are set, only the data extra is sent.
        if (!TextUtils.isEmpty(request.redirectUrl) && TextUtils.isEmpty(request.packageName)) {
            intent.putExtra(Util.d(""), request.redirectUrl)
        } else if (TextUtils.isEmpty(request.redirectUrl) && !TextUtils.isEmpty(request.packageName)) {
            intent.putExtra(Util.d(""), request.packageName)
        }
        // setResult comes before finish so the result is delivered to the activity that started
        // this one.
        context.setResult(RESULT_OK, intent)
        context.finish()
        function.onCallBack(
            X5WebUtils.result2String(Result.SUCCESS(), OAuthSuccessCallback())
        )
    }

}
