/*
 * Handles a share request that a third-party app sends through an intent, and sends the outcome
 * back to that app. handle validates the extras, stores the request in ShareRequestHolder, tags
 * logging with the caller's identity and requires login before calling handleShareCommand.
 * handleShareCommand dispatches on message type (1 text, 2 picture, 3 video, 4 webpage, 5 music)
 * and scene (0 posts a feed, 1 opens chat selection), checking local media first. Failures and the
 * final choice in showCallbackDialog go through callbackToRequestApp, which builds a response
 * intent with a checksum, launches the caller and clears the stored request.
 */
package com.netease.gl.serviceoauth.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareSimpleAttachment;
import com.netease.gl.coreim.chat.share.model.ShareExtMusic;
import com.netease.gl.coreim.chat.share.model.ShareExtPage;
import com.netease.gl.coreim.chat.share.model.ShareExtVideo;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.ui.dialog.ShareToGlCallbackDialog;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicelog.interfaces.LogSource;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.R;
import com.netease.gl.serviceoauth.Sdks;
import com.netease.gl.serviceoauth.event.SdkPostEvent;
import com.netease.godlikeshare.BaseResp;
import com.netease.godlikeshare.CheckSumUtil;
import com.netease.godlikeshare.GLMusicMessage;
import com.netease.godlikeshare.GLPictureMessage;
import com.netease.godlikeshare.GLTextMessage;
import com.netease.godlikeshare.GLVideoMessage;
import com.netease.godlikeshare.GLWebpageMessage;
import com.netease.godlikeshare.PostShareReqMessage;
import com.netease.godlikeshare.SendMessageToGL;
import com.netease.godlikeshare.SendRequestUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方sdk分享回调到app的处理类
 */
public class OpenSdkShareHandle implements IOpenSdkShareHandle {

    /**
     * Lazily created single instance, handed out only through getInstance; the class keeps no
     * other per-instance state, so all request state lives in ShareRequestHolder.
     */
    private static OpenSdkShareHandle sInstance;

    /**
     * Failure message templates; where present, %1$s is filled with the index of the offending
     * item in the request's media list, as String.valueOf(index).
     */
    private static final String URL_EMPTY = "Url is empty";
    private static final String COPY_FAIL = "copy fail";
    private static final String IMAGE_NOT_EXIST = "image does not exist, index : %1$s";
    private static final String IMAGE_URI_NOT_EXIST = "image(uri) does not exist, index : %1$s";
    private static final String IMAGE_NOT_READABLE = "image is not readable, index : %1$s";
    private static final String IMAGE_URI_NOT_READABLE = "image(uri) is not readable, index : %1$s";
    private static final String UNKNOW_FAIL = "unknow fail";
    private static final String UNSUPPORTED_IMAGE_FORMAT = "Unsupported image format , index : %1$s";
    private static final String UNSUPPORTED_VIDEO_FORMAT = "Unsupported video format , index : %1$s";
    private static final String VIDEO_NOT_EXIST = "video does not exist, index : %1$s";
    private static final String VIDEO_URI_NOT_EXIST = "video(uri) does not exist, index : %1$s";
    private static final String VIDEO_NOT_READABLE = "video is not readable, index : %1$s";
    private static final String VIDEO_URI_NOT_READABLE = "video(uri) is not readable, index : %1$s";
    private static final String VIDEO_GET_INFO_FAIL = "video get info fail";
    private static final String IMAGE_TOO_LARGE = "image is too large , index : %1$s";

    /**
     * Private so the only way to get an instance is getInstance.
     */
    private OpenSdkShareHandle() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static OpenSdkShareHandle getInstance() {
        if (sInstance == null) {
            synchronized (OpenSdkShareHandle.class) {
                if (sInstance == null) {
                    sInstance = new OpenSdkShareHandle();
                }
            }
        }
        return sInstance;
    }

