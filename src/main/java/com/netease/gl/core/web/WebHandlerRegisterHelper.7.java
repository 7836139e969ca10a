package com.netease.gl.core.web;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGuildGroupBoundGameRoleMemberList;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetMyGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetDeviceFingerPrint;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGuildGroupBoundGameRoleMemberList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLoginedAccount;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetMyInfo;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultMyGameRoleList;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import functions.Consumer2;

import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * Registers the JS bridge handlers that answer requests from H5 pages.
 */
public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerGetDeviceFingerPrint() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71316, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                private Disposable mGetDeviceFingerPrintDisposable;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71510, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        if (mGetDeviceFingerPrintDisposable != null) {
                            mGetDeviceFingerPrintDisposable.dispose();
                        }
                        mGetDeviceFingerPrintDisposable = Sdks.getServiceGameCenterSdk().deviceFingerGetter()
                                .getDeviceFingerObservable()
                                .v(Rx2Schedulers.observableIoToMain())
                                .U0(deviceFinger -> {
                                    if (!PatchProxy.proxy(new Object[]{function, deviceFinger}, null, changeQuickRedirect, true, 71511, new Class[]{CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
                                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetDeviceFingerPrint(deviceFinger)), ResultGetDeviceFingerPrint.RESULT_TYPE_TOKEN));
                                    }
                                });

                        compositeDisposable.c(mGetDeviceFingerPrintDisposable);
                    }
                }
            });
        }
    }

    private void registerGetGuildGroupBoundGameRoleMemberList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71310, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71499, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestGetGuildGroupBoundGameRoleMemberList> request = X5WebUtils.string2Request(data, RequestGetGuildGroupBoundGameRoleMemberList.REQUEST_TYPE_TOKEN);

                        if (request != null) {
                            // 使用 LiveData
                            GangMemberViewModel gangMemberViewModel = new GangMemberViewModel(ContextProvider.getGlobalApplication());
                            LiveData<List<GangRoleInfoEntity>> roleBoundLiveData = gangMemberViewModel.queryGodUserByRoleInfo(request.data.appKey, request.data.server, request.data.guildId, false);
                            roleBoundLiveData.observeForever(
                                new Observer<List<GangRoleInfoEntity>>() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override

                                    public void onChanged(List<GangRoleInfoEntity> data) {
                                        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 71500, new Class[]{List.class}, Void.TYPE).isSupported) {

                                            roleBoundLiveData.removeObserver(this);

                                            if (data != null) {
                                                ResultGetGuildGroupBoundGameRoleMemberList result = new ResultGetGuildGroupBoundGameRoleMemberList(data);
                                                function.onCallBack(X5WebUtils.result2String(
                                                        Result.SUCCESS(result),
                                                        ResultGetGuildGroupBoundGameRoleMemberList.RESULT_TYPE_TOKEN
                                                ));
                                            } else {
                                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(0, Util.d("")), new TypeToken<Result<String>>() {}));
                                            }
                                        }
                                    }
                                });
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                        }
                    }
                }
            });
        }
    }

    private void registerGetLoginedAccount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71317, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71512, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                            if (RepoHelper.isLogined()) {
                                // are we have the login info

                                if (RepoHelper.getAuthRepo() == null || RepoHelper.getAuthRepo().getLoggedInEntity() == null) {
                                    function.onCallBack(X5WebUtils.result2String(
                                            Result.ERROR(),
                                            new TypeToken<Result<String>>() {}
                                    ));
                                    return;
                                }

                                AuthEntity authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();

                                ResultGetLoginedAccount result = new ResultGetLoginedAccount(
                                        Sdks.getServiceAccount().accountHelper().desensitizationAccount(authEntity.getAccount()),
                                        MD5Util.getMD5Str(authEntity.getAccount()),
                                        authEntity.getNick(),
                                        authEntity.getIcon(),
                                        authEntity.getUid(),
                                        ResultGetLoginedAccount.getAccountType(authEntity)
                                );

                                function.onCallBack(X5WebUtils.result2String(
                                        Result.SUCCESS(result),
                                        ResultGetLoginedAccount.RESULT_TYPE_TOKEN)
                                );
                            } else {
                                function.onCallBack(X5WebUtils.result2String(
                                        Result.ERROR(40022, Util.d("")),
                                        new TypeToken<Result<String>>() {})
                                );
                            }
                    }
                    }
            });
        }
    }

    private void registerGetMyGameRoleList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71297, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71464, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestGetMyGameRoleList> request = X5WebUtils.string2Request(data, RequestGetMyGameRoleList.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.shouldReqOnlyCurrentAccount()) {
                            String appKey = request.data.appKey;

                            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

                            if (uInfoRepo == null) {
                                function.onCallBack(
                                        X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {})
                                );
                                return;
                            }

                            Disposable disposable = uInfoRepo.getBindingListByMyAccount(appKey)
                                                             .v(Rx2Schedulers.observableIoToMain())
                                    .V0(
                                            result -> {
                                                if (PatchProxy.proxy(new Object[]{function, result}, this, changeQuickRedirect, false, 71466, new Class[]{CallBackFunction.class, GLResult.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (result != null && result.getResult() != null) {
                                                    if (result.isSuccess()) {
                                                        function.onCallBack(
                                                                X5WebUtils.result2String(Result.SUCCESS(new ResultMyGameRoleList(result.getSpecific())), ResultMyGameRoleList.RESULT_TYPE_TOKEN)
                                                        );
                                                    } else {
                                                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult()
                                                                .getCode(), result.getResult()
                                                                .getMessage()), new TypeToken<Result<String>>() {}));
                                                    }
                                                }
                                            },
                                            throwable -> {
                                                if (PatchProxy.proxy(new Object[]{function, throwable}, this, changeQuickRedirect, false, 71465, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                function.onCallBack(X5WebUtils.result2String(
                                                                Result.ERROR(40021, throwable.getMessage()),
                                                                new TypeToken<Result<String>>() {}
                                                        )
                                                );
                                            }
                                    );

                            getCompositeDisposable().c(disposable);
                        } else {
                        Disposable disposable = RepoHelper.getUInfoRepo()
                                                          .queryRoleRx(RepoHelper.getUid())
                                .v(Rx2Schedulers.observableIoToMain())
                                                          .V0(
                                                                  new Consumer2<GLResult<List<RoleEntity>>>() {

                                                                      public static ChangeQuickRedirect changeQuickRedirect;

                                                                      @Override

                                                                      public void accept(GLResult<List<RoleEntity>> result) throws Exception {
                                                                          if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71467, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                                                              if (result != null && result.getResult() != null) {
                                                                                  if (result.isSuccess()) {
                                                                                      ResultMyGameRoleList resultMyGameRoleList = new ResultMyGameRoleList(result.getSpecific());
                                                                                      function.onCallBack(
                                                                                              X5WebUtils.result2String(Result.SUCCESS(resultMyGameRoleList), ResultMyGameRoleList.RESULT_TYPE_TOKEN)
                                                                                      );
                                                                                  } else {
                                                                                      function.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult()
                                                                                              .getCode(), result.getResult()
                                                                                              .getMessage()), new TypeToken<Result<String>>() {}));
                                                                                  }
                                                                              }
                                                                          }
                                                                      }
                                                                  },
                                                                  new Consumer2<Throwable>() {

                                                                      public static ChangeQuickRedirect changeQuickRedirect;

                                                                      @Override

                                                                      public void accept(Throwable throwable) throws Exception {
                                                                          if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 71469, new Class[]{Throwable.class}, Void.TYPE).isSupported) {

                                                                              function.onCallBack(X5WebUtils.result2String(
                                                                                      Result.ERROR(40021, throwable.getMessage()),
                                                                                      new TypeToken<Result<String>>() {}
                                                                              ));
                                                                          }
                                                                      }
                                                                  }
                                                          );

                        getCompositeDisposable().c(disposable);
                        }
                    }
                }
            });
        }
    }

    private void registerGetMyInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71296, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71461, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

                        if (uInfoRepo == null) {
                            function.onCallBack(X5WebUtils.result2String(
                                    Result.ERROR(201, Util.d("")),
                                    ResultGetMyInfo.RESULT_TYPE_TOKEN
                            ));
                            return;
                        }

                        LiveData<UserInfo> myUserInfoLiveData = uInfoRepo.getMyUserInfo();
                        myUserInfoLiveData.observeForever(
                                new Observer<UserInfo>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;
                                    @Override

                                    public void onChanged(UserInfo userInfo) {
                                        if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 71462, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                                            myUserInfoLiveData.removeObserver(this);

                                            if (userInfo != null && userInfo.getUinfo() != null) {
                                                UserInfoEntity entity = userInfo.getUinfo();
                                                ResultGetMyInfo resultGetMyInfo = new ResultGetMyInfo(
                                                        entity.getUid(),
                                                        entity.getNick(),
                                                        entity.getIcon(),
                                                        entity.getBirth(),
                                                        entity.getLocation(),
                                                        entity.getGender());
                                                function.onCallBack(
                                                        X5WebUtils.result2String(Result.SUCCESS(resultGetMyInfo), ResultGetMyInfo.RESULT_TYPE_TOKEN)
                                                );
                                            } else {
                                                function.onCallBack(X5WebUtils.result2String(
                                                        Result.ERROR(201, Util.d("")),
                                                        ResultGetMyInfo.RESULT_TYPE_TOKEN)
                                                );
                                            }
                                        }
                                    }
                                }
                        );
                    }
                }
            });
        }
    }

}
