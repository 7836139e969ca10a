/*
 * Sends recorded game voice messages to an HTTP voice service, fetches them back, and converts
 * voice records to and from content strings made of a prefix followed by JSON. An upload is a
 * chain of two OkHttp calls. uploadVoice posts the audio file, then TranslationCallback stores the
 * returned voice id and copies the file into the record directory. getTranslation then requests
 * the text, and UploadCallback finishes with it. Downloads go through downloadVoice and
 * DownloadCallback, which writes the body to the file named by the voice id, and results reach the
 * caller through the static onSuccess/onFailure helpers.
 */
package com.netease.gl.session.game.manager.l10;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.interfaces.IGameVoice;
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class L10GameVoiceManager implements IGameVoice {
    /**
     * Handed to the PatchProxy.proxy checks in the outer class; whenever a check reports
     * isSupported, the method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String DEFAULT_BASE_URL = "";
    private static final String GAME_PRE = "voice://";
    /**
     * Sent unchanged as the second form field of each upload.
     */
    public static final String KEEP_TYPE_WEEK = "";
    public static final String SUCCESS_CODE = "0";
    /**
     * Set as the User-Agent header on all three requests this class builds: the upload, the text
     * query and the download.
     */
    private static final String USER_AGENT = "";
    /**
     * Cache for getBaseUrl; it stays empty while the configuration has no value, so each later
     * call reads the configuration again.
     */
    private static String sBaseUrl;

    /**
     * Returns the cached base if it is non-empty; otherwise it reads the configuration entry and
     * stores its value in the cache, even when that value is null or empty. With no entry, the
     * cache becomes null, the value returned by Util.d is handed back, and the next call repeats
     * the lookup.
     */
    public static String getBaseUrl(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 129922, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(sBaseUrl)) {
            return sBaseUrl;
        }
        String configUrl = null;
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 9);
        if (configEntity != null) {
            configUrl = configEntity.getValue();
        }
        sBaseUrl = configUrl;
        if (TextUtils.isEmpty(configUrl)) {
            return Util.d("");
        }
        return sBaseUrl;
    }

    /**
     * Plain string concatenation with no separator inserted, so the path must carry any slash it
     * needs.
     */
    public static String wrapUrl(Context context, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 129923, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getBaseUrl(context) + path;
    }

    /**
     * The fixed value is the receiver of equals, so a null code gives false instead of throwing.
     */
    public static boolean uploadSuccess(String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 129929, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(code);
    }

    // Queries the text of an uploaded voice; a null recordBean means the upload failed.
    static void getTranslation(Context context, OkHttpClient okHttpClient, RecordBean recordBean, @NonNull UploadVoiceCallback uploadVoiceCallback) {
        // Reached with null both when the upload call failed and when the server code was
        // rejected, so both cases show the same upload-failure message.
        if (recordBean == null) {
            onFailure(uploadVoiceCallback, AppProfile.getContext().getString(R.string.service_l10_game_voice_manager_upload_failure));
            return;
        }
        // The query URL is the text path plus the voice id that TranslationCallback just stored,
        // sent on the client that uploadVoice created, so both requests of one upload share a
        // client.
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("") + recordBean.voiceId))
                .addHeader("User-Agent", USER_AGENT).build();
        okHttpClient.newCall(request).enqueue(new UploadCallback(uploadVoiceCallback, recordBean));
    }

    /**
     * Delivers an upload result by posting the callback onto the executor from mainThread(),
     * rather than running it on the thread that called this helper.
     */
    private static void onSuccess(UploadVoiceCallback uploadVoiceCallback, RecordBean recordBean) {
        if (!PatchProxy.proxy(new Object[]{uploadVoiceCallback, recordBean}, null, changeQuickRedirect, true, 129924, new Class[]{UploadVoiceCallback.class, RecordBean.class}, void.class).isSupported && RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129945, new Class[0], void.class).isSupported) {
                        uploadVoiceCallback.onSuccess(recordBean);
                    }
                }
            });
        }
    }

    /**
     * Same posting as onSuccess, carrying an already localized error string.
     */
    private static void onFailure(UploadVoiceCallback uploadVoiceCallback, String error) {
        if (!PatchProxy.proxy(new Object[]{uploadVoiceCallback, error}, null, changeQuickRedirect, true, 129925, new Class[]{UploadVoiceCallback.class, String.class}, void.class).isSupported && RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129946, new Class[0], void.class).isSupported) {
                        uploadVoiceCallback.onFailure(error);
                    }
                }
            });
        }
    }

    @Override
    public void uploadVoice(Context context, @NonNull GameAttachment gameAttachment, String source, String sourceType, @NonNull UploadVoiceCallback uploadVoiceCallback) {
        // The content goes through parseGame, so a missing or empty path field leaves path empty.
        // The file check below then fails and the caller gets the upload-failure message without
        // any request being sent.
        RecordBean recordBean = parseGame(gameAttachment.getContent());
        File file = new File(recordBean.path);
        if (!file.exists()) {
            onFailure(uploadVoiceCallback, AppProfile.getContext().getString(R.string.service_l10_game_voice_manager_upload_failure));
            return;
        }
        // Form order: recipients from getToUsers, the keep type, then the audio part, named after
        // the local file and typed with a parsed media type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(Util.d(""), getToUsers())
                .addFormDataPart(Util.d(""), KEEP_TYPE_WEEK)
                .addFormDataPart(Util.d(""), file.getName(), RequestBody.create(MediaType.parse(Util.d("")), file))
                .build();
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("")))
                .addHeader("User-Agent", USER_AGENT).post(body).build();
        // A fresh client for each upload; it travels inside TranslationCallback so the follow-up
        // text query in getTranslation reuses it.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new TranslationCallback(context, okHttpClient, uploadVoiceCallback, recordBean));
    }

    @Override
    public void downloadVoice(Context context, RecordBean recordBean, String source, String sourceType, @NonNull DownloadVoiceCallback downloadVoiceCallback) {
        // The voice id is appended to the download path as is; DownloadCallback keeps only that id
        // and writes the body to the file getRecordFile derives from it.
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("") + recordBean.voiceId))
                .addHeader("User-Agent", USER_AGENT).build();
        new OkHttpClient().newCall(request).enqueue(new DownloadCallback(downloadVoiceCallback, context, recordBean.voiceId));
    }

    /**
     * Download results are posted the same way as upload results, through the main-thread
     * executor.
     */
    private static void onSuccess(DownloadVoiceCallback downloadVoiceCallback, RecordBean recordBean) {
        if (!PatchProxy.proxy(new Object[]{downloadVoiceCallback, recordBean}, null, changeQuickRedirect, true, 129927, new Class[]{DownloadVoiceCallback.class, RecordBean.class}, void.class).isSupported && RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129949, new Class[0], void.class).isSupported) {
                        downloadVoiceCallback.onSuccess(recordBean);
                    }
                }
            });
        }
    }

    private static void onFailure(DownloadVoiceCallback downloadVoiceCallback, String error) {
        if (!PatchProxy.proxy(new Object[]{downloadVoiceCallback, error}, null, changeQuickRedirect, true, 129928, new Class[]{DownloadVoiceCallback.class, String.class}, void.class).isSupported && RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129950, new Class[0], void.class).isSupported) {
                        downloadVoiceCallback.onFailure(error);
                    }
                }
            });
        }
    }

    /**
     * This and the next three overrides ignore their arguments and return constants: AMR
     * recording, a maximum record time of 30, audio enabled and never limited.
     */
    @Override
    public RecordType getAudioRecordType() {
        return RecordType.AMR;
    }

    @Override
    public int getAudioRecordMaxTime() {
        return 30;
    }

    @Override
    public boolean isAudioEnable() {
        return true;
    }

    @Override
    public boolean isAudioLimit(Context context, ChatRoleEntity chatRoleEntity) {
        return false;
    }

    @Override
    public boolean ifGame(String content) {
        // True only for non-null content that starts with the prefix; the JSON after it is not
        // checked.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 129933, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (content == null || !content.startsWith(Util.d(""))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean ifGameNative(String content) {
        // Besides the prefix, requires parseGame to find a non-empty path, so content whose JSON
        // lacks that field or fails to parse gives false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 129934, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (content == null || !content.startsWith(Util.d("")) || TextUtils.isEmpty(parseGame(content).path)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Pair<String, Boolean> toGameContent(RecordBean recordBean, boolean flag) {
        // The flag is boxed because the proxy takes its arguments as an Object array.
        Byte flagByte = new Byte(flag ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordBean, flagByte}, this, changeQuickRedirect, false, 129930, new Class[]{RecordBean.class, boolean.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        // Writes the id, the duration in seconds as a float from getDurationSecF, and text and
        // extra with null or empty values turned into "". A JSONException is only logged, so the
        // keys written before it still go out.
        JSONObject json = new JSONObject();
        try {
            json.put(Util.d(""), recordBean.voiceId);
            json.put(Util.d(""), recordBean.getDurationSecF());
            String text = TextUtils.isEmpty(recordBean.text) ? "" : recordBean.text;
            json.put(Util.d(""), text);
            String extra = !TextUtils.isEmpty(recordBean.extra) ? recordBean.extra : "";
            json.put(Util.d(""), extra);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        // The result is the prefix directly followed by the JSON text, paired with FALSE.
        return new Pair<>(Util.d("") + json.toString(), Boolean.FALSE);
    }

    @Override
    public RecordBean parseGame(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 129932, new Class[]{String.class}, RecordBean.class);
        if (proxyResult.isSupported) {
            return (RecordBean) proxyResult.result;
        }
        // Every occurrence of the Util.d string is removed before parsing, not just a leading one;
        // optString fills missing keys with "".
        RecordBean recordBean = new RecordBean();
        try {
            JSONObject json = new JSONObject(content.replace(Util.d(""), ""));
            recordBean.voiceId = json.optString(Util.d(""));
            recordBean.text = json.optString(Util.d(""));
            recordBean.extra = json.optString(Util.d(""));
            recordBean.path = json.optString(Util.d(""));
            // The duration is read as seconds and stored as milliseconds, cut toward zero: 2.5
            // gives 2500 and 1.0004 gives 1000. A missing value reads as NaN, which the long cast
            // turns into 0.
            recordBean.duration = (long) (json.optDouble(Util.d("")) * 1000.0d);
        } catch (Exception e) {
            Log.e(RecordBean.class.getSimpleName(), e.getMessage());
        }
        return recordBean;
    }

    @Override
    public Pair<String, Boolean> makeGameNativeContent(RecordBean recordBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordBean}, this, changeQuickRedirect, false, 129931, new Class[]{RecordBean.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        // A null record still yields content: the prefix followed by "{}".
        JSONObject json = new JSONObject();
        if (recordBean != null) {
            try {
                json.put(Util.d(""), recordBean.path);
                json.put(Util.d(""), recordBean.getDurationSecF());
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
        return new Pair<>(Util.d("") + json.toString(), Boolean.FALSE);
    }

    @Override
    public File getRecordFile(Context context, RecordBean recordBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, recordBean}, this, changeQuickRedirect, false, 129920, new Class[]{Context.class, RecordBean.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        return getRecordFile(context, recordBean.voiceId);
    }

    private File getRecordFile(Context context, String voiceId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, voiceId}, this, changeQuickRedirect, false, 129921, new Class[]{Context.class, String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        // String.valueOf turns a null directory into the text "null" rather than throwing.
        String recordDir = String.valueOf(GodLikeTargetDirCreatorHelper.INSTANCE.getRecordDir(AppProfile.getContext()));
        // The name is the directory, three fixed pieces and the voice id; a null id is
        // concatenated as "null".
        File recordFile = new File(recordDir + Util.d("") + Util.d("") + Util.d("") + voiceId);
        // Canonical paths resolve any ../ inside the id. An id that climbs out of the record
        // directory, or one whose path cannot be canonicalized, makes this throw
        // IllegalArgumentException, which the callbacks in this class do not catch.
        if (!isInsideDir(new File(recordDir), recordFile)) {
            throw new IllegalArgumentException("Invalid voice id: " + voiceId);
        }
        return recordFile;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator stops sibling prefixes from matching: with base /a/rec,
            // /a/record2/x fails against /a/rec/ while /a/rec/x passes. The directory itself also
            // fails.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Constant sent as the recipients field of every upload.
     */
    public static String getToUsers() {
        return Util.d("");
    }

    /**
     * Drops the last five characters: "1234567890" gives "12345", and null or any string of five
     * characters or fewer gives "".
     */
    public static String getUsernum(String users) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{users}, null, changeQuickRedirect, true, 129918, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (users == null || users.length() <= 5) {
            return "";
        } else {
            return users.substring(0, users.length() - 5);
        }
    }

    // Callback of the voice upload; on success the text of the voice is queried.
    class TranslationCallback implements Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final Context context;
        final OkHttpClient okHttpClient;
        final UploadVoiceCallback callback;
        /**
         * The same bean parseGame produced in uploadVoice. onResponse writes the server's voice id
         * into it and passes it on, so UploadCallback later adds the text to this very object.
         */
        final RecordBean result;

        TranslationCallback(Context context, OkHttpClient okHttpClient, UploadVoiceCallback uploadVoiceCallback, RecordBean recordBean) {
            this.context = context;
            this.okHttpClient = okHttpClient;
            this.callback = uploadVoiceCallback;
            this.result = recordBean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (!PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 129941, new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                // A transport failure takes the same path as a rejected upload: getTranslation
                // with null reports the upload-failure message.
                L10GameVoiceManager.getTranslation(this.context, this.okHttpClient, null, this.callback);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Stays null unless the server code passes uploadSuccess, so a bad code or an
            // unparsable body ends in the upload-failure message.
            RecordBean uploaded = null;
            try {
                JSONObject json = new JSONObject(response.body().string());
                if (uploadSuccess(json.optString(Util.d("")))) {
                    // The id must be set before copying, because getRecordFile reads it to name
                    // the copy of the local recording in the record directory.
                    result.voiceId = json.optString(Util.d(""));
                    FileUtil.copyFile(new File(result.path), getRecordFile(context, result));
                    uploaded = result;
                }
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
            // Runs after the try whichever way the parse went, so a parsed response always leads
            // to getTranslation.
            L10GameVoiceManager.getTranslation(this.context, this.okHttpClient, uploaded, this.callback);
        }
    }

    // Callback of the voice download; the file is kept under the voice id.
    class DownloadCallback implements Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final DownloadVoiceCallback callback;
        final Context context;
        final String voiceId;

        DownloadCallback(DownloadVoiceCallback downloadVoiceCallback, Context context, String voiceId) {
            this.callback = downloadVoiceCallback;
            this.context = context;
            this.voiceId = voiceId;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (!PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 129943, new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                // Chooses between two messages by comparing the exception message to a fixed
                // string. For non-2xx responses, onResponse sets that message to the status code,
                // for example "404". A match selects the expired-voice message; any other message
                // selects the generic download failure.
                if (Util.d("").equals(e.getMessage())) {
                    L10GameVoiceManager.onFailure(this.callback, AppProfile.getContext().getString(R.string.service_l10_game_voice_manager_the_voice_has_expired_and_cannot_receive_playback));
                } else {
                    L10GameVoiceManager.onFailure(this.callback, AppProfile.getContext().getString(R.string.service_l10_game_voice_manager_download_failed));
                }
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Non-2xx codes are rerouted through onFailure with the code as the message, so both
            // paths share its choice of message.
            if (!response.isSuccessful()) {
                onFailure(call, new IOException(String.valueOf(response.code())));
                return;
            }
            // Success is reported only if FileUtil.copyToFile returns true. The bean sent back
            // carries just the voice id; its other fields keep a new RecordBean's defaults.
            if (FileUtil.copyToFile(response.body().byteStream(), getRecordFile(context, voiceId))) {
                RecordBean recordBean = new RecordBean();
                recordBean.voiceId = voiceId;
                L10GameVoiceManager.onSuccess(this.callback, recordBean);
            } else {
                L10GameVoiceManager.onFailure(this.callback, AppProfile.getContext().getString(R.string.service_l10_game_voice_manager_download_failed));
            }
        }
    }

    // Callback of the text query, which ends the voice upload.
    static class UploadCallback implements Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final UploadVoiceCallback callback;
        final RecordBean result;

        UploadCallback(UploadVoiceCallback uploadVoiceCallback, RecordBean recordBean) {
            this.callback = uploadVoiceCallback;
            this.result = recordBean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (!PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 129947, new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                // A failed text query is reported as an upload failure, even though the audio
                // upload before it completed.
                L10GameVoiceManager.onFailure(this.callback, AppProfile.getContext().getString(R.string.service_l10_game_voice_manager_upload_failure));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                JSONObject json = new JSONObject(response.body().string());
                // Text is filled in only when the code passes uploadSuccess; otherwise the bean
                // keeps the text parseGame read from the attachment content.
                if (uploadSuccess(json.optString(Util.d("")))) {
                    result.text = json.optString(Util.d(""));
                }
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
            // Success is reported for any response that reaches this line. A rejected code or an
            // unparsable body still completes the upload, with the server-assigned voice id but no
            // new text.
            L10GameVoiceManager.onSuccess(this.callback, this.result);
        }
    }
}
