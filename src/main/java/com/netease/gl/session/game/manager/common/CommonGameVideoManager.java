/*
 * Uploads a local video file through the IM SDK's storage service, and turns a video's metadata
 * into a JSON string for game message content. uploadVideo checks the bean and its file and fills
 * in a missing MIME type from the path's ending before it uploads. The upload callback then writes
 * the returned URL and a derived cover URL back into the same bean. Results reach the caller's
 * UploadVideoCallback only through onUploadFail and onUploadSuccess, which post onto the chat
 * repository's main-thread executor. Every method first asks the Robust PatchProxy whether a patch
 * replaces it, and returns early if so.
 */
package com.netease.gl.session.game.manager.common;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.interfaces.IGameVideo;
import com.netease.gl.serviceim.business.game.interfaces.UploadVideoCallback;
import com.netease.gl.serviceim.business.game.model.VideoBean;
import com.netease.xcrash.Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonGameVideoManager implements IGameVideo {
    /**
     * Patch redirect handed to each PatchProxy.proxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onUploadFail(final UploadVideoCallback callback, final String error) {
        // If the chat repository is missing, the failure is dropped and the callback never runs.
        if (PatchProxy.proxy(new Object[]{callback, error}, this, changeQuickRedirect, false, 129747, new Class[]{UploadVideoCallback.class, String.class}, Void.TYPE).isSupported || RepoHelper.getChatExtRepo() == null) {
            return;
        }
        // Delivers onFail through the main-thread executor, so the callback runs there whatever
        // thread the upload result came back on.
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129751, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                callback.onFail(error);
            }
        });
    }

    public void onUploadSuccess(final UploadVideoCallback callback, final VideoBean bean) {
        // Same guard as onUploadFail: with no repository, no success callback is delivered.
        if (PatchProxy.proxy(new Object[]{callback, bean}, this, changeQuickRedirect, false, 129746, new Class[]{UploadVideoCallback.class, VideoBean.class}, Void.TYPE).isSupported || RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129750, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(bean);
            }
        });
    }

    /**
     * Returns (json, true) for a bean with a URL, and (null, false) when the bean is null or its
     * URL is empty, so a video that was never uploaded yields no content.
     */
    @Override
    public Pair<String, Boolean> toGameContent(VideoBean videoBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoBean}, this, changeQuickRedirect, false, 129745, new Class[]{VideoBean.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        if (videoBean == null || TextUtils.isEmpty(videoBean.url)) {
            return new Pair<>(null, false);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Util.d(""), videoBean.url);
            jsonObject.put(Util.d(""), videoBean.width);
            jsonObject.put(Util.d(""), videoBean.height);
            jsonObject.put(Util.d(""), videoBean.duration);
            jsonObject.put(Util.d(""), videoBean.path);
            jsonObject.put(Util.d(""), videoBean.coverUrl);
        } catch (JSONException e) {
            // A put failure is only logged, and the JSON built up to that point is still returned
            // with true.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return new Pair<>(jsonObject.toString(), true);
    }

    @Override
    public void uploadVideo(final VideoBean videoBean, final UploadVideoCallback uploadVideoCallback) {
        if (PatchProxy.proxy(new Object[]{videoBean, uploadVideoCallback}, this, changeQuickRedirect, false, 129744, new Class[]{VideoBean.class, UploadVideoCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // One message covers both early failures: a null bean, and a path with no file behind it.
        String failMessage = Util.d("");
        if (videoBean == null) {
            onUploadFail(uploadVideoCallback, failMessage);
            return;
        }
        File file = new File(videoBean.path);
        if (!file.exists()) {
            onUploadFail(uploadVideoCallback, failMessage);
            return;
        }
        // A MIME type the caller already set is kept; only a null one is chosen from the path's
        // ending, with the else branch as the fallback for any other ending.
        if (videoBean.mimeType == null) {
            String path = videoBean.path;
            if (path != null && path.endsWith(Util.d(""))) {
                videoBean.mimeType = Util.d("");
            } else {
                videoBean.mimeType = Util.d("");
            }
        }
        // The service reports back through the wrapper's untyped onResult, which funnels into the
        // String overload below.
        Sdks.serviceIMSdk.nosService().upload(file, videoBean.mimeType, new RequestCallbackWrapper() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Forwards the untyped result to the String overload.
            @Override
            public void onResult(int code, Object result, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result, throwable}, this, changeQuickRedirect, false, 129749, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResult(code, (String) result, throwable);
            }

            public void onResult(int code, String url, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), url, throwable}, this, changeQuickRedirect, false, 129748, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success is judged only by a non-empty URL; the result code and throwable are not
                // inspected.
                if (TextUtils.isEmpty(url)) {
                    CommonGameVideoManager.this.onUploadFail(uploadVideoCallback, AppProfile.getContext().getString(R.string.service_common_game_video_manager_upload_failure));
                    return;
                }
                // Changes the caller's bean in place, so the same object handed to uploadVideo
                // comes back with url and coverUrl set; coverUrl is the returned URL with a fixed
                // suffix appended.
                VideoBean bean = videoBean;
                bean.url = url;
                bean.coverUrl = url + Util.d("");
                CommonGameVideoManager.this.onUploadSuccess(uploadVideoCallback, videoBean);
            }
        });
    }
}
