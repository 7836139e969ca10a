/*
 * Routes chat game-image work to a per-game IGameImage handler chosen by server id, and keeps
 * sticker pack JSON in memory by pack id. The singleton fills managerHashMap once. Each delegating
 * method then looks up the handler for the given id and forwards the call. When the id is empty or
 * has no handler, it returns a neutral default: false, null, or a (null, false) pair.
 * downloadMessageResource links several of these methods: it checks the attachment with
 * isImageAttachment and parses it with parseGame. It then downloads the image to a temporary file,
 * moves that file into the game media directory, and rebuilds and persists the attachment content
 * through toGameContent.
 */
package com.netease.gl.session.game.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameImage;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.gl.serviceim.business.game.interfaces.UploadImageCallback;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameImageManager;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.session.game.manager.common.CommonGameImageManager;
import com.netease.gl.session.game.manager.g17.G17GameIamgeManager;
import com.netease.gl.session.game.manager.l10.L10GameImageManager;
import com.netease.gl.session.game.manager.xyq.XyqGameImageManager;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.HashMap;

public class GameImageManager implements IGameImageManager {

    /**
     * Handler registry keyed by server id; every delegating method reads it, and in the code shown
     * only getInstance writes to it.
     */
    public HashMap<String, IGameImage> managerHashMap = new HashMap<>();
    /**
     * Sticker JSON held only in memory for the life of the singleton; nothing here expires
     * entries, only clearStickerCache removes them.
     */
    public HashMap<String, String> stickerCache = new HashMap<>();

    /**
     * volatile is required for the double-checked locking in getInstance to publish the reference
     * correctly across threads.
     */
    private volatile static GameImageManager sInstance;

