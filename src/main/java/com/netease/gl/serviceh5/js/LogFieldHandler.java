/*
 * Starts a log-field request from the page. It fills a fresh ResultGetLogField with app version,
 * system string, Android ID, socket sid, timestamp, MAC address and device id, then hands it on.
 * The rest is asynchronous: an AccountListObserver waits on the account list, then user info, then
 * roles, each adding fields. The last step sends the reply through the same callback, so handle
 * returns before any reply is sent.
 */
package com.netease.gl.serviceh5.js;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLogField;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Collects app, device, account and role fields and returns them to the page.
 */
public class LogFieldHandler extends GlBridgeHandler {

    final RegisterHandlerHelper helper;

    LogFieldHandler(RegisterHandlerHelper helper, X5JsWebView x5WebView, String callbackId) {
        super(x5WebView, callbackId);
        this.helper = helper;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        X5WebUtils.string2Request(data);
        // A new view model per request, built from the helper's application, supplies the account
        // and user-info repositories used by every later step.
        DefaultViewModel defaultViewModel = new DefaultViewModel(helper.context.getApplication());
        ResultGetLogField result = new ResultGetLogField();
        result.app_ver = AppUtils.getAppVersionName(AppProfile.getContext());
        // The system field is the brand, model and OS release, joined with strings from Util.d.
        result.system = Util.d("") + Build.BRAND + Util.d("")
                +Build.MODEL + Util.d("") + Build.VERSION.RELEASE;

        result.gameimei = YXFDeviceInfo.getAndroidID(AppProfile.getContext());
        result.sid = Sdks.serviceLogSdk.serviceHelper().getSocketSid();
        // Wall-clock milliseconds as text, taken when the request arrives, not when the reply goes
        // out.
        result.timestamp = String.valueOf(System.currentTimeMillis());
        result.ui_version = TextUtils.isEmpty(SkinUtils.getCurrentSkinName()) ? Util.d("") : Util.d("");
        result.mac_addr = helper.getMacAddress();
        result.deviceid = YXFDeviceInfo.getDeviceId();
        LiveData<List<AuthEntity>> accountList = defaultViewModel.getAuthRepo().getAccountList();
        final AccountListObserver accountListObserver = new AccountListObserver(this, accountList, defaultViewModel, function, result);
        // observeForever is not tied to a lifecycle, so the only unsubscribe is the observer
        // removing itself, which it does on its first change.
        accountList.observeForever(accountListObserver);
    }
}
