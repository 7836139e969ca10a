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
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.db.entity.JsStorageEntity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.videodownload.JsVideoDownload;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDeleteGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetEncryptData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestVideoDownload;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDetectFaceExpression;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetEncryptData;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodLikeStorage;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import ee.f_2;

import io.reactivex.disposables.Disposable;

/**
 * Registers the JS bridge handlers used by the H5 pages.
 */
public class WebHandlerRegisterHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void register() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71248, new Class[0], Void.TYPE).isSupported) {
            this.registerAddFavoriteFeed();
            this.registerDeleteFavoriteFeed();
            this.registerFollowUser();
            this.registerUnFollowUser();
            this.registerCheckNotification();
            this.registerOpenPostFeedPage();
            this.registerOpenFeedPage();
            this.registerOpenTopicPage();
            this.registerOpenPersonalPage();
            this.registerOpenSearchPage();
            this.registerOpenChatPage();
            this.registerOpenComposePage();
            this.registerOpenSyncComposePage();
            this.registerShowCreateChat();
            this.registerShowComposeComment();
            this.registerShowGameCreationComment();
            this.registerOpenPushSettingPage();
            this.registerOpenMessagePage();
            this.registerOpenMePage();
            this.registerOpenFeedbackPage();
            this.registerOpenProfileSettingPage();
            this.registerOpenDiscoveryPage();
            this.registerOpenRecommandUserPage();
            this.registerOpenHomePage();
            this.registerPreviewImage();
            this.registerChooseImage();
            this.registerNotifyGodlikeRefresh();
            this.registerGoToComicEpisode();
            this.openFriendPage();
            this.openGameCenterPage();
            this.registerOpenSquarePicker();
            this.getInstalledGames();
            this.openGameLandingPage();
            this.registerDetectFaceLiveness();
            this.registerOpenMiniGamePage();
            this.registerGetMyInfo();
            this.registerGetMyGameRoleList();
            this.registerShowPicker();
            this.registerOpenDraftPage();
            this.registerOpenAccountBoxPage();
            this.registerOpenLikeCollectionPage();
            this.registerAuthorizeTrustingPage();
            this.registerOpenRecommendFeedListPage();
            this.registerOpenStrategyPage();
            this.registerGetRegisteredGameRoleList();
            this.registerOpenVideoStreamTemplatePage();
            this.registerShowMedalDetailPopup();
            this.registerOpenUserFeedSearchPage();
            this.registerOpenGuildGroupMemberInvitePage();
            this.registerGetGuildGroupBoundGameRoleMemberList();
            this.registerGoToFeedComment();
            this.registerCheckMyUserFollowState();
            this.registerGetSupportSchemeActions();
            this.registerBindWeixin();
            this.registerGetAppPackageStatus();
            this.registerGetDeviceFingerPrint();
            this.registerGetLoginedAccount();
            this.registerBindAlipay();
            this.registerAddSchedule();
            this.registerDeleteSchedule();
            this.registerGetSchedule();
            this.registerCheckCPSChannelEntranceForbided();
            this.registerIMShareCard();
            this.registerShowPopup();
            this.registerShowGuidePopup();
            this.registerOpenCbgComposePage();
            this.registerShowQuickReply();
            this.registerSendCard();
            this.registerSetGlStorage();
            this.registerGetGlStorage();
            this.registerDeleteGlStorage();
            this.registerPassParams();
            this.registerDownloadVideo();
            this.registerOpenGameChatPage();
            this.registerOpenGameChatGroupPage();
            this.registerLaunchWxMiniProgram();
            this.registerCcWebViewEmptyFuction();
            this.registerDetectFaceExpression();
            this.registerGetAesRsaEncryptData();
            this.registerOpenSignInDialog();
            this.registerGetAppSignInStatus();
            this.registerGetSquareRedPacketReminderStatus();
            this.registerToggleSquareRedPacketReminder();
            this.registerOpenSquareRedPacketPopup();
            this.registerOpenSquareRedPacketDetailPage();
            this.registerOpenSquareRedPacketCreatePage();
            this.registerOpenFlowLiveWindow();
            this.registerPreloadPageResources();
        }
    }


    public void registerDeleteGlStorage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71331, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71578, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestDeleteGodLikeStorage> request = X5WebUtils.string2Request(data, RequestDeleteGodLikeStorage.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.isParamValid()) {
                            try {
                                HomeRepo homeRepo = ((GLAppProfile) BaseApplication.getProfile()).getGlobalRepos().getHomeRepo();
                                if (homeRepo != null) {
                                    JsStorageEntity jsStorageEntity = new JsStorageEntity();
                                    jsStorageEntity.setId(((RequestDeleteGodLikeStorage)request.data).key);
                                    if (homeRepo.deleteJsStorageSync(jsStorageEntity)) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    } else {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }


    public void registerDownloadVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71333, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71580, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestVideoDownload> request = X5WebUtils.string2Request(data, RequestVideoDownload.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.isParamValid()) {
                            if (!RepoHelper.isLogined()) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }

                            try {
                                String videoUrl = ((RequestVideoDownload)request.data).getUrl();
                                boolean showShareMenu = ((RequestVideoDownload)request.data).showShareMenu();
                                JsVideoDownload.INSTANCE.downloadVideo(activity, videoUrl, showShareMenu, callBackFunction);
                                FeedLogger.clk_feed_download(PageUtils.findPageId(activity), null);
                                return;
                            } catch (Exception e) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }


    public void registerGetAesRsaEncryptData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71340, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71597, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestGetEncryptData> request = X5WebUtils.string2Request(data, RequestGetEncryptData.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            String text = ((RequestGetEncryptData)request.data).getText();
                            if (TextUtils.isEmpty(text)) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(""), new TypeToken<Result<ResultDetectFaceExpression>>() {
                                }));
                                return;
                            }

                            AiRepo aiRepo = RepoHelper.getAiRepo();
                            if (aiRepo != null) {
                                Disposable disposable = aiRepo.securityGetEncKey(((RequestGetEncryptData)request.data).getUsageType()).v(Rx2Schedulers.observableIoToMain()).V0(new f_2() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void accept(GLResult<String> result) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71598, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                            String errInfo = Util.d("");
                                            if (result.isSuccess() && !TextUtils.isEmpty(result.getSpecific())) {
                                                try{
                                                    String realPw = result.getSpecific();
                                                    String aesKey = SecurityUtil.randomAESKey();
                                                    String encryptStringResult = SecurityUtil.doubleEncrypt(text, aesKey, realPw);
                                                    ResultGetEncryptData resultGetEncryptData = new ResultGetEncryptData(encryptStringResult);
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultGetEncryptData), new TypeToken<Result<ResultGetEncryptData>>() {
                                                    }));
                                                }catch (Exception ee){
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errInfo, ""), new TypeToken<Result<String>>() {
                                                    }));
                                                }

                                            } else if (!result.isSuccess() && result.getResult() != null) {
                                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult().getCode(), result.getResult().getMessage(), ""), new TypeToken<Result<String>>() {
                                                }));
                                            } else {
                                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errInfo, ""), new TypeToken<Result<String>>() {
                                                }));
                                            }
                                        }
                                    }

                                    @Override
                                    public void accept(Object o) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 71599, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            accept((GLResult) o);
                                        }
                                    }

                                }, new f_2() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void accept(Object o) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 71601, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            accept((Throwable) o);
                                        }
                                    }

                                    public void accept(Throwable throwable) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 71600, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            String errInfo = Util.d("");
                                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errInfo, ""), new TypeToken<Result<String>>() {
                                            }));
                                        }
                                    }

                                });
                                compositeDisposable.c(disposable);
                            }

                            return;
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }


    public void registerGetGlStorage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71330, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71577, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestGetGodLikeStorage> request = X5WebUtils.string2Request(data, RequestGetGodLikeStorage.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.isParamValid()) {
                            try {
                                HomeRepo homeRepo = ((GLAppProfile) BaseApplication.getProfile()).getGlobalRepos().getHomeRepo();
                                if (homeRepo != null) {
                                    JsStorageEntity jsStorageEntity = homeRepo.queryJsStorageSync(((RequestGetGodLikeStorage)request.data).key);
                                    if (jsStorageEntity == null) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetGodLikeStorage(jsStorageEntity.getValue())), new TypeToken<Result<ResultGetGodLikeStorage>>() {
                                    }));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }
}
