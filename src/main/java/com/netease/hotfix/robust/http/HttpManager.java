/*
 * Keeps one OkHttpClient and the time it was created, and issues plain GETs and the configuration
 * POST. getCmsConfig builds a JSON body whose module is chosen by product flavor, picks the test
 * or online host, and attaches headers from addHeaders. Those headers combine device, process and
 * version data, plus user identity when logged in. Both request methods execute synchronously and
 * return the open Response, which the caller must close.
 */
package com.netease.hotfix.robust.http;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.privacy.GLSecure;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.ProcessTag;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.http.ServerTimeManager;
import com.netease.hotfix.robust.GlPatchManager;

import java.io.IOException;
import java.security.SecureRandom;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {

    private static final String HOST_ONLINE = "api.service.example/";
    private static final String HOST_TEST = "api-test.service.example/";
    public static final String SCHEME = "https://";
    public static final String LEVEL = "v1/";
    private final OkHttpClient okHttpClient;
    /**
     * Set when the singleton is built, so GL-AppStartTime reflects the first getInstance call, not
     * process start.
     */
    private final long appStartTime;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * These tags are sent verbatim as GL-Location. The debug and schedule tags also enable the
     * device headers in addHeaders.
     */
    public static String LOCATION_START_UP = "location_start_up";//启动
    public static String LOCATION_SCHEDULE = "location_schedule";//定时
    public static String LOCATION_DEBUG = "location_debug";//调试

    private HttpManager(){
        appStartTime = System.currentTimeMillis();
        okHttpClient = new OkHttpClient.Builder().build();
    }

    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads.
     */
    private static volatile HttpManager instance;

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops two
     * racing threads from each building one.
     */
    public static HttpManager getInstance(){
        if(instance == null){
            synchronized (HttpManager.class){
                if(instance == null){
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requires GlPatchManager.sContext to be set. GL-Nonce joins the server timestamp and a random
     * long, for example "12345_-987".
     */
    public Headers addHeaders(String location){
        final long curTime = System.currentTimeMillis();
        String processTag = ProcessTag.getProcessTag(GlPatchManager.sContext);

        Headers.Builder headerBuilder = new Headers.Builder()
                .add("GL-ClientType", "50")//请求客户端类型
                .add("GL-CurTime", Long.toString(curTime))//当前时间戳
                .add("GL-Version", InstallUtil.getVersionName(GlPatchManager.sContext))//客户端版本号
                .add("GL-Nonce", ServerTimeManager.INSTANCE.getServerTimestamp() + "_" + Long.toString(new SecureRandom().nextLong()))//唯一标识符
                .add("GL-Process", ProcessTag.isMainProcess(processTag) ? "main" : processTag)//当前进程tag
                .add("GL-AppStartTime", Long.toString(appStartTime))//app启动时间点
                .add("GL-Location", location);//请求的来源位置
        // If GLSecure.getAndroidId throws an Exception, the value cached under "android_id" in
        // "gl_privacy_cache" is used, or "" if none. A Throwable from that fallback propagates out
        // of addHeaders.
        String androidId;
        try {
            try {
                androidId = GLSecure.getAndroidId();
            } catch (Exception e) {
                e.printStackTrace();
                androidId = GlPatchManager.sContext.getSharedPreferences("gl_privacy_cache", Context.MODE_PRIVATE).getString("android_id", "");
            }
        } catch (Throwable t) {
            headerBuilder.add("GL-Udid", "");
            throw t;
        }
        headerBuilder.add("GL-Udid", androidId);//客户端androidId
        // Device id and channel are added only for debug or schedule requests made from the main
        // process. Start-up requests always omit them.
        if(TextUtils.equals(location, LOCATION_DEBUG) || TextUtils.equals(location, LOCATION_SCHEDULE)){//调试和定时请求带上设备信息
            if(ProcessTag.isMainProcess(processTag)) {
                headerBuilder
                        .add("GL-DeviceId", YXFDeviceInfo.getDeviceId(GlPatchManager.sContext))//客户端deviceId
                        .add("GL-Channel", Sdks.serviceBaseSdk.channelGetterHelper().getChannel(GlPatchManager.sContext));//客户端channel
            }
        }
        // User id and token headers are added only while a user is logged in.
        if(RepoHelper.isLogined()){//已登录用户带上token等信息
            headerBuilder.add("GL-Uid", RepoHelper.getUid())//用户id
                    .add("GL-Token", RepoHelper.getToken())//用户token
                    .add("GL-Source", RepoHelper.getUid());//用户uid
        }
        return headerBuilder.build();
    }

    /**
     * Sends no custom headers. The caller owns the returned response and must close it.
     */
    public Response get(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return okHttpClient.newCall(request).execute();
    }

    /**
     * Exactly one module value is sent: the lite check wins over the lushi check, and the default
     * applies otherwise. Network failures surface as IOException from execute.
     */
    public Response getCmsConfig(String location) throws Exception {
        JSONObject param = new JSONObject();
        if (Sdks.serviceBaseSdk.productHelper().isGodLikeLite()) {
            param.put("module", "极速版Android升级配置");
        } else if (Sdks.serviceBaseSdk.productHelper().isGodLikeLushi()) {
            param.put("module", "炉石盒子版Android升级配置");
        } else {
            param.put("module", "安卓升级配置");
        }
        param.put("os", "android");
        Request request = new Request.Builder()
                .url(SCHEME +
                        (Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? HOST_TEST : HOST_ONLINE)
                        + LEVEL + "app/conf/get")
                .post(RequestBody.create(JSON, param.toString()))
                .headers(addHeaders(location))
                .build();
        return okHttpClient.newCall(request).execute();
    }
}
