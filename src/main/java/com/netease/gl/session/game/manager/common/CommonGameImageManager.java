/*
 * Image handling for game chat sessions, holding a fixed pair of send and show switches that
 * ignore the session type. Images are moved as JSON text: parseGame reads it into an ImageBean,
 * toGameContent writes an uploaded image with its file MD5, and makeGameNativeContent writes a
 * local-only image by path. uploadImage skips the upload when the bean already has a url,
 * otherwise uploads the local file through the IM SDK's NOS service, copies it to the media file
 * GameImageManager gives for the new url, and reports back on the main thread. ifGameNative tells
 * whether parsed content carries a local path.
 */
package com.netease.gl.session.game.manager.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameImage;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.gl.serviceim.business.game.interfaces.UploadImageCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.xcrash.Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonGameImageManager implements IGameImage {

    private boolean sendImageEnable;
    private boolean showImageEnable;

    /**
     * Both switches are fixed here for the object's whole life; no setter changes them.
     */
    public CommonGameImageManager(boolean showImageEnable, boolean sendImageEnable) {
        this.showImageEnable = showImageEnable;
        this.sendImageEnable = sendImageEnable;
    }

    @Override
    public Pair<Boolean, Boolean> isCheckFriendliness(Context context, int contentType) {
        return new Pair<>(false, false);
    }

    @Override
    public boolean isSendImageEnable(SessionTypeEnum sessionTypeEnum) {
        return sendImageEnable;
    }

    @Override
    public boolean isShowImageEnable(SessionTypeEnum sessionTypeEnum) {
        return showImageEnable;
    }

    @Override
    public boolean isSendImageLimit(Context context, ChatRoleEntity chatRoleEntity, boolean showTip) {
        return false;
    }

    @Override
    public ImageBean parseGame(String game) {
        // The bean is created before parsing, so bad or null input still returns a bean; optString
        // gives "" and optInt gives 0 for any missing key, and fields after a failure keep their
        // defaults.
        ImageBean imageBean = new ImageBean();
        try {
            JSONObject jsonObject = new JSONObject(game);
            imageBean.url = jsonObject.optString(Util.d(""));
            imageBean.thumbUrl = jsonObject.optString(Util.d(""));
            imageBean.path = jsonObject.optString(Util.d(""));
            imageBean.width = jsonObject.optInt(Util.d(""));
            imageBean.height = jsonObject.optInt(Util.d(""));
            imageBean.suffix = jsonObject.optString(Util.d(""));
        } catch (Exception e) {
            Log.e(RecordBean.class.getSimpleName(), e.getMessage());
        }
        return imageBean;
    }

    @Override
    public Pair<String, Boolean> toGameContent(ImageBean imageBean) {
        JSONObject uploadContent = new JSONObject();
        try {
            uploadContent.put(Util.d(""), imageBean.url);
            uploadContent.put(Util.d(""), imageBean.thumbUrl);
            uploadContent.put(Util.d(""), imageBean.width);
            uploadContent.put(Util.d(""), imageBean.height);
            uploadContent.put(Util.d(""), imageBean.suffix);
            // The MD5 is worked out from the file at imageBean.path at the moment the content is
            // built, so the file must still exist then.
            uploadContent.put(Util.d(""), MD5.getStreamMD5(imageBean.path));
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return new Pair<>(uploadContent.toString(), true);
    }

    @Override
    public boolean ifGame(String sessionId) {
        return true;
    }

    @Override
    public void uploadImage(Context context, GameAttachment attachment, String userId, String extra, UploadImageCallback callback) {
        // Parses through the GameImageManager singleton, which takes both the game field and the
        // content of the attachment.
        ImageBean gameImageBean = GameImageManager.getInstance().parseGame(attachment.getGame(), attachment.getContent());
        // A non-empty url means the image was uploaded before, so the bean is reported as it is
        // without a second upload.
        if (!TextUtils.isEmpty(gameImageBean.url)) {
            onSuccess(callback, gameImageBean);
            return;
        }

        final  File file = gameImageBean.path != null ? new File(gameImageBean.path) : null;
        if (file == null || !file.exists()) {
            onFailure(callback, AppProfile.getContext().getString(R.string.service_common_game_image_manager_upload_failure));
            return;
        }

        // The suffix is set from the file extension first; a GIF file then has it replaced by a
        // fixed Util.d value, whatever its extension was.
        gameImageBean.suffix = FileUtils.getExtension(gameImageBean.path);
        // JPEG is used unless the file is a GIF or its lower-cased suffix matches the fixed PNG
        // string checked below.
        String mimeType = MimeType.MIME_JPEG; //默认为jpeg
        // 根据扩展名确定mimetype
        if (FileUtils.isGif(gameImageBean.path)) {
            mimeType = MimeType.MIME_GIF;
            gameImageBean.suffix = Util.d("");
        } else if (gameImageBean.suffix != null && gameImageBean.suffix.toLowerCase().equals(Util.d(""))) {
            mimeType = MimeType.MIME_PNG;
        }
        Sdks.serviceIMSdk.nosService().upload(file, mimeType, new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                if (!TextUtils.isEmpty(url)) {
                    // The local file is copied to the media file GameImageManager maps this url
                    // to, before the bean is changed and success is reported.
                    File newFile = GameImageManager.getInstance().getGMediaFile(url);
                    FileUtil.copyFile(file, newFile);
                    gameImageBean.url = url;
                    // The thumbnail url is the upload url with a fixed Util.d suffix appended.
                    gameImageBean.thumbUrl = TextUtils.isEmpty(url) ? null : url + Util.d("");
                    CommonGameImageManager.onSuccess(callback, gameImageBean);
                } else {
                    onFailure(callback, AppProfile.getContext().getString(R.string.service_common_game_image_manager_upload_failure));
                }
            }
        });
    }

    /**
     * Posts the callback to the main-thread executor of the chat ext repo; when RepoHelper has no
     * such repo, the callback is never called at all.
     */
    private static void onSuccess(final UploadImageCallback callback, final ImageBean imageBean) {
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(imageBean);
            }
        });
    }

    private static void onFailure(final UploadImageCallback callback, final String errorMessage) {
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorMessage);
            }
        });
    }

    @Override
    public void getImageUrl(Context context, String game, ImageBean gameImageBean, ImageUrlCallback callback) {
        // Returns the url already stored in the bean right away, without looking at game or
        // context; it can be empty for an image that was not uploaded.
        callback.onSuccess(gameImageBean.url);
    }

    @Override
    public boolean ifGameNative(String game) {
        // Null content is not native; other text is parsed, and a non-empty path means the image
        // still refers to a local file.
        if (game == null) {
            return false;
        }
        ImageBean imageBean = parseGame(game);
        return !TextUtils.isEmpty(imageBean.path);
    }

    @Override
    public Pair<String, Boolean> makeGameNativeContent(ImageBean bean) {
        // Writes only path, size and suffix, with no url or MD5, for an image that has not been
        // uploaded yet.
        JSONObject uploadContent = new JSONObject();
        try {
            uploadContent.put(Util.d(""), bean.path);
            uploadContent.put(Util.d(""), bean.width);
            uploadContent.put(Util.d(""), bean.height);
            uploadContent.put(Util.d(""), bean.suffix);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return new Pair<>(uploadContent.toString(), true);
    }
}
