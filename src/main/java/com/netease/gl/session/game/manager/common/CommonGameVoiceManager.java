/*
 * Implements IGameVoice for voice messages: recordings are AMR with a 30-second limit, an upload
 * sends the local file through INosService, and a download fetches a URL into a local cache file.
 * That cache file is named from the MD5 of the URL. A finished upload stores the returned URL on
 * the RecordBean, asks the message service to transcribe the recording, and then reports back.
 * Results reach upload and download callbacks only through the static onSuccess/onFailure
 * overloads, which post them to the chat-ext repo's main-thread executor. Methods that do real
 * work first ask PatchProxy whether a redirect applies, and if so return the dispatched result
 * instead of running their own body.
 */
package com.netease.gl.session.game.manager.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.interfaces.IGameVoice;
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.service.INosService;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.xcrash.Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonGameVoiceManager implements IGameVoice {
    /**
     * Consulted by every PatchProxy check in this class's own methods; each anonymous inner class
     * declares its own field of the same name for its checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and returned unchanged by isAudioEnable.
     */
    private boolean audioEnable;

    public CommonGameVoiceManager(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }
    /**
     * Builds a RecordBean from JSON content, reading url, text and path as strings and the
     * duration as a number of seconds. A new bean is returned on every call, never null.
     */
    @Override
    public RecordBean parseGame(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 129763, new Class[]{String.class}, RecordBean.class)) {
            return (RecordBean) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 129763, new Class[]{String.class}, RecordBean.class);
        }
        RecordBean recordBean = new RecordBean();
        try {
            JSONObject data = new JSONObject(content);
            recordBean.url = data.optString(Util.d(""));
            recordBean.text = data.optString(Util.d(""));
            recordBean.path = data.optString(Util.d(""));
            // Seconds become milliseconds, so 2.5 gives 2500. optDouble yields NaN for a missing
            // or non-numeric value, and casting NaN to long gives 0, so such content leaves
            // duration at 0.
            recordBean.duration = (long) (data.optDouble(Util.d("")) * 1000);
        } catch (Exception e) {
            // A parse error is only logged; the bean keeps any fields assigned before the
            // exception and is still returned.
            Log.e(RecordBean.class.getSimpleName(), e.getMessage());
        }
        return recordBean;
    }

    @Override
    public boolean isAudioEnable() {
        return audioEnable;
    }

    /**
     * Returns true for any argument, null included.
     */
    @Override
    public boolean ifGame(String game) {
        return true;
    }

    /**
     * Never applies a limit, whatever the context or role.
     */
    @Override
    public boolean isAudioLimit(Context context, ChatRoleEntity toRole) {
        return false;
    }

    /**
     * Starts from the message's game content, parsed by GameVoiceManager, to find the local
     * recording path, then uploads that file. The outcome always reaches the callback through
     * getTranslation: a null bean there means failure, and a bean with its url set leads to
     * transcription and success.
     */
    @Override
    public void uploadVoice(Context context, final @NonNull GameAttachment msg, String sessionId, String customTag, final @NonNull UploadVoiceCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, msg, sessionId, customTag, callback}, this, changeQuickRedirect, false, 129752, new Class[]{Context.class, GameAttachment.class, String.class, String.class, UploadVoiceCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, msg, sessionId, customTag, callback}, this, changeQuickRedirect, false, 129752, new Class[]{Context.class, GameAttachment.class, String.class, String.class, UploadVoiceCallback.class}, Void.TYPE);
            return;
        }
        final RecordBean recordNative = GameVoiceManager.getInstance().parseGame(msg.getGame(), msg.getContent());
        // The file object is captured by the upload callback, which copies this same file into the
        // cache after a successful upload.
        final File companyFile = new File(recordNative.path);
        if (!companyFile.exists()) {
            // A missing recording is reported as the upload-failure string through getTranslation
            // with a null bean.
            getTranslation(context, null, callback);
        }
        final INosService nosService = Sdks.serviceIMSdk.nosService();
        RequestCallbackWrapper<String> imageUploadCallback = new RequestCallbackWrapper<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int i, String url, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), url, throwable}, this, changeQuickRedirect, false, 129768, new Class[]{int.class, String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), url, throwable}, this, changeQuickRedirect, false, 129768, new Class[]{int.class, String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                // An empty or null URL is treated as a failed upload, whatever the result code.
                if (!TextUtils.isEmpty(url)) {
                    // Copying to getRecordFile(url) puts the local recording where getRecordFile
                    // for this bean will look once its url is set. downloadVoice writes to the
                    // same name for that URL.
                    FileUtil.copyFile(companyFile, CommonGameVoiceManager.this.getRecordFile(context, url));
                    // The url must be set before getTranslation, because the bean passed on to the
                    // callback is this same object.
                    recordNative.url = url;
                    getTranslation(context, recordNative, callback);
                } else {
                    getTranslation(context, null, callback);
                }
            }
        };
        // Upload runs asynchronously; this method returns before the callback above runs.
        nosService.upload(companyFile, Util.d(""), imageUploadCallback);
    }
    /**
     * Last step of an upload. A null bean reports the upload-failure string. Otherwise the
     * recording at recordNative.path is transcribed, the text is stored on the bean and success is
     * reported. The Disposable returned by subscribe is not kept, and the SuppressLint annotation
     * silences the lint check for that.
     */
    @SuppressLint("CheckResult")
    private static void getTranslation(Context context, RecordBean recordNative, @NonNull UploadVoiceCallback callback){
        if (PatchProxy.isSupport(new Object[]{context, recordNative, callback}, null, changeQuickRedirect, true, 129753, new Class[]{Context.class, RecordBean.class, UploadVoiceCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, recordNative, callback}, null, changeQuickRedirect, true, 129753, new Class[]{Context.class, RecordBean.class, UploadVoiceCallback.class}, Void.TYPE);
            return;
        }
        if (recordNative == null) {
            onFailure(callback, AppProfile.getContext().getString(R.string.service_common_game_voice_manager_upload_failure));
            return;
        }
        // The Rx2Schedulers transformer sets the schedulers for the transcription call and its
        // result; the message service supplies the text.
        Sdks.serviceIMSdk.msgService().transVoiceToText(recordNative.path).compose(Rx2Schedulers.observableIoToMain()).subscribe(text -> {
            if (PatchProxy.isSupport(new Object[]{recordNative, callback, text}, null, changeQuickRedirect, true, 129766, new Class[]{RecordBean.class, UploadVoiceCallback.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{recordNative, callback, text}, null, changeQuickRedirect, true, 129766, new Class[]{RecordBean.class, UploadVoiceCallback.class, String.class}, Void.TYPE);
                return;
            }
            // The text overwrites whatever parseGame had read into the bean.
            recordNative.text = text;
            onSuccess(callback, recordNative);
        }, e -> {
            if (PatchProxy.isSupport(new Object[]{callback, recordNative, e}, null, changeQuickRedirect, true, 129765, new Class[]{UploadVoiceCallback.class, RecordBean.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callback, recordNative, e}, null, changeQuickRedirect, true, 129765, new Class[]{UploadVoiceCallback.class, RecordBean.class, Throwable.class}, Void.TYPE);
                return;
            }
            // A transcription error still reports success, with text left as before, so an
            // uploaded voice is never reported as failed because transcription failed.
            onSuccess(callback, recordNative);
        });
    }

    /**
     * Posts callback.onSuccess to the chat-ext repo's main-thread executor, so the callback runs
     * there whichever thread the upload or transcription finished on. With no chat-ext repo the
     * result is dropped and the callback is never called.
     */
    public static void onSuccess(final UploadVoiceCallback callback, final RecordBean recordNative) {
        if (PatchProxy.isSupport(new Object[]{callback, recordNative}, null, changeQuickRedirect, true, 129754, new Class[]{UploadVoiceCallback.class, RecordBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, recordNative}, null, changeQuickRedirect, true, 129754, new Class[]{UploadVoiceCallback.class, RecordBean.class}, Void.TYPE);
            return;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 129770, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 129770, new Class[0], Void.TYPE);
                    return;
                }
                callback.onSuccess(recordNative);
            }
        });
    }

    /**
     * Posts callback.onFailure with the message to the same executor. Like onSuccess, it drops the
     * result silently when no chat-ext repo exists.
     */
    public static void onFailure(final UploadVoiceCallback callback, final String msg) {
        if (PatchProxy.isSupport(new Object[]{callback, msg}, null, changeQuickRedirect, true, 129755, new Class[]{UploadVoiceCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, msg}, null, changeQuickRedirect, true, 129755, new Class[]{UploadVoiceCallback.class, String.class}, Void.TYPE);
            return;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 129771, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 129771, new Class[0], Void.TYPE);
                    return;
                }
                callback.onFailure(msg);
            }
        });
    }

    /**
     * Downloads recordBean.url into the MD5-named cache file from getRecordFile. The outcome
     * depends only on whether that file exists afterwards, not on the result code.
     */
    @Override
    public void downloadVoice(Context context, RecordBean recordBean, String sessionId, String customTag, @NonNull DownloadVoiceCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, recordBean, sessionId, customTag, callback}, this, changeQuickRedirect, false, 129756, new Class[]{Context.class, RecordBean.class, String.class, String.class, DownloadVoiceCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, recordBean, sessionId, customTag, callback}, this, changeQuickRedirect, false, 129756, new Class[]{Context.class, RecordBean.class, String.class, String.class, DownloadVoiceCallback.class}, Void.TYPE);
            return;
        }
        // recordBean must be non-null, because its url is read here to build the target path.
        final File vm = getRecordFile(context, recordBean.url);
        Sdks.serviceIMSdk.nosService().download(recordBean.url, vm.getAbsolutePath(), new RequestCallbackWrapper<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String result, Throwable exception) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 129772, new Class[]{int.class, String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 129772, new Class[]{int.class, String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                // An existing file counts as success, including a copy written earlier by
                // uploadVoice for the same URL. The callback receives a new, empty RecordBean.
                if (vm.exists()) {
                    CommonGameVoiceManager.onSuccess(callback, new RecordBean());
                } else {
                    CommonGameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_common_game_voice_manager_download_failed));//语音下载失败
                }
            }
        });
    }

    /**
     * Overload picked for DownloadVoiceCallback; it has the same main-thread posting and the same
     * drop when no chat-ext repo exists.
     */
    public static void onSuccess(final DownloadVoiceCallback callback, final RecordBean recordNative) {
        if (PatchProxy.isSupport(new Object[]{callback, recordNative}, null, changeQuickRedirect, true, 129757, new Class[]{DownloadVoiceCallback.class, RecordBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, recordNative}, null, changeQuickRedirect, true, 129757, new Class[]{DownloadVoiceCallback.class, RecordBean.class}, Void.TYPE);
            return;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 129774, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 129774, new Class[0], Void.TYPE);
                    return;
                }
                callback.onSuccess(recordNative);
            }
        });
    }

    /**
     * Download-side twin of the upload onFailure, posting the message to the main-thread executor
     * or dropping it when no repo exists.
     */
    public static void onFailure(final DownloadVoiceCallback callback, final String msg) {
        if (PatchProxy.isSupport(new Object[]{callback, msg}, null, changeQuickRedirect, true, 129758, new Class[]{DownloadVoiceCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, msg}, null, changeQuickRedirect, true, 129758, new Class[]{DownloadVoiceCallback.class, String.class}, Void.TYPE);
            return;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 129775, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 129775, new Class[0], Void.TYPE);
                    return;
                }
                callback.onFailure(msg);
            }
        });
    }

    @Override
    public int getAudioRecordMaxTime() {
        return 30;//最大30秒
    }

    @Override
    public RecordType getAudioRecordType() {
        return RecordType.AMR;
    }

    /**
     * Resolves a bean by its url alone; path is ignored, so beans sharing a url map to one file.
     */
    @Override
    public File getRecordFile(Context context, RecordBean recordNative) {
        if (PatchProxy.isSupport(new Object[]{context, recordNative}, this, changeQuickRedirect, false, 129759, new Class[]{Context.class, RecordBean.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, recordNative}, this, changeQuickRedirect, false, 129759, new Class[]{Context.class, RecordBean.class}, File.class);
        }
        return getRecordFile(context, recordNative.url);
    }

    /**
     * The name is a fixed prefix plus the hex MD5 of the URL, so the same URL always maps to the
     * same file. The name is concatenated directly onto the record-directory string from
     * AppProfile's context, so that string must end with a separator for the file to land inside
     * the directory.
     */
    public File getRecordFile(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, false, 129760, new Class[]{Context.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, false, 129760, new Class[]{Context.class, String.class}, File.class);
        }
        String fileName = Util.d("") + MD5.strHex(url);
        return new File(GodLikeTargetDirCreatorHelper.INSTANCE.getRecordDir(AppProfile.getContext()) + fileName);
    }

    /**
     * Builds local content from the recording path and getDurationSec(). A null bean yields "{}",
     * and the Boolean in the pair is TRUE in every case, even after a logged JSONException.
     */
    @Override
    public Pair<String, Boolean> makeGameNativeContent(RecordBean recordBean) {
        if (PatchProxy.isSupport(new Object[]{recordBean}, this, changeQuickRedirect, false, 129762, new Class[]{RecordBean.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{recordBean}, this, changeQuickRedirect, false, 129762, new Class[]{RecordBean.class}, Pair.class);
        }
        JSONObject data = new JSONObject();
        if (recordBean != null) {
            try {
                data.put(Util.d(""), recordBean.path);
                data.put(Util.d(""), recordBean.getDurationSec());
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
        return new Pair<>(data.toString(), Boolean.TRUE);
    }

    /**
     * True only for non-null content from which parseGame reads a non-empty path. Malformed JSON
     * does not throw here, because parseGame catches it and still returns a bean.
     */
    @Override
    public boolean ifGameNative(String gameNativeContent) {
        if (PatchProxy.isSupport(new Object[]{gameNativeContent}, this, changeQuickRedirect, false, 129764, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{gameNativeContent}, this, changeQuickRedirect, false, 129764, new Class[]{String.class}, Boolean.TYPE);
        }
        return gameNativeContent != null && !TextUtils.isEmpty(parseGame(gameNativeContent).path);
    }

    /**
     * Builds outgoing content from the uploaded url, getDurationSec() and the transcribed text,
     * with TRUE as the Boolean. recordBean must be non-null, since the try catches only
     * JSONException.
     */
    @Override
    public Pair<String, Boolean> toGameContent(RecordBean recordBean, boolean isCustomMessage) {
        if (PatchProxy.isSupport(new Object[]{recordBean, new Byte(isCustomMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129761, new Class[]{RecordBean.class, boolean.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{recordBean, new Byte(isCustomMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129761, new Class[]{RecordBean.class, boolean.class}, Pair.class);
        }
        JSONObject data = new JSONObject();
        try {
            data.put(Util.d(""), recordBean.url);
            data.put(Util.d(""), recordBean.getDurationSec());
            // Empty text is written as "" so the key is always present; passing null to
            // JSONObject.put would remove the key instead of setting it.
            data.put(Util.d(""), TextUtils.isEmpty(recordBean.text) ? "" : recordBean.text);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return new Pair<>(data.toString(), Boolean.TRUE);
    }
}
