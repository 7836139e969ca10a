/*
 * One-shot LiveData observer that answers a JS ticket request. On the first emitted value it
 * unregisters itself, then replies with the user id and the token, or with error 40004 when the
 * token is empty.
 */
package com.netease.gl.serviceh5.js;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultTokenGetTicket;
import com.netease.jsbridge.CallBackFunction;

import jsmodel.JsResult;

        class RegisterHandlerHelper$53 implements Observer<String> {
            final RegisterHandlerHelper helper;
            final LiveData liveData;
            final CallBackFunction function;

            RegisterHandlerHelper$53(RegisterHandlerHelper this$0, LiveData liveData, CallBackFunction function) {
                this.helper = this$0;
                this.liveData = liveData;
                this.function = function;
            }

            @Override
            public void onChanged(String token) {
                // Removed before replying, so later emissions cannot invoke the bridge callback a
                // second time.
                liveData.removeObserver(this);
                // Null and empty tokens both take the not-found branch.
                if (!TextUtils.isEmpty(token)) {
                    ResultTokenGetTicket result = new ResultTokenGetTicket(Sdks.serviceAccountSdk.getUserInfo().getUserId(), token);
                    function.onCallBack(JsSdkHelper.toJson(JsResult.success(result), ResultTokenGetTicket.RESULT_TYPE_TOKEN));
                } else {
                    function.onCallBack(JsSdkHelper.toJson(JsResult.error(40004, "not found", ""), new RegisterHandlerHelper$53$1(this)));
                }
            }
        }
