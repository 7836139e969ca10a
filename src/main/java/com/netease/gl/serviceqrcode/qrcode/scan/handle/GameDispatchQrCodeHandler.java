/*
 * Opens game web links after attaching device information. It collects up to four device values
 * into a JSON object, Base64-encodes it, appends it to the scanned link through
 * HttpUtils.appendParam and launches the result through Sdks.serviceH5Sdk. A string is claimed
 * when it starts with either of two fixed prefixes, and success is reported once the launch has
 * been requested.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.http.HttpUtils;
import com.netease.gl.glbase.jobqueue.util.Base64;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

import org.json.JSONObject;

/**
 * @Description :游戏嵌套网页后台处理-http|https链接
 */
public class GameDispatchQrCodeHandler extends AbsQrCodeHandler {
    private static final String TAG = "GameDispatchQrCodeHandler";
    private static final String TEST_GAME_URL = "https://gametest.example/bridge/v1/qrcodes";
    private static final String PRODUCT_GAME_URL = "https://game.example";
    public static ChangeQuickRedirect changeQuickRedirect;


    public GameDispatchQrCodeHandler(Context context) {
        super(context);
    }

    private void jumpWebActivity(String url){
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 118245, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        // An empty URL skips the launch silently; handleQrCode still reports success afterwards.
        if(!TextUtils.isEmpty(url)){
            Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext,url);
        }
    }

    @Override
    public void handleQrCode(@NonNull String result, QrCodeHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{result, listener}, this, changeQuickRedirect, false, 118243, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE).isSupported){
            return;
        }
        String type= Util.d("");
        listener.onPreHandle(result,"", type);

        JSONObject jsonObject = new JSONObject();
        try {
            // Each value is added only when its lookup is non-empty, so missing ones are left out
            // rather than stored as empty strings; each lookup runs twice, once for the test and
            // once for the value.
            if (!TextUtils.isEmpty(YXFDeviceInfo.getIMEI(mContext))) {
                jsonObject.put(Util.d(""), YXFDeviceInfo.getIMEI(mContext));
            }
            if (!TextUtils.isEmpty(YXFDeviceInfo.getAndroidID(mContext))) {
                jsonObject.put(Util.d(""), YXFDeviceInfo.getAndroidID(mContext));
            }
            if (!TextUtils.isEmpty(DeviceUtils.getMacAddress())) {
                jsonObject.put(Util.d(""), DeviceUtils.getMacAddress());
            }
            if (!TextUtils.isEmpty(DeviceUtils.getIpAddress(mContext))) {
                jsonObject.put(Util.d(""), DeviceUtils.getIpAddress(mContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(Util.d(""), jsonObject.toString());
        // Example: if all four lookups come back empty, the JSON text is "{}" and only its
        // encoding is appended. getBytes() uses the platform default charset, which is UTF-8 on
        // Android.
        String encoded = Base64.encodeToString(jsonObject.toString().getBytes(), 2);
        Pair<String, String> pair = new Pair<>(Util.d(""), encoded);
        jumpWebActivity(HttpUtils.appendParam(result, pair));
        listener.onHandleSuccess(result,type);
    }

    @Override
    public boolean intercept(@NonNull String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 118244, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        return  result.startsWith(Util.d("")) || result.startsWith(Util.d(""));
    }
}
