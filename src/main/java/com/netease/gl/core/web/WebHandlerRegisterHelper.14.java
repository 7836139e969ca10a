package com.netease.gl.core.web;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.user.RecommendUserActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedCommissionDetailActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.GetMiniGameInfoThenStartTask;
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.activity.UserDetailActivity;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenPersonalPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenPostFeedPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenRecommandUserPage;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册webHandler
 */
public class WebHandlerRegisterHelper {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 注册打开小游戏页面
     */
    private void registerOpenMiniGamePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull final CallBackFunction callBackFunction) {
                String dataKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71458, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (!RepoHelper.isLogined()) {
                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    if (TextUtils.isEmpty(requestString)) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(requestString);
                    if (!jsonObject.has(dataKey)) {
                        return;
                    }
                    final String activityId = jsonObject.getJSONObject(dataKey).optString(Util.d(""));
                    if (TextUtils.isEmpty(activityId)) {
                        return;
                    }
                    RxPermissions permissions = GLPermissionManager.get().inject(activity);
                    SimpleResultCall resultCall = new SimpleResultCall() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void denied(boolean neverAskAgain) {
                            if (PatchProxy.proxy(new Object[]{new Byte(neverAskAgain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71459, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callBackFunction != null) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40007, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {
                                }));
                            }
                        }

                        @Override
                        public void granted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71460, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            new GetMiniGameInfoThenStartTask(activity, activityId).executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    };
                    PermissionConfig.Builder builder = new PermissionConfig.Builder();
                    String[] requiredPermissions = new String[]{Util.d(""), Util.d("")};
                    permissions.request(resultCall, builder.addPermission(requiredPermissions).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void registerOpenPersonalPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71615, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenPersonalPage> request = X5WebUtils.string2Request(requestString, RequestOpenPersonalPage.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    HomePageActivity.start(activity, request.data.uid);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenPostFeedPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71513, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenPostFeedPage> request = X5WebUtils.string2Request(requestString, RequestOpenPostFeedPage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                FeedLogger.recordFeedPostLocation(Util.d(""));
                PostParams postParams = new PostParams(activity);
                postParams.setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(1, null, request.data.text, null, null, null));
                postParams.setAllowEditLink(true);
                PostFeedLogger.initParams(3, 1);
                postParams.setInitPostLogParams(true);
                PostFeedActivity.start(postParams);
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenProfileSettingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71423, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (X5WebUtils.string2Request(requestString) != null) {
                    UserDetailActivity.start(activity);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenPushSettingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71415, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (X5WebUtils.string2Request(requestString) != null) {
                    Sdks.getCompSettingSdk().startPushSettingActivity(activity);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenRecommandUserPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71425, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenRecommandUserPage> request = X5WebUtils.string2Request(requestString, RequestOpenRecommandUserPage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (request.data.isRecommandUser()) {
                    RecommendUserActivity.start(activity, 1);
                } else if (request.data.isRelatedUser()) {
                    RecommendUserActivity.start(activity, 2);
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenRecommendFeedListPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                String dataKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71489, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(requestString)) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(requestString);
                    if (jsonObject.has(dataKey)) {
                        FeedCommissionDetailActivity.start(activity, jsonObject.getJSONObject(dataKey).optString(Util.d("")));
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
