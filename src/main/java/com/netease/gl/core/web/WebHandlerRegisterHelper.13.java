package com.netease.gl.core.web;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.gamegroup.activity.GangMemberInviteActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFeedPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFeedbackPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFlowLiveWindow;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGuildGroupMemberInvitePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenHomePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenLikeCollectionPage;
import com.netease.gl.ui.activity.FeedBackActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

/**
 * Registers bridge handlers that open pages in the app, each parsing the incoming JSON
 * request and replying through the callback.
 */
public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerOpenDraftPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71299, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71475, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        if (RepoHelper.isLogined()) {
                            FeedDraftActivity25.start(activity);
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenFeedPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71255, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    RequestOpenFeedPage requestOpenFeedPage;
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71573, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenFeedPage> string2Request = X5WebUtils.string2Request(str, RequestOpenFeedPage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null) {
                            requestOpenFeedPage = null;
                        } else {
                            requestOpenFeedPage = string2Request.data;
                        }
                        if (requestOpenFeedPage == null || TextUtils.isEmpty(requestOpenFeedPage.id)) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        if (requestOpenFeedPage.isCbgConsultFeed()) {
                            Sdks.compFeedCbgSdk.startFeedDetailForCbgKolActivity(activity, requestOpenFeedPage.id, "", requestOpenFeedPage.linkCard, x5JsWebView.getUrl());
                        } else {
                            FeedDetailActivityVM.start(activity, requestOpenFeedPage.id, "");
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenFeedbackPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71280, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71422, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenFeedbackPage> string2Request = X5WebUtils.string2Request(str, RequestOpenFeedbackPage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            FeedBackActivity.start(activity, string2Request.data.type, string2Request.data.scene, string2Request.data.advice, string2Request.data.phone, string2Request.data.gameCode);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerOpenFlowLiveWindow() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71346, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71613, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenFlowLiveWindow> string2Request = X5WebUtils.string2Request(str, RequestOpenFlowLiveWindow.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        RequestOpenFlowLiveWindow requestOpenFlowLiveWindow = string2Request.data;
                        Sdks.getServiceCC().ccRouter().handleWebFlowLiveWindow(x5JsWebView, requestOpenFlowLiveWindow.getAction(), requestOpenFlowLiveWindow.getRoomId(), requestOpenFlowLiveWindow.getChannelId(), requestOpenFlowLiveWindow.getAnchorCCId(), requestOpenFlowLiveWindow.getInRoom(), requestOpenFlowLiveWindow.getMotive(), requestOpenFlowLiveWindow.getGameType());
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenGuildGroupMemberInvitePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71309, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71498, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenGuildGroupMemberInvitePage> string2Request = X5WebUtils.string2Request(str, RequestOpenGuildGroupMemberInvitePage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null || !Sdks.serviceH5Sdk.isNormalWebActivity(activity)) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            GangMemberInviteActivity.start(activity, string2Request.data.appKey, string2Request.data.server, string2Request.data.guildId);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerOpenHomePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71283, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71426, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenHomePage> string2Request = X5WebUtils.string2Request(str, RequestOpenHomePage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        if (string2Request.data.isFollowedTab()) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        } else if (string2Request.data.isRecommandTab()) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenLikeCollectionPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71301, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71477, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenLikeCollectionPage> string2Request = X5WebUtils.string2Request(str, RequestOpenLikeCollectionPage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        if (string2Request.data.isLike()) {
                            LikeFavoriteActivity.start(activity, 0);
                        } else if (string2Request.data.isCollection()) {
                            LikeFavoriteActivity.start(activity, 1);
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenMePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71279, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71421, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        if (activity != BaseActivityManager.getInstance().getWelcomeActivity()) {
                            activity.finish();
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenMessagePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71278, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String str, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, str, callBackFunction}, this, changeQuickRedirect, false, 71420, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        if (activity != BaseActivityManager.getInstance().getWelcomeActivity()) {
                            activity.finish();
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

}
