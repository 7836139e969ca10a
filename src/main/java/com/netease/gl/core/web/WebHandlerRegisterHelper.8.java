package com.netease.gl.core.web;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddCalendar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCircleRedPacketSwitch;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetRegisteredGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestQueryCalendar;
import com.netease.gl.serviceh5.jssdk.bean.result.ActionState;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckFollowStateList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCircleRedPacketSwitch;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetSchedule;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultRegisteredGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSupportSchemeActions;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.ui.util.GetSchemeActionStateUtil;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import functions.Consumer2;

import io.reactivex.disposables.Disposable;
import java.util.List;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerGetRegisteredGameRoleList() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                Request<RequestGetRegisteredGameRoleList> request = X5WebUtils.string2Request(params, RequestGetRegisteredGameRoleList.REQUEST_TYPE_TOKEN);
                if (request != null) {
                    LiveData<GLResult<List<RegisteredRoleEntity>>> liveData = RepoHelper.getUInfoRepo().requestRegisteredRoleList();
                    liveData.observeForever(new Observer<GLResult<List<RegisteredRoleEntity>>>() {
                        @Override
                        public void onChanged(GLResult<List<RegisteredRoleEntity>> result) {
                            liveData.removeObserver(this);
                            if (result == null || result.getResult() == null) {
                                return;
                            }
                            if (result.isSuccess()) {
                                ResultRegisteredGameRoleList resultRegisteredGameRoleList = new ResultRegisteredGameRoleList(result.getSpecific());
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultRegisteredGameRoleList), ResultRegisteredGameRoleList.RESULT_TYPE_TOKEN));
                            } else {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult().getCode(), result.getResult().getMessage()), new TypeToken<Result<String>>() {
                                }));
                            }
                        }
                    });
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    private void registerGetSchedule() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {

            private Disposable mQueryScheduleDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                Request<RequestQueryCalendar> request = X5WebUtils.string2Request(params, RequestQueryCalendar.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    if (GLPermissionUtils.check(activity, new String[]{Util.decode("")})) {
                        queryCalendar(activity, request.data, callBackFunction);
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40023, Util.decode("")), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }

            private void queryCalendar(@NonNull Activity activity, RequestQueryCalendar requestQueryCalendar, CallBackFunction callBackFunction) {
                if (requestQueryCalendar == null) {
                    return;
                }
                // Cancel a query that is still running before starting a new one.
                if (mQueryScheduleDisposable != null && !mQueryScheduleDisposable.isDisposed()) {
                    mQueryScheduleDisposable.dispose();
                }
                mQueryScheduleDisposable = Rx2Creator.createObservable(() -> {
                    RequestAddCalendar requestAddCalendar;
                    String data = SignInReminderUtils.queryCalendar(activity, requestQueryCalendar.id);
                    if (TextUtils.isEmpty(data)) {
                        throw new IllegalArgumentException(Util.decode(""));
                    }
                    requestAddCalendar = JsonUtil.fromJson(data, RequestAddCalendar.class);
                    return requestAddCalendar;
                }).compose(Rx2Schedulers.observableIoToMain()).subscribe(calendar -> {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetSchedule(calendar.id, calendar.title, calendar.desc, calendar.url,
                            calendar.start, calendar.end, calendar.repeat, calendar.endRepeat, calendar.remind)), ResultGetSchedule.RESULT_TYPE_TOKEN));
                }, e -> {
                    e.printStackTrace();
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.decode("")), new TypeToken<Result<String>>() {
                    }));
                });
                compositeDisposable.add(mQueryScheduleDisposable);
            }
        });
    }

    private void registerGetSquareRedPacketReminderStatus() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketSwitch> request = X5WebUtils.string2Request(params, RequestCircleRedPacketSwitch.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestCircleRedPacketSwitch rcrps = request.data;
                if (TextUtils.isEmpty(rcrps.getSquareId()) || !RepoHelper.isLogined()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                Disposable disposable = Rx2Creator.createObservable(() -> {
                    return Sdks.compFeedSdk.circleRedPacketHelper().isEnabled(rcrps.getSquareId());
                }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer2<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        ResultCircleRedPacketSwitch rcrps = new ResultCircleRedPacketSwitch();
                        rcrps.setEnabled(b);
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(rcrps), ResultCircleRedPacketSwitch.RESULT_TYPE_TOKEN));
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode("")), new TypeToken<Result<String>>() {
                        }));
                    }
                });
                compositeDisposable.add(disposable);
            }
        });

    }

    private void registerGetSupportSchemeActions() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                List<ActionState> actionStateList = GetSchemeActionStateUtil.getSchemeAcitons();
                if (CollectionUtil.isEmpty(actionStateList)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultSupportSchemeActions(actionStateList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
            }
        });

    }

}
