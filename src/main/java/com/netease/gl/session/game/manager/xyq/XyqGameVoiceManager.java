/*
 * Implements IGameVoice for one game's voice messages. It recognises and builds the game's inline
 * voice markers in chat text, parses them into RecordBean fields, and moves audio to and from a
 * voice server over OkHttp. Uploads run as a chain: uploadVoice transforms the local file and
 * posts it, TranslationCallback records the returned id and stores the file, getTranslation
 * queries the text, and UploadCallback delivers the bean. Downloads go through downloadVoice and
 * DownloadCallback. The base URL and the regex patterns are cached in static fields on first use,
 * and results go to the main-thread executor through the static onSuccess and onFailure helpers.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.string.StringUtil;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 游戏语音管理类
 */
public class XyqGameVoiceManager implements IGameVoice {

    public static final String SUCCESS_CODE = "0";

    public static final String DEFAULT_BASE_URL = "http://voice.example:8020/xy1/";

    public static final String KEEP_TYPE_WEEK = "";

    /**
     * Sent as the User-Agent header on the upload, text-query and download requests.
     */
    private static final String USER_AGENT = "xyqmobile";

    private static final String VOICE_CHA_RE = "#O\\(2560_key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)(.*)";

    private static final String VOICE_CHA_RE2 = "#O\\(2560_key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)$";
    private static final String VOICE_SMS_RE_PRE = "#V\\(key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)";
    private static final String VOICE_SMS_RE = "#V\\(key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)(.*)";

    private static final String VOICE_REGEX = "#V\\(key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)(.*)|#O\\(2560_key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)(.*)|#O\\(2560_key=([\\d|a-z]*)\\slen=([\\d]*)\\sekey=([\\d|a-z]*)\\)$|#O\\(path=([\\S]*)\\slen=([\\d]*).*\\)$";

    private static final String VOICE_NATIVE = "#O\\(path=([\\S]*)\\slen=([\\d]*).*\\)$";

    private static final String REGEX_KEY = "key=([\\d|a-z]*)";

    private static final String REGEX_LEN = "len=([\\d]*)";
    private static final String REGEX_EKEY = "ekey=([\\d|a-z]*)";
    private static final String REGEX_PATH = "path=([\\S]*)";

    /**
     * 从配置读取的baseUrl
     */
    private static String sBaseUrl;

