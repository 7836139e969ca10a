/*
 * Uploads a local video file to a remote video service and reports the outcome as an UploadResult.
 * uploadToCC fetches a token proto from the repo, asks the service for an upload URL (sending tag
 * info, file size, a digest and user info in a header), then posts the file as multipart to that
 * URL, resuming from a server-reported offset when allowed. When the URL request fails with an
 * error body, the user's quota may be fetched so the error can be classified. The singleton shares
 * one OkHttpClient, the in-flight call used by cancel, and two flags read from app config at
 * construction. Nested classes parse the JSON replies and carry progress and error details.
 */
package com.netease.gl.servicecc.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.R;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.ProgressRequestBody;
import com.netease.gl.glbase.http.upload.ProgressRequestListener;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.string.HexDump;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicecc.Sdks;
import com.netease.gl.servicecc.log.UploadVideoLogger;
import com.netease.gl.servicecc.proto.CCUploadInfoProto;
import com.netease.gl.servicecc.repo.CCRepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.GLClient;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CCVideoUploadManager implements CCVideoUploadManagerSdk {
    /**
     * Most methods first pass this field and a fixed id to PatchProxy.proxy; when the returned
     * result isSupported, that result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CCVideoUploadManager INSTANCE = null;
    private static final String HOST_TEST = "https://vodapi.dev.example";
    /**
     * Built once in the constructor from the core client with 60-minute connect and read timeouts;
     * every request in this class goes through it, including the long file post.
     */
    private OkHttpClient mClient;
    private static final String HOST_ONLINE = "https://vodapi.example";
    /**
     * Starts true and is cleared only by initIsUploadToCCFromConfigEntity; nothing here sets it
     * back.
     */
    private boolean mIsUploadToCC = true;
    /**
     * Starts true; cleared by config at construction or by disableUploadFromBreakPointIfError
     * after any failed upload-URL request. It is never set back to true, so once cleared, resuming
     * stays off for the rest of the singleton's life.
     */
    private boolean mIsUploadFromBreakPoint = true;
    /**
     * Both URLs are built in the static initializer, so getHost runs once at class load and the
     * host choice is fixed from then on; Sdks.serviceBaseSdk must already be ready when this class
     * is first touched.
     */
    private static final String GET_UPLOAD_URL_URL = getHost() + StringDecrept.de("");
    private static final String GET_USER_UPLOAD_INFO_URL = getHost() + StringDecrept.de("");
    /**
     * Set just before the upload post executes and cleared after it ends; cancel reads it from
     * another thread to abort the blocking call.
     */
    private Call runningUploadCall;

    private static String getHost() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102256, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Picks between two hosts using the build config's test flag.
        return Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : Util.d("");
    }

    @Override
    public boolean isUploadVideoToCC() {
        return mIsUploadToCC;
    }

    /**
     * Reads config entity 7. A missing entity keeps the default true; any value other than the one
     * fixed string turns uploading to this service off.
     */
    private void initIsUploadToCCFromConfigEntity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102260, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 7);
        if (configEntity != null && !Util.d("").equals(configEntity.getValue())) {
            this.mIsUploadToCC = false;
        }
    }

    private boolean isUploadFromBreakPoint() {
        return this.mIsUploadFromBreakPoint;
    }

    /**
     * Same pattern as the config check above, for entity 62: a missing entity keeps resuming on,
     * and any other value turns it off.
     */
    private void initIsUploadFromBreakPointConfigEntity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102261, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 62);
        if (configEntity != null && !Util.d("").equals(configEntity.getValue())) {
            this.mIsUploadFromBreakPoint = false;
        }
    }

    /**
     * Called only once, under the class lock in getInstance. The context is used only to read the
     * two config flags and is not kept.
     */
    private CCVideoUploadManager(Context context) {
        OkHttpClient.Builder newBuilder = GLClient.core().newBuilder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        newBuilder.connectTimeout(60L, timeUnit);
        newBuilder.readTimeout(60L, timeUnit);
        this.mClient = newBuilder.build();
        initIsUploadToCCFromConfigEntity(context);
        initIsUploadFromBreakPointConfigEntity(context);
    }

    /**
     * Double-checked locking. Only the first caller's context is used to read config; contexts
     * passed on later calls are ignored.
     */
    public static CCVideoUploadManager getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 102259, new Class[]{Context.class}, CCVideoUploadManager.class);
        if (proxyResult.isSupported) {
            return (CCVideoUploadManager) proxyResult.result;
        }
        if (INSTANCE == null) {
            synchronized (CCVideoUploadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CCVideoUploadManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Blocking, so it must run off the main thread. Steps in order: token proto, logged-in user,
     * upload URL request (which fills the shared header builder), then the file post with those
     * same headers. It returns a failure result instead of throwing: a null or URL-less reply
     * gives a fail result, possibly enriched with error info and quota type, and any exception is
     * logged and gives a plain fail result.
     */
    @Override
    @WorkerThread
    public UploadResult uploadToCC(YixinImage yixinImage, @Nullable ProgressRequestListener progressRequestListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage, progressRequestListener}, this, changeQuickRedirect, false, 102262, new Class[]{YixinImage.class, ProgressRequestListener.class}, UploadResult.class);
        if (proxyResult.isSupported) {
            return (UploadResult) proxyResult.result;
        }
        try {
            // A proto whose result reports failure is only logged here. The flow continues, and
            // getCCUploadUrl returns null if the proto or its token is missing.
            CCUploadInfoProto uploadInfoProto = CCRepoHelper.getCCRepo().initCCToken();
            if (uploadInfoProto != null && uploadInfoProto.getResult() != null && !uploadInfoProto.getResult().isSuccess()) {
                UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + UploadVideoLogger.buildProtoFailMessage(uploadInfoProto.getResult()));
            }
            // Failing to read the logged-in user is tolerated; a null entity just omits the nick
            // and user fields from the upload-info header.
            AuthEntity authEntity = null;
            try {
                authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getCCUploadUrl adds the token and upload-info headers to this builder, and
            // uploadFileToCC builds the post's headers from it, so the two requests must share
            // this one instance and run in this order.
            Headers.Builder builder = new Headers.Builder();
            UploadUrlInfo uploadUrlInfo = getCCUploadUrl(yixinImage, uploadInfoProto, builder, authEntity);
            // A CCErrorUploadUrlInfo never has data, so it always fails this check and falls
            // through to the failure path with its error text.
            if (uploadUrlInfo != null && uploadUrlInfo.hasUploadUrl()) {
                InnerUploadResult innerUploadResult = uploadFileToCC(yixinImage, uploadUrlInfo, builder, progressRequestListener);
                CCUploadResultImp uploadResultImp = new CCUploadResultImp();
                uploadResultImp.setUrl(innerUploadResult.getVideoUrl());
                // Success means the post's JSON reply carried a non-empty mp4 URL. A non-2xx reply
                // or an exception yields a result with no data, so this is false and the URL is
                // empty.
                uploadResultImp.setSuccess(innerUploadResult.isSuccess());
                uploadResultImp.setInnerUploadResult(innerUploadResult);
                return uploadResultImp;
            }
            // For an error reply, setupErrorTypeForUploadLimitIfNeed may make one more blocking
            // request to fetch the user's quota before returning.
            CCUploadResultImp failResult = getFailResult(uploadUrlInfo);
            setupErrorTypeForUploadLimitIfNeed(failResult, uploadInfoProto);
            return failResult;
        } catch (Exception e2) {
            e2.printStackTrace();
            UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + e2.toString());
            return getFailResult();
        }
    }

    /**
     * Aborts the in-flight upload only if its call has started executing. The blocked execute in
     * uploadFileToCC then throws, and its catch returns the fail inner result. Any problem while
     * canceling is ignored.
     */
    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Call call = this.runningUploadCall;
            if (call != null && call.isExecuted()) {
                this.runningUploadCall.cancel();
                this.runningUploadCall = null;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns "" for null or empty text. Each character that ChineseCharUtil.isChinese accepts
     * becomes a fixed prefix plus its lowercase hex code without padding, and other characters are
     * kept. For example, the character with code 0x4E2D becomes the prefix followed by "4e2d".
     */
    private static String string2Unicode(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 102258, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                char charAt = text.charAt(i);
                if (ChineseCharUtil.isChinese(charAt)) {
                    stringBuffer.append(Util.d("") + Integer.toHexString(charAt));
                } else {
                    stringBuffer.append(charAt);
                }
            }
            return stringBuffer.toString();
        }
    }

    /**
     * Makes the upload-info JSON usable as a header value: OkHttp rejects non-ASCII header values,
     * and this swaps each Chinese character for its escaped form. Null or empty text, or text with
     * no Chinese characters, is returned unchanged.
     */
    private static String findChineseAndReplace(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 102257, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(text)) {
            return text;
        } else {
            String chinese = ChineseCharUtil.getChinese(text);
            if (TextUtils.isEmpty(chinese)) {
                return text;
            }
            // replace swaps every occurrence at once, so a character repeated in the extracted
            // string finds nothing left on later passes and the result is unchanged.
            for (int i = 0; i < chinese.length(); i++) {
                char charAt = chinese.charAt(i);
                String charSequence = Character.toString(charAt);
                text = text.replace(charSequence, string2Unicode(charSequence));
            }
            return text;
        }
    }

    /**
     * Wraps the caller's listener only when resuming, which is when progressInfo is set, so
     * reported progress covers the whole file. Otherwise the listener, possibly null, is passed
     * through as is.
     */
    private ProgressRequestListener getProgressRequestListener(@Nullable ProgressRequestListener progressRequestListener, RequestBodyAndProgressInfo requestBodyAndProgressInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{progressRequestListener, requestBodyAndProgressInfo}, this, changeQuickRedirect, false, 102266, new Class[]{ProgressRequestListener.class, RequestBodyAndProgressInfo.class}, ProgressRequestListener.class);
        if (proxyResult.isSupported) {
            return (ProgressRequestListener) proxyResult.result;
        } else if (progressRequestListener == null || requestBodyAndProgressInfo == null || requestBodyAndProgressInfo.progressInfo == null) {
            return progressRequestListener;
        } else {
            return new BreakPointProgressRequestListener(progressRequestListener, requestBodyAndProgressInfo);
        }
    }

    @Nullable
    @WorkerThread
    private UserUploadInfo getUserUploadInfo(CCUploadInfoProto uploadInfoProto) {
        // Fetches the user's upload quota with a GET carrying the token header. It returns parsed
        // info only for a 200 with a non-empty body. A null proto or token returns null without
        // any request; other statuses, empty bodies and exceptions are logged and return null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadInfoProto}, this, changeQuickRedirect, false, 102275, new Class[]{CCUploadInfoProto.class}, UserUploadInfo.class);
        if (proxyResult.isSupported) {
            return (UserUploadInfo) proxyResult.result;
        }
        try {
            if (uploadInfoProto != null) {
                if (uploadInfoProto.jwtToken != null) {
                    Headers.Builder builder = new Headers.Builder();
                    builder.add(Util.d(""), uploadInfoProto.jwtToken);
                    Request request = new Request.Builder().url(GET_USER_UPLOAD_INFO_URL).headers(builder.build()).get().build();
                    Response response = this.mClient.newCall(request).execute();
                    if (response.code() != 200) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String string = body.string();
                            if (!TextUtils.isEmpty(string)) {
                                UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + string);
                            } else {
                                UploadVideoLogger.INSTANCE.post_video_fail(Util.d(""));
                            }
                        } else {
                            UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + String.valueOf(response.code()));
                        }
                    } else {
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            return new UserUploadInfo(string);
                        }
                        UploadVideoLogger.INSTANCE.post_video_fail(Util.d(""));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + e.toString());
        }
        return null;
    }

    @WorkerThread
    private UploadUrlInfo getCCUploadUrl(YixinImage yixinImage, CCUploadInfoProto uploadInfoProto, Headers.Builder builder, @Nullable AuthEntity authEntity) {
        // Both header names are read before the patch check and are used for the current request
        // and for the shared builder alike.
        String tokenHeaderName = Util.d("");
        String uploadInfoHeaderName = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage, uploadInfoProto, builder, authEntity}, this, changeQuickRedirect, false, 102272, new Class[]{YixinImage.class, CCUploadInfoProto.class, Headers.Builder.class, AuthEntity.class}, UploadUrlInfo.class);
        if (proxyResult.isSupported) {
            return (UploadUrlInfo) proxyResult.result;
        }
        // With a proto and token present, this sends one GET and returns one of three things: an
        // UploadUrlInfo for a 200 with a body, a CCErrorUploadUrlInfo for a non-200 with a body,
        // or null for everything else. Each header it builds is added both to requestHeaders, used
        // only by this request, and to the caller's builder, which is reused for the file post.
        try {
            if (uploadInfoProto != null) {
                if (uploadInfoProto.jwtToken != null) {
                    Headers.Builder requestHeaders = new Headers.Builder();
                    requestHeaders.add(tokenHeaderName, uploadInfoProto.jwtToken);
                    builder.add(tokenHeaderName, uploadInfoProto.jwtToken);
                    JSONObject uploadInfo = new JSONObject();
                    JsonObject tagInfo = uploadInfoProto.taginfo;
                    if (tagInfo != null) {
                        // Each tag value is turned into a string with Gson's getAsString. A nested
                        // object or array there throws, and the outer catch returns null and also
                        // turns off resuming.
                        for (Map.Entry<String, JsonElement> entry : tagInfo.entrySet()) {
                            uploadInfo.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                    // File size comes from disk when the file exists. The digest covers only the
                    // first block; when getMd5 returns null because the path is not a file,
                    // org.json's put with a null value drops that key instead of storing it.
                    uploadInfo.put(Util.d(""), getFileSize(yixinImage));
                    uploadInfo.put(Util.d(""), getMd5(yixinImage));
                    uploadInfo.put(Util.d(""), Util.d(""));
                    uploadInfo.put(Util.d(""), Util.d(""));
                    uploadInfo.put(Util.d(""), Util.d(""));
                    // The nick object is added only when the nick is non-empty. The user object
                    // below is added whenever a user is logged in, with blanks standing in for a
                    // missing uid or nick.
                    if (authEntity != null && !TextUtils.isEmpty(authEntity.getNick())) {
                        JSONObject nickInfo = new JSONObject();
                        nickInfo.put(Util.d(""), authEntity.getNick());
                        nickInfo.put(Util.d(""), 1);
                        uploadInfo.put(Util.d(""), nickInfo.toString());
                    }
                    if (authEntity != null) {
                        JSONObject userInfo = new JSONObject();
                        String uid = TextUtils.isEmpty(authEntity.getUid()) ? "" : authEntity.getUid();
                        String nick = !TextUtils.isEmpty(authEntity.getNick()) ? authEntity.getNick() : "";
                        userInfo.put(Util.d(""), uid);
                        userInfo.put(Util.d(""), nick);
                        uploadInfo.put(Util.d(""), userInfo.toString());
                    }
                    // The JSON text is escaped once and then the same value goes to both header
                    // sets.
                    String uploadInfoValue = findChineseAndReplace(uploadInfo.toString());
                    requestHeaders.add(uploadInfoHeaderName, uploadInfoValue);
                    builder.add(uploadInfoHeaderName, uploadInfoValue);
                    Response response = this.mClient.newCall(new Request.Builder().url(GET_UPLOAD_URL_URL).headers(requestHeaders.build()).get().build()).execute();
                    if (response.code() == 200) {
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            UploadUrlInfo uploadUrlInfo = new UploadUrlInfo(string);
                            // When resuming, the server's offset and the file size are added to
                            // the JSON. builder.set replaces the earlier upload-info header only
                            // in the shared builder, so only the later file post carries the
                            // offset.
                            if (isUploadFromBreakPoint(uploadUrlInfo, yixinImage)) {
                                uploadInfo.put(Util.d(""), uploadUrlInfo.data.progress);
                                uploadInfo.put(Util.d(""), getFileSize(yixinImage));
                                builder.set(uploadInfoHeaderName, findChineseAndReplace(uploadInfo.toString()));
                            }
                            return uploadUrlInfo;
                        }
                        // A 200 with an empty body gives null, which the caller treats as a plain
                        // failure with no error details.
                        UploadVideoLogger.INSTANCE.post_video_fail(Util.d(""));
                        return null;
                    }
                    // Any non-200 reply turns resuming off for later uploads. A non-empty body
                    // becomes a CCErrorUploadUrlInfo holding the raw text for error
                    // classification; an empty body or a missing body gives null.
                    disableUploadFromBreakPointIfError();
                    ResponseBody body = response.body();
                    if (body != null) {
                        String errorBody = body.string();
                        if (!TextUtils.isEmpty(errorBody)) {
                            UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + errorBody);
                            return new CCErrorUploadUrlInfo(errorBody);
                        }
                        UploadVideoLogger.INSTANCE.post_video_fail(Util.d(""));
                    } else {
                        UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + String.valueOf(response.code()));
                    }
                    return null;
                }
            }
            UploadVideoLogger.INSTANCE.post_video_fail(Util.d(""));
            return null;
        } catch (Exception e2) {
            // Exceptions also turn resuming off, the same as a non-200 reply.
            disableUploadFromBreakPointIfError();
            e2.printStackTrace();
            UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + e2.toString());
            return null;
        }
    }

    /**
     * One-way switch: clears the resume flag if it is set. Nothing in this class turns it back on.
     */
    private void disableUploadFromBreakPointIfError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isUploadFromBreakPoint()) {
            this.mIsUploadFromBreakPoint = false;
        }
    }

    /**
     * Null or an ordinary UploadUrlInfo gives the plain fail result. A CCErrorUploadUrlInfo also
     * sets the message to the raw error body and attaches the info, which
     * setupErrorTypeForUploadLimitIfNeed later inspects.
     */
    private CCUploadResultImp getFailResult(@Nullable UploadUrlInfo uploadUrlInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadUrlInfo}, this, changeQuickRedirect, false, 102263, new Class[]{UploadUrlInfo.class}, CCUploadResultImp.class);
        if (proxyResult.isSupported) {
            return (CCUploadResultImp) proxyResult.result;
        } else if (uploadUrlInfo == null) {
            return getFailResult();
        } else {
            if (!(uploadUrlInfo instanceof CCErrorUploadUrlInfo)) {
                return getFailResult();
            }
            CCErrorUploadUrlInfo errorUploadUrlInfo = (CCErrorUploadUrlInfo) uploadUrlInfo;
            CCUploadResultImp failResult = getFailResult();
            // The base fail result can be null only if getFailResult is replaced through the patch
            // proxy.
            if (failResult == null) {
                return failResult;
            }
            failResult.setMsg(errorUploadUrlInfo.ccErrorMsg);
            failResult.setCcErrorUploadUrlInfo(errorUploadUrlInfo);
            return failResult;
        }
    }

    /**
     * The base failure: empty URL, success false, no message and no error info.
     */
    private CCUploadResultImp getFailResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102264, new Class[0], CCUploadResultImp.class);
        if (proxyResult.isSupported) {
            return (CCUploadResultImp) proxyResult.result;
        }
        CCUploadResultImp uploadResultImp = new CCUploadResultImp();
        uploadResultImp.setUrl("");
        uploadResultImp.setSuccess(false);
        return uploadResultImp;
    }

    /**
     * Acts only on a failed result that has error info attached. The message is parsed as JSON,
     * and one field is compared with a fixed value; on a match, the user's quota is fetched, which
     * is a blocking request, and used to set the error type. A message that is not JSON throws and
     * is caught, leaving the type NOT_SET.
     */
    @WorkerThread
    private void setupErrorTypeForUploadLimitIfNeed(CCUploadResultImp uploadResultImp, CCUploadInfoProto uploadInfoProto) {
        if (PatchProxy.proxy(new Object[]{uploadResultImp, uploadInfoProto}, this, changeQuickRedirect, false, 102274, new Class[]{CCUploadResultImp.class, CCUploadInfoProto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (uploadResultImp != null) {
            try {
                if (uploadResultImp.isSuccess() || uploadResultImp.getCcErrorUploadUrlInfo() == null) {
                    return;
                }
                String msg = uploadResultImp.getMsg();
                if (!TextUtils.isEmpty(msg) && TextUtils.equals(new JSONObject(msg).optString(Util.d("")), Util.d(""))) {
                    UserUploadInfo userUploadInfo = getUserUploadInfo(uploadInfoProto);
                    if (userUploadInfo != null) {
                        uploadResultImp.getCcErrorUploadUrlInfo().completeErrorType(userUploadInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the file as a single-part multipart form to the URL from the previous step, with the
     * shared headers plus one fixed extra header, wrapping the body so the listener gets progress.
     * The reply body is parsed only for a 2xx status. Failure statuses, cancellation and any other
     * throwable are logged and give the fail inner result.
     */
    private InnerUploadResult uploadFileToCC(YixinImage yixinImage, UploadUrlInfo uploadUrlInfo, Headers.Builder builder, @Nullable ProgressRequestListener progressRequestListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage, uploadUrlInfo, builder, progressRequestListener}, this, changeQuickRedirect, false, 102265, new Class[]{YixinImage.class, UploadUrlInfo.class, Headers.Builder.class, ProgressRequestListener.class}, InnerUploadResult.class);
        if (proxyResult.isSupported) {
            return (InnerUploadResult) proxyResult.result;
        }
        try {
            RequestBodyAndProgressInfo requestBody = getRequestBody(yixinImage, uploadUrlInfo);
            RequestBody fileBody = requestBody.getRequestBody();
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(fileBody).build();
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(multipartBody, getProgressRequestListener(progressRequestListener, requestBody));
            Request request = new Request.Builder().headers(builder.build()).addHeader(Util.d(""), Util.d("")).url(uploadUrlInfo.getUploadUrl()).post(progressRequestBody).build();
            Call newCall = this.mClient.newCall(request);
            // Stored before execute so that cancel from another thread can reach the call while it
            // blocks.
            this.runningUploadCall = newCall;
            Response response = newCall.execute();
            // The body is read before the field is cleared, so a cancel that arrives while the
            // reply is still being read can still abort it.
            String string = response.body().string();
            this.runningUploadCall = null;
            if (!response.isSuccessful()) {
                int code = response.code();
                String responseText = TextUtils.isEmpty(string) ? "" : string;
                // The logged failure text is the status code, a fixed separator and the reply
                // body, or "" when the body is empty.
                String failMessage = code + Util.d("") + responseText;
                UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + failMessage);
                return getFailInnerResult();
            }
            return new InnerUploadResult(string);
        } catch (Throwable th) {
            try {
                this.runningUploadCall = null;
                UploadVideoLogger.INSTANCE.post_video_fail(Util.d("") + th.toString());
            } catch (Throwable ignored) {
            }
            return getFailInnerResult();
        }
    }

    /**
     * The fail inner result has no data, so isSuccess is false and getVideoUrl returns "".
     */
    private InnerUploadResult getFailInnerResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102270, new Class[0], InnerUploadResult.class);
        return proxyResult.isSupported ? (InnerUploadResult) proxyResult.result : InnerUploadResult.getFailInnerUploadResult();
    }

    // Digest of the first block of the file only
    private String getMd5(YixinImage yixinImage) {
        // A path that is not a regular file gives null. Any stream or digest failure gives "", and
        // the stream is closed only on the success path.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 102277, new Class[]{YixinImage.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        File file = new File(yixinImage.getPath());
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[8096];
        try {
            MessageDigest instance = MessageDigest.getInstance(Util.d(""));
            FileInputStream fileInputStream = new FileInputStream(file);
            // A single read call: at most 8096 bytes are digested, and fewer if read returns a
            // short count.
            instance.update(buffer, 0, fileInputStream.read(buffer, 0, 8096));
            fileInputStream.close();
            return HexDump.toHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prefers the file's length on disk. When the file is missing, or checking it throws, it falls
     * back to the image's recorded size, and a null image gives 0.
     */
    private long getFileSize(YixinImage yixinImage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 102276, new Class[]{YixinImage.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        } else if (yixinImage == null) {
            return 0L;
        } else {
            try {
                File file = new File(yixinImage.getPath());
                if (file.exists()) {
                    return file.length();
                }
                return yixinImage.getSize();
            } catch (Exception e) {
                e.printStackTrace();
                UploadVideoLogger.INSTANCE.post_video_fail(e.getMessage());
                return yixinImage.getSize();
            }
        }
    }

    /**
     * Chooses between a resumed body and a full-file body. Resuming requires
     * isUploadFromBreakPoint and a valid offset; the resumed body is built from the file and the
     * offset, and it is paired with ProgressInfo(offset, length) so progress can be shifted. Every
     * other case sends the whole file with no progress info.
     */
    private RequestBodyAndProgressInfo getRequestBody(@NonNull YixinImage yixinImage, UploadUrlInfo uploadUrlInfo) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage, uploadUrlInfo}, this, changeQuickRedirect, false, 102268, new Class[]{YixinImage.class, UploadUrlInfo.class}, RequestBodyAndProgressInfo.class);
        if (proxyResult.isSupported) {
            return (RequestBodyAndProgressInfo) proxyResult.result;
        } else if (yixinImage == null) {
            return null;
        } else {
            boolean uploadFromBreakPoint = isUploadFromBreakPoint(uploadUrlInfo, yixinImage);
            String mediaType = Util.d("");
            if (uploadFromBreakPoint) {
                long length = new File(yixinImage.getPath()).length();
                long progress = uploadUrlInfo.data.progress;
                // The offset is checked again against the current file length. A value outside
                // 1..length resets to 0, which leads to the full-file body below.
                if (progress <= 0 || progress > length) {
                    progress = 0;
                }
                if (progress > 0) {
                    RequestBody breakPointBody = RequestBodyCreator.createForUploadFromBreakPoint(MediaType.parse(mediaType), new File(yixinImage.getPath()), progress);
                    return new RequestBodyAndProgressInfo(breakPointBody, new ProgressInfo(progress, length));
                }
                return new RequestBodyAndProgressInfo(RequestBody.create(MediaType.parse(mediaType), new File(yixinImage.getPath())), null);
            }
            return new RequestBodyAndProgressInfo(RequestBody.create(MediaType.parse(mediaType), new File(yixinImage.getPath())), null);
        }
    }

    /**
     * True only when resuming is enabled, the reply has data with file_state 1, and the server's
     * progress lies in 1..file size. For example, with a 10,000,000-byte file, progress 0 gives
     * false, progress 10,000,000 gives true, and progress 10,000,001 gives false.
     */
    private boolean isUploadFromBreakPoint(UploadUrlInfo uploadUrlInfo, YixinImage yixinImage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadUrlInfo, yixinImage}, this, changeQuickRedirect, false, 102269, new Class[]{UploadUrlInfo.class, YixinImage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isUploadFromBreakPoint = isUploadFromBreakPoint();
        long fileSize = getFileSize(yixinImage);
        if (!isUploadFromBreakPoint || uploadUrlInfo == null) {
            return false;
        }
        UploadUrlInfoData uploadUrlInfoData = uploadUrlInfo.data;
        return uploadUrlInfoData != null && uploadUrlInfoData.file_state == 1 && uploadUrlInfoData.progress > 0 && uploadUrlInfoData.progress <= fileSize;
    }

    /**
     * Reads the file from the server's offset to the end into memory, checking the offset like
     * getRequestBody but without looking at the resume flag. Any failure gives an empty array, and
     * both streams are closed in the finally block.
     */
    private byte[] getUploadByteArray(YixinImage yixinImage, UploadUrlInfo uploadUrlInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImage, uploadUrlInfo}, this, changeQuickRedirect, false, 102271, new Class[]{YixinImage.class, UploadUrlInfo.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] bytes;
        RandomAccessFile randomAccessFile = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            File file = new File(yixinImage.getPath());
            long length = file.length();
            randomAccessFile = new RandomAccessFile(file, Util.d(""));
            UploadUrlInfoData uploadUrlInfoData;
            long progress;
            // Falls back to offset 0 when there is no reply data, file_state is not 1, or progress
            // lies outside 1..length.
            if (uploadUrlInfo == null || (uploadUrlInfoData = uploadUrlInfo.data) == null || uploadUrlInfoData.file_state != 1
                    || (progress = uploadUrlInfoData.progress) <= 0 || progress > length) {
                progress = 0;
            }
            randomAccessFile.seek(progress);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = randomAccessFile.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            bytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            bytes = new byte[0];
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * The data part of the upload-URL reply. Missing keys keep their defaults of 0 or null, and a
     * parse error keeps whatever was set before it was thrown.
     */
    public static class UploadUrlInfoData {
        public long file_state;
        public String host;
        public long progress;
        public String uploadUrl;

        public UploadUrlInfoData(String json) {
            String uploadUrlKey = Util.d("");
            String progressKey = Util.d("");
            String fileStateKey = Util.d("");
            String hostKey = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(hostKey)) {
                    this.host = jsonObject.getString(hostKey);
                }
                if (jsonObject.has(fileStateKey)) {
                    this.file_state = jsonObject.getLong(fileStateKey);
                }
                if (jsonObject.has(progressKey)) {
                    this.progress = jsonObject.getLong(progressKey);
                }
                if (jsonObject.has(uploadUrlKey)) {
                    // The stored upload URL is a fixed prefix followed by the reply's value.
                    this.uploadUrl = Util.d("") + jsonObject.getString(uploadUrlKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The top-level upload-URL reply. Its data member is read with getString, which gives the
     * nested object's JSON text, and that text is then parsed by UploadUrlInfoData.
     */
    public static class UploadUrlInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String code;
        public UploadUrlInfoData data;
        public String msg;
        public long time;

        /**
         * Also the constructor that CCErrorUploadUrlInfo runs implicitly, which is why an error
         * info never has data.
         */
        public UploadUrlInfo() {
        }

        public UploadUrlInfo(String json) {
            String codeKey = Util.d("");
            String dataKey = Util.d("");
            String msgKey = Util.d("");
            String timeKey = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(timeKey)) {
                    this.time = jsonObject.getLong(timeKey);
                }
                if (jsonObject.has(msgKey)) {
                    this.msg = jsonObject.getString(msgKey);
                }
                if (jsonObject.has(dataKey)) {
                    this.data = new UploadUrlInfoData(jsonObject.getString(dataKey));
                }
                if (jsonObject.has(codeKey)) {
                    this.code = jsonObject.getString(codeKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getUploadUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102288, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Returns "" whenever there is no usable URL, so it is never null.
            return !hasUploadUrl() ? "" : this.data.uploadUrl;
        }

        public boolean hasUploadUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102287, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            UploadUrlInfoData uploadUrlInfoData = this.data;
            // A URL counts only when data exists and its uploadUrl is non-empty; this alone
            // decides whether uploadToCC goes on to post the file.
            return uploadUrlInfoData != null && !TextUtils.isEmpty(uploadUrlInfoData.uploadUrl);
        }
    }

    /**
     * The data part of the post's reply. isSuccess and getVideoUrl depend on mp4_url, and
     * getCcVideoId and getCcVideoInfoUrl depend on videoid. Missing keys stay null or 0.
     */
    public static class InnerUploadResultData {
        public String db_path;
        public String flv_url;
        public String mp4_url;
        public String videoid;
        public long upload_type;

        public InnerUploadResultData(String json) {
            String uploadTypeKey = Util.d("");
            String videoIdKey = Util.d("");
            String dbPathKey = Util.d("");
            String flvUrlKey = Util.d("");
            String mp4UrlKey = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(mp4UrlKey)) {
                    this.mp4_url = jsonObject.getString(mp4UrlKey);
                }
                if (jsonObject.has(flvUrlKey)) {
                    this.flv_url = jsonObject.getString(flvUrlKey);
                }
                if (jsonObject.has(dbPathKey)) {
                    this.db_path = jsonObject.getString(dbPathKey);
                }
                if (jsonObject.has(videoIdKey)) {
                    this.videoid = jsonObject.getString(videoIdKey);
                }
                if (jsonObject.has(uploadTypeKey)) {
                    this.upload_type = jsonObject.getLong(uploadTypeKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shifts progress for a resumed upload onto the whole file. For example, with offset
     * 4,000,000, size 10,000,000 and 1,000,000 bytes written, the caller sees 5,000,000 of
     * 10,000,000.
     */
    public static class BreakPointProgressRequestListener implements ProgressRequestListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        ProgressRequestListener progressRequestListener;
        ProgressInfo progressInfo;

        public BreakPointProgressRequestListener(ProgressRequestListener progressRequestListener, RequestBodyAndProgressInfo requestBodyAndProgressInfo) {
            this.progressRequestListener = progressRequestListener;
            if (requestBodyAndProgressInfo != null) {
                this.progressInfo = requestBodyAndProgressInfo.progressInfo;
            }
        }

        @Override
        public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
            if (PatchProxy.proxy(new Object[]{new Long(bytesWritten), new Long(contentLength), new Byte(done ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 102278, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                ProgressRequestListener progressRequestListener = this.progressRequestListener;
                if (progressRequestListener != null) {
                    ProgressInfo progressInfo = this.progressInfo;
                    // Without progress info the counts pass through unchanged.
                    if (progressInfo == null) {
                        progressRequestListener.onRequestProgress(bytesWritten, contentLength, done);
                        return;
                    }
                    // Report progress relative to the whole file, counting the part already uploaded
                    long totalWritten = progressInfo.progress + bytesWritten;
                    // The sum is capped at the file size, so the caller never sees more written
                    // than the file holds.
                    long size = progressInfo.size;
                    progressRequestListener.onRequestProgress(totalWritten > size ? size : totalWritten, size, done);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The offset the server already has, and the full file length at the time the resumed body was
     * built.
     */
    public static class ProgressInfo {
        public long progress;
        public long size;

        public ProgressInfo(long progress, long size) {
            this.progress = progress;
            this.size = size;
        }
    }

    /**
     * Pairs the request body with optional progress info. Null progress info means the whole file
     * is sent and no shifting is done.
     */
    public static class RequestBodyAndProgressInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        RequestBody requestBody;
        ProgressInfo progressInfo;

        public RequestBodyAndProgressInfo(@NonNull RequestBody requestBody, @Nullable ProgressInfo progressInfo) {
            this.requestBody = requestBody;
            this.progressInfo = progressInfo;
        }

        public ProgressInfo getProgressInfo() {
            return this.progressInfo;
        }

        @NonNull
        public RequestBody getRequestBody() {
            return this.requestBody;
        }

        public void setProgressInfo(ProgressInfo progressInfo) {
            this.progressInfo = progressInfo;
        }

        public void setRequestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
        }
    }

    /**
     * The quota part of the user upload-info reply. completeErrorType reads only total_size and
     * uploaded_size, and getErrorTips reads total_size. Missing keys stay 0.
     */
    public static class UserUploadInfoData {
        public long file_size;
        public long flag;
        public long total_size;
        public long uploaded_size;

        public UserUploadInfoData(String json) {
            String fileSizeKey = Util.d("");
            String uploadedSizeKey = Util.d("");
            String totalSizeKey = Util.d("");
            String flagKey = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(flagKey)) {
                    this.flag = jsonObject.getLong(flagKey);
                }
                if (jsonObject.has(totalSizeKey)) {
                    this.total_size = jsonObject.getLong(totalSizeKey);
                }
                if (jsonObject.has(uploadedSizeKey)) {
                    this.uploaded_size = jsonObject.getLong(uploadedSizeKey);
                }
                if (jsonObject.has(fileSizeKey)) {
                    this.file_size = jsonObject.getLong(fileSizeKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The top-level user upload-info reply, parsed the same way as UploadUrlInfo, with its data
     * member turned into UserUploadInfoData.
     */
    public static class UserUploadInfo {
        public String code;
        public UserUploadInfoData data;
        public String msg;
        public long time;

        public UserUploadInfo(String json) {
            String codeKey = Util.d("");
            String dataKey = Util.d("");
            String msgKey = Util.d("");
            String timeKey = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(timeKey)) {
                    this.time = jsonObject.getLong(timeKey);
                }
                if (jsonObject.has(msgKey)) {
                    this.msg = jsonObject.getString(msgKey);
                }
                if (jsonObject.has(dataKey)) {
                    this.data = new UserUploadInfoData(jsonObject.getString(dataKey));
                }
                if (jsonObject.has(codeKey)) {
                    this.code = jsonObject.getString(codeKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the raw error body of a failed upload-URL request. It has no data, so hasUploadUrl is
     * false and getUploadUrl is "". errorType starts at NOT_SET and changes only in
     * completeErrorType.
     */
    public static class CCErrorUploadUrlInfo extends UploadUrlInfo {
        public static final String SIZE_LIMIT_OR_USER_BLOCK_ERROR_CODE = "user not allowed";
        public static ChangeQuickRedirect changeQuickRedirect;
        private UserUploadInfo userUploadInfo;
        public String ccErrorMsg;
        private int errorType = -1;

        /**
         * Source-only marker whose constants match the values completeErrorType assigns: 1 for a
         * blocked user and 0 for a size limit.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ErrorType {
            public static final int BLACK_LIST_USER = 1;
            public static final int NOT_SET = -1;
            public static final int SIZE_LIMIT = 0;
        }

        public CCErrorUploadUrlInfo(String errorMsg) {
            this.ccErrorMsg = errorMsg;
        }

        /**
         * Does nothing for null info or null data; otherwise it stores the info for getErrorTips.
         * A total of 0 means blocked. Used at least up to the total means a size limit: for a
         * total of 10 and 10 used, the type becomes SIZE_LIMIT, while for a total of 10 and 3 used
         * it stays NOT_SET.
         */
        public void completeErrorType(UserUploadInfo userUploadInfo) {
            if (userUploadInfo == null || userUploadInfo.data == null) {
                return;
            }
            this.userUploadInfo = userUploadInfo;
            UserUploadInfoData userUploadInfoData = userUploadInfo.data;
            long totalSize = userUploadInfoData.total_size;
            if (totalSize == 0) {
                this.errorType = 1;
            } else if (userUploadInfoData.uploaded_size >= totalSize) {
                this.errorType = 0;
            }
        }

        /**
         * SIZE_LIMIT gives the capacity message with the total in GiB, BLACK_LIST_USER gives the
         * block message, and any other type, or a failure, gives "".
         */
        public String getErrorTips() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102279, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            try {
                int type = this.errorType;
                if (type == 0) {
                    UserUploadInfo userUploadInfo = this.userUploadInfo;
                    if (userUploadInfo == null || userUploadInfo.data == null) {
                        return "";
                    }
                    String string = AppProfile.getContext().getString(R.string.main_post_utils_your_upload_has_exceeded_this_week_s_release_capacity_format);
                    // Bytes to GiB in float: a total of 10,737,418,240 gives 10.0 and 536,870,912
                    // gives 0.5. The formatted number gets a fixed prefix when it starts with a
                    // given text.
                    float totalSizeGb = this.userUploadInfo.data.total_size / 1024.0f / 1024.0f / 1024.0f;
                    DecimalFormat decimalFormat = new DecimalFormat(Util.d(""));
                    String format = decimalFormat.format(totalSizeGb);
                    if (!TextUtils.isEmpty(format) && format.startsWith(Util.d(""))) {
                        format = Util.d("") + format;
                    }
                    return String.format(string, format);
                } else if (type != 1) {
                    return "";
                } else {
                    return AppProfile.getContext().getString(R.string.main_post_utils_cc_upload_block);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Delegates unchanged to the parent; since data is null, it always returns "".
         */
        @Override
        public String getUploadUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102280, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return super.getUploadUrl();
        }

        /**
         * Delegates to the parent; since data is null, it always returns false.
         */
        @Override
        public boolean hasUploadUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102281, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return super.hasUploadUrl();
        }
    }

    /**
     * The parsed reply of the file post, or an empty failure placeholder. It also builds the
     * playable video URL and the info URL from the reply's data.
     */
    public static class InnerUploadResult {
        private static String GET_CC_VIDEO_INFO_HOST_ONLINE = "";
        private static String GET_CC_VIDEO_INFO_HOST_TEST = "";
        public static ChangeQuickRedirect changeQuickRedirect;
        public InnerUploadResultData data;
        public String msg;
        public String code;
        public long time;

        /**
         * Used only by getFailInnerUploadResult; the instance has null data, so it counts as
         * failed.
         */
        private InnerUploadResult() {
        }

        public InnerUploadResult(String json) {
            String timeKey = Util.d("");
            String dataKey = Util.d("");
            String codeKey = Util.d("");
            String msgKey = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(msgKey)) {
                    this.msg = jsonObject.getString(msgKey);
                }
                if (jsonObject.has(codeKey)) {
                    this.code = jsonObject.getString(codeKey);
                }
                if (jsonObject.has(dataKey)) {
                    this.data = new InnerUploadResultData(jsonObject.getString(dataKey));
                }
                if (jsonObject.has(timeKey)) {
                    this.time = jsonObject.getLong(timeKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static InnerUploadResult getFailInnerUploadResult() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102282, new Class[0], InnerUploadResult.class);
            if (proxyResult.isSupported) {
                return (InnerUploadResult) proxyResult.result;
            }
            return new InnerUploadResult();
        }

        /**
         * Non-empty only on success: a fixed prefix plus mp4_url, with two fixed query parameters
         * appended.
         */
        public String getVideoUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102284, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else if (!isSuccess()) {
                return "";
            } else {
                Uri.Builder buildUpon = Uri.parse(Util.d("") + this.data.mp4_url).buildUpon();
                buildUpon.appendQueryParameter(Util.d(""), Util.d(""));
                buildUpon.appendQueryParameter(Util.d(""), Util.d(""));
                return buildUpon.build().toString();
            }
        }

        /**
         * "" when there is no data, but it can still return null when data exists without a
         * videoid.
         */
        public String getCcVideoId() {
            InnerUploadResultData innerUploadResultData = this.data;
            return innerUploadResultData == null ? "" : innerUploadResultData.videoid;
        }

        /**
         * "" unless a videoid is present; otherwise the host chosen by build type, a fixed path
         * and the id.
         */
        public String getCcVideoInfoUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102285, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            InnerUploadResultData innerUploadResultData = this.data;
            if (innerUploadResultData == null || TextUtils.isEmpty(innerUploadResultData.videoid)) {
                return "";
            }
            return getCCVideoInfoHost() + Util.d("") + this.data.videoid;
        }

        /**
         * Success is judged only by a non-empty mp4_url in the reply's data; code and msg are not
         * checked.
         */
        public boolean isSuccess() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102283, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            InnerUploadResultData innerUploadResultData = this.data;
            return (innerUploadResultData == null || TextUtils.isEmpty(innerUploadResultData.mp4_url)) ? false : true;
        }

        public static String getCCVideoInfoHost() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102286, new Class[0], String.class);
            // Picks the test or online host field using the same build-config test flag as
            // getHost.
            return proxyResult.isSupported ? (String) proxyResult.result : Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? GET_CC_VIDEO_INFO_HOST_TEST : GET_CC_VIDEO_INFO_HOST_ONLINE;
        }
    }
}
