/*
 * Builds and sends one legacy event. Constructed with a Watch, it sends the Watch's own JSON and
 * ignores the setter fields. The no-argument form instead assembles the JSON from the chained
 * setters plus the extraInfo object. composeSdkEvent wraps either JSON in SoldierUtil's envelope,
 * and upload, syncUpload or uploadWithIp pass it to SoldierHttp.
 */
package com.netease.epay.sdk.datac;

import android.os.Build;
import android.text.TextUtils;

import com.netease.epay.sdk.datac.soldier.SoldierHttp;
import com.netease.epay.sdk.datac.soldier.SoldierUtil;
import com.netease.epay.sdk.datac.soldier.Watch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sentry生产层
 */
@Deprecated
public class SoldierOver {

    /**
     * Key under which extraInfo is nested in the event JSON.
     */
    private static final String EXT_KEY = "extraInfo";

    protected String appId;
    protected String platformId;
    protected String action;
    protected String actionUrl;
    protected String errorCode;
    protected String errorMsg;

    protected String sessionId;
    protected String sdkVersion;
    protected String sessionIdMD5;
    protected String sdkChannel;
    protected String hostAppVer;

    /**
     * Created only by the no-argument constructor; orderId, timeStamp, userName and the IP result
     * are stored here.
     */
    protected JSONObject extraInfo;

    private Watch watch;

    public SoldierOver() {
        extraInfo = new JSONObject();
    }

    public SoldierOver(Watch watch) {
        this.watch = watch;
    }

    private String composeSdkEvent() {
        JSONObject json;

        // A Watch takes precedence: its JSON is used as is and none of the fields below are read.
        if (watch != null) {
            json = watch.toJson();
        } else {
            json = new JSONObject();

            try {
                json.put("orderPID", platformId);// 支付平台id
                json.put("hostAppId", appId);   //接入方应用id
                json.put("action", action);    // 接口
                json.put("actionUrl", actionUrl);  //接口的链接
                json.put("errorCode", errorCode);   //返回的错误码
                json.put("errorDes", errorMsg);   //返回的错误信息
                json.put("sessionId", sessionId);   //返回的sessionid
                json.put("sdkVer", sdkVersion);   //sdk版本
                // System version and device model come from the running device, not from a setter.
                json.put("sysVer", String.valueOf(Build.VERSION.SDK_INT));    //系统版本
                json.put("deviceModel", Build.MODEL);    //手机型号
                // sdkChannel is sent only when non-null and hostAppVer only when non-empty. The
                // other fields are put even when null, which on Android's JSONObject removes the
                // key, so they are simply absent.
                if (sdkChannel != null) {
                    json.put("sdkChannel", sdkChannel);   //支付渠道
                }
                json.put(EXT_KEY, extraInfo);  //扩展信息

                if (!TextUtils.isEmpty(hostAppVer)) {
                    json.put("hostAppVer", hostAppVer);  //宿主应用版本
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The single event becomes a one-element dataList in the upload envelope.
        return SoldierUtil.combineSoldier(json);
    }

    public void addExtraInfo(String key, Object value) {
        try {
            extraInfo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 宿主应用id
     */
    public SoldierOver appId(String appId) {
        this.appId = appId;
        return this;
    }

    public SoldierOver baseParams(String action, String actionUrl, String errorCode, String errorMsg) {
        this.action = action;
        this.actionUrl = actionUrl;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        return this;
    }

    public SoldierOver hostAppVer(String hostAppVer) {
        this.hostAppVer = hostAppVer;
        return this;
    }

    public SoldierOver orderId(String orderId) {
        addExtraInfo("orderId", orderId);
        return this;
    }

    /**
     * 接入方的充值平台id
     */
    public SoldierOver platformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    /**
     * 接入方sdk的渠道
     */
    public SoldierOver sdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
        return this;
    }

    /**
     * sdk版本
     */
    public SoldierOver sdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public SoldierOver sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SoldierOver sessionIdsMd5(String md5) {
        this.sessionIdMD5 = md5;
        return this;
    }

    /**
     * Runs the request on the calling thread and waits for it.
     */
    public void syncUpload() {
        SoldierHttp.upload(composeSdkEvent(), true);
    }

    public SoldierOver timeStamp(String timeStamp) {
        addExtraInfo("timeStamp", timeStamp);
        return this;
    }

    public void upload() {
        SoldierHttp.upload(composeSdkEvent(), false);
    }

    /**
     * The upload happens in the IP query's callback after "NSToolInfo" is added. If the query
     * fails the value is null, so the key is left out and the event is still sent.
     */
    public void uploadWithIp() {
        SoldierQueryIp sd = new SoldierQueryIp() {
            @Override
            public void finish(String ipInfo) {
                addExtraInfo("NSToolInfo", ipInfo);
                upload();
            }
        };
        sd.getIpInfo(SoldierHttp.getHttpClient());
    }

    /**
     * A null name falls back to the user name read by reflection, which is "" when it cannot be
     * read.
     */
    public void userName(String md5Name) {
        if (md5Name != null)
            addExtraInfo("userName", md5Name);
        else {
            addExtraInfo("userName", SoldierUtil.getUrsSdkUserName());
        }
    }

}
