/*
 * Receives payment results back from the WeChat SDK. onCreate and onNewIntent log the incoming
 * intent and pass it to an IWXAPI, which calls onResp. Type 5 responses are turned into a
 * WxpayResult that carries the error code and message, and that result is posted on the event bus.
 * Incoming requests are ignored, and the IWXAPI is detached when the activity is destroyed.
 */
package com.netease.gl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.core.WxpayResult;
import com.netease.gl.service.base.util.IntentLogUtil;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    private IWXAPI mWxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136715, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d("") + IntentLogUtil.INSTANCE.logFullContent(getIntent()));
        // The app id comes from Util.d, and the false argument skips the SDK's signature check.
        mWxApi = WXAPIFactory.createWXAPI(this, Util.d(""), false);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 136716, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d("") + IntentLogUtil.INSTANCE.logFullContent(intent));
        // The intent is stored first so that getIntent reflects the latest one. The handler then
        // calls onResp for it.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 136717, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Responses of any other type are dropped without posting an event.
        if (resp.getType() == 5) {
            EventbusUtil.post(new WxpayResult(resp.errCode, resp.errStr));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mWxApi stays null if the patch guard skipped onCreate, which is why it is checked here.
        // Detaching before super releases the API's link to this activity.
        if (mWxApi != null) {
            mWxApi.detach();
        }
        super.onDestroy();
    }
}
