/*
 * Handles router action 70 by opening a random voice live room. It first requires a user
 * repository and an enabled CC component. It then asks the big-scenes manager to deal with other
 * scenes, and only when the manager says to continue does it request a random room from the CC
 * repository. On success the room is launched and a click event is tracked with the router's
 * extension data merged in; on failure the trace is printed and a toast is shown.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a random CC voice live room after other big scenes have been handled.
 */
public class CCVoiceHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 70;
    }

    @Override
    @SuppressLint("CheckResult")
    public void handle(Context context, @NonNull GlRouterParams glRouterParams) {
       // Without user repositories the later getCCRepo call has nothing to call on, so routing
       // stops silently.
       if (RepoHelper.getUserRepos() == null) {
            return;
        }
        // When the CC component is disabled, the user sees an empty-state tip instead of a room
        // and nothing is fetched.
        if (!Sdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
            Sdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
            return;
        }
           BigScenesManagerSdk bigScenesManagerSdk = Sdks.getServiceRuntime().bigScenesManager();
           // The fetch lives inside this callback so it starts only after the big-scenes manager
           // has disposed of other scenes and chosen to continue.
           BigScenesManagerSdk.CheckScenesResult checkScenesResult = new BigScenesManagerSdk.CheckScenesResult() {
               @Override
               public void hasDisposeOtherScenesAndContinue(boolean alwaysHasBigDelta) {
                   // The returned subscription is not kept, hence the CheckResult suppression, so
                   // this request cannot be cancelled from here.
                   RepoHelper.getUserRepos().getCCRepo().getRandomVoiceLive()
                           .subscribe(
                                   liveEntity -> {
                                       Sdks.getServiceCC().ccRouter().launchCCLiveRoom(
                                               context,
                                               liveEntity,
                                               "",
                                               Util.d(""),
                                               null);
                                       // Tracking runs after the launch call and only on the
                                       // success path, so failed fetches log nothing.
                                       logClkVoice(liveEntity, glRouterParams);
                                   },
                                   throwable -> {
                                       throwable.printStackTrace();
                                       ToastUtil.showToast(context, Util.d(""));
                                   }
                           );
               }

               @Override
               public void hasCancel() {

               }
           };
           bigScenesManagerSdk.checkBigScenes(context, Util.d(""), checkScenesResult);

       }

    private void logClkVoice(CCLiveEntity liveEntity, GlRouterParams glRouterParams) {
        // The extension string is parsed as a string-to-string map; when parsing yields null,
        // nothing from it is copied below.
        Map plitMap = JsonUtil.fromJson(glRouterParams.getExtStr(), new TypeToken<Map<String, String>>() {
        });
        Map<String, String> logMap = new HashMap<>();
        if (plitMap != null) {
            logMap.putAll(plitMap);
        }
        // These fixed entries are put after the extension entries, so on a shared key they
        // overwrite the value from the extension.
        logMap.put(Util.d(""), Util.d(""));
        logMap.put(Util.d(""), Util.d(""));
        // Room identifiers are gathered here and stored as one JSON string under a single log key
        // rather than as separate entries.
        Map objMap = new HashMap();
        objMap.put(Util.d(""), liveEntity.getChannelId());
        objMap.put(Util.d(""), liveEntity.getRoomId());
        objMap.put(Util.d(""), liveEntity.getCcId());
        objMap.put(Util.d(""), liveEntity.getGameType());
        logMap.put(Util.d(""), JsonUtil.toJsonString(objMap));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), logMap);
    }
}