    /**
     * Creates the singleton lazily with double-checked locking and registers the handlers inside
     * the lock, right after construction. CommonGameImageManager is registered several times, with
     * two different flag combinations, under different keys.
     */
    public static GameImageManager getInstance() {
        if (sInstance == null) {
            synchronized (GameImageManager.class) {
                if (sInstance == null) {
                    sInstance = new GameImageManager();
                    sInstance.managerHashMap.put(Util.d(""), new XyqGameImageManager());
                    sInstance.managerHashMap.put(Util.d(""), new L10GameImageManager());
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameImageManager(true, true));
                    sInstance.managerHashMap.put(Util.d(""), new G17GameIamgeManager());
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameImageManager(true, false));
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameImageManager(true, true));
                    sInstance.managerHashMap.put(Util.d(""), new CommonGameImageManager(true, false));
                }
            }
        }
        return sInstance;
    }

    @Override
    public void uploadImage(String gameKey, Context context, @NonNull GameAttachment attach, String sessionId, String uuid, @NonNull final UploadImageCallback callback) {
        // An empty key fails at once through callback with the localized cannot-be-sent message,
        // and the same message is used when no handler is registered.
        if (TextUtils.isEmpty(gameKey)) {
            callback.onFailure(AppProfile.getContext().getString(R.string.service_game_image_manager_this_picture_cannot_be_sent_for_time_being_));
            return;
        }

        IGameImage iGameImage = managerHashMap.get(gameKey);
        if (iGameImage != null) {
            iGameImage.uploadImage(context, attach, sessionId, uuid, callback);
        } else {
            callback.onFailure(AppProfile.getContext().getString(R.string.service_game_image_manager_this_picture_cannot_be_sent_for_time_being_));
        }
    }

    @Override
    public void getImageUrl(String serverId, Context context, String url, ImageBean image, final ImageUrlCallback callback) {
        // Unlike uploadImage, an empty or unknown id returns silently, so callback is never
        // invoked in that case.
        if (TextUtils.isEmpty(serverId)) {
            return;
        }

        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            iGameImage.getImageUrl(context, url, image, callback);
        }
    }

    @Override
    public Pair<String, Boolean> makeGameNativeContent(String serverId, ImageBean image) {
        // The pair carries the native content string and a flag from the handler; without a
        // handler, callers get (null, false).
        if (TextUtils.isEmpty(serverId)) {
            return new Pair<>(null, false);
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.makeGameNativeContent(image);
        }
        return new Pair<>(null, false);

    }

    @Override
    public boolean ifGame(String serverId, String content) {
        // Unknown or empty ids count as not a game message.
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }

        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.ifGame(content);
        }
        return false;
    }

    @Override
    public boolean ifGameNative(String serverId, String content) {
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.ifGameNative(content);
        }
        return false;
    }

    @Override
    public void downloadMessageResource(String uuid, String sessionId, GameAttachment attach, IMMessage message) {
        // Only image attachments whose parsed image has a non-empty URL go on to download;
        // anything else returns without side effects.
        if (attach == null || uuid == null) {
            return;
        }
        if (!isImageAttachment(attach)) {
            return;
        }
        // The attachment's game field serves as the server id for handler lookup, both here and in
        // toGameContent below.
        ImageBean image = GameImageManager.getInstance().parseGame(attach.getGame(), attach.getContent());

        if (image == null || TextUtils.isEmpty(image.url)) {
            return;
        }
        // The download lands in the temp directory under the MD5 hex of the URL, so a given URL
        // always maps to the same temporary path.
        File destFile = getTeamFile(image.url);
        Sdks.serviceIMSdk.nosService().download(image.url, destFile.getAbsolutePath(),
                new RequestCallbackWrapper<String>() {
                    @Override
                    public void onResult(int code, String result, Throwable exception) {
                        // The result code is not examined; the existence of the temp file is the
                        // only success test.
                        if (!destFile.exists()) {
                            return;
                        }

                        // Moves the file into the game media directory under the same MD5 name,
                        // then reads the image size from the new path before the content is
                        // rebuilt.
                        File desFile = getGMediaFile(image.url);
                        destFile.renameTo(desFile);
                        image.initSize(desFile.getAbsolutePath());
                        // The rebuilt content replaces the attachment's content and its flag, so
                        // the stored message points at the local copy's data.
                        Pair<String, Boolean> contentPair = GameImageManager.getInstance().toGameContent(attach.getGame(), image, GlGameChatHelper.isGameGuild(message));
                        attach.setContent(contentPair.first, contentPair.second);
                        // Persists the updated attachment JSON on the message identified by uuid
                        // and sessionId.
                        Sdks.serviceIMSdk.msgService().updateAttach(uuid, sessionId, attach.toJson(false));
                    }

                });
    }

    @Override
    public boolean isSendImageEnable(String serverId, SessionTypeEnum sessionType) {
        // Sending images is disallowed for empty or unregistered ids.
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }

        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.isSendImageEnable(sessionType);
        }
        return false;
    }


    @Override
    public boolean isSendImageLimit(Context context, String serverId, ChatRoleEntity role, boolean isToast) {
        // Here false means no limit applies, so an unregistered id never blocks sending at this
        // check.
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.isSendImageLimit(context, role, isToast);
        }
        return false;
    }

    @Override
    public boolean isShowImageEnable(String serverId, SessionTypeEnum sessionType) {
        // Showing images defaults to disabled when no handler matches.
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.isShowImageEnable(sessionType);
        }
        return false;
    }

    @Override
    public Pair<Boolean, Boolean> isCheckFriendliness(String serverId, Context context, int callback) {
        // Both flags default to false when no handler applies; the int argument is passed through
        // unchanged.
        if (TextUtils.isEmpty(serverId)) {
            return new Pair<>(false, false);
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.isCheckFriendliness(context, callback);
        }
        return new Pair<>(false, false);
    }

    @Override
    public boolean isImageAttachment(GameAttachment attach) {
        // Requires object content and a content type equal to the Util.d constant; a null attach
        // returns false.
        if (attach != null && attach.isObjectContent() && com.netease.xcrash.Util.d("").equals(attach.getContentType())) {
            return true;
        }
        return false;
    }

    @Override
    public Pair<String, Boolean> toGameContent(String serverId, ImageBean image, boolean game) {
        // Only image goes to the handler; a missing handler yields (null, false).
        if (TextUtils.isEmpty(serverId)) {
            return new Pair<>(null, false);
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.toGameContent(image);
        }
        return new Pair<>(null, false);
    }

    @Override
    public ImageBean parseGame(String serverId, String content) {
        // A null result here makes downloadMessageResource stop before any download.
        if (TextUtils.isEmpty(serverId)) {
            return null;
        }
        IGameImage iGameImage = managerHashMap.get(serverId);
        if (iGameImage != null) {
            return iGameImage.parseGame(content);
        }
        return null;
    }

    @Override
    public String getStickerCache(String packId) {
        // Returns null for a pack id that was never saved or has been cleared.
        return stickerCache.get(packId);
    }

    @Override
    public void saveStickerCache(String packId, String json) {
        // Saving the same pack id again replaces the earlier JSON.
        stickerCache.put(packId, json);
    }

    @Override
    public void clearStickerCache() {
        stickerCache.clear();
    }

    @Override
    public File getGMediaFile(String url) {
        // Final location for downloaded media: the game-video download directory plus the MD5 hex
        // of the URL, so one URL always yields one file.
        return new File(GodLikeTargetDirCreatorHelper.INSTANCE.getImDownloadGameVideoDir(AppProfile.getContext()) + Util.d("") + MD5.strHex(url));
    }

    /**
     * Same naming as getGMediaFile but in the temporary video directory; used only as the download
     * target before the move.
     */
    private File getTeamFile(String url) {
        return new File(GodLikeTargetDirCreatorHelper.INSTANCE.getImTempVideoDir(AppProfile.getContext()) + Util.d("") + MD5.strHex(url));
    }


}
