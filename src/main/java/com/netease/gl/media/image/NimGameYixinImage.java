/*
 * Wraps the image in a game chat message as YixinMedia. The constructor fills an ImageBean from
 * the message's GameAttachment, depending on its content type: it is parsed by GameImageManager,
 * copied from a share attachment, or left empty. getPath prefers a local file that exists and
 * otherwise falls back to the bean's url; getMediaUri and getPathAsync both reuse it. When no path
 * is available, getPathAsync checks a static cache keyed by message uuid and then asks
 * GameImageManager for a url. Most other interface methods return fixed zeros or null.
 */
package com.netease.gl.media.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.geo.model.YXGLocation;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.module.GameMsgContentShare;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class NimGameYixinImage implements YixinMedia {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public final IMMessage message;
    public final GameAttachment mGameAttachment;
    public final ImageBean imageBean;

    /**
     * Shared by all instances and keyed by message uuid. Only successful asynchronous url lookups
     * add to it, and nothing here removes entries.
     */
    public static final HashMap<String, String> sUrlCached = new HashMap<>();

    public NimGameYixinImage(IMMessage message) {
        this.message = message;
        // A null attachment gives null here, and the null checks below send it to the empty-bean
        // branch. An attachment that is not a GameAttachment makes this cast throw.
        mGameAttachment = (GameAttachment) message.getAttachment();
        if (mGameAttachment != null && Util.d("").equals(mGameAttachment.getContentType())) {
            imageBean = GameImageManager.getInstance().parseGame(mGameAttachment.getGame(), mGameAttachment.getContent());
        } else if (mGameAttachment != null && Util.d("").equals(mGameAttachment.getContentType())) {
            imageBean = new ImageBean();
            // Copies size, remote url and local path from the share data, so every getter below
            // reads the same bean however it was built.
            ShareAttachment shareAttachment = ShareAttachment.from(GameMsgContentShare.getShareData(mGameAttachment.getContent()));
            imageBean.height = shareAttachment.getHeight();
            imageBean.width = shareAttachment.getWidth();
            imageBean.url = shareAttachment.getImageUrl();
            imageBean.path = shareAttachment.getPath();
        } else {
            // Keeps imageBean non-null for every message, so the getters can read its fields
            // without a null check.
            imageBean = new ImageBean();
        }
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Every instance compares equal to any object, so sorting leaves these items in their
        // input order.
        return 0;
    }

    @Override
    public String getCopyPath() {
        return null;
    }

    @Override
    public String getMimeType() {
        // If an installed Robust patch supports this method, the patch's result is returned in
        // place of the code below. The other proxied methods follow the same pattern, each with
        // its own id.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80020, new Class[0],
                String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String mimeType;
        // The suffix is checked before the url, and JPEG is the default. For example, a null
        // suffix and a url that ends with neither checked ending gives MIME_JPEG.
        if (imageBean.suffix != null && imageBean.suffix.toLowerCase().equals(Util.d(""))) {
            mimeType = MimeType.MIME_GIF;
        } else if (imageBean.suffix != null && imageBean.suffix.toLowerCase().equals(Util.d(""))) {
            mimeType = MimeType.MIME_PNG;
        } else if (imageBean.url != null && imageBean.url.toLowerCase().endsWith(Util.d(""))) {
            mimeType = MimeType.MIME_GIF;
        } else if (imageBean.url != null && imageBean.url.toLowerCase().endsWith(Util.d(""))) {
            mimeType = MimeType.MIME_PNG;
        } else {
            mimeType = MimeType.MIME_JPEG;
        }
        return mimeType;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getHeight() {
        return imageBean.height;
    }

    @Override
    public int getWidth() {
        return imageBean.width;
    }

    @Override
    public YXGLocation getLocation() {
        return null;
    }

    @Override
    public String getMediaUri() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80021, new Class[0],
                String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Takes the same local-file-then-url choice as getPath.
        return getPath();
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public long getModTime() {
        return 0;
    }

    @Override
    public String getPath() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80019, new Class[0],
                String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String path;
        // The local path is used only if it is non-empty and the file still exists. If the file
        // was deleted, the url is returned instead, and that url may be null.
        if (!TextUtils.isEmpty(imageBean.path) && FileUtil.isFileExists(imageBean.path)) {
            path = imageBean.path;
        } else {
            path = imageBean.url;
        }
        return path;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getAddTime() {
        return 0;
    }

    @Override
    public void getPathAsync(final Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 80022,
                new Class[]{YixinMedia.Callback.class}, void.class).isSupported) {
            return;
        }
        // getPath already falls back to the url, so the lookups below run only when both the local
        // file and the url are unusable.
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            callback.onGetPath(path);
        } else {
            String url = sUrlCached.get(message.getUuid());
            if (!TextUtils.isEmpty(url)) {
                // Writing the cached url back into the bean lets later getPath calls return it
                // directly, without another lookup.
                imageBean.url = url;
                callback.onGetPath(url);
            } else {
                // The url is fetched using the game, the app context, the sender's role and the
                // bean. The callback fires whenever the manager calls back, not before this method
                // returns.
                GameImageManager.getInstance().getImageUrl(mGameAttachment.getGame(), NimUIKit.getContext(), mGameAttachment.getSender().getRole(), imageBean, new ImageUrlCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 80023,
                                new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // An empty url is neither stored nor cached, but it is still passed to the
                        // callback unchanged.
                        if (!TextUtils.isEmpty(url)) {
                            // The suffix is added before storing, so the bean, the cache and the
                            // callback all hold the same final url.
                            url = StringUtil.addSuffixIfNosImageUrl(url);
                            imageBean.url = url;
                            sUrlCached.put(message.getUuid(), url);
                        }
                        callback.onGetPath(url);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 80024,
                                new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // Only a non-empty error message is shown as a toast. The callback always
                        // receives null here, so callers must handle a null path.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showToast(NimUIKit.getContext(), errorMsg);
                        }
                        callback.onGetPath(null);
                    }
                });
            }
        }
    }
}
