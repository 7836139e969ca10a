package com.netease.gl.serviceh5.js;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.ClipboardUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.event.WebShareEvent;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoCopy;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoShare;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDownloadImage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppTheme;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetBrowserHistory;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.util.JsPictureDownloadHelper;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    final Activity context;

    @Override
    public IRegisterHandlerHelper registerCommonHandlers(Activity activity, @Nullable Fragment fragment) {
        return registerCommonHandlers_2(activity, fragment);
    }

    public IRegisterHandlerHelper registerDeletePassphrase(OnShareParams shareParams) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                shareParams.setCommand(null);
                shareParams.setCmdSuccessTip(null);
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerDoCopy() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestDoCopy> request;
                if ((request = X5WebUtils.string2Request(data, RequestDoCopy.REQUEST_TYPE_TOKEN)) != null &&
                        request.data != null) {
                    String copyText = request.data.copyContent;
                    if (copyText == null) {//没有复制内容时不回调
                        return;
                    }
                    if (copyText.length() > 10000) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40011, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    ClipboardUtils.safeSetPrimaryClip(context, "", copyText);
                    if (TextUtils.equals(ClipboardUtil.getClipboardText(context), copyText)) {//设置成功
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(request.data), new TypeToken<Result<RequestDoCopy>>() {
                        }));
                    } else {//设置失败
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40010, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                } else
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerDoShare() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestDoShare> request = X5WebUtils.string2Request(data, RequestDoShare.REQUEST_TYPE_TOKEN);
                final ResultDoShare result = new ResultDoShare();

                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                if (request.data.shareToGodlikePost()) {
                    if (!RepoHelper.getAuthRepo().isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                        return;
                    }
                    EventbusUtil.post(new WebShareEvent(function, request.data.socialNetwork));
                    ServiceH5Router.router.recordFeedPostLocation(Util.d(""));
                    FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(
                            1, null, request.data.desc, null, null,
                            request.data.link, request.data.imgUrl, "", request.data.title,
                            null, null, null);
                    PostParams postParams = new PostParams(context).setFeedDraftEntity(draftEntity);
                    ServiceH5Router.router.startPostFeedActivity(postParams);
                } else if (request.data.shareToGodLikeUsers()) {
                    if (!RepoHelper.getAuthRepo().isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                        return;
                    }
                    final LinkAttachment linkAttachment = new LinkAttachment();
                    linkAttachment.setUrl(request.data.link);
                    linkAttachment.setTitle(request.data.title);
                    linkAttachment.setIcon(request.data.imgUrl);
                    linkAttachment.setDesc(request.data.desc);
                    linkAttachment.setExt(JsonUtil.toJsonString(request.data.iMCardData));
                    GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView,
                            activity -> ServiceH5Router.router.startChatSelectActivity(activity, linkAttachment, 33));
                    EventbusUtil.post(new WebShareEvent(function, request.data.socialNetwork));
                    return;
                } else {
                    ShareOption option = new ShareOption.Builder()
                            .setTitle(request.data.title)
                            .setText(request.data.desc)
                            .setImageUrl(request.data.imgUrl)
                            .setUrl(request.data.link)
                            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                            .build();
                    Sdks.serviceShareSdk.share().doShare(context, request.data.getPlatForm(), option, new ShareListener() {

                        @Override
                        public void toast(Context context, String msg) {
                            ToastUtil.showToast(context, msg);
                        }

                        @Override
                        public void postShareMore() {
                        }

                        @Override
                        public void preShare(@Nullable String originPlatformType, @Nullable String targetPlatformType, @Nullable String contentType) {
                        }

                        @Override
                        public void postShare(Context context, int resultCode, @Nullable String originPlatformType, @Nullable String targetPlatformType, @Nullable String contentType) {
                            result.state = resultCode == 1;
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultDoShare.RESULT_TYPE_TOKEN));
                        }

                        @Override
                        public void postShareToContact(ShareItem shareShapeItem, ShareOption shareOption) {
                        }

                        @Override
                        public void postShareToChatroom() {
                        }
                    });
                }
            }
        });
        return this;
    }

    private final X5JsWebView targetCompatWebView;
    private long lastDenyTime;

    public RegisterHandlerHelper registerDownloadImage() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                if (System.currentTimeMillis() < lastDenyTime) {//系统时间被调回时重置
                    lastDenyTime = 0;
                }
                if (System.currentTimeMillis() - lastDenyTime < 1000 * 15 && !GLPermissionUtils.check(context, Util.d(""))) {//用户被拒绝时候，15秒内，再次进来，不再弹出动态申请
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40005, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                //进入这里不一定权限已经通过了
                GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView, activity -> GLPermissionManager.get().inject(activity)
                        .request(new SimpleResultCall() {
                            @Override
                            public void granted() {
                                Request<RequestDownloadImage> request = X5WebUtils.string2Request(data, RequestDownloadImage.REQUEST_TYPE_TOKEN);
                                if (request != null && request.data != null) {
                                    new JsPictureDownloadHelper(request.data, function, context).startDownload();
                                } else
                                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                            }

                            @Override
                            public void denied(boolean commission) {
                                lastDenyTime = System.currentTimeMillis();
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40005, Util.d(""), ""), new TypeToken<Result<String>>() {
                                }));
                            }
                        }, new PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
                        .build()));
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerGetAppTheme(String theme) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<String> request = X5WebUtils.string2Request(data);
                if (request != null)
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetAppTheme(theme)), new TypeToken<Result<ResultGetAppTheme>>() {
                    }));
                else function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    public RegisterHandlerHelper registerGetBrowserHistory(Activity context) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetBrowserHistory(targetCompatWebView.canGoBack())), ResultGetBrowserHistory.RESULT_TYPE_TOKEN));
            }
        });
        return this;
    }

}