    /**
     * 上传成功后查询语音的文字，result 为空时上传失败
     */
    static void getTranslation(Context context, OkHttpClient okHttpClient, RecordBean result, @NonNull UploadVoiceCallback callback) {
        // A null bean is how TranslationCallback signals a failed upload, so the text query is
        // skipped.
        if (result == null) {
            //<Format>上传失败</Format>
            onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_upload_failure));
            return;
        }
        // The query URL is the base URL, a fixed path from Util.d and the server voice id.
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("") + result.voiceId))
                .addHeader("User-Agent", USER_AGENT).build();
        okHttpClient.newCall(request).enqueue(new UploadCallback(callback, result));
    }

    /**
     * Each pattern is compiled from a Util.d string on first request and reused afterwards; the
     * lazy getters below do no locking.
     */
    private static Pattern sVoicePattern;
    private static Pattern sNativeVoicePattern;
    private static Pattern sKeyPattern;
    private static Pattern sLenPattern;
    private static Pattern sEKeyPattern;
    private static Pattern sPathPattern;

    /**
     * 用密钥对数据做异或处理
     */
    public static void encrypt(byte[] data, int offset, int length, String key) {
        // The transform runs only when the key has at least 30 characters and length fits the
        // array; otherwise data is left unchanged.
        if (data != null && key != null && key.length() >= 30 && length <= data.length) {
            for (int i = 0; i < length; i++) {
                // Each byte is XORed with a key character whose index cycles through the first 30
                // characters, shifted by offset plus one. With offset 0, byte 0 uses charAt(1),
                // byte 28 uses charAt(29) and byte 29 wraps to charAt(0). Running the same call
                // twice restores the input.
                data[i] = (byte) (data[i] ^ key.charAt((offset + i + 1) % 30));
            }
        }
    }

    /**
     * 获取baseUrl，优先使用缓存，其次读取配置
     */
    public static String getBaseUrl(Context context) {
        // Only a non-empty cached URL skips the config lookup, so while the config lacks a value
        // it is read again on every call.
        if (!TextUtils.isEmpty(sBaseUrl)) {
            return sBaseUrl;
        }
        String baseUrl = null;
        // The value of config entry 3 is used as the base URL. When it is missing or empty, a
        // fixed fallback from Util.d is returned instead.
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 3);
        if (configEntity != null) {
            baseUrl = configEntity.getValue();
        }
        sBaseUrl = baseUrl;
        return !TextUtils.isEmpty(baseUrl) ? sBaseUrl : Util.d("");
    }

    public static String getToUsers() {
        return Util.d("");
    }

    /**
     * Upload and text-query replies are judged by comparing their status field with a fixed string
     * from Util.d.
     */
    public static boolean uploadSuccess(String code) {
        return Util.d("").equals(code);
    }

    /**
     * Plain concatenation with no separator added, so the base URL and suffix must fit together as
     * given.
     */
    public static String wrapUrl(Context context, String url) {
        return getBaseUrl(context) + url;
    }

    private static Pattern getVoicePattern() {
        if (null == sVoicePattern) {
            sVoicePattern = Pattern.compile(Util.d(""));
        }
        return sVoicePattern;
    }

    private static Pattern getNativeVoicePattern() {
        if (null == sNativeVoicePattern) {
            sNativeVoicePattern = Pattern.compile(Util.d(""));
        }
        return sNativeVoicePattern;
    }

    private static Pattern getKeyPattern() {
        if (null == sKeyPattern) {
            sKeyPattern = Pattern.compile(Util.d(""));
        }
        return sKeyPattern;
    }

    private static Pattern getLenPattern() {
        if (null == sLenPattern) {
            sLenPattern = Pattern.compile(Util.d(""));
        }
        return sLenPattern;
    }

    private static Pattern getEKeyPattern() {
        if (null == sEKeyPattern) {
            sEKeyPattern = Pattern.compile(Util.d(""));
        }
        return sEKeyPattern;
    }

    private static Pattern getPathPattern() {
        if (null == sPathPattern) {
            sPathPattern = Pattern.compile(Util.d(""));
        }
        return sPathPattern;
    }

    // 回调均切换到主线程执行
    static void onFailure(DownloadVoiceCallback callback, String errorMessage) {
        if (RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(() -> callback.onFailure(errorMessage));
        }
    }

    static void onFailure(UploadVoiceCallback callback, String errorMessage) {
        if (RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(() -> callback.onFailure(errorMessage));
        }
    }

    static void onSuccess(DownloadVoiceCallback callback, RecordBean recordBean) {
        if (RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(() -> callback.onSuccess(recordBean));
        }
    }

    static void onSuccess(UploadVoiceCallback callback, RecordBean recordBean) {
        if (RepoHelper.getChatExtRepo() != null) {
            RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(() -> callback.onSuccess(recordBean));
        }
    }

    @Override
    public boolean ifGame(String content) {
        // find rather than matches, so a marker anywhere in the text counts. Null or empty content
        // never counts as a game voice.
        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = getVoicePattern();
            Matcher matcher = pattern.matcher(content);
            return matcher.find();
        }
        return false;
    }

    @Override
    public boolean ifGameNative(String content) {
        // Checks only for the native marker, the form that carries a local path and is built by
        // makeGameNativeContent.
        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = getNativeVoicePattern();
            Matcher matcher = pattern.matcher(content);
            return matcher.find();
        }
        return false;
    }

    @Override
    public Pair<String, Boolean> makeGameNativeContent(RecordBean recordBean) {
        // Joins the local path, the duration in seconds and the ekey (nothing when the ekey is
        // empty) with fixed separators. The Boolean in the pair is always false.
        String nativeText = Util.d("") + recordBean.path + Util.d("")
                + recordBean.getDurationSec() + Util.d("") + (!TextUtils.isEmpty(recordBean.eKey)
                ? recordBean.eKey : "") + Util.d("");

        return new Pair<>(nativeText, false);
    }

    /**
     * The name is the record directory from the app context, then three fixed pieces, then the
     * voice id. Equal ids therefore map to the same file.
     */
    private File getRecordFile(Context context, String voiceId) {
        StringBuilder sb = new StringBuilder();
        sb.append(GodLikeTargetDirCreatorHelper.INSTANCE.getRecordDir(AppProfile.getContext()));
        sb.append(Util.d(""));
        sb.append(Util.d(""));
        sb.append(Util.d(""));
        sb.append(voiceId);
        return new File(sb.toString());
    }


    /**
     * Upload caching and download storage both go through this path, so an uploaded voice and a
     * later download of the same id share one file.
     */
    @Override
    public File getRecordFile(Context context, RecordBean recordBean) {
        return getRecordFile(context, recordBean.voiceId);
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
    public RecordType getAudioRecordType() {
        return RecordType.AMR;
    }

    @Override
    public int getAudioRecordMaxTime() {
        return 10;
    }

    @Override
    public Pair<String, Boolean> toGameContent(RecordBean recordBean, boolean isnative) {
        // Builds the chat text that announces a voice: a prefix, the voice id, the duration in
        // seconds and the ekey joined by separators, followed by the transcribed text or nothing.
        StringBuilder voiceSb = new StringBuilder();

        // ekey precedes the ekey value and ckey precedes the duration.
        String ekey = Util.d("");
        String ckey = Util.d("");


        // The native variant inserts the localized play marker before the text; parseGame searches
        // for that same string to split the text off.
        if (isnative) {
            voiceSb.append(Util.d("")).append(recordBean.voiceId).append(ckey).
                    append(recordBean.getDurationSec()).append(ekey).
                    append(recordBean.eKey).
                    append(AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_____play____o__0____u___w)). //有文字
                    append(!TextUtils.isEmpty(recordBean.text) ? recordBean.text : "");
        } else {
            voiceSb.append(Util.d("")).append(recordBean.voiceId).append(ckey).
                    append(recordBean.getDurationSec()).append(ekey).
                    append(recordBean.eKey).append(Util.d("")).
                    append(!TextUtils.isEmpty(recordBean.text) ? recordBean.text : "");
        }

        return new Pair<>(voiceSb.toString(), false);
    }

    @Override
    public RecordBean parseGame(String content) {
        // Each field is searched for separately with find, so fields may come in any order and
        // missing ones keep their defaults. Any exception is logged and the partly filled bean is
        // still returned.
        RecordBean recordBean = new RecordBean();
        try {
            //key
            Matcher mKey = getKeyPattern().matcher(content);
            if (mKey.find()) {
                // group() returns the whole match, not a capture group, so a fixed Util.d string
                // is removed with replace to leave the value; the same holds for the fields below.
                String key = mKey.group();
                recordBean.voiceId = key.replace(Util.d(""), "");
            }

            //len
            Matcher mLen = getLenPattern().matcher(content);
            if (mLen.find()) {
                String len = mLen.group();
                len = len.replace(Util.d(""), "");
                // The value is multiplied by 1000, matching the seconds that getDurationSec
                // writes: len 7 becomes 7000. 0 is the default passed to StringUtil.getIntValue.
                recordBean.duration = (StringUtil.getIntValue(len, 0) * 1000);
            }

            //ekey
            Matcher mEkey = getEKeyPattern().matcher(content);
            if (mEkey.find()) {
                String ekey = mEkey.group();
                recordBean.eKey = ekey.replace(Util.d(""), "");
            }

            //path
            Matcher mPath = getPathPattern().matcher(content);
            if (mPath.find()) {
                String path = mPath.group();
                recordBean.path = path.replace(Util.d(""), "");
            }

            // An id equal to the ekey is treated as no id and cleared to an empty string.
            if (recordBean.voiceId != null && recordBean.voiceId.equals(recordBean.eKey)) {
                recordBean.voiceId = "";
            }

            //text
            String sendVoice = AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_____play____o__0____u___w);
            // With the play marker present, everything after its first occurrence is the text.
            if (content.contains(sendVoice)) {
                int index = content.indexOf(sendVoice);
                recordBean.text = content.substring(index + sendVoice.length());
            } else if (content.matches(Util.d(""))) {
                recordBean.text = content.replaceAll(Util.d(""), "");
            }
        } catch (Exception e) {
            Log.e(RecordBean.class.getSimpleName(), e.getMessage());
        }
        return recordBean;
    }

    @Override
    public void uploadVoice(Context context, @NonNull GameAttachment attachment, String key, String eKey, @NonNull UploadVoiceCallback callback) {
        RecordBean result = parseGame(attachment.getContent());
        byte[] data = FileUtil.fileToByte(result.path);
        // A null array from FileUtil.fileToByte ends the upload before any request is made.
        if (data == null) {
            onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_upload_failure));
            return;
        }
        // Only the in-memory copy is transformed. The local file keeps the original audio, and
        // TranslationCallback copies that file into the record file, which is the same
        // untransformed form DownloadCallback writes.
        encrypt(data, 0, data.length, result.eKey);
        // Multipart form with the recipient list, the keep type and the audio bytes as a file
        // part. The field names, file name and media type are fixed Util.d strings.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(Util.d(""), getToUsers())
                .addFormDataPart(Util.d(""), KEEP_TYPE_WEEK)
                .addFormDataPart(Util.d(""), Util.d(""), RequestBody.create(MediaType.parse(Util.d("")), data))
                .build();
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("")))
                .addHeader("User-Agent", USER_AGENT).post(body).build();
        // A new client is made per upload and handed to TranslationCallback, so the follow-up text
        // query runs on it.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new TranslationCallback(this, context, okHttpClient, callback, result));
    }

    @Override
    public void downloadVoice(Context context, RecordBean recordBean, final String url, final String eKey, @NonNull final DownloadVoiceCallback callback) {
        // The URL is the base URL, a fixed path and the bean's voice id. DownloadCallback reverses
        // the transform with the bean's ekey and saves the file under that id.
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("") + recordBean.voiceId))
                .addHeader("User-Agent", USER_AGENT).build();
        new OkHttpClient().newCall(request).enqueue(new DownloadCallback(this, callback, context, recordBean.voiceId, recordBean.eKey));
    }

}
