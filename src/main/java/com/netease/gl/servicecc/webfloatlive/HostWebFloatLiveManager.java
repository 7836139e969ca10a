/*
 * Coordinates a single CC floating live window requested by H5 web views, through a lazily created
 * process-wide singleton. Requests enter through handleWebFlowLiveWindow, which dispatches to
 * showFlowLive or closeFloatLive by a type string. showFlowLive records the hash code of the
 * requesting view in showingFloatLiveWebview, and closeFloatLive acts only for a view with that
 * same hash code, so only the view that opened the window can close it. The constructor registers
 * a web view lifecycle callback, so a view that detaches closes its window with the detach flag
 * set.
 */
package com.netease.gl.servicecc.webfloatlive;

import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.host.libs.cc.CCWebFloatLiveCallbackProxy;
import com.netease.gl.host.libs.cc.ICCGRoomSDKProxy;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicecc.CCLiveMananger;
import com.netease.gl.servicecc.Sdks;
import com.netease.gl.serviceh5.event.WebFloatLiveEvent;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IWebViewLifecycleCallback;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class HostWebFloatLiveManager {

    private static final String TAG = "WebFloatLiveManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HostWebFloatLiveManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102327, new Class[0], HostWebFloatLiveManager.class);
        if (result.isSupported) {
            return (HostWebFloatLiveManager) result.result;
        }
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (sInstance == null) {
            synchronized (HostWebFloatLiveManager.class) {
                if (sInstance == null) {
                    sInstance = new HostWebFloatLiveManager();
                }
            }
        }
        return sInstance;
    }

    private static volatile HostWebFloatLiveManager sInstance;

    /**
     * 当前正在展示的webview，其他h5 webview请求展示/关闭直播窗口，均以该为准
     * 用于关闭webview时判断是否需要关闭直播窗口
     */
    private int showingFloatLiveWebview = 0;



    /**
     * Kept in a field so the registered callback lives as long as the manager; only detachment
     * does more than log.
     */
    private final IWebViewLifecycleCallback mLifecycleCallback = new IWebViewLifecycleCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onWebViewAttachedToWindow(GlWebViewBase webView) {
            if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 102332, new Class[]{GlWebViewBase.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.i(Util.d(""), Util.d("") + webView);
        }

        @Override
        public void onWebViewDetachedFromWindow(GlWebViewBase webView) {
            if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 102333, new Class[]{GlWebViewBase.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.i(Util.d(""), Util.d("") + webView);
            // Passes true so the room SDK learns the window closed because its view left the
            // window.
            closeFloatLive(webView, true);
        }
    };

    private HostWebFloatLiveManager() {
        // Registration happens once, on the first call to getInstance.
        GlWebViewBase.registerLifecycleCallback(mLifecycleCallback);

        LogUtil.d(Util.d(""), Util.d(""));
    }

    private void closeFloatLive(View view, boolean fromDetachFromWindow) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(fromDetachFromWindow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 102329, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ICCGRoomSDKProxy sdkProxy = CCLiveMananger.getInstance().getCCRoomSdkProxy();
        // Without the room SDK nothing is closed and the recorded view is kept.
        if (sdkProxy == null) return;
        // A view that did not open the current window is ignored; when no window is open the field
        // holds 0.
        if (view.hashCode() != showingFloatLiveWebview) return;
        sdkProxy.closeWebFloatLive(fromDetachFromWindow);
        // Resetting to 0 makes later closes from any view do nothing until a new window opens.
        showingFloatLiveWebview = 0;
    }

    private void showFlowLive(final View view, final int ccChannelId, final int ccLiveChannelId, final int cid, final String ccAppId, final String subCid) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(ccChannelId), new Integer(ccLiveChannelId), new Integer(cid), ccAppId, subCid}, this, changeQuickRedirect, false, 102328, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In landscape the request is dropped without touching any existing window.
        if (view.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(Util.d(""), Util.d(""));
            return;
        }
        // 关闭已有的直播悬窗并释放其播放器
        if (Sdks.compFeedSdk.floatVideoManager().getFloatLiveContext() != null) {
            // An existing feed float window is hidden and its player released before the web
            // window is shown.
            Sdks.compFeedSdk.floatVideoManager().hideFloatLive();
            CCLiveMananger.getInstance().releaseFloatWindowPlayer();
        }
        final ICCGRoomSDKProxy sdkProxy = CCLiveMananger.getInstance().getCCRoomSdkProxy();
        if (sdkProxy == null) return;
        // Whether the SDK is already in a CC room decides whether the tracked app id is the given
        // ccAppId or a fixed value.
        final boolean isPlayingLiveRoom = sdkProxy.isInCCRoom();

        Pair p = ActivityUtils.getPageKeyAndPageParam(view.getContext());
        String pageKey = (String) p.first;
        String pageParam = (String) p.second;
        // The same map feeds the show event below and every later click event sent from the
        // callback.
        final IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder().put(Util.d(""), cid + "")
                .put(Util.d(""), ccChannelId + "")
                .put(Util.d(""), ccLiveChannelId + "")
                .put(Util.d(""), isPlayingLiveRoom ? Util.d("") : ccAppId)
                .put(Util.d(""), pageParam)
                .put(Util.d(""), pageKey);
        sdkProxy.showWebFloatLive(view, ccChannelId, ccLiveChannelId, cid, Sdks.serviceBaseSdk.buildConfigHelper().isTest(), RepoHelper.getAccount(), ccAppId, subCid, new CCWebFloatLiveCallbackProxy() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseFloatLive(boolean isDetachFromWindow) {
                if (PatchProxy.proxy(new Object[]{new Byte(isDetachFromWindow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 102335, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The close is broadcast on the event bus; showingFloatLiveWebview is not changed
                // here.
                EventbusUtil.post(new WebFloatLiveEvent());
            }

            @Override
            public void onClickLog() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102334, new Class[0], Void.TYPE).isSupported) {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
                }
            }
        });
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        // Recorded only after the SDK call, so an early return above leaves the previously
        // recorded view in place.
        showingFloatLiveWebview = view.hashCode();
    }

    /**
     * @param view          具体的webview对象，主要用于判断是否需要关闭窗口
     * @param floatLiveType 操作类型：打开、关闭
     */
    public void handleWebFlowLiveWindow(View view, String floatLiveType, int ccChannelId, int ccLiveChannelId, int cid, boolean needPlayerView, String ccAppId, String subCid) {
        if (PatchProxy.proxy(new Object[]{view, floatLiveType, new Integer(ccChannelId), new Integer(ccLiveChannelId), new Integer(cid), new Byte(needPlayerView ? (byte) 1 : (byte) 0), ccAppId, subCid}, this, changeQuickRedirect, false, 102330, new Class[]{View.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.i(Util.d(""), Util.d("") + floatLiveType + Util.d("") + ccChannelId + Util.d("") + ccLiveChannelId + Util.d("") + cid + Util.d("") + needPlayerView + Util.d("") + ccAppId + Util.d("") + subCid);
        // A null type is rejected before the string comparisons.
        if (floatLiveType == null) {
            LogUtil.w(Util.d(""), Util.d(""));
            return;
        }

        if (Util.d("").equals(floatLiveType)) {
            // Opening needs all three channel and content ids to be non-zero; any zero logs a
            // warning and opens nothing.
            if (ccChannelId == 0 || ccLiveChannelId == 0 || cid == 0) {
                LogUtil.w(Util.d(""), Util.d(""));
                return;
            }

            showFlowLive(view, ccChannelId, ccLiveChannelId, cid, ccAppId, subCid);
        } else if (Util.d("").equals(floatLiveType)) {
            // Passes false because the page asked for the close, not a detachment.
            closeFloatLive(view, false);
        } else {
            // Any other type is logged and ignored.
            LogUtil.w(Util.d(""), Util.d("") + floatLiveType);
        }
    }
}
