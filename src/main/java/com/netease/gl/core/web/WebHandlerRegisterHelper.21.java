package com.netease.gl.core.web;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.post.event.CbgCardSelectedEvent;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.db.entity.JsStorageEntity;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameChatPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestPassParams;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSendCard;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.ui.helper.CCLiveCbgAttractHelper;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void registerOpenGameChatPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71581, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenGameChatPage> request = X5WebUtils.string2Request(data, RequestOpenGameChatPage.REQUEST_TYPE_TOKEN);
                String errorMessage = Util.d("");
                if (request != null && request.data != null && request.data.isParamValid()) {
                    if (!RepoHelper.isLogined()) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    try {
                        if (TextUtils.equals(request.data.getType(), RequestOpenGameChatPage.GameChatType.single.name())) {
                            Disposable disposable = Rx2Creator.createObservable(() -> {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 71584, new Class[]{Request.class}, RoleEntity.class);
                                if (proxyResult.isSupported) {
                                    return (RoleEntity) proxyResult.result;
                                }
                                if (!ConfigManagerHelper.isSupportGameChatBlock(request.data.getChatGameRole().getAppKey(), request.data.getChatGameRole().getServer())) {
                                    throw new IllegalStateException(String.valueOf(40019));
                                } else {
                                    UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
                                    if (userInfoRepo == null) {
                                        throw new IllegalStateException(String.valueOf(40021));
                                    }
                                    GLResult<List<RoleEntity>> roleResult = userInfoRepo.getBindingListByMyAccount(request.data.getChatGameRole().getAppKey()).e();
                                    if (roleResult == null || !roleResult.isSuccess() || roleResult.getSpecific() == null) {
                                        throw new IllegalStateException(String.valueOf(40021));
                                    }
                                    // Find the bound role that matches the caller's game role
                                    for (RoleEntity entity : roleResult.getSpecific()) {
                                        if (entity != null && TextUtils.equals(entity.getRoleId(), request.data.getMyGameRole().getRoleId()) && TextUtils.equals(entity.getServer(), request.data.getMyGameRole().getServer())) {
                                            return entity;
                                        }
                                    }
                                }

                                throw new IllegalStateException(String.valueOf(40021));
                            }).compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(entity -> {
                                        if (PatchProxy.proxy(new Object[]{activity, request, function, entity}, this, changeQuickRedirect, false, 71583, new Class[]{Activity.class, Request.class, CallBackFunction.class, RoleEntity.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (entity != null) {
                                            JumpHelper.startGameP2PSession(activity, request.data.getContactId(), request.data.getText(), request.data.getShowKeyboard());
                                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                            }));
                                        } else {
                                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                            }));
                                        }
                                    }, e -> {
                                        if (PatchProxy.proxy(new Object[]{function, e}, this, changeQuickRedirect, false, 71582, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (e instanceof IllegalStateException && TextUtils.equals(e.getMessage(), String.valueOf(40019))) {
                                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40019, Util.d("")), new TypeToken<Result<String>>() {
                                            }));
                                        } else {
                                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                            }));
                                        }
                                    });
                            compositeDisposable.add(disposable);
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                    } catch (Exception e) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, errorMessage), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, errorMessage), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    public void registerPassParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                String tagsKey = Util.d("");
                String ownerKey = Util.d("");
                String nameKey = Util.d("");
                String sessionIdKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71579, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestPassParams> request = X5WebUtils.string2Request(data, RequestPassParams.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null || !request.data.isParamValid()) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                try {
                    if (!TextUtils.equals(request.data.key, Util.d(""))) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(request.data.value);
                    String sessionId = jsonObject.has(sessionIdKey) ? jsonObject.getString(sessionIdKey) : null;
                    String name = jsonObject.has(nameKey) ? jsonObject.getString(nameKey) : null;
                    String owner = jsonObject.has(ownerKey) ? jsonObject.getString(ownerKey) : null;
                    List<String> tags = jsonObject.has(tagsKey) ? JSON.parseArray(jsonObject.getJSONArray(tagsKey).toString(), String.class) : null;
                    CCLiveCbgAttractHelper.INSTANCE.gotoLive(activity, sessionId, name, null, owner, tags);
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerSendCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71574, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request<RequestSendCard> request = X5WebUtils.string2Request(data, RequestSendCard.REQUEST_TYPE_TOKEN);
                RequestSendCard requestData = request == null ? null : request.data;
                if (requestData != null && requestData.card != null && requestData.isCbgComposeType()) {
                    List cards = requestData.card.getDataList();
                    Object card = CollectionUtil.getItemOrNull(cards, 0);
                    if (card instanceof CbgEquipInfo) {
                        EventbusUtil.post(new CbgCardSelectedEvent(new ArrayList<>(cards)));
                    } else {
                        EventbusUtil.post(new CbgCardSelectedEvent(new ArrayList<>(0)));
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(
                            new ResultSendCard(requestData.targetType, requestData.card.type)
                    ), new TypeToken<Result<ResultSendCard>>() {
                    }));
                } else if (requestData != null && requestData.isShareMenuType() && requestData.shareInfo != null) {
                    ResultOnShareMenu share = new ResultOnShareMenu();
                    OnShareParams shareParams = new OnShareParams();
                    shareParams.setTitle(requestData.shareInfo.title);
                    shareParams.setDesc(requestData.shareInfo.desc);
                    shareParams.setImgUrl(requestData.shareInfo.imgUrl);
                    shareParams.setLink(requestData.shareInfo.link);
                    shareParams.setShare(share);
                    shareParams.setMenuData(requestData.menuData);
                    List dataList = requestData.card != null ? requestData.card.getDataList() : new ArrayList();
                    if (requestData.card != null &&  requestData.card.isGameRoleAchievement()) {
                        shareParams.setExtraData(dataList != null
                                && !dataList.isEmpty()
                                && dataList.get(0) instanceof RequestSendCard.Card.GameRoleAchievementData
                                ? (RequestSendCard.Card.GameRoleAchievementData)dataList.get(0)
                                : null);
                    } else if (requestData.card != null && requestData.card.isGameRoleCard()) {
                        RequestSendCard.Card.GameRoleData data1 = new RequestSendCard.Card.GameRoleData();
                        shareParams.setExtraData(dataList != null
                                && !dataList.isEmpty()
                                && dataList.get(0) instanceof RequestSendCard.Card.GameRoleData
                                ? (RequestSendCard.Card.GameRoleData)dataList.get(0)
                                : data1);
                    }
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, function, webView, a -> {
                        if (PatchProxy.proxy(new Object[]{webView, shareParams, a}, null, changeQuickRedirect, true, 71575, new Class[]{X5JsWebView.class, OnShareParams.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Sdks.serviceH5Sdk.webShareDoShare(a, webView, shareParams, shareParams.getTitle(""));
                    });
                }
            }
        });
    }

    public void registerSetGlStorage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                String err = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71576, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request<RequestSetGodLikeStorage> request = X5WebUtils.string2Request(data, RequestSetGodLikeStorage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null || !request.data.isParamValid()) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestSetGodLikeStorage requestData = request.data;
                try {
                    HomeRepo homeRepo = ((GLAppProfile) BaseApplication.getProfile()).getGlobalRepos().getHomeRepo();
                    if (homeRepo != null && homeRepo.saveJsStorageSync(new JsStorageEntity(requestData.key, requestData.value))) {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, err), new TypeToken<Result<String>>() {
                }));
            }
        });
    }
}
