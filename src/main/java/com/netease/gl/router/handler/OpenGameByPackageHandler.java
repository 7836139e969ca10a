/*
 * Handles router action 73. When extras are present, it looks up the game for that app key and
 * posts a client event with the game's square id. When a value is present, it launches that
 * package through the game center SDK. On devices whose model matches one fixed string, a second
 * launch is scheduled one second later if this app is still in the foreground. The event lookup
 * and the launch run independently, so a failed lookup never blocks the launch.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.xcrash.Util;

public class OpenGameByPackageHandler extends AbsRouterHandler {
    /**
     * Bound to the main looper, so the delayed retry runs on the UI thread whatever thread handle
     * is called from.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    int actionType() {
        return 73;
    }

    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        String extStr = routeParams.getExtStr();
        if (!TextUtils.isEmpty(extStr)) {
            postGameStartEvent(extStr);
        }
        String value = routeParams.getValue();
        if (!TextUtils.isEmpty(value)) {
            Sdks.getServiceGameCenterSdk().startAppByPackage(context, value);
            startAgainIfNeed(context, value);
        }
    }

    /**
     * Runs only when Build.MODEL equals the string from Util.d; every other device returns at once
     * with no retry.
     */
    private void startAgainIfNeed(Context context, String value) {
        if (!Util.d("").equals(Build.MODEL)) {
            return;
        }
        //特定机型上延时一秒，若应用仍在前台则再启动一次
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked at run time, one second after the first launch, so the retry happens
                // only while this app still holds the foreground, meaning the first launch did not
                // bring the game up.
                if (GLActivityManager.getInstance().isAppOnForeground()) {
                    Sdks.getServiceGameCenterSdk().startAppByPackage(context, value);
                }
            }
        }, 1000);
    }

    @SuppressLint("CheckResult")
    public void postGameStartEvent(String appkey) {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null){
            return;
        }
        // The lookup runs on an IO thread and delivers on the main thread; a failure is only
        // logged and the event is dropped.
        homeRepo.loadGameByAppkeyWithCache(appkey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameInfoEntity -> {
                    ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
                    if (clientEventRepo != null){
                        clientEventRepo.postEventWithSquareId(Util.d(""), gameInfoEntity.getSquareId());
                    }
                }, throwable -> {
                    Log.e(Util.d(""), Util.d(""), throwable);
                });
    }
}
