package com.netease.gl.core.web;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.core.web.request.RequestLaunchWxMiniProgram;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameChatGroupPage;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import me.k_2;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void registerLaunchWxMiniProgram() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71589, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request request = X5WebUtils.string2Request(str, RequestLaunchWxMiniProgram.REQUEST_TYPE_TOKEN);
                final String message = Util.d("");
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, message), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestLaunchWxMiniProgram requestLaunchWxMiniProgram = (RequestLaunchWxMiniProgram) request.data;
                if (!TextUtils.isEmpty(requestLaunchWxMiniProgram.getShortLink())) {
                    if (!Sdks.getServiceShareSdk().getMiniProgramLauncher().isShortLinkMatchConfig(activity, requestLaunchWxMiniProgram.getShortLink())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    } else {
                        String shortLink = requestLaunchWxMiniProgram.getShortLink();
                        final Pair<String, String> shortLinkNamePair = Sdks.getServiceShareSdk().getMiniProgramLauncher().findMiniProgramNamePair(activity, null, null, shortLink);
                        Sdks.getServiceShareSdk().getMiniProgramLauncher().showConfirmDialog(activity, shortLinkNamePair.getFirst(),
                                (confirmed, extra) -> onShortLinkDialogResult(activity, requestLaunchWxMiniProgram, callBackFunction, shortLinkNamePair, confirmed, extra));
                        Sdks.getServiceShareSdk().getMiniProgramLauncher().logExpConfirmDialog(activity, shortLinkNamePair.getFirst(), shortLinkNamePair.getSecond(), null);
                        return;
                    }
                }
                if (TextUtils.isEmpty(requestLaunchWxMiniProgram.getUserName()) || TextUtils.isEmpty(requestLaunchWxMiniProgram.getPath())) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, message), new TypeToken<Result<String>>() {
                    }));
                } else {
                    final Pair<String, String> userNameNamePair = Sdks.getServiceShareSdk().getMiniProgramLauncher().findMiniProgramNamePair(activity, null, requestLaunchWxMiniProgram.getUserName(), null);
                    Sdks.getServiceShareSdk().getMiniProgramLauncher().showConfirmDialog(activity, userNameNamePair.getFirst(),
                            (confirmed, extra) -> onUserNameDialogResult(activity, requestLaunchWxMiniProgram, callBackFunction, userNameNamePair, confirmed, extra));
                    Sdks.getServiceShareSdk().getMiniProgramLauncher().logExpConfirmDialog(activity, userNameNamePair.getFirst(), userNameNamePair.getSecond(), null);
                }
            }

            // Launches the mini program by its short link once the user answered the confirm dialog.
            private k_2 onShortLinkDialogResult(Activity activity, RequestLaunchWxMiniProgram requestLaunchWxMiniProgram, CallBackFunction callBackFunction, Pair pair, Boolean confirmed, Boolean extra) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, requestLaunchWxMiniProgram, callBackFunction, pair, confirmed, extra}, this, changeQuickRedirect, false, 71591, new Class[]{Activity.class, RequestLaunchWxMiniProgram.class, CallBackFunction.class, Pair.class, Boolean.class, Boolean.class}, k_2.class);
                if (proxyResult.isSupported) {
                    return (k_2) proxyResult.result;
                }
                if (confirmed) {
                    if (Sdks.getServiceShareSdk().getMiniProgramLauncher().launchMiniProgram(activity, requestLaunchWxMiniProgram.getShortLink())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40033, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
                Sdks.getServiceShareSdk().getMiniProgramLauncher().logClkConfirmDialog(activity, (String) pair.getFirst(), (String) pair.getSecond(), null, confirmed);
                return null;
            }

            // Launches the mini program by user name and path once the user answered the confirm dialog.
            private k_2 onUserNameDialogResult(Activity activity, RequestLaunchWxMiniProgram requestLaunchWxMiniProgram, CallBackFunction callBackFunction, Pair pair, Boolean confirmed, Boolean extra) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, requestLaunchWxMiniProgram, callBackFunction, pair, confirmed, extra}, this, changeQuickRedirect, false, 71590, new Class[]{Activity.class, RequestLaunchWxMiniProgram.class, CallBackFunction.class, Pair.class, Boolean.class, Boolean.class}, k_2.class);
                if (proxyResult.isSupported) {
                    return (k_2) proxyResult.result;
                }
                if (confirmed) {
                    if (Sdks.getServiceShareSdk().getMiniProgramLauncher().launchMiniProgram(activity, requestLaunchWxMiniProgram.getUserName(), requestLaunchWxMiniProgram.getMiniprogramType(), requestLaunchWxMiniProgram.getPath())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
                Sdks.getServiceShareSdk().getMiniProgramLauncher().logClkConfirmDialog(activity, (String) pair.getFirst(), (String) pair.getSecond(), null, confirmed);
                return null;
            }
        });
    }

    public void registerOpenGameChatGroupPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71585, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Request request = X5WebUtils.string2Request(str, RequestOpenGameChatGroupPage.REQUEST_TYPE_TOKEN);
                final String message = Util.d("");
                if (request == null || request.data == null || !((RequestOpenGameChatGroupPage) request.data).isParamValid()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, message), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (!RepoHelper.isLogined()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                try {
                    if (!TextUtils.equals(((RequestOpenGameChatGroupPage) request.data).getType(), RequestOpenGameChatGroupPage.GameChatType.group.name())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        Disposable disposable = Rx2Creator.createObservable(() -> findBoundRole(request))
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(roleEntity -> onBoundRoleFound(request, activity, callBackFunction, roleEntity),
                                        throwable -> onBoundRoleError(callBackFunction, throwable));
                        compositeDisposable.c(disposable);
                    }
                } catch (Exception e) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, message), new TypeToken<Result<String>>() {
                    }));
                }
            }

            // Finds the account's bound role that matches the requested game role; the exception message carries the error code.
            private static RoleEntity findBoundRole(Request request) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 71588, new Class[]{Request.class}, RoleEntity.class);
                if (proxyResult.isSupported) {
                    return (RoleEntity) proxyResult.result;
                }
                if (!ConfigManagerHelper.isSupportGameChatBlock(((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getAppKey(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer())) {
                    throw new IllegalStateException(String.valueOf(40019));
                }
                GLResult<List<RoleEntity>> bindingResult;
                UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                if (uInfoRepo != null && (bindingResult = uInfoRepo.getBindingListByMyAccount(((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getAppKey()).e()) != null && bindingResult.isSuccess() && bindingResult.getSpecific() != null) {
                    Iterator<RoleEntity> it = bindingResult.getSpecific().iterator();
                    while (it.hasNext()) {
                        RoleEntity next = it.next();
                        if (next != null && TextUtils.equals(next.getRoleId(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getRoleId()) && TextUtils.equals(next.getServer(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer())) {
                            return next;
                        }
                    }
                    throw new IllegalStateException(String.valueOf(40021));
                }
                throw new IllegalStateException(String.valueOf(40021));
            }

            private void onBoundRoleFound(Request request, Activity activity, CallBackFunction callBackFunction, RoleEntity roleEntity) throws Exception {
                if (PatchProxy.proxy(new Object[]{request, activity, callBackFunction, roleEntity}, this, changeQuickRedirect, false, 71587, new Class[]{Request.class, Activity.class, CallBackFunction.class, RoleEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (roleEntity != null) {
                    JumpHelper.startGameGangSession(activity, GlGameChatHelper.getContactId(((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getAppKey(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer(), ((RequestOpenGameChatGroupPage) request.data).getChatGameGroup().getGroupId(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getRoleId()));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                }));
            }

            private void onBoundRoleError(CallBackFunction callBackFunction, Throwable th) throws Exception {
                if (PatchProxy.proxy(new Object[]{callBackFunction, th}, this, changeQuickRedirect, false, 71586, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((th instanceof IllegalStateException) && TextUtils.equals(th.getMessage(), String.valueOf(40019))) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40019, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }
}
