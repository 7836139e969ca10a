package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestQueryCalendar;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDetectFaceExpression;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 注册删除日程的接口
     */
    private void registerDeleteSchedule() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71320, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mDeleteScheduleDisposable;


            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71530, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestQueryCalendar> request = X5WebUtils.string2Request(data, RequestQueryCalendar.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    // 检查权限再删除
                } else if (!GLPermissionUtils.check(activity, Util.d(""), Util.d(""))) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40023, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    deleteCalendar(activity, request.data, function);
                }
            }


            private void deleteCalendar(@NonNull Activity activity, RequestQueryCalendar calendar, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{activity, calendar, function}, this, changeQuickRedirect, false, 71531, new Class[]{Activity.class, RequestQueryCalendar.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (calendar == null || TextUtils.isEmpty(calendar.id)) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (mDeleteScheduleDisposable != null && !mDeleteScheduleDisposable.isDisposed()) {
                    mDeleteScheduleDisposable.dispose();
                }
                mDeleteScheduleDisposable = Rx2Creator.createObservable(() -> {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, calendar}, null, changeQuickRedirect, true, 71534, new Class[]{Activity.class, RequestQueryCalendar.class}, Boolean.class);
                            return result.isSupported ? (Boolean) result.result : Boolean.valueOf(SignInReminderUtils.delete(activity, calendar.id));
                        })
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(response -> {
                            if (PatchProxy.proxy(new Object[]{function, response}, this, changeQuickRedirect, false, 71533, new Class[]{CallBackFunction.class, Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response) {
                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                }));
                            } else {
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                            }
                        }, e -> {
                            if (PatchProxy.proxy(new Object[]{function, e}, this, changeQuickRedirect, false, 71532, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            e.printStackTrace();
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, e.getMessage()), new TypeToken<Result<String>>() {
                            }));
                        });
                compositeDisposable.add(mDeleteScheduleDisposable);
            }
        });
    }

    private void registerDetectFaceExpression() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71339, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull final X5JsWebView wrapper, @NonNull final Activity activity, @Nullable final Fragment fragment, @NonNull String data, @NonNull final CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{wrapper, activity, fragment, data, function}, this, changeQuickRedirect, false, 71592, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Request jsParams = X5WebUtils.string2Request(data);
                if (jsParams == null || jsParams.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                // 请求相机照片权限，否则无法使用人脸识别功能
                GLPermissionManager.get().inject(activity).request(new SimpleResultCall() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void granted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71595, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (fragment != null) {
                            Sdks.serviceShortVideoSdk.launchFaceDetectCompatForResult(null, fragment, wrapper.getUrl(), JsonUtil.toJsonString((Object) jsParams.data), 39);
                        } else {
                            Sdks.serviceShortVideoSdk.launchFaceDetectCompatForResult(activity, null, wrapper.getUrl(), JsonUtil.toJsonString((Object) jsParams.data), 39);
                        }
                    }

                    @Override
                    public void denied(boolean methodExample) {
                        if (PatchProxy.proxy(new Object[]{new Byte(methodExample ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 71594, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40007, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }, new PermissionConfig.Builder().setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_audio_storage_introduce9)).addPermission(Util.d(""), Util.d(""), Util.d("")).build());
            }

            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBackFunction) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), data, callBackFunction}, this, changeQuickRedirect, false, 71593, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (callBackFunction == null) {
                    return false;
                }
                switch (requestCode) {
                    case 39:
                        String errorMsg = Util.d("");
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            String resultJson = data.getStringExtra(Util.d(""));
                            try {
                                ResultDetectFaceExpression resultDetectFaceExpression = new ResultDetectFaceExpression(new JsonParser().parse(resultJson).getAsJsonObject());
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultDetectFaceExpression), new TypeToken<Result<ResultDetectFaceExpression>>() {
                                }));
                            } catch (Throwable e) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errorMsg, ""), new TypeToken<Result<String>>() {
                                }));
                            }
                        } else if (resultCode == 40002) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errorMsg, ""), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40001) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40001, data != null ? data.getStringExtra(Util.d("")) : "", Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40024) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40024, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40027) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40027, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40035) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40035, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                        return true;
                    default:
                }
                return false;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }
}
