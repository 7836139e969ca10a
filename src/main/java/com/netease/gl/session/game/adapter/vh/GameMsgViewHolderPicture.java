/*
 * Renders a game chat message whose attachment describes an image as a thumbnail, and opens the
 * image viewer when tapped. bindContentView picks the image source in a fixed order. First comes a
 * local path parsed from the attachment, then a cached media file for the parsed url, downloading
 * it when missing. Next is a url stored on the adapter under the message uuid, and last an
 * asynchronous url lookup whose success stores that url and rebinds the list. getBounds reads the
 * size from the same parsed bean. Each overridden method first calls PatchProxy and returns the
 * patched result whenever one is supported.
 */
package com.netease.gl.session.game.adapter.vh;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.session.game.adapter.GameMsgAdapter;
import com.netease.gl.session.game.manager.GameChatManager;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.manager.utils.GetImageInformationAsyncTask;
import com.netease.gl.session.game.module.GameMsgContentShare;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameMsgViewHolderPicture extends GameMsgViewHolderThumbBase {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; the anonymous callback
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameMsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    /**
     * Both directions return -1 instead of a drawable id; the drawable actually chosen per
     * direction comes from maskBg.
     */
    @Override
    public int rightBackground() {
        return -1;
    }

    @Override
    public int leftBackground() {
        return -1;
    }

    /**
     * Version 2 messages share one thumbnail background whatever their direction; otherwise
     * received messages get the left bubble and sent ones the right bubble.
     */
    @Override
    public int maskBg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129494, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return isVersion2() ? R.drawable.sh_message_thumb_bg : isReceivedMessage() ? R.drawable.bg_im_message_bubble_left : R.drawable.bg_im_message_bubble_right;
    }

    @Override
    public void bindContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129492, new Class[0], Void.TYPE).isSupported) {
            // The cast assumes the bound message always carries a GameAttachment; any other
            // attachment type throws ClassCastException here.
            final GameAttachment gameAttachment = (GameAttachment) this.message.getAttachment();
            String path = null;
            String url = null;
            ImageBean imageBean = null;
            // Content is parsed only when the content type equals the Util.d value; otherwise
            // path, url and imageBean all stay null and binding falls through to the
            // empty-thumbnail branch.
            if (Util.d("").equals(gameAttachment.getContentType())) {
                ImageBean parsedBean = GameImageManager.getInstance().parseGame(gameAttachment.getGame(), gameAttachment.getContent());
                // A null parse result leaves imageBean null too, so none of the later branches
                // that read imageBean.suffix can be reached.
                if (parsedBean != null) {
                    String beanPath = parsedBean.path;
                    String beanUrl = parsedBean.url;
                    imageBean = parsedBean;
                    path = beanPath;
                    url = beanUrl;
                } else {
                    url = null;
                    imageBean = parsedBean;
                    path = null;
                }
            }
            // A local path wins over everything else; imageBean is non-null here because the path
            // came from it.
            if (!TextUtils.isEmpty(path)) {
                loadThumbnailImage(path, null, imageBean.suffix);
            } else if (!TextUtils.isEmpty(url)) {
                // With only a url, a media file already on disk for that url is shown directly;
                // otherwise the download is started and the thumbnail loads from the remote url
                // meanwhile.
                File gMediaFile = GameImageManager.getInstance().getGMediaFile(url);
                if (gMediaFile == null || !gMediaFile.exists()) {
                    GameImageManager.getInstance().downloadMessageResource(this.message.getUuid(), this.message.getSessionId(), gameAttachment, this.message);
                    loadThumbnailImage(null, url, imageBean.suffix);
                } else {
                    loadThumbnailImage(gMediaFile.getAbsolutePath(), null, imageBean.suffix);
                }
            } else if (imageBean != null) {
                // Image url resolved earlier and cached on the adapter for this message
                final String cachedUrl = (String) ((GameMsgAdapter) getMsgAdapter()).getProp(this.message.getUuid());
                // A url resolved by an earlier lookup is reused; with a null suffix the image goes
                // through the drawable loader instead of the suffix-aware one.
                if (!TextUtils.isEmpty(cachedUrl)) {
                    if (imageBean.suffix != null) {
                        loadThumbnailImage(null, cachedUrl, imageBean.suffix);
                    } else {
                        loadThumbnailImageAsDrawble(null, cachedUrl);
                    }
                } else {
                    // No url yet: resolve it asynchronously and show an empty thumbnail for now,
                    // so the picture appears only after the callback stores the url and the list
                    // rebinds into the cached-url branch.
                    GameImageManager.getInstance().getImageUrl(gameAttachment.getGame(), this.context, gameAttachment.getSender().getRole(), imageBean, new ImageUrlCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String resolvedUrl) {
                            // An empty resolved url is ignored, so the thumbnail stays empty and
                            // the next bind asks again.
                            if (!PatchProxy.proxy(new Object[]{resolvedUrl}, this, changeQuickRedirect, false, 129498, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(resolvedUrl)) {
                                ((GameMsgAdapter) GameMsgViewHolderPicture.this.getMsgAdapter()).putProp(GameMsgViewHolderPicture.this.message.getUuid(), resolvedUrl);
                                // notifyDataSetChanged rebinds every visible row, not just this
                                // one, which is how this holder reaches the cached-url branch.
                                GameMsgViewHolderPicture.this.getMsgAdapter().notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // Only a non-empty error message is shown as a toast; failures without
                            // text are silent.
                            if (!PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 129499, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.showToast(GameMsgViewHolderPicture.this.context, errorMessage);
                            }
                        }
                    });
                    loadThumbnailImage(null, null, null);
                }
            } else {
                loadThumbnailImage(null, null, null);
            }
            // Runs after whichever source branch was taken, including the empty-thumbnail ones.
            refreshStatus();
            // For games that support stickers the raw attachment content is also handed to
            // GetImageInformationAsyncTask on every bind.
            if (GameChatManager.getInstance().supportSticker(gameAttachment.getGame())) {
                new GetImageInformationAsyncTask().execute(gameAttachment.getContent());
            }
        }
    }

    @Override
    public int[] getBounds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129495, new Class[0], int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        GameAttachment gameAttachment = (GameAttachment) this.message.getAttachment();
        // Attachments whose content type does not match the Util.d value report no bounds.
        if (!com.netease.xcrash.Util.d("").equals(gameAttachment.getContentType())) {
            return null;
        }
        ImageBean parsedBean = GameImageManager.getInstance().parseGame(gameAttachment.getGame(), gameAttachment.getContent());
        // A missing bean or a non-positive side falls back to a fixed size: width 0 gives {100,
        // 100}, while 640 by 480 gives {640, 480}.
        return (parsedBean == null || parsedBean.width <= 0 || parsedBean.height <= 0) ? new int[]{100, 100} : new int[]{parsedBean.width, parsedBean.height};
    }

    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129493, new Class[0], Void.TYPE).isSupported) {
            Activity activity = (Activity) this.context;
            // One rect, the thumbnail's position on screen, is passed to the viewer together with
            // the message list.
            ArrayList<Rect> rects = new ArrayList<>(1);
            rects.add(ImSdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(this.thumbnail));
            List<IMMessage> data = getMsgAdapter().getData();
            ArrayList<IMMessage> imageMessages = new ArrayList<>();
            // Every message in the adapter is checked by two separate tests. One passes when the
            // Util.d value ends with the content type. The other passes for shared attachments
            // whose parsed ShareAttachment has type 1.
            for (IMMessage item : data) {
                if ((item.getAttachment() instanceof GameAttachment) && com.netease.xcrash.Util.d("").endsWith(((GameAttachment) item.getAttachment()).getContentType())) {
                    imageMessages.add(item);
                }
                if ((item.getAttachment() instanceof GameAttachment) && com.netease.xcrash.Util.d("").equals(((GameAttachment) item.getAttachment()).getContentType()) && com.netease.xcrash.Util.d("").equals(((GameAttachment) item.getAttachment()).getShareTypeAsString())) {
                    ShareAttachment shareAttachment = ShareAttachment.from(GameMsgContentShare.getShareData(((GameAttachment) item.getAttachment()).getContent()));
                    if (shareAttachment != null && shareAttachment.getType() == 1) {
                        imageMessages.add(item);
                    }
                }
            }
            // The whole collected list goes to the session listener along with the tapped message,
            // so the viewer can page through the other images.
            NimUIKitImpl.getSessionListener().onImageClicked(activity, imageMessages, this.message, this.thumbnail, rects, 1);
        }
    }
}
