/*
 * Reports a failed HTTP or HTTPS page request as one tracking event. The call returns at once and
 * the work runs on a background scheduler. There the URL's host is resolved to an IP address, and
 * the host, IP, URL and a JSON object of status code and error text go into a single event map
 * sent through the service log SDK's event tracker.
 */
package com.netease.gl.serviceh5.log;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.net.InetAddress;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web 环境监控
 */
public class WebLogHelper {

    /**
     * 上报http或https网络错误日志
     * @param url   请求的地址
     * @param statusCode  错误码
     * @param errorInfo   错误信息
     */
    public static void logNetWorkError(final String url, final int statusCode, final String errorInfo){
        // Empty URLs, and a URL equal to the string Util.d returns here, are dropped before any
        // task is scheduled.
        if (!TextUtils.isEmpty(url)
                && !Util.d("").equals(url)) {
            // InetAddress.getByName can block on a DNS lookup, which is why the whole body runs
            // off the calling thread.
            RxSchedulers.background().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(url)){
                        return;
                    }

                    Uri uri = Uri.parse(url);
                    String domain = "";
                    String ip = "";
                    // If parsing or resolution throws, the exception is printed and the event
                    // still goes out with whatever domain was read and an empty IP.
                    try {
                        domain = uri.getHost();
                        InetAddress address = null;
                        address = InetAddress.getByName(domain);
                        ip = address.getHostAddress();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                    builder.put(Util.d(""), ip);
                    builder.put(Util.d(""), url);
                    builder.put(Util.d(""), domain);
                    JSONObject errorJson = new JSONObject();
                    try {
                        errorJson.put(Util.d(""), statusCode);
                        errorJson.put(Util.d(""), errorInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    builder.put(Util.d(""),errorJson.toString());

                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),builder.build());

                }
            });
        }

    }
}
