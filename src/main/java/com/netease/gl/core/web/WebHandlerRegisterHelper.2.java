package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddFavoriteFeed;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFriendPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameCenterPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameLandingPage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultAddFav;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultInstalledGames;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.activity.AdVideoActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.util.List;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    //获取设备中已安装的游戏
    private void getInstalledGames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71292, new Class[0], void.class).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Disposable getInstalledGamesDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71449, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);

                if (getInstalledGamesDisposable != null && !getInstalledGamesDisposable.isDisposed()) {
                    getInstalledGamesDisposable.dispose();
                }
                getInstalledGamesDisposable = RepoHelper.getHomeRepo().getGameCenterListInstalled()
                        .v(Rx2Schedulers.observableIoToMain())
                        .V0(
                                gameInfoEntities -> {
                                    if (PatchProxy.proxy(new Object[]{function, gameInfoEntities}, null, changeQuickRedirect, true, 71451, new Class[]{CallBackFunction.class, List.class}, void.class).isSupported) {
                                        return;
                                    }
                                    ResultInstalledGames resultData = new ResultInstalledGames();

                                    if (gameInfoEntities != null && !gameInfoEntities.isEmpty()) {
                                        for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
                                            ResultInstalledGames.Game game = new ResultInstalledGames.Game(gameInfoEntity.getSquareId(), gameInfoEntity.getName(), gameInfoEntity.getIcon());
                                            resultData.games.add(game);
                                        }
                                    }

                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultData), ResultInstalledGames.RESULT_TYPE_TOKEN));
                                },
                                throwable -> {
                                    if (PatchProxy.proxy(new Object[]{function, throwable}, this, changeQuickRedirect, false, 71450, new Class[]{CallBackFunction.class, Throwable.class}, void.class).isSupported) {
                                        return;
                                    }
                                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                                }
                        );
                compositeDisposable.c(getInstalledGamesDisposable);
            }
        });
    }

    private Disposable handleNotifyDownloadGame(Context context, String srcSquareId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, srcSquareId}, this, changeQuickRedirect, false, 71288, new Class[]{Context.class, String.class}, Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        }

        return Sdks.getServiceGameCenterSdk().getGameCenterRepoForHome() != null ? Sdks.getServiceGameCenterSdk().getGameCenterRepoForHome()
                .loadGameByIdWithCache(srcSquareId)
                .v(Rx2Schedulers.observableIoToMain())
                .U0(gameInfoEntity -> {
                    if (PatchProxy.proxy(new Object[]{context, gameInfoEntity}, null, changeQuickRedirect, true, 71348, new Class[]{Context.class, GameInfoEntity.class}, void.class).isSupported) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        Sdks.getServiceGameCenterSdk()
                                .zennoRioGuildManager()
                                .checkStartZennoRio(context, gameInfoEntity, PageUtils.findPageId(context), ((FragmentActivity) context).getSupportFragmentManager());
                        //下载权限引导弹窗判定
                        Sdks.getServiceGameCenterSdk()
                                .gameDownloadPermissionGuideManager()
                                .checkShowDownloadPermissionGuide(context, gameInfoEntity, PageUtils.findPageId(context), ((FragmentActivity) context).getSupportFragmentManager());
                    }
                }) : null;
    }

    // 判断Activity是否可用
    private boolean isActivityAvailable(@Nullable Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 71268, new Class[]{Activity.class}, boolean.class);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    //打开好友界面
    private void openFriendPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71289, new Class[0], void.class).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71444, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenFriendPage> request = X5WebUtils.string2Request(data, RequestOpenFriendPage.REQUEST_TYPE_TOKEN);

                if (request != null && request.data != null) {
                    String startTag = request.data.tab == 1 ? Util.d("") : Util.d("");
                    WelcomeActivity.startAndIndexToForHomePage(activity, startTag);

                    Result result = Result.SUCCESS();
                    function.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {}));

                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }

    //打开游戏中心或游戏详情
    private void openGameCenterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71290, new Class[0], void.class).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71445, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenGameCenterPage> request = X5WebUtils.string2Request(data, RequestOpenGameCenterPage.REQUEST_TYPE_TOKEN);

                if (request != null && request.data != null) {
                    if (TextUtils.isEmpty(request.data.squareId)) {
                        //跳转游戏中心页面
                        Sdks.getServiceGameCenterSdk().startGameCenterActivity(activity);
                    } else {
                        //跳转游戏中心游戏详情
                        String squareId = request.data.squareId;
                        Sdks.getCompfeedGameSdk().startGameDetailActivity(activity, squareId, false);
                    }

                    Result result = Result.SUCCESS();
                    function.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {}));

                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }


    //游戏落地页
    private void openGameLandingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71293, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71452, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenGameLandingPage> request = X5WebUtils.string2Request(data, RequestOpenGameLandingPage.REQUEST_TYPE_TOKEN);
                if (request.data != null && !TextUtils.isEmpty(request.data.entity)) {
                    AdData adData = JsonUtil.fromJson(request.data.entity, AdData.class);
                    if (adData != null) {
                        AdVideoActivity.startAdVideoActivity(activity, adData);
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }

    private void registerAddFavoriteFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71249, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Disposable mAddFavDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71356, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestAddFavoriteFeed> request = X5WebUtils.string2Request(data, RequestAddFavoriteFeed.REQUEST_TYPE_TOKEN);
                addFavoriteFeed(activity, true, request.data, function);
            }

            private void addFavoriteFeed(Activity activity, boolean favorite, RequestAddFavoriteFeed requestFav, CallBackFunction function) {

                if (PatchProxy.proxy(new Object[]{activity, new Byte(favorite ? (byte) 1 : (byte) 0), requestFav, function}, this, changeQuickRedirect, false, 71357, new Class[]{Activity.class, boolean.class, RequestAddFavoriteFeed.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                if (requestFav == null) {
                    return;
                }

                if (mAddFavDisposable != null && !mAddFavDisposable.isDisposed()) {
                    mAddFavDisposable.dispose();
                }

                if (TextUtils.isEmpty(requestFav.fid) || TextUtils.isEmpty(requestFav.uid)) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                    return;
                }

                if (RepoHelper.isLogined()) {
                    //已登录

                    //开始收藏处理
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setUid(requestFav.uid);
                    feedEntity.setId(requestFav.fid);

                    mAddFavDisposable = RepoHelper.getFeedRepo().favoriteForOriginRx(favorite, feedEntity).V0(
                            result -> {
                                if (PatchProxy.proxy(new Object[]{function, result}, null, changeQuickRedirect, true, 71359, new Class[]{CallBackFunction.class, GLResult.class}, void.class).isSupported) {
                                    return;
                                }
                                if (result == null || result.getResult() == null) {
                                    return;
                                }
                                ResultAddFav resultData = new ResultAddFav(result.getResult().getCode(), result.getResult().getMessage(), (JsonObject) result.getSpecific());
                                function.onCallBack(JsonUtil.toJsonString(resultData));
                            },
                            e -> {
                                if (PatchProxy.proxy(new Object[]{function, e}, null, changeQuickRedirect, true, 71358, new Class[]{CallBackFunction.class, Throwable.class}, void.class).isSupported) {
                                    return;
                                }
                                ResultAddFav resultData = new ResultAddFav(-1, Util.d(""), new JsonObject());
                                function.onCallBack(JsonUtil.toJsonString(resultData));
                            }
                    );
                    getCompositeDisposable().c(mAddFavDisposable);

                } else {
                    //未登录
                    //跳转登录
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {}));
                }
            }

        });
    }

    private void registerAddSchedule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71319, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new AddScheduleHandler(this, Util.d("")));
    }

    private void registerAuthorizeTrustingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71302, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new AuthorizeTrustingPageHandler(this, Util.d("")));
    }

}
