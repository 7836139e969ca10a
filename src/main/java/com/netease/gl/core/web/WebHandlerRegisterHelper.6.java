package com.netease.gl.core.web;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.immerseVideo.webview.ImmerseJSHandlerHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequesFollowUser;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDetectFaceLiveness;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetAppPackageStatus;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetAppSignInStatus;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultFaceSecurityRecognition;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppPackageStatus;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultUserFollow;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 唤起app进行人脸识别
     */
    private void registerDetectFaceLiveness() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71294, new Class[0], void.class).isSupported) {
            return;
        }
        GlBridgeHandlerWrapper glBridgeHandlerFaceAuth = new GlBridgeHandlerWrapper(Util.d("")){

            public static ChangeQuickRedirect changeQuickRedirect;

            private void openFaceDetect(@NonNull final X5JsWebView x5WebView, @NonNull final Activity activity, @Nullable final Fragment fragment, final String usageType, final int idType, final String idNum, final String name, final String servNo, final String servKey, final String sessionId, final String ext, final String tip, final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5WebView, activity, fragment, usageType, new Integer(idType), idNum, name, servNo, servKey, sessionId, ext, tip, callBackFunction}, this, changeQuickRedirect, false, 71454, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                GLPermissionManager.get().inject(activity).request(new SimpleResultCall() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void denied(boolean z) {
                        // the patch proxy receives the flag boxed as a byte
                        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71456, new Class[]{boolean.class}, void.class).isSupported) {
                            return;
                        }
                        if (callBackFunction != null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40007, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {
                            }));
                        }
                    }

                    @Override
                    public void granted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71457, new Class[0], void.class).isSupported) {
                            return;
                        }
                        Fragment fragment2 = fragment;
                        if (fragment2 != null) {
                            Sdks.serviceShortVideoSdk.launchFaceDetectActivityForResult(null, fragment2, usageType, idType, idNum, name, servNo, servKey, sessionId, x5WebView.getUrl(), ext, tip, 39);
                        } else {
                            Sdks.serviceShortVideoSdk.launchFaceDetectActivityForResult(activity, null, usageType, idType, idNum, name, servNo, servKey, sessionId, x5WebView.getUrl(), ext, tip, 39);
                        }
                    }
                }, new PermissionConfig.Builder().setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_audio_storage_introduce9)).addPermission(new String[]{Util.d(""), Util.d(""), Util.d("")}).build());
            }

            @Override
            public void handle(@NonNull X5JsWebView x5WebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5WebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71453, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request string2Request = X5WebUtils.string2Request(params, RequestDetectFaceLiveness.REQUEST_TYPE_TOKEN);
                if (string2Request != null && string2Request.data != null && ((RequestDetectFaceLiveness) string2Request.data).usageType != null) {
                    openFaceDetect(x5WebView, activity, fragment, ((RequestDetectFaceLiveness) string2Request.data).usageType, ((RequestDetectFaceLiveness) string2Request.data).certType, ((RequestDetectFaceLiveness) string2Request.data).certNo, ((RequestDetectFaceLiveness) string2Request.data).certName, ((RequestDetectFaceLiveness) string2Request.data).servNo, ((RequestDetectFaceLiveness) string2Request.data).servKey, ((RequestDetectFaceLiveness) string2Request.data).sessionId, ((RequestDetectFaceLiveness) string2Request.data).getExtString(), ((RequestDetectFaceLiveness) string2Request.data).tip, callBackFunction);
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }

            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent, callBackFunction}, this, changeQuickRedirect, false, 71455, new Class[]{Context.class, Fragment.class, int.class, int.class, Intent.class, CallBackFunction.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                if (callBackFunction == null) {
                    return false;
                }
                // 39 is the request code used when launching face detection
                if (requestCode != 39) {
                    return false;
                }
                String errorMessage = "";
                if (resultCode == -1 && intent != null) {
                    ResultFaceSecurityRecognition resultFaceSecurityRecognition = new ResultFaceSecurityRecognition(intent.getStringExtra(Util.d("")), intent.getStringExtra(Util.d("")), intent.getStringExtra(Util.d("")));
                    String manualRepairFlag = intent.getStringExtra(Util.d(""));
                    String verifyPassedFlag = intent.getStringExtra(Util.d(""));
                    String expected = Util.d("");
                    if (!TextUtils.isEmpty(manualRepairFlag)) {
                        resultFaceSecurityRecognition.needManualRepair = TextUtils.equals(manualRepairFlag, expected);
                    }
                    if (!TextUtils.isEmpty(verifyPassedFlag)) {
                        resultFaceSecurityRecognition.personVertifyPassed = TextUtils.equals(verifyPassedFlag, expected);
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultFaceSecurityRecognition), new TypeToken<Result<ResultFaceSecurityRecognition>>() {
                    }));
                    return true;
                } else if (resultCode == 40002) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40001) {
                    if (intent != null) {
                        errorMessage = intent.getStringExtra(Util.d(""));
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40001, errorMessage, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40024) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40024, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40025) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40025, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40026) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40026, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40027) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40027, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40035) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40035, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public boolean stashCallback() {
                return true;
            }

        };
        Sdks.serviceH5Sdk.registerGlBridgeHandler(glBridgeHandlerFaceAuth);
    }

    private void registerFollowUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71251, new Class[0], void.class).isSupported) {
            return;
        }
        GlBridgeHandlerWrapper glBridgeHandlerFollowUser = new GlBridgeHandlerWrapper(Util.d("")) {

            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mFollowDisposable;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71441, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    Request string2Request = X5WebUtils.string2Request(params, RequesFollowUser.REQUEST_TYPE_TOKEN);
                    if (string2Request.data != null) {
                        String uid = ((RequesFollowUser) string2Request.data).uid;
                        if (TextUtils.isEmpty(uid)) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        } else if (RepoHelper.isLogined()) {
                            if (this.mFollowDisposable != null && !this.mFollowDisposable.isDisposed()) {
                                this.mFollowDisposable.dispose();
                            }
                            this.mFollowDisposable = RepoHelper.getFollowRepo().followRx(uid).v(Rx2Schedulers.observableIoToMain()).U0(result -> {
                                if (!PatchProxy.proxy(new Object[]{callBackFunction, result}, null, changeQuickRedirect, true, 71442, new Class[]{CallBackFunction.class, GLProtoResult.class}, void.class).isSupported && result != null) {
                                    callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultUserFollow(result.getCode(), result.getMessage())));
                                }
                            });
                            getCompositeDisposable().c(this.mFollowDisposable);
                        } else {
                            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            }
        };
        Sdks.serviceH5Sdk.registerGlBridgeHandler(glBridgeHandlerFollowUser);
    }

    /**
     * 向网页返回指定应用安装包的状态
     */
    private void registerGetAppPackageStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71315, new Class[0], void.class).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71508, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                        Request string2Request = X5WebUtils.string2Request(params, RequestGetAppPackageStatus.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        RequestGetAppPackageStatus requestGetAppPackageStatus = (RequestGetAppPackageStatus) string2Request.data;
                        this.compositeDisposable.c(Sdks.getServiceGameCenterSdk().gameAppPackagerStatusHelper().getStatus(requestGetAppPackageStatus.url, requestGetAppPackageStatus.filename).v(Rx2Schedulers.observableIoToMain()).U0(status -> {
                            if (!PatchProxy.proxy(new Object[]{callBackFunction, status}, null, changeQuickRedirect, true, 71509, new Class[]{CallBackFunction.class, String.class}, void.class).isSupported) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetAppPackageStatus(status)), ResultGetAppPackageStatus.RESULT_TYPE_TOKEN));
                            }
                        }));
                    }
                }
            });
        }
    }

    private void registerGetAppSignInStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71261, new Class[0], void.class).isSupported) {
            return;
        }
        GlBridgeHandlerWrapper glBridgeHandlerGetAppSignInStatus = new GlBridgeHandlerWrapper(Util.d("")) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71363, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    Request string2Request = X5WebUtils.string2Request(params, RequestGetAppSignInStatus.REQUEST_TYPE_TOKEN);
                    if (string2Request == null || string2Request.data == null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        ImmerseJSHandlerHelper.INSTANCE.getAppSignInStatus(activity, fragment, (RequestGetAppSignInStatus) string2Request.data, callBackFunction);
                    }
                }
            }
        };
        Sdks.serviceH5Sdk.registerGlBridgeHandler(glBridgeHandlerGetAppSignInStatus);
    }
}
