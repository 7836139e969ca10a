package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.redpacket.activity.SendCircleRedPacketActivity;
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity;
import com.netease.gl.compfeed.immerseVideo.webview.ImmerseJSHandlerHelper;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCircleRedPacketData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSearchPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSignDialog;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppTheme;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenSquarePicker;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerOpenSearchPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestOpenSearchPage> req;
                char c2;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71360, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestOpenSearchPage.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                String fromPageKey = activity instanceof PageItem ? PageUtils.getPageKey((PageItem) activity) : "";
                boolean isStaticSprite = req.data.staticSprite != null && req.data.staticSprite.booleanValue();
                String aiSearchId = req.data.aiSearchId;
                if (TextUtils.isEmpty(req.data.type)) {
                    SearchFeedAndUserActivity.start(activity, req.data.keyword, 2, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                } else {
                    String str = req.data.type;
                    switch (str.hashCode()) {
                        case 3138974:
                            if (str.equals(Util.d(""))) {
                                c2 = 0;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 3599307:
                            if (str.equals(Util.d(""))) {
                                c2 = 1;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 110546223:
                            if (str.equals(Util.d(""))) {
                                c2 = 2;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 112202875:
                            if (str.equals(Util.d(""))) {
                                c2 = 3;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 1597884935:
                            if (str.equals(Util.d(""))) {
                                c2 = 4;
                                break;
                            }
                            c2 = 65535;
                            break;
                        default:
                            c2 = 65535;
                            break;
                    }
                    // Maps the requested search type to the tab index of the search page.
                    switch (c2) {
                        case 0:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 0, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 1:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 1, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 2:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 4, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 3:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 5, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 4:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 3, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        default:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 2, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                    }
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenSignInDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestOpenSignDialog> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71362, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestOpenSignDialog.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ImmerseJSHandlerHelper.INSTANCE.openSignInDialogV2(lifeOwner, req.data, callBackFunction);
                }
            }
        });
    }

    private void registerOpenSquarePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71446, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (lifeOwner != null) {
                    SelectSquareActivity.start(lifeOwner, 54, Util.d(""));
                } else {
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, x5JsWebView,
                            glActivity -> startSelectSquare(glActivity));
                }
            }

            private static void startSelectSquare(FragmentActivity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 71448, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SelectSquareActivity.start(activity, 54, Util.d(""));
            }

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment lifeOwner, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBackFunction) {
                Object[] objArr = {context, lifeOwner, new Integer(requestCode), new Integer(resultCode), data, callBackFunction};
                Class cls = Integer.TYPE;
                PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 71447, new Class[]{Context.class, Fragment.class, cls, cls, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (requestCode != 54) {
                    return false;
                }
                AppConfigEntity select = data != null ? (AppConfigEntity) data.getParcelableExtra(Util.d("")) : null;
                if (select == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultOpenSquarePicker(select)), ResultGetAppTheme.RESULT_TYPE_TOKEN));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    private void registerOpenSquareRedPacketCreatePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketData> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71612, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestCircleRedPacketData.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketData circleRedPacketData2 = req.data;
                if (TextUtils.isEmpty(circleRedPacketData2.getSquareId()) || TextUtils.isEmpty(circleRedPacketData2.getAppKey())) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    SendCircleRedPacketActivity.start(activity, new SquarePacketParam().from(Util.d("")).squareId(circleRedPacketData2.getSquareId()).appKey(circleRedPacketData2.getAppKey()).server(circleRedPacketData2.getServer()).roleId(circleRedPacketData2.getRoleId()));
                }
            }
        });
    }

    private void registerOpenSquareRedPacketDetailPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketData> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71611, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestCircleRedPacketData.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketData circleRedPacketData = req.data;
                if (!circleRedPacketData.isValidData()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
                Sdks.compFeedSdk.circleRedPacketHelper().startCircleRedPacket(activity, new SquarePacketParam().onlyShowResult(true).from(Util.d("")).squareId(circleRedPacketData.getSquareId()).appKey(circleRedPacketData.getAppKey()).server(circleRedPacketData.getServer()).roleId(circleRedPacketData.getRoleId()).redPacketId(circleRedPacketData.getPacketId()));
            }
        });
    }

    private void registerOpenSquareRedPacketPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketData> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71609, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestCircleRedPacketData.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketData circleRedPacketData = req.data;
                if (!circleRedPacketData.isValidData()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    Sdks.compFeedSdk.circleRedPacketHelper().startCircleRedPacket(activity, new SquarePacketParam().onlyShowResult(false).from(Util.d("")).squareId(circleRedPacketData.getSquareId()).appKey(circleRedPacketData.getAppKey()).server(circleRedPacketData.getServer()).roleId(circleRedPacketData.getRoleId()).redPacketId(circleRedPacketData.getPacketId()));
                }
            }

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment lifeOwner, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBackFunction) {
                Object[] objArr = {context, lifeOwner, new Integer(requestCode), new Integer(resultCode), data, callBackFunction};
                Class cls = Integer.TYPE;
                PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 71610, new Class[]{Context.class, Fragment.class, cls, cls, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (data == null || requestCode != 12345) {
                    return false;
                }
                String resultJson = data.getStringExtra(Util.d(""));
                if (TextUtils.isEmpty(resultJson)) {
                    return false;
                }
                callBackFunction.onCallBack(resultJson);
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }
}
