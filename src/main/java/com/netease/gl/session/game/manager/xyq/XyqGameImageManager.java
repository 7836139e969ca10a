/*
 * Implements the image hooks for this game with the feature turned off. Every capability check
 * reports false, parsing yields nothing, and the content builders return a pair whose flag is
 * false. Only makeGameNativeContent, isCheckFriendliness and toGameContent consult the Robust
 * PatchProxy, so a loaded patch can change just those three. The other methods always give their
 * fixed answers.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameImage;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.gl.serviceim.business.game.interfaces.UploadImageCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;

public class XyqGameImageManager implements IGameImage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isSendImageLimit(Context context, ChatRoleEntity fromRole, boolean ifNativeChat) {
        // No send limit applies, whatever the role or chat kind.
        return false;
    }

    @Override
    public boolean ifGame(String url) {
        return false;
    }

    @Override
    public boolean ifGameNative(String newTag) {
        return false;
    }

    @Override
    public boolean isSendImageEnable(SessionTypeEnum sessionTypeEnum) {
        // Sending and showing images are both reported off for every session type.
        return false;
    }

    @Override
    public boolean isShowImageEnable(SessionTypeEnum sessionTypeEnum) {
        return false;
    }

    @Override
    public Pair<String, Boolean> makeGameNativeContent(ImageBean image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 130130, new Class[]{ImageBean.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        // The image argument is not read. Without a patch the answer is null content with a false
        // flag.
        return new Pair<>(null, false);
    }

    @Override
    public ImageBean parseGame(String pathOrUrl) {
        // Returns null for any path or URL, so callers must handle a null ImageBean.
        return null;
    }

    @Override
    public Pair<Boolean, Boolean> isCheckFriendliness(Context context, int gameSessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(gameSessionType)}, this, changeQuickRedirect, false, 130128, new Class[]{Context.class, int.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        // Both flags are false for every session type unless a patch answers.
        return new Pair<>(false, false);
    }

    /**
     * The body is empty and callback is never invoked, so a caller waiting on UploadImageCallback
     * gets no reply from this class.
     */
    @Override
    public void uploadImage(Context context, GameAttachment msg, String requestType, String filePath, UploadImageCallback callback) {

    }

    @Override
    public Pair<String, Boolean> toGameContent(ImageBean image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 130129, new Class[]{ImageBean.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        return new Pair<>(null, false);
    }

    /**
     * Also empty: no URL is produced and callback is never called.
     */
    @Override
    public void getImageUrl(Context context, String content, ImageBean imageBean, ImageUrlCallback callback) {

    }
}
