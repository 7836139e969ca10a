// Another version's WebHandlerRegisterHelper member, kept apart (first-commit text, unchanged): the JS handler that
// shows an IM share-card dialog through ServiceFeedSdk.showIMShareCardDialog, whose ImEntranceShareModel and
// FeedIMSendResultListenerAdapter exist in no version of this tree; and the comment-keyboard handlers, whose
// ServiceH5Sdk.showComposeComment / showGameCreationComment exist in no version either (out of the build; nothing
// refers to it).
package com.netease.gl.core.web;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.BridgeCallback;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowComposeItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGameCreattionComment;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import org.json.JSONObject;

class WebHandlerRegisterHelperOtherVersion {
    public static ChangeQuickRedirect changeQuickRedirect;

    // In WebHandlerRegisterHelper.register, between registerCheckCPSChannelEntranceForbided and registerShowPopup:
    void register() {
            this.registerIMShareCard();
    }

    private void registerIMShareCard() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71323, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71631, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        String callbackIdKey = Util.d("");
                        String requestDataKey = Util.d("");
                        String callbackNameKey = Util.d("");
                        String missingModelMessage = Util.d("");
                        String modelKey = Util.d("");
                        if (TextUtils.isEmpty(params)) {
                            String emptyMessage = Util.d("");
                            ToastUtil.showToast(activity, emptyMessage);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, emptyMessage), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            if (!jsonObject.has(modelKey)) {
                                ToastUtil.showToast(activity, missingModelMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingModelMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            } else if (Sdks.serviceCoreSdk.isLogin()) {
                                String callbackId = jsonObject.getString(callbackIdKey);
                                String requestData = jsonObject.getString(requestDataKey);
                                String callbackName = jsonObject.getString(callbackNameKey);
                                ImEntranceShareModel imEntranceShareModel = (ImEntranceShareModel) JsonUtil.fromJson(jsonObject.getJSONObject(modelKey).toString(), ImEntranceShareModel.class);
                                if (imEntranceShareModel == null) {
                                    ToastUtil.showToast(activity, Util.d(""));
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                                    }));
                                    return;
                                }
                                Request request = new Request();
                                request.data = requestData;
                                request.callbackId = callbackId;
                                if (fragment != null) {
                                    Sdks.serviceFeedSdk.showIMShareCardDialog(((FragmentActivity) activity).getSupportFragmentManager(), imEntranceShareModel, request, callBackFunction, new FeedIMSendResultListenerAdapter(x5JsWebView, callbackName));
                                    return;
                                }
                                String noFragmentMessage = Util.d("");
                                ToastUtil.showToast(activity, noFragmentMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, noFragmentMessage), new TypeToken<Result<String>>() {
                                }));
                            } else {
                                ToastUtil.showToast(activity, Util.d(""));
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMessage = Util.d("");
                            ToastUtil.showToast(activity, errorMessage);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, errorMessage), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    // In WebHandlerRegisterHelper.register, between registerShowCreateChat and registerOpenPushSettingPage:
    void registerComments() {
            this.registerShowComposeComment();
            this.registerShowGameCreationComment();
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
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71291, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((string2Request = X5WebUtils.string2Request(data, RequestShowComposeItem.REQUEST_TYPE_TOKEN)) == null || string2Request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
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
}
