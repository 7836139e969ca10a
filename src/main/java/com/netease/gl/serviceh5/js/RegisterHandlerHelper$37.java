/*
 * Bridge handler that fills a ResultGetLogField with app, device, session and time fields, then
 * fetches an auth token as LiveData. The page's callback and the partly filled result are handed
 * to a RegisterHandlerHelper$37$1 observer of that LiveData, together with the view model. No
 * reply is sent from onHandle itself.
 */
package com.netease.gl.serviceh5.js;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLogField;
import com.netease.jsbridge.CallBackFunction;

import pagelog.PageLogProvider;

    class RegisterHandlerHelper$37 extends GlBridgeHandler {
        final RegisterHandlerHelper helper;


        RegisterHandlerHelper$37(RegisterHandlerHelper this$0, X5JsWebView target, String handlerName) {
            super(target, handlerName);
            helper = this$0;
        }

        @Override
        public void onHandle(String json, CallBackFunction function) {
            JsSdkHelper.logParams(json);

            // Each call builds a new DefaultViewModel on the context's application, and its auth
            // repository supplies the token below.
            DefaultViewModel model = new DefaultViewModel(helper.context.getApplication());
            ResultGetLogField result = new ResultGetLogField();
            result.app_ver = InstallUtil.getVersionName(AppContextHolder.getContext());
            // Built as "android", brand, model and release version, joined with '#'.
            result.system = "android#" + Build.BRAND + "#" + Build.MODEL + "#" + Build.VERSION.RELEASE;
            result.gameimei = PageLogProvider.getImei(AppContextHolder.getContext());
            result.sid = Sdks.serviceLogSdk.getLogger().getSessionId();
            result.timestamp = String.valueOf(System.currentTimeMillis());
            // "2" when no skin name is set, "1" otherwise.
            result.ui_version = TextUtils.isEmpty(SkinUtils.getCurrentSkinName()) ? "2" : "1";
            result.mac_addr = helper.getMacAddress();
            result.deviceid = PageLogProvider.getDeviceId();

            LiveData<String> liveData = model.getAuthRepo().fetchToken();
            // observeForever is not tied to any lifecycle, so this registration lasts until
            // removeObserver is called on it.
            liveData.observeForever(new RegisterHandlerHelper$37$1(this, liveData, model, function, result));
        }
    }
