/*
 * Handles router action type 28 by showing a toast through ToastUtil with text returned by Util.d;
 * the route parameters passed in are never read.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SelectComicHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 28;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        ToastUtil.makeToast(context, Util.d(""));
    }
}
