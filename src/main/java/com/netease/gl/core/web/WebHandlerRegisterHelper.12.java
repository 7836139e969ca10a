package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.activity.PostFeedPickerProcessActivity;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenDiscoveryPage;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerOpenComposePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment fragment, int i, int i2, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
                Object[] objArr = {context, fragment, new Integer(i), new Integer(i2), intent, callBackFunction};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class cls = Integer.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 71365, new Class[]{Context.class, Fragment.class, cls, cls, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (intent != null) {
                    callBackFunction.onCallBack(intent.getStringExtra(Util.d("")));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }

            @Override
            public void handle(@NonNull final X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull final CallBackFunction callBackFunction) {
                Request string2Request;
                final FeedExternalInfo feedExternalInfo;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71364, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                string2Request = X5WebUtils.string2Request(str, RequestOpenComposePage.REQUEST_TYPE_TOKEN);
                if (string2Request == null || string2Request.data == null || ((RequestOpenComposePage) string2Request.data).type == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (!RepoHelper.isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestOpenComposePage requestOpenComposePage = (RequestOpenComposePage) string2Request.data;
                if (TextUtils.isEmpty(requestOpenComposePage.squareId) && !TextUtils.isEmpty(Sdks.getServiceImSdk().getLastServerSquareId())) {
                    requestOpenComposePage.squareId = Sdks.getServiceImSdk().getLastServerSquareId();
                }
                RequestOpenComposePage.Ext ext = requestOpenComposePage.ext;
                if (ext != null && !TextUtils.isEmpty(ext.type)) {
                    feedExternalInfo = new FeedExternalInfo(requestOpenComposePage.ext.externalId, requestOpenComposePage.ext.type);
                    if (Util.d("").equals(requestOpenComposePage.ext.type)) {
                        feedExternalInfo.setExternalId(requestOpenComposePage.ext.mapId);
                        feedExternalInfo.setMapName(requestOpenComposePage.ext.mapName);
                    } else if (Util.d("").equals(requestOpenComposePage.ext.type) && !TextUtils.isEmpty(requestOpenComposePage.ext.mediaId) && !TextUtils.isEmpty(requestOpenComposePage.ext.cover) && !TextUtils.isEmpty(requestOpenComposePage.ext.url)) {
                        postFeedForD90CombatVod(activity, feedExternalInfo, requestOpenComposePage);
                        return;
                    }
                } else {
                    feedExternalInfo = !TextUtils.isEmpty(requestOpenComposePage.actId) ? new FeedExternalInfo(requestOpenComposePage.actId, requestOpenComposePage.refer, Util.d("")) : null;
                }
                final FeedDraftExtData feedDraftExtData2 = new FeedDraftExtData();
                final List arrayList = new ArrayList<>();
                WebHandlerRegisterHelper.access$000(WebHandlerRegisterHelper.this, feedDraftExtData2, arrayList, requestOpenComposePage);
                String str2 = requestOpenComposePage.type;
                // Dispatch on the requested compose type
                char c = 65535;
                switch (str2.hashCode()) {
                    case -1367751899:
                        if (str2.equals(Util.d(""))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 3556653:
                        if (str2.equals(Util.d(""))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 92896879:
                        if (str2.equals(Util.d(""))) {
                            c = 2;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        final FeedExternalInfo feedExternalInfo2 = feedExternalInfo;
                        GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, x5JsWebView, fragmentActivity -> {
                            if (PatchProxy.proxy(new Object[]{activity, requestOpenComposePage, feedExternalInfo2, feedDraftExtData2, arrayList, fragmentActivity}, this, changeQuickRedirect, false, 71367, new Class[]{Activity.class, RequestOpenComposePage.class, FeedExternalInfo.class, FeedDraftExtData.class, List.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            GLPermissionManager.get().inject(fragmentActivity).request(new SimpleResultCall() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void denied(boolean z) {
                                    if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71372, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    GLActivityBridgeHelper.tryFinishBridgeActivity(activity, fragmentActivity);
                                }

                                @Override
                                public void granted() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71371, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    PostFeedPickerProcessActivity.startPickVideo(activity, requestOpenComposePage.text, requestOpenComposePage.squareId, requestOpenComposePage.useFront(), feedExternalInfo2, JsonUtil.toJsonString(requestOpenComposePage.thirdInfo), feedDraftExtData2, arrayList, requestOpenComposePage.statement);
                                    GLActivityBridgeHelper.tryFinishBridgeActivity(activity, fragmentActivity);
                                }
                            }, new PermissionConfig.Builder().addPermission(Util.d("")).addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce7)).build());
                        });
                        return;
                    case 1:
                        final WeakReference weakReference = new WeakReference<>(activity);
                        final FeedExternalInfo feedExternalInfo3 = feedExternalInfo;
                        Disposable subscribe = Rx2Creator.createObservable(() -> {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestOpenComposePage, feedDraftExtData2, arrayList, feedExternalInfo3}, this, changeQuickRedirect, false, 71370, new Class[]{RequestOpenComposePage.class, FeedDraftExtData.class, List.class, FeedExternalInfo.class}, FeedDraftEntity.class);
                            return proxy.isSupported ? (FeedDraftEntity) proxy.result : WebHandlerRegisterHelper.access$300(WebHandlerRegisterHelper.this, requestOpenComposePage, feedDraftExtData2, arrayList, feedExternalInfo3);
                        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(feedDraftEntity -> {
                            if (PatchProxy.proxy(new Object[]{weakReference, requestOpenComposePage, feedDraftEntity}, this, changeQuickRedirect, false, 71369, new Class[]{WeakReference.class, RequestOpenComposePage.class, FeedDraftEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Activity activity2 = (Activity) weakReference.get();
                            if (WebHandlerRegisterHelper.access$100(WebHandlerRegisterHelper.this, activity2)) {
                                PostParams postParams = WebHandlerRegisterHelper.access$200(WebHandlerRegisterHelper.this, activity2, requestOpenComposePage, feedDraftEntity);
                                PostFeedLogger.initParams(3, 1);
                                postParams.setInitPostLogParams(true);
                                PostFeedActivity.start(postParams);
                            }
                        }, th -> {
                            if (PatchProxy.proxy(new Object[]{weakReference, callBackFunction, th}, this, changeQuickRedirect, false, 71368, new Class[]{WeakReference.class, CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            LogUtil.e(Util.d(""), Util.d(""), th);
                            if (WebHandlerRegisterHelper.access$100(WebHandlerRegisterHelper.this, (Activity) weakReference.get())) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                }));
                            }
                        });
                        getCompositeDisposable().add(subscribe);
                        return;
                    case 2:
                        PostFeedPickerProcessActivity.startPickImage(activity, requestOpenComposePage.text, requestOpenComposePage.squareId, feedExternalInfo, JsonUtil.toJsonString(requestOpenComposePage.thirdInfo), feedDraftExtData2, arrayList, requestOpenComposePage.statement);
                        return;
                    default:
                        return;
                }
            }

            // Opens the post page directly with the video described in the request
            private void postFeedForD90CombatVod(Context context, FeedExternalInfo feedExternalInfo, RequestOpenComposePage requestOpenComposePage) {
                if (PatchProxy.proxy(new Object[]{context, feedExternalInfo, requestOpenComposePage}, this, changeQuickRedirect, false, 71366, new Class[]{Context.class, FeedExternalInfo.class, RequestOpenComposePage.class}, Void.TYPE).isSupported) {
                    return;
                }
                FeedDraftEntity feedDraftEntityBuildDraftEntity = FeedDraftEntity.buildDraftEntity(3, null, requestOpenComposePage.text, null, null, "");
                feedDraftEntityBuildDraftEntity.setFeedExternalInfoToFeedContent(feedExternalInfo);
                feedDraftEntityBuildDraftEntity.setCoverImg(requestOpenComposePage.ext.cover);
                feedDraftEntityBuildDraftEntity.mediaId = requestOpenComposePage.ext.mediaId;
                feedDraftEntityBuildDraftEntity.getDraftContent().mediaId = requestOpenComposePage.ext.mediaId;
                feedDraftEntityBuildDraftEntity.getDraftContent().expired = requestOpenComposePage.ext.expired;
                YixinImage yixinImageBuild = YixinImage.Builder.newBuilder().setUri(Uri.parse(requestOpenComposePage.ext.cover)).setPath(requestOpenComposePage.ext.cover).setWidth(requestOpenComposePage.ext.width).setHeight(requestOpenComposePage.ext.height).setDuration(requestOpenComposePage.ext.duration).build();
                ArrayList<YixinImage> arrayList = new ArrayList<>();
                arrayList.add(yixinImageBuild);
                feedDraftEntityBuildDraftEntity.setDraftMedias(arrayList);
                feedDraftEntityBuildDraftEntity.setThirdInfo(JsonUtil.toJsonString(requestOpenComposePage.thirdInfo));
                PostParams postEnterType = new PostParams().setContext(context).setPostPageType(Util.d("")).setFeedDraftEntity(feedDraftEntityBuildDraftEntity).setAppConfigEntityId(requestOpenComposePage.squareId).setPostEnterType(PostEnterType.WEB_OPENCOMPOSEPAGE);
                postEnterType.setAllowEditLink(true);
                PostFeedLogger.initParams(3, 1);
                postEnterType.setInitPostLogParams(true);
                PostFeedActivity.start(postEnterType);
            }
        });
    }

    @Deprecated
    private void registerOpenDiscoveryPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                boolean z = false;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71424, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request string2Request = X5WebUtils.string2Request(str, RequestOpenDiscoveryPage.REQUEST_TYPE_TOKEN);
                try {
                    if (string2Request == null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    String str2 = Util.d("");
                    if (string2Request.data != null && !TextUtils.isEmpty(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                        boolean equals = Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab);
                        String str3 = Util.d("");
                        if (equals) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str3);
                        } else if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                        } else if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                        } else if (str3.equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str3);
                        } else if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                            z = true;
                        } else if (!Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                                WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                            } else {
                                WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                            }
                        } else {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                            z = true;
                        }
                        if (z && !TextUtils.isEmpty(((RequestOpenDiscoveryPage) string2Request.data).squareId)) {
                            GameCircleHelper.openGameCircle(activity, ((RequestOpenDiscoveryPage) string2Request.data).squareId);
                        }
                    } else {
                        WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
