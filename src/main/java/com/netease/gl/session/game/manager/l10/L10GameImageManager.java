/*
 * Implements IGameImage by recognizing and building image message content, gating image sending on
 * friendliness and role permission, and moving images between local files, uploaded urls and
 * server ids. Uploading runs path to url (nosService upload), then url to token
 * (GetImageTokenProto for the role), then token to id (a form POST answered in
 * L10GameImageIdCallback). Reading runs id to token to url through L10GameImageUrlCallback. Both
 * network legs build their urls from the cached sBaseUrl. Both send results back through the
 * static onSuccess/onFailure helpers. The ImageBean passed along is mutated in place as its url
 * and id become known.
 */
package com.netease.gl.session.game.manager.l10;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ConvertUtils;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.GetImageTokenProto;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameImage;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.gl.serviceim.business.game.interfaces.UploadImageCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.manager.common.CommonGameImageManager;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class L10GameImageManager implements IGameImage {
    private static final String USER_AGENT = "";

    private static final String DEFAULT_BASE_URL = "";
    private static final String GAME_PRE = "";
    private static final int QIAN_NV_PHOTO_LEVEL_LIMIT = 109;

    /**
     * Holds the configured base url once a non-empty value has been read. While the config yields
     * nothing it stays null or empty, so getBaseUrl keeps re-reading the config.
     */
    private static String sBaseUrl;

    //获取游戏图片url前缀
    public static String getBaseUrl(final Context context) {

        if (!TextUtils.isEmpty(sBaseUrl)) {
            return sBaseUrl;
        }
        // When no config entity exists, sBaseUrl becomes null. The fallback below is then returned
        // without being cached, and the config is queried again on every call until it yields a
        // value.
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 10);
        sBaseUrl = configEntity == null ? null : configEntity.getValue();
        if (!TextUtils.isEmpty(sBaseUrl)) {
            return sBaseUrl;
        } else {
            return Util.d("");
        }
    }

    /**
     * Returns the id field only when the reply's code field is 0. A missing code reads as -1, so a
     * reply without it counts as failure. Any parse error is logged and yields an empty string,
     * which L10GameImageIdCallback treats as failure.
     */
    public static String getMessageId(final String MD5Resp){
        try {
            JSONObject resp = new JSONObject(MD5Resp);
            int code = resp.optInt(Util.d(""), -1);
            String mongoDBId = "";
            if (code == 0) {
                mongoDBId = resp.optString(Util.d(""));
            }
            return mongoDBId;
        } catch (Exception e) {
            Log.e(L10GameImageManager.class.getSimpleName(), Util.d(""), e);
            return "";
        }
    }

    // Registers the uploaded image's url with the game's image service, which answers the image id.
    private void imageUrlToId(String token, Context context, ImageBean bean, String roleId, UploadImageCallback callback) {
        FormBody body = new FormBody.Builder()
                .add(Util.d(""), token)
                .add(Util.d(""), bean.url)
                .build();
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("")))
                .addHeader("User-Agent", USER_AGENT).post(body).build();
        // enqueue returns at once and runs the request on OkHttp's own threads. The reply reaches
        // L10GameImageIdCallback, which sets bean.id, so this method has no result of its own.
        new OkHttpClient().newCall(request).enqueue(new L10GameImageIdCallback(this, callback, bean));
    }

    /**
     * Every request url is built here, so the base url config steers both the id lookup and the
     * url lookup.
     */
    public static String wrapUrl(Context context, String path) {
        return getBaseUrl(context) + path;
    }


    /**
     * The result helpers hand callbacks to the chat repo's main-thread executor, because OkHttp
     * replies arrive on background threads. When the chat repo is null, the result is dropped and
     * the callback is never invoked; the same rule holds for all four overloads.
     */
    static void onFailure(final UploadImageCallback callback, final String errMsg) {
        if(RepoHelper.getChatExtRepo() == null)
            return;
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errMsg);
            }
        });
    }

    static void onFailure(final ImageUrlCallback callback, final String errMsg) {
        if(RepoHelper.getChatExtRepo() == null)
            return;
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errMsg);
            }
        });
    }

    static void onSuccess(final UploadImageCallback callback, final ImageBean imageBean) {
        if(RepoHelper.getChatExtRepo() == null)
            return;
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(imageBean);
            }
        });
    }

    static void onSuccess(final ImageUrlCallback callback, final String url) {
        if(RepoHelper.getChatExtRepo() == null)
            return;
        RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(url);
            }
        });
    }

    @Override
    public boolean ifGame(String content) {
        if (content != null && content.startsWith(Util.d(""))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean ifGameNative(String content) {
        if (content != null && content.startsWith(Util.d(""))) {
            String imgUrl = parseGame(content).path;
            if (TextUtils.isEmpty(imgUrl)) return false;
            return true;
        }
        return false;
    }

    //将ImageBean转换为游戏消息内容
    @Override
    public Pair<String, Boolean> toGameContent(ImageBean image) {
        // Writes id, width and height between fixed markers. parseGame takes id, width and height
        // from positions 1, 3 and 4 of a six-part split. The Boolean in the returned pair is
        // always false here.
        StringBuilder sb = new StringBuilder();
        sb.append(Util.d("")).append(image.id).append(Util.d("")).append(image.width)
                .append(Util.d("")).append(image.height).append(Util.d(""));
        return new Pair<>(sb.toString(), false);
    }

    @Override
    public Pair<Boolean, Boolean> isCheckFriendliness(Context context, int friendliness) {

        if(friendliness >= 3000){
            return new Pair<>(true, true);
        }else{
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_friendship_less_than_3000__unable_to_send_pictures));
            return new Pair<>(true, false);
        }
    }

    @Override
    public boolean isSendImageLimit(Context context, ChatRoleEntity chatRoleEntity, boolean isSendImage) {
        if (isSendImage && chatRoleEntity != null) {
            if (!chatRoleEntity.isAllowSendImage()) {
                ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_pictures_can_only_be_sent_when_role_level_reaches_109_or_vip_level_reaches_6_or_more_));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSendImageEnable(SessionTypeEnum type) {
        return true;
    }

    @Override
    public boolean isShowImageEnable(SessionTypeEnum type) {
        return true;
    }

    @Override
    public ImageBean parseGame(String content) {
        ImageBean image = new ImageBean();
        if (ifGame(content)) {
            String[] parts = content.split(Util.d(""));
            if (parts.length == 6) {
                // String.replace strips every occurrence of the marker from the id part, not just
                // the first.
                image.id = parts[1].replace(Util.d(""), "");
                image.width = ConvertUtils.parseInt(parts[3], 0);
                image.height = ConvertUtils.parseInt(parts[4], 0);
            } else if (parts.length == 2) {
                image.path = parts[1];
                image.initSize();
            }
        } else {
            image = new CommonGameImageManager(false, false).parseGame(content);
        }
        return image;
    }

    @Override
    public Pair<String, Boolean> makeGameNativeContent(ImageBean image) {
        return new Pair<>(Util.d("") + image.path, false);
    }

    @Override
    public void uploadImage(final Context context, final GameAttachment attachment, final String gameId, final String roleId, final UploadImageCallback callback) {

        ImageBean obj;

        if(attachment.isObjectContent()){
            obj = new CommonGameImageManager(false,false)
                    .parseGame(attachment.getContent());
            if(!TextUtils.isEmpty(obj.url) && TextUtils.isEmpty(obj.id)){
                imageUrlToId(context, obj, roleId, callback);
                return;
            }
        } else {
            obj = GameImageManager.getInstance().parseGame(attachment.getGame(), attachment.getContent());
        }

        if (!TextUtils.isEmpty(obj.id)) {
            onSuccess(callback, obj);
            return;
        }

        if (!TextUtils.isEmpty(obj.url)){
            imageUrlToId(context, obj, roleId, callback);
            return;
        }

        // With no id or url, a local file is the last option. An empty path or a missing file
        // fails with the upload-failure message.
        File file = !TextUtils.isEmpty(obj.path) ? new File(obj.path) : null;

        if (file == null || !file.exists()){
            onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_upload_failure));
            return;
        }

        String mimeType = FileUtils.isGif(obj.path) ? Util.d("") : Util.d("");
        obj.initSize();

        // obj is assigned in two branches, so it is not effectively final. This final copy lets
        // the anonymous upload callback capture the same bean.
        final ImageBean pending = obj;

        Sdks.serviceIMSdk.nosService().upload(file, mimeType, new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String result, Throwable exception) {
                ImageBean bean = pending;
                // The url is stored whatever code came back. imageUrlToId then rejects an empty or
                // null result with the upload-failure message.
                bean.url = result;
                imageUrlToId(context, bean, roleId, callback);
            }
        });
    }

    /**
     * First half of the id lookup: it validates the url, fetches an image token for roleId, then
     * hands the token to the form-posting overload. An empty url fails as an upload failure. A
     * missing user repo or a failed token reply fails as a token failure.
     */
    private void imageUrlToId(final Context context, final ImageBean bean, final String roleId, final UploadImageCallback callback) {
        if (TextUtils.isEmpty(bean.url)){
            onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_upload_failure));
            return;
        }

        if (RepoHelper.getUInfoRepo() == null){
            onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_token));
            return;
        }

        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The repo is read again because it may have become null between the check above
                // and this Runnable running. If it has, the Runnable returns and no callback is
                // invoked.
                UserRepo repo = RepoHelper.getUInfoRepo();
                if (repo == null) {
                    return;
                }
                final LiveData<GetImageTokenProto> liveData = repo.getProtoExecutor().execute(new GetImageTokenProto(roleId));
                // observeForever is not tied to a lifecycle, so the observer removes itself on its
                // first value. The token reply is therefore handled once, and the observer does
                // not outlive the request.
                liveData.observeForever(new Observer<GetImageTokenProto>() {
                    @Override
                    public void onChanged(@Nullable GetImageTokenProto getImageTokenProto) {
                        liveData.removeObserver(this);
                        if (getImageTokenProto.getResult().isSuccess()) {
                            imageUrlToId(getImageTokenProto.getToken(), context, bean, roleId, callback);
                        } else {
                            onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_token));
                        }

                    }
                });
            }
        });
    }

    @Override
    public void getImageUrl(final Context context, final String roleId, final ImageBean imageBean, final ImageUrlCallback callback) {
        if (!TextUtils.isEmpty(imageBean.url)) {
            onSuccess(callback, imageBean.url);
            return;
        }
        if (RepoHelper.getUInfoRepo() == null){
            onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_token));
            return;
        }

        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                UserRepo repo = RepoHelper.getUInfoRepo();
                if (repo == null) {
                    return;
                }
                final LiveData<GetImageTokenProto> liveData = repo.getProtoExecutor().execute(new GetImageTokenProto(roleId));
                liveData.observeForever(new Observer<GetImageTokenProto>() {
                    @Override
                    public void onChanged(@Nullable GetImageTokenProto getImageTokenProto) {
                        liveData.removeObserver(this);
                        if (getImageTokenProto.getResult().isSuccess()) {
                            onImageToken(getImageTokenProto.getToken(), context, roleId, imageBean, callback);
                        } else {
                            // This failure goes straight to the callback with the server's message
                            // rather than a localized one. LiveData delivers onChanged on the main
                            // thread, so no executor hop is needed.
                            callback.onFailure(getImageTokenProto.getResult().getMessage());
                        }

                    }
                });
            }
        });
    }

    // Asks the game's image service for the url of the image id.
    private void onImageToken(String imgToken, Context context, String roleId, ImageBean imageBean, ImageUrlCallback callback) {
        FormBody body = new FormBody.Builder()
                .add(Util.d(""), imgToken)
                .add(Util.d(""), imageBean.id)
                .build();
        Request request = new Request.Builder().url(wrapUrl(context, Util.d("")))
                .addHeader("User-Agent", USER_AGENT).post(body).build();
        // L10GameImageUrlCallback hands the url to callback through onSuccess, or reports a url
        // failure.
        new OkHttpClient().newCall(request).enqueue(new L10GameImageUrlCallback(this, callback));
    }
}