    /**
     * Entry point for an incoming share intent; returns silently on a null activity or intent, a
     * missing extras bundle, a bundle without the required key, no auth repository, or a failure
     * during the login check.
     */
    @Override
    public void handle(FragmentActivity fActivity, Intent intent) {
        if (intent == null || fActivity == null) {
            return;
        }

        try {
            // Runs before any validation, so an intent is marked as passed even if its bundle is
            // later rejected.
            ShareIntentPassingCheckHelper.getInstance(fActivity).passIntentSuccess(intent);

            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // Legality here is only the presence of one key; nothing else in the bundle is
            // verified at this point.
            if (!isRequestLegal(bundle)) {
                return;
            }
            //保存一下请求过来的APP为可以为回调的请求
            String requestId = bundle.getString(Util.d(""), "");

            //构造一个ShareAppInfo代表请求的App
            ShareAppInfo shareAppInfo = new ShareAppInfo(bundle);

            // Logs the caller's app id as an install-trace event before the request is stored.
            logTraceInstall(shareAppInfo);

            // Must happen before dispatch: later callbacks, showCallbackDialog and
            // getShareAttachment read this stored request, and its first field is later read as
            // the package name to reply to.
            ShareRequestHolder.getInstance().setCurrentRequestInfo(new IShareRequestHolder.ShareRequestInfo(requestId, intent, shareAppInfo));

            //自定义log（可以统计到是哪个app的分享）
            Map<String, String> logMap = new HashMap<>();
            // Caller's app key, app id and name are serialized to JSON so the share-SDK log source
            // can record which app made the share.
            logMap.put(Util.d(""), shareAppInfo.appKey);
            logMap.put(Util.d(""), shareAppInfo.appid);
            logMap.put(Util.d(""), shareAppInfo.name);
            String logJson = JsonUtil.toJsonString(logMap);

            // Switches the log source to the share SDK; the lambda refreshes the public log info
            // once the reset is applied.
            Sdks.serviceLogSdk.commonHelper().resetLogSource(LogSource.LOG_SOURCE_SHARE_SDK, logJson, () -> {
                Sdks.serviceLogSdk.commonHelper().updatePublicLogInfo();
            });

            try {
                // A fresh view model is built only to reach the auth repository; a null repository
                // ends handling with no callback to the caller.
                DefaultViewModel defaultViewModel = new DefaultViewModel(BaseApplication.getApplication());
                if (defaultViewModel.getAuthRepo() == null) {
                    return;
                }

                // When logged out the request stays stored and is flagged for re-handling, then
                // login is started with the open-SDK marker; returning here skips
                // resetReHadnleFlag so the flag survives until a logged-in pass.
                if (!defaultViewModel.getAuthRepo().isLogined()) {
                    ShareRequestHolder.getInstance().setNeedReHandleRequest(true);
                    Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(fActivity).setFromOpenSdk(true));
                    return;
                }
            } catch (Exception e) {
                // Any failure while checking login state aborts without notifying the requesting
                // app.
                e.printStackTrace();
                return;
            }

            // Reaching here means the user is logged in, so the pending re-handle flag is cleared
            // before dispatch.
            ShareRequestHolder.getInstance().resetReHadnleFlag();

            // Missing command defaults to -1; only command 1 is dispatched, so other commands are
            // stored and logged but produce no action.
            int command = bundle.getInt(Util.d(""), -1);

            if (command == 1) {
                //处理分享请求
                handleShareCommand(fActivity, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the SDK request from the bundle, which supplies both the message and the scene,
     * then branches on the bundle's type value; any exception thrown below becomes a result-1
     * failure callback.
     */
    private void handleShareCommand(final FragmentActivity fActivity, Bundle bundle) {
        try {
            int type = bundle.getInt(Util.d(""), -1);

            final SendMessageToGL.Req req = new SendMessageToGL.Req();
            req.getDataFromBundle(bundle);

            final PostShareReqMessage shareReqMessage = req.message;
            // A request without a message ends here with no callback to the caller.
            if (shareReqMessage == null) return;

            // Text share; empty text in either scene does nothing and sends no callback.
            if (type == 1) {
                GLTextMessage message = (GLTextMessage) shareReqMessage;
                switch (req.scene) {
                    case 0:
                        String text = message.text;
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                //记录发布来源
                                OAuthRouter.router.recordFeedPostLocation(Util.d(""));
                                EventbusUtil.post(new SdkPostEvent());

                                // The caller's app info, as JSON, is attached to the draft; it is
                                // null when no request is stored.
                                ShareAppInfo info = ShareRequestHolder.getInstance().getShareAppInfo();
                                PostParams postParams = new PostParams(fActivity).setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(
                                    1,
                                    null,
                                    true,
                                    info == null ? null : info.getJson(),
                                    null,
                                    text, null)
                                );
                                OAuthRouter.router.startPostFeedActivity(postParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 1:
                        String textStr = message.text;
                        if (!TextUtils.isEmpty(textStr)) {
                            // Passes the text straight to chat selection, together with the flag
                            // true and the value 33 used by every chat branch here.
                            OAuthRouter.router.startChatSelectActivity(fActivity, textStr, true, 33);
                        }
                        break;
                }
            } else if (type == 2) {
                // Picture share: the message may carry raw bytes, file paths or content URIs. URIs
                // take precedence over paths, and each is checked in order for existence and
                // readability, then format, then size; the first failure sends a result-1 callback
                // naming the item index and stops.
                GLPictureMessage message = (GLPictureMessage) shareReqMessage;
                List<byte[]> data = message.getImagesData();
                List<String> path = message.getImagesPath();
                List<Uri> uri = message.getImagesUri();
                String tmpString;

                if (uri != null && uri.size() > 0) {
                    PathCheckUtil.ExistCanReadResult existCanReadResult = PathCheckUtil.isImageExistAndCanReadForUri(uri);
                    // A null check result counts as passing, so processing continues to the format
                    // check.
                    if (existCanReadResult == null || existCanReadResult.isOk()) {
                        PathCheckUtil.ImageFormatCheckResult result = PathCheckUtil.isImageForUri(uri);
                        if (result != null && !result.isOk()) {
                            // Format failure message uses the index reported by the format check,
                            // e.g. index 2 for the third URI.
                            tmpString = String.format(Util.d(""), String.valueOf(result.index));
                            callbackToRequestApp(fActivity, 1, tmpString);
                            return;
                        }
                        PathCheckUtil.LargeCheckResult largeCheckResult = PathCheckUtil.isImageTooLargeForUri(uri);
                        if (largeCheckResult != null && largeCheckResult.isTooLarge) {
                            callbackToRequestApp(fActivity, 1, String.format(Util.d(""), String.valueOf(largeCheckResult.largeIndex)));
                            return;
                        }

                    } else {
                        // Before reporting a missing or unreadable image, a toast is shown if
                        // storage permission is not granted.
                        toastIfNoStoragePermission(fActivity);

                        // isExist picks the message: false means the item is missing, true means
                        // it exists but could not be read.
                        tmpString = !existCanReadResult.isExist ? Util.d("") : Util.d("");
                        callbackToRequestApp(fActivity, 1, String.format(tmpString, String.valueOf(existCanReadResult.index)));
                        return;
                    }
                } else if (path != null && path.size() > 0) {

                    // Same three-stage check as the URI branch, applied to file paths.
                    PathCheckUtil.ExistCanReadResult existCanReadResult = PathCheckUtil.isImageExistAndCanReadForPath(path);
                    if (existCanReadResult == null || existCanReadResult.isOk()) {
                        PathCheckUtil.ImageFormatCheckResult result = PathCheckUtil.isImageForPath(path);
                        if (result != null && !result.isOk()) {
                            tmpString = String.format(Util.d(""), String.valueOf(result.index));
                            callbackToRequestApp(fActivity, 1, tmpString);
                            return;
                        }
                        PathCheckUtil.LargeCheckResult largeCheckResult = PathCheckUtil.isImageTooLargeForPath(path);
                        if (largeCheckResult != null && largeCheckResult.isTooLarge) {
                            callbackToRequestApp(fActivity, 1, String.format(Util.d(""), String.valueOf(largeCheckResult.largeIndex)));
                            return;
                        }

                    } else {
                        toastIfNoStoragePermission(fActivity);

                        tmpString = !existCanReadResult.isExist ? Util.d("") : Util.d("");
                        callbackToRequestApp(fActivity, 1, String.format(tmpString, String.valueOf(existCanReadResult.index)));
                        return;
                    }
                }

                // Raw byte data are not checked above; they are only saved and posted. With
                // neither bytes, URIs nor paths, scene 0 starts nothing and no callback is sent.
                switch (req.scene) {
                    case 0:
                        //发布动态
                        if (data == null || data.size() <= 0) {
                            if (uri != null && uri.size() > 0) {
                                // Without raw bytes, the media are loaded from the URIs or paths
                                // on the shared thread pool and then posted.
                                new GetPathDataAndPostTask(fActivity, message).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else if (path != null && path.size() > 0) {
                                new GetPathDataAndPostTask(fActivity, message).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            // Raw bytes are saved to local files on the thread pool before
                            // posting.
                            new SaveSharePictureThenPostTask(fActivity, message).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        break;
                    case 1:
                        //发到聊天界面去
                        new GetDataAndStartIM(fActivity, message, new GetDataAndStartIM.Callback() {
                            @Override
                            public void onCopyFail() {
                                callbackToRequestApp(fActivity, 1, Util.d(""));
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        break;
                }
            } else if (type == 3) {
                // Video share. When local files are present, they get the same exist/readable
                // check used for images, followed by a video format check, URIs before paths;
                // there is no size check for video.
                GLVideoMessage message = (GLVideoMessage) shareReqMessage;
                if (message != null && message.containsVideoFile()) {
                    List<String> videoPathList = message.getVideosPath();
                    List<Uri> videoUriList = message.getVideosUri();

                    if (videoUriList != null && videoUriList.size() > 0) {
                        PathCheckUtil.ExistCanReadResult existCanReadResult = PathCheckUtil.isImageExistAndCanReadForUri(videoUriList);
                        if (existCanReadResult == null || existCanReadResult.isOk()) {
                            PathCheckUtil.VideoFormatCheckResult result = PathCheckUtil.isVideoForUri(videoUriList);
                            if (result != null && !result.isOk()) {
                                String formatString = Util.d("");
                                callbackToRequestApp(fActivity, 1, String.format(formatString, String.valueOf(result.index)));
                                return;
                            }
                        } else {
                            toastIfNoStoragePermission(fActivity);

                            // Chooses between the not-exist and not-readable messages from
                            // isExist, filled with the failing index.
                            String formatString = !existCanReadResult.isExist ? Util.d("") : Util.d("");
                            callbackToRequestApp(fActivity, 1, String.format(formatString, String.valueOf(existCanReadResult.index)));
                            return;
                        }
                    } else {
                        // Path branch is taken whenever the URI list is null or empty.
                        PathCheckUtil.ExistCanReadResult existCanReadResult = PathCheckUtil.isImageExistAndCanReadForPath(videoPathList);
                        if (existCanReadResult == null || existCanReadResult.isOk()) {
                            PathCheckUtil.VideoFormatCheckResult result = PathCheckUtil.isVideoForPath(videoPathList);
                            if (result != null && !result.isOk()) {
                                String formatString = Util.d("");
                                callbackToRequestApp(fActivity, 1, String.format(formatString, String.valueOf(result.index)));
                                return;
                            }
                        } else {
                            toastIfNoStoragePermission(fActivity);

                            String formatString = !existCanReadResult.isExist ? Util.d("") : Util.d("");
                            callbackToRequestApp(fActivity, 1, String.format(formatString, String.valueOf(existCanReadResult.index)));
                            return;
                        }
                    }
                }

                //失败回调
                Runnable failCallback = new Runnable() {
                    @Override
                    public void run() {
                        callbackToRequestApp(fActivity, 1, Util.d(""));
                    }
                };
                switch (req.scene) {
                    // Scene 0: local video files go to GetLocalVideoFileAndPostTask with the value
                    // 10 and return. Otherwise the video is posted as a link, or result 1 is sent
                    // back when its URL is empty.
                    case 0:
                        //发布动态
                        if (message != null && message.containsVideoFile()) {
                            //发本地文件
                            message.getVideosPath();
                            List<Uri> uri = message.getVideosUri();
                            if (uri != null && uri.size() > 0) {
                                GetLocalVideoFileAndPostTask.startPost(message, fActivity, 10, failCallback);
                            } else {
                                GetLocalVideoFileAndPostTask.startPost(message, fActivity, 10, failCallback);
                            }
                            return;
                        }

                        if (GetLinkAndPostTask.isMessageUrlEmpty(message)) {
                            callbackToRequestApp(fActivity, 1, Util.d(""));
                        } else {
                            GetLinkAndPostTask.getLinkAndPost(fActivity, message);
                        }
                        break;
                    case 1:
                        //发到聊天界面去
                        if (message != null && message.containsVideoFile()) {
                            // Scene 1 with local files uses the same task with the value 11
                            // instead of 10.
                            GetLocalVideoFileAndPostTask.startPost(message, fActivity, 11, failCallback);
                            return;
                        }

                        // Link videos go to chat as an attachment of type 2 carrying the normal
                        // and low-band URLs.
                        IShareAttachment shareAttachment = getShareAttachment(message);
                        shareAttachment.setType(2);
                        ShareExtVideo shareExtVideo = new ShareExtVideo(message.videoUrl, message.videoLowBandUrl);
                        shareAttachment.setShareExt(shareExtVideo);

                        OAuthRouter.router.startChatSelectActivity(fActivity, shareAttachment, true, 33);


                        break;
                }


            } else if (type == 4) {
                // Webpage share: scene 0 posts it as a link or reports an empty URL as result 1,
                // and scene 1 sends a type-4 attachment carrying the page URL to chat.
                final GLWebpageMessage shareMessage = (GLWebpageMessage) shareReqMessage;
                switch (req.scene) {
                    case 0:
                        //发布动态
                        if (GetLinkAndPostTask.isMessageUrlEmpty(shareMessage)) {
                            callbackToRequestApp(fActivity, 1, Util.d(""));
                        } else {
                            GetLinkAndPostTask.getLinkAndPost(fActivity, shareMessage);
                        }
                        break;
                    case 1:
                        IShareAttachment shareAttachment = getShareAttachment(shareMessage);
                        shareAttachment.setType(4);

                        ShareExtPage shareExtPage = new ShareExtPage(shareMessage.webpageUrl);
                        shareAttachment.setShareExt(shareExtPage);

                        OAuthRouter.router.startChatSelectActivity(fActivity, shareAttachment, true, 33);

                        break;
                }
            } else if (type == 5) {
                // Music share follows the webpage flow; the chat attachment is type 3 and carries
                // all four music URLs.
                final GLMusicMessage shareMessage = (GLMusicMessage) shareReqMessage;
                switch (req.scene) {
                    case 0:
                        //发布动态
                        if (GetLinkAndPostTask.isMessageUrlEmpty(shareMessage)) {
                            callbackToRequestApp(fActivity, 1, Util.d(""));
                        } else {
                            GetLinkAndPostTask.getLinkAndPost(fActivity, shareMessage);
                        }
                        break;
                    case 1:
                        IShareAttachment shareAttachment = getShareAttachment(shareMessage);
                        shareAttachment.setType(3);

                        ShareExtMusic shareExtMusic = new ShareExtMusic(shareMessage.musicUrl, shareMessage.musicLowBandUrl, shareMessage.musicDataUrl, shareMessage.musicLowBandDataUrl);
                        shareAttachment.setShareExt(shareExtMusic);

                        OAuthRouter.router.startChatSelectActivity(fActivity, shareAttachment, true, 33);

                        break;
                }
            } else {
                // Unknown type: nothing is shown and no callback is sent.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception during dispatch, including a failed cast when type and message class
            // disagree, is reported to the caller as result 1.
            callbackToRequestApp(fActivity, 1, Util.d(""));
        }
    }

    /**
     * Offers the user either a return to the requesting app or staying here; with no stored
     * request the activity is simply finished.
     */
    @Override
    public void showCallbackDialog(final Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            IShareRequestHolder.ShareRequestInfo currentRequestInfo = ShareRequestHolder.getInstance().getCurrentRequestInfo();
            if (currentRequestInfo == null) {
                //没有请求信息，直接退出
                finishActivity(activity);
                return;
            }

            String appName = ShareRequestHolder.getInstance().getShareAppName();
            // A missing app name becomes empty, so the button shows only the resource text.
            if (TextUtils.isEmpty(appName)) {
                appName = "";
            }
            final ShareToGlCallbackDialog callbackDialog = new ShareToGlCallbackDialog(activity);
            // Button label is the resource string followed by the app name.
            String name = ContextProvider.getGlobalContext().getString(R.string.main_open_sdk_share_handle_return) + appName;
            callbackDialog.setRequestShareAppNameButton(name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    try {
                        // Returning sends result 2, which getErrorCode maps to error code 0, then
                        // dismisses and finishes; the callback also clears the stored request.
                        callbackToRequestApp(activity, 2, null);
                        callbackDialog.dismiss();
                        finishActivity(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            callbackDialog.setStayButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    try {
                        // Staying clears the stored request without any callback, so the caller
                        // gets no response.
                        ShareRequestHolder.getInstance().reset();
                        callbackDialog.dismiss();
                        finishActivity(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            callbackDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes the activity and passes zero animations so it closes without a transition.
     */
    private void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把分享结果回调给请求的App
     */
    @Override
    public void callbackToRequestApp(Context context, @ShareResult int result, @Nullable String errMessage) {
        // Replies using whatever request is currently stored; with none stored, the private
        // overload only resets the holder.
        if (context == null) {
            return;
        }

        try {
            IShareRequestHolder.ShareRequestInfo currentRequestInfo = ShareRequestHolder.getInstance().getCurrentRequestInfo();
            callbackToRequestApp(context, currentRequestInfo, result, errMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies to an explicitly given package and intent without app info; the private overload
     * still clears the stored request afterwards.
     */
    @Override
    public void callbackToRequestApp(Context context, String pkg, Intent requestIntent, @ShareResult int result, @Nullable String errMessage) {
        try {
            callbackToRequestApp(context, new IShareRequestHolder.ShareRequestInfo(pkg, requestIntent, null), result, errMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把分享结果回调给请求的App
     *
     * @param requestInfo 请求信息
     */
    private void callbackToRequestApp(Context context, IShareRequestHolder.ShareRequestInfo requestInfo, @ShareResult int result, @Nullable String errMessage) {
        // Sends the response intent to the stored package and then always resets the holder. An
        // empty package skips the intent but still resets, so a failed or missing request is never
        // reused.
        try {
            String pkgName = "";
            if (requestInfo != null) {
                pkgName = requestInfo.requestPackageName;
            }

            if (!TextUtils.isEmpty(pkgName)) {
                //把原请求拉到前台
                bringShareAppToFront(context, pkgName);
                //回调过去
                Intent i = new Intent();
                // Response target class is the package name plus a fixed suffix.
                i.setClassName(pkgName, pkgName + Util.d(""));

                // A null response, when there is no request intent or its command is not 1, still
                // sends the intent, but without extras.
                BaseResp resp = getRespByRequestInfo(requestInfo, result, errMessage);
                if (resp != null) {
                    //添加校验信息
                    Bundle bundle = new Bundle();
                    String packageName = context.getPackageName();
                    // The checksum is written onto the intent itself, while package and SDK
                    // version go into the bundle; the response then writes itself into the same
                    // bundle, which is copied onto the intent.
                    putCheckSumToBundle(packageName, i, bundle);

                    resp.setBundle(bundle);
                    i.putExtras(bundle);
                }
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                //context不是Activity的话需要设这个flag
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(i);
            }

            //reset
            ShareRequestHolder.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把分享过来的app拉到前台
     */
    private void bringShareAppToFront(Context context, String pkg) {
        // Uses the package's launch intent only for its component; if the package has no launch
        // intent, the resulting exception is caught and nothing is started.
        try {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(pkg);
            Intent intent = new Intent(Util.d(""));
            intent.addCategory(Util.d(""));
            intent.setComponent(i.getComponent());
            // NEW_TASK with RESET_TASK_IF_NEEDED brings the app's existing task forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a response only for command 1, copying the original transaction and a non-empty error
     * message; every other case returns null.
     */
    private BaseResp getRespByRequestInfo(IShareRequestHolder.ShareRequestInfo info, @ShareResult int shareResult, String errMessage) {
        try{
            if (info == null) {
                return null;
            }
            Intent requestIntent = info.requestIntent;
            if (requestIntent == null) {
                return null;
            }
            Bundle bundle = requestIntent.getExtras();
            String transactionKey = Util.d("");
            String transaction = null;
            if (bundle != null && bundle.containsKey(transactionKey)) {
                transaction = bundle.getString(transactionKey);
            }
            int command = requestIntent.getIntExtra(Util.d(""), -1);
            if (command == 1) {
                BaseResp baseResp = new SendMessageToGL.Resp();
                baseResp.errorCode = getErrorCode(shareResult);
                if (transaction != null) {
                    baseResp.transaction = transaction;
                }
                if (!TextUtils.isEmpty(errMessage)) {
                    baseResp.errorMessage = errMessage;
                }
                return baseResp;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps share results to SDK error codes: 0 to -2, 1 to -3, 2 to 0 and 3 to -5, with anything
     * else giving 10000. For example, a failed image check passes 1, so the caller receives -3.
     */
    private int getErrorCode(@ShareResult int shareResult) {
        if (shareResult == 0) {
            return -2;
        } else if (shareResult == 1) {
            return -3;
        } else if (shareResult == 2) {
            return 0;
        } else if (shareResult == 3) {
            return -5;
        }
        return 10000;
    }

    /**
     * Only checks for a required key; null bundle is illegal.
     */
    private boolean isRequestLegal(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        if (!bundle.containsKey(Util.d(""))) {
            return false;
        }
        return true;
    }

    /**
     * Builds a chat attachment. A thumbnail that is saved to an existing local file yields a
     * ShareAttachment with path and size; otherwise a ShareSimpleAttachment. Title, description
     * and the stored caller's app info are then added.
     */
    private IShareAttachment getShareAttachment(PostShareReqMessage message) {
        String path;
        IShareAttachment shareAttachment;

        byte[] thumbData = message.thumbData;
        if (thumbData != null) {
            //如果有小图数据就存到本地
            YixinImage yixinImage = OpenSdkShareUtil.savePictureToLocal(thumbData);
            if (FileUtil.isFileExists(yixinImage.getPath())) {
                path = yixinImage.getPath();
                shareAttachment = new ShareAttachment();
                shareAttachment.setWidth(yixinImage.getWidth());
                shareAttachment.setHeight(yixinImage.getHeight());
                ((ShareAttachment) shareAttachment).setPath(path);
            } else {
                shareAttachment = new ShareSimpleAttachment();
            }
        } else {
            shareAttachment = new ShareSimpleAttachment();
        }

        shareAttachment.setTitle(message.title);
        shareAttachment.setDesc(message.description);
        IShareRequestHolder.ShareRequestInfo requestInfo = ShareRequestHolder.getInstance().getCurrentRequestInfo();
        if (requestInfo != null) {
            ShareAppInfo sourceAppInfo = requestInfo.shareAppInfo;
            shareAttachment.setShareAppInfo(new com.netease.gl.coreim.chat.share.model.ShareAppInfo(sourceAppInfo.appid, sourceAppInfo.appKey, sourceAppInfo.name, sourceAppInfo.icon));
        }

        return shareAttachment;
    }

    /**
     * Case-insensitive suffix check on the path; empty or null paths and any exception give false.
     */
    private boolean isGif(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            return path.toLowerCase().endsWith(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 自定义log
     */
    private void logTraceInstall(ShareAppInfo shareAppInfo) {
        // Posts a UTM scheme event whose JSON extension holds an empty value and the caller's app
        // id.
        try {
            JSONObject extension = new JSONObject();
            extension.put(Util.d(""), "");
            extension.put(Util.d(""), shareAppInfo.appid);
            EventbusUtil.post(new UtmSchemeEvent(Util.d(""), extension.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把包名、sdk版本和校验值放进回调数据
     */
    private void putCheckSumToBundle(String packageName, Intent intent, Bundle bundle) {
        // Adds the package name and SDK version to the bundle and a checksum computed from them
        // onto the intent; an empty package name adds nothing.
        try {
            if (bundle == null) {
                return;
            }

            //添加验证
            if (!TextUtils.isEmpty(packageName)) {
                int sdkVersion = SendRequestUtil.getSdkVersion();
                bundle.putString(Util.d(""), packageName);
                bundle.putInt(Util.d(""), sdkVersion);
                byte[] checkSum = CheckSumUtil.getCheckSum(null, sdkVersion, packageName);
                intent.putExtra(Util.d(""), checkSum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * checkSelfPermission returns 0 when granted, so any other value shows the toast; failures are
     * swallowed.
     */
    private void toastIfNoStoragePermission(FragmentActivity context) {
        try {
            int selfPermission = ContextCompat.checkSelfPermission(context, Util.d(""));
            if (selfPermission != 0) {
                ToastUtil.showToast(context, Util.d(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
