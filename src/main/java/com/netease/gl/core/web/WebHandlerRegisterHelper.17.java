package com.netease.gl.core.web;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.widget.CommonWebPopupDialog;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.BridgeCallback;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.PreviewImageItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowComposeItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowCreateChat;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGameCreattionComment;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGuidePopup;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowCreateChat;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowGuidePopup;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPopup;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.ui.activity.CreateGroupActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;

public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 预览图片
    private void registerPreviewImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71427, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request request = X5WebUtils.string2Request(data, PreviewImageItem.REQUEST_TYPE_TOKEN);
                Object obj = request != null ? request.data : null;
                if (obj == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                PreviewImageItem previewImageItem = (PreviewImageItem) obj;
                List<String> list = previewImageItem.urls;
                int i = 0;
                if (list != null && !list.isEmpty()) {
                    String str = previewImageItem.current;
                    if (!TextUtils.isEmpty(str)) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= previewImageItem.urls.size()) {
                                break;
                            } else if (TextUtils.equals(str, previewImageItem.urls.get(i2))) {
                                i = i2;
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                    ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
                    imageViewerParamSetter.reset();
                    imageViewerParamSetter.setImageUrls(previewImageItem.urls).setCurrentPosition(i).setNeedPreLoad(true);
                    SimpleRemoteImagePreviewActivity.start(context, imageViewerParamSetter, null, null);
                }
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    // 评论的键盘
    private void registerShowComposeComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                Request<RequestShowComposeItem> string2Request;
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71291, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported || (string2Request = X5WebUtils.string2Request(data, RequestShowComposeItem.REQUEST_TYPE_TOKEN)) == null || string2Request.data == null) {
                    return;
                }
                try {
                    Sdks.serviceH5Sdk.showComposeComment(context, new Gson().toJson(string2Request.data), new BridgeCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void error(int i, String str, String str2) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), str, str2}, this, changeQuickRedirect, false, 71700, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(i, str, ""), new TypeToken<Result<String>>() {
                            }));
                        }

                        @Override
                        public void success(Object obj) {
                            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 71699, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    });
                } catch (Exception unused) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    // 发起聊天
    private void registerShowCreateChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mOpenCreateChatPageDisposable;

            // 根据图片本地 id 查询图片路径
            private static String queryIconPath(RequestShowCreateChat requestShowCreateChat) throws Exception {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RequestShowCreateChat.class};
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestShowCreateChat}, null, changeQuickRedirect2, true, 71384, clsArr, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                JsSelectPictureIdEntity jsPictureByLocalId = Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsPictureByLocalId(requestShowCreateChat.icon);
                if (jsPictureByLocalId != null) {
                    return jsPictureByLocalId.getPath();
                }
                return null;
            }

            private static void launchCreateGroup(RequestShowCreateChat requestShowCreateChat, String path, FragmentActivity fragmentActivity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RequestShowCreateChat.class, String.class, FragmentActivity.class};
                if (PatchProxy.proxy(new Object[]{requestShowCreateChat, path, fragmentActivity}, null, changeQuickRedirect2, true, 71383, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                CreateGroupActivity.startForResult(fragmentActivity, requestShowCreateChat.name, path, 52);
            }

            private static void onIconPathLoaded(Fragment fragment, RequestShowCreateChat requestShowCreateChat, Activity activity, CallBackFunction callBackFunction, X5JsWebView x5JsWebView, String path) throws Exception {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Fragment.class, RequestShowCreateChat.class, Activity.class, CallBackFunction.class, X5JsWebView.class, String.class};
                if (PatchProxy.proxy(new Object[]{fragment, requestShowCreateChat, activity, callBackFunction, x5JsWebView, path}, null, changeQuickRedirect2, true, 71382, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                if (fragment != null) {
                    CreateGroupActivity.startForResult(fragment, requestShowCreateChat.name, path, 52);
                } else {
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, x5JsWebView,
                            fragmentActivity -> launchCreateGroup(requestShowCreateChat, path, fragmentActivity));
                }
            }

            private void onIconPathError(CallBackFunction callBackFunction, Throwable th) throws Exception {
                if (PatchProxy.proxy(new Object[]{callBackFunction, th}, this, changeQuickRedirect, false, 71381, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }

            private static void launchCreateGroupWithoutIcon(RequestShowCreateChat requestShowCreateChat, FragmentActivity fragmentActivity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RequestShowCreateChat.class, FragmentActivity.class};
                if (PatchProxy.proxy(new Object[]{requestShowCreateChat, fragmentActivity}, null, changeQuickRedirect2, true, 71380, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                CreateGroupActivity.startForResult(fragmentActivity, requestShowCreateChat.name, "", 52);
            }

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71378, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request string2Request = X5WebUtils.string2Request(data, RequestShowCreateChat.REQUEST_TYPE_TOKEN);
                Disposable disposable = this.mOpenCreateChatPageDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mOpenCreateChatPageDisposable.dispose();
                }
                Object obj = string2Request.data;
                if (obj == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestShowCreateChat requestShowCreateChat = (RequestShowCreateChat) obj;
                if (RepoHelper.isLogined()) {
                    if (TextUtils.isEmpty(requestShowCreateChat.icon) || !Sdks.serviceH5Sdk.jsSelectPictureDBHelper().isGodlikeResourceid(requestShowCreateChat.icon)) {
                        if (fragment != null) {
                            CreateGroupActivity.startForResult(fragment, requestShowCreateChat.name, "", 52);
                        } else {
                            GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView,
                                    fragmentActivity -> launchCreateGroupWithoutIcon(requestShowCreateChat, fragmentActivity));
                        }
                    } else {
                        // 先在后台查出群头像的本地路径，再打开创建群聊页
                        this.mOpenCreateChatPageDisposable = Rx2Creator.createObservable(() -> queryIconPath(requestShowCreateChat))
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(path -> onIconPathLoaded(fragment, requestShowCreateChat, context, function, targetCompatWebView, path),
                                        throwable -> onIconPathError(function, throwable));
                        getCompositeDisposable().c(this.mOpenCreateChatPageDisposable);
                    }
                } else {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
            }

            // 处理创建群聊页（请求码 52）返回的结果
            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int i, int i2, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class};
                Class cls = Boolean.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fragment, new Integer(i), new Integer(i2), intent, callBackFunction}, this, changeQuickRedirect2, false, 71379, clsArr, cls);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (i != 52) {
                    return false;
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (i2 != -1 || intent == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultShowCreateChat(intent.getStringExtra(Util.d("")))), new TypeToken<Result<ResultShowCreateChat>>() {
                    }));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    // 游戏创建版块的评论发表
    private void registerShowGameCreationComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71305, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowGameCreattionComment> string2Request = X5WebUtils.string2Request(data, RequestShowGameCreattionComment.REQUEST_TYPE_TOKEN);
                if (string2Request != null && string2Request.data != null) {
                    try{
                        Sdks.serviceH5Sdk.showGameCreationComment(context, new Gson().toJson(string2Request.data), new BridgeCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void error(int i, String str, String str2) {
                                if (PatchProxy.proxy(new Object[]{new Integer(i), str, str2}, this, changeQuickRedirect, false, 71721, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(i, str, ""), new TypeToken<Result<String>>() {
                                }));
                            }

                            @Override
                            public void success(Object obj) {
                                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 71720, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                }));
                            }
                        });
                    } catch (Exception unused) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                    return;
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    // 显示应引导用户开启通知的弹窗
    private void registerShowGuidePopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull final Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71566, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowGuidePopup> string2Request = X5WebUtils.string2Request(data, RequestShowGuidePopup.REQUEST_TYPE_TOKEN);
                if (string2Request != null && string2Request.data != null && !TextUtils.isEmpty(string2Request.data.type)) {
                    boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                    if (areNotificationsEnabled) {
                        ResultShowGuidePopup resultShowGuidePopup = new ResultShowGuidePopup();
                        resultShowGuidePopup.isShow = false;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowGuidePopup), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                        return;
                    }
                    String d = Util.d("");
                    long j = GlSharePreferencesUtil.getLong(context, d, 0L);
                    // 上次弹出后 3 天内不再弹出
                    if (j != 0 && System.currentTimeMillis() - j < 259200000) {
                        ResultShowGuidePopup resultShowGuidePopup2 = new ResultShowGuidePopup();
                        resultShowGuidePopup2.isShow = false;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowGuidePopup2), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                        return;
                    }
                    if (string2Request.data != null && Sdks.serviceH5Sdk.isNormalWebActivity(context)) {
                        final CommonWebPopupDialog commonWebPopupDialog = new CommonWebPopupDialog(context, string2Request.data);
                        HashMap hashMap = new HashMap();
                        hashMap.put(Util.d(""), Util.d(""));
                        hashMap.put(Util.d(""), targetCompatWebView.getUrl());
                        hashMap.put(Util.d(""), Util.d(""));
                        hashMap.put(Util.d(""), PageUtils.findPageId(context));
                        hashMap.put(Util.d(""), Util.d(""));
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap);
                        commonWebPopupDialog.show();
                        ResultShowGuidePopup resultShowGuidePopup3 = new ResultShowGuidePopup();
                        resultShowGuidePopup3.isShow = true;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowGuidePopup3), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                        GlSharePreferencesUtil.putLong(context, d, System.currentTimeMillis());
                        commonWebPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 71567, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                HashMap hashMap2 = new HashMap();
                                hashMap2.put(Util.d(""), Util.d(""));
                                hashMap2.put(Util.d(""), targetCompatWebView.getUrl());
                                String d2 = Util.d("");
                                hashMap2.put(Util.d(""), d2);
                                hashMap2.put(Util.d(""), Util.d(""));
                                hashMap2.put(Util.d(""), PageUtils.findPageId(context));
                                if (commonWebPopupDialog.isConfirm()) {
                                    hashMap2.put(Util.d(""), d2);
                                    GLPermissionUtils.launchSystemAppSettings(context);
                                } else if (commonWebPopupDialog.isOutsideCancel()) {
                                    hashMap2.put(Util.d(""), Util.d(""));
                                } else {
                                    hashMap2.put(Util.d(""), Util.d(""));
                                }
                                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap2);
                            }
                        });
                        return;
                    }
                    return;
                }
                ResultShowGuidePopup resultShowGuidePopup4 = new ResultShowGuidePopup();
                resultShowGuidePopup4.isShow = false;
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d(""), resultShowGuidePopup4), new TypeToken<Result<ResultShowPopup>>() {
                }));
            }
        });
    }
}
