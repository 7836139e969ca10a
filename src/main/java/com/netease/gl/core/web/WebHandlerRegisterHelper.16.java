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
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.activity.GameCircleSearchActivity;
import com.netease.gl.compfeed.circle.activity.GameWikiActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSyncComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenTopicPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenUserFeedSearchPage;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面跳转业务统一融合处理类
 */
public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerOpenStrategyPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71304, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71490,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(msg)) {
                        resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    JSONObject msgObject = new JSONObject(msg);
                    if (msgObject.has(Util.d(""))) {
                        JSONObject params = msgObject.getJSONObject(Util.d(""));
                        String wikiUrl = params.optString(Util.d(""));
                        if (!TextUtils.isEmpty(wikiUrl)) {
                            AppConfigEntity config = new AppConfigEntity();
                            config.value = wikiUrl;
                            GameWikiActivity.start(activity, config);
                        }
                    }
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void registerOpenSyncComposePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71263, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71373,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenSyncComposePage> request = X5WebUtils.string2Request(msg, RequestOpenSyncComposePage.Companion.getREQUEST_TYPE_TOKEN());
                if (request == null || request.data == null || request.data.type == null) {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                if (!RepoHelper.isLogined()) { //未登录
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                RequestOpenSyncComposePage model = request.data;
                if (model == null) {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(40034, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                FeedDraftExtData feedDraftExtData = new FeedDraftExtData();
                List attaches = new ArrayList<>();

                saveDraftExtraData(feedDraftExtData, attaches, model);

                if (model.type.equals(Util.d(""))) {
                    if (TextUtils.isEmpty(model.getTraceId()) || model.creationInfo == null
                            || (CollectionUtil.isEmpty(model.getImgList()) && model.video == null)) {
                        resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(40034, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
                    Disposable disposable = Rx2Creator.createObservable(() -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, feedDraftExtData, attaches}, this, changeQuickRedirect, false, 71377,
                                new Class[]{RequestOpenSyncComposePage.class, FeedDraftExtData.class, List.class}, FeedDraftEntity.class);
                        if (result.isSupported) {
                            return (FeedDraftEntity) result.result;
                        }
                        return convert2FeedDraftEntity(model, feedDraftExtData, attaches);
                    })
                            .v(Rx2Schedulers.observableIoToMain())
                            .V0(feedDraftEntity -> {
                                if (PatchProxy.proxy(new Object[]{activityWeakReference, model, feedDraftEntity}, this, changeQuickRedirect, false, 71376,
                                        new Class[]{WeakReference.class, RequestOpenSyncComposePage.class, FeedDraftEntity.class}, void.class).isSupported) {
                                    return;
                                }
                                Activity feedActivity = activityWeakReference.get();
                                if (isActivityAlive(feedActivity)) {
                                    PostParams postParams = feedDraftToPostParams(feedActivity, model, feedDraftEntity);
                                    PostFeedLogger.initParams(3, 1);
                                    postParams.setInitPostLogParams(true);
                                    PostFeedActivity.start(postParams);
                                }
                            }, throwable -> {
                                if (PatchProxy.proxy(new Object[]{activityWeakReference, resultFunc, throwable}, this, changeQuickRedirect, false, 71375,
                                        new Class[]{WeakReference.class, CallBackFunction.class, Throwable.class}, void.class).isSupported) {
                                    return;
                                }
                                LogUtil.e(Util.d(""),
                                    Util.d(""), throwable);
                                Activity feedActivity = activityWeakReference.get();
                                if (isActivityAlive(feedActivity)) {
                                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                                }
                            });
                    getCompositeDisposable().c(disposable);
                }
            }

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callback) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), data, callback}, this, changeQuickRedirect, false, 71374,
                        new Class[]{Context.class, Fragment.class, int.class, int.class, Intent.class, CallBackFunction.class}, boolean.class);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (callback == null) {
                    return false;
                }
                if (data != null) {
                    callback.onCallBack(data.getStringExtra(Util.d("")));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    private void registerOpenTopicPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71256, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71596,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenTopicPage> request = X5WebUtils.string2Request(msg, RequestOpenTopicPage.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    TopicDetailActivity.start(activity, request.data.name);
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    private void registerOpenUserFeedSearchPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71308, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71497,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenUserFeedSearchPage> request = X5WebUtils.string2Request(msg, RequestOpenUserFeedSearchPage.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null && !TextUtils.isEmpty(request.data.uid)) {
                    GameCircleSearchActivity.start(activity, 2, request.data.uid);
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ToastUtil.showToast(activity, Util.d(""));
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    private void registerOpenVideoStreamTemplatePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71306, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71494,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, Util.d(""));
            }
        });
    }

    private void registerPreloadPageResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71347, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71614,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                String pageUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    pageUrl = jsonObject.optJSONObject(Util.d(""))
                            .optString(Util.d(""));
                } catch (Exception ignore) {
                }
                // 参数非空判断
                String TAG = Util.d("");
                if (pageUrl == null || pageUrl.isEmpty()) {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    LogUtil.w(TAG, Util.d("") + msg);
                } else {
                    // 信息预热
                    LogUtil.i(TAG, Util.d("") + pageUrl);
                    Sdks.serviceH5Sdk.preloadWebViewPage(activity, pageUrl, resultFunc);
                    LogUtil.w(TAG, Util.d(""));
                }
            }
        });
    }

}
