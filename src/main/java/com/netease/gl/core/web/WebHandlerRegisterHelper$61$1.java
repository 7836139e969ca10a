/*
 * Receives the outcome of a permission request made for adding a calendar event. When permission
 * is granted, the stored request's RequestAddCalendar data and the page callback go to the outer
 * handler's addCalendar; when it is denied, the page gets error 40023.
 */
package com.netease.gl.core.web;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddCalendar;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

public class WebHandlerRegisterHelper$61$1 extends SimpleResultCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WebHandlerRegisterHelper$61 outer;
    final Activity activity;
    final Request request;
    final CallBackFunction function;

    WebHandlerRegisterHelper$61$1(WebHandlerRegisterHelper$61 outer, Activity activity, Request request, CallBackFunction function) {
        this.outer = outer;
        this.activity = activity;
        this.request = request;
        this.function = function;
    }

    @Override
    public void granted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the request was parsed with RequestAddCalendar as its data type.
        this.outer.addCalendar(this.activity, (RequestAddCalendar) this.request.data, this.function);
    }

    @Override
    public void denied(boolean permanent) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(permanent ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 71529, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Permanent and temporary denial produce the same reply.
        this.function.onCallBack(X5WebUtils.result2String(Result.ERROR(40023, Util.d("")), new TypeToken<Result<String>>() {
        }));
    }
}
