/*
 * Opens a CC live room from a pin-code router value. handle needs an Activity, a CCRepo and the CC
 * component to be enabled, and returns early without any request if one is missing. It then asks
 * CCRepo to parse the pin code and handles the single response. A successful response whose room
 * and channel pass isValidLive goes to openCcLive, which runs the big-scenes check before viewing
 * the room. Other successful responses open a web link in the web component instead. A failed
 * response is shown as a toast, and a stream error is logged and toasted.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.servicecc.CCRoomExtParams;
import com.netease.gl.servicecc.ICCRouter;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class CCLivePincodeHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 91;
    }

    @Override
    @SuppressLint("CheckResult")
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82055, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        final String pincodeUrl = params.getValue();
        if (TextUtils.isEmpty(pincodeUrl)) {
            return;
        }
        // The repository is fetched before the activity lookup; if either is missing, handling
        // stops silently with no toast.
        CCRepo ccRepo = RepoHelper.getCCRepo();

        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = GLActivityManager.getInstance().getCurrentActivity();
        }
        if (activity == null || ccRepo == null) {
            return;
        }
        if (!Sdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
            Sdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
            return;
        }
        Activity finalActivity = activity;
        // Each subscribe callback below starts with its own PatchProxy guard before doing any
        // work.
        ccRepo.parseCCPincode(pincodeUrl)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(response -> {
                    if (PatchProxy.proxy(new Object[]{finalActivity, context, response}, this, changeQuickRedirect, false, 82059, new Class[]{Activity.class, Context.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A successful response with a null entity leaves all three values null, so
                    // isValidLive fails and the web fallback is used.
                    if (response.isSuccess()) {
                        CCLiveEntity ccLiveEntity = response.getSpecific();
                        String roomId = ccLiveEntity == null ? null : ccLiveEntity.getRoomId();
                        String channelId = ccLiveEntity == null ? null : ccLiveEntity.getChannelId();
                        String linkWeb = ccLiveEntity == null ? null : ccLiveEntity.getLinkWeb();
                        if (!isValidLive(roomId, channelId)) {
                            // An empty entity link is replaced by a fixed address, so an invalid
                            // live always opens some page rather than nothing.
                            WebComponentLaunchUtil.launch(finalActivity, TextUtils.isEmpty(linkWeb) ? Util.d("") : linkWeb);
                        } else {
                            openCcLive(finalActivity, roomId, channelId);
                        }
                    } else {
                        // The whole response goes to GlToastUtil, which picks the message shown
                        // for a failed result.
                        GlToastUtil.toastGLResult(context, response);
                    }
                }, e -> {
                    // On a stream error the exception is logged and a fixed message is toasted; no
                    // room or page opens.
                    if (PatchProxy.proxy(new Object[]{context, e}, null, changeQuickRedirect, true, 82058, new Class[]{Context.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.e(Util.d(""), Util.d(""), e);
                    ToastUtil.showToast(context, Util.d(""));
                });
    }

    private void openCcLive(Activity activity, String roomId, String channelId) {
        if (PatchProxy.proxy(new Object[]{activity, roomId, channelId}, this, changeQuickRedirect, false, 82057, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BigScenesManagerSdk manager = Sdks.getServiceRuntime().bigScenesManager();
        // The room opens only if the scenes check calls hasDisposeOtherScenesAndContinue;
        // hasCancel is empty, so cancelling drops the request.
        manager.checkBigScenes(activity, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
            @Override
            public void hasDisposeOtherScenesAndContinue(boolean unshowTip) {
                if (PatchProxy.proxy(new Object[]{new Byte(unshowTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82060, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ICCRouter router = Sdks.getServiceCC().ccRouter();
                // The source is a fixed value, the app key is empty and the extra params are
                // defaults, so none of the pin-code response beyond room and channel reaches the
                // room.
                router.viewCCLiveRoom(activity, roomId, channelId, -1000, Util.d(""), "", new CCRoomExtParams());
            }

            @Override
            public void hasCancel() {

            }
        });
    }

    private boolean isValidLive(String roomId, String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, channelId}, this, changeQuickRedirect, false, 82056, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            // When proxied, the boolean comes from the proxy result and the checks below are
            // skipped.
            return (Boolean) proxyResult.result;
        }
        // For example, roomId "123" with an empty channelId gives false, and handle falls back to
        // the web link.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(channelId)) {
            return false;
        }
        String placeholder = Util.d("");
        // 过滤直播间的默认占位值
        if (placeholder.equals(roomId) || placeholder.equals(channelId)) {
            return false;
        }
        // Reached only when both ids are non-empty and neither equals the placeholder.
        return true;
    }
}
