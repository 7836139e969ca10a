/*
 * Renders a game message that carries a shared image, with the sharing app's icon and name, and
 * opens the image viewer on tap. The share attachment is parsed from the game attachment content
 * once and cached in a field. bindContentView, getBounds and onItemClick all work from it.
 * inflateContentView must run before bindContentView, because it looks up the icon, name and
 * layout views that binding writes to without null checks.
 */
package com.netease.gl.session.game.adapter.vh;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameMsgViewHolderSharePicture extends GameMsgViewHolderThumbBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views found in inflateContentView and filled on each bind.
     */
    private ImageView mIvAppIcon;
    private LinearLayout mMessageItemContentLayout;
    private ShareAttachment mShareAttachment;
    private TextView mTvAppName;

    public GameMsgViewHolderSharePicture(BaseMultiItemFetchLoadAdapter baseMultiItemFetchLoadAdapter) {
        super(baseMultiItemFetchLoadAdapter);
    }

    @Override
    public int rightBackground() {
        return -1;
    }

    @Override
    public int leftBackground() {
        return -1;
    }

    /**
     * Unlike the plain picture holder, non-version-2 messages here use selector drawables for the
     * left and right sides.
     */
    @Override
    public int maskBg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129506, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return isVersion2() ? R.drawable.sh_message_thumb_bg : isReceivedMessage() ? R.drawable.nim_message_item_left_selector : R.drawable.nim_message_item_right_2_selector;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_share_picture;
    }

    @Override
    public void inflateContentView() {
        // super runs first so the content layout exists before the three extra views are looked
        // up.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129502, new Class[0], Void.TYPE).isSupported) {
            super.inflateContentView();
            this.mIvAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
            this.mTvAppName = (TextView) findViewById(R.id.tv_app_name);
            this.mMessageItemContentLayout = (LinearLayout) findViewById(R.id.message_item_content_layout);
        }
    }

    @Override
    public void bindContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129503, new Class[0], Void.TYPE).isSupported) {
            ShareAttachment shareAttachment = getShareAttachment();
            // A null attachment leaves the thumbnail, name, icon and gravity as the previous bind
            // set them.
            if (shareAttachment != null) {
                // The first candidate that exists on disk is used: path, then thumbPath, else null
                // so the image url is loaded; for example a path missing on disk with an existing
                // thumbPath shows the thumbPath.
                loadThumbnailImage(!TextUtils.isEmpty(shareAttachment.getPath()) && FileUtil.isFileExists(shareAttachment.getPath()) ? shareAttachment.getPath() : !TextUtils.isEmpty(shareAttachment.getThumbPath()) && FileUtil.isFileExists(shareAttachment.getThumbPath()) ? shareAttachment.getThumbPath() : null, shareAttachment.getImageUrl(), null);
                refreshStatus();
                ShareAppInfo shareAppInfo = shareAttachment.getShareAppInfo();
                // Any pending icon load on this reused view is dropped before a new one starts or
                // a placeholder is set.
                GLImageLoader.clearRequest(this.mIvAppIcon);
                if (shareAppInfo != null) {
                    this.mTvAppName.setText(shareAppInfo.name);
                    GLImageLoader.build(this.mIvAppIcon).options().setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle).setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle).load(shareAppInfo.icon).into(this.mIvAppIcon);
                } else {
                    // Without app info the name is blanked and the icon shows the placeholder.
                    this.mTvAppName.setText("");
                    this.mIvAppIcon.setImageResource(R.drawable.placeholder_pic_rectangle);
                }
                // Content aligns left for received messages and right for sent ones.
                if (isReceivedMessage()) {
                    this.mMessageItemContentLayout.setGravity(Gravity.LEFT);
                } else {
                    this.mMessageItemContentLayout.setGravity(Gravity.RIGHT);
                }
            }
        }
    }

    @Override
    public int[] getBounds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129507, new Class[0], int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        ShareAttachment shareAttachment = getShareAttachment();
        // Bounds exist only for type 1 with both sides positive: width 0 gives null, while 800 by
        // 600 gives {800, 600}; unlike the plain picture holder there is no fixed fallback size.
        if (shareAttachment == null || shareAttachment.getType() != 1 || shareAttachment.getWidth() <= 0 || shareAttachment.getHeight() <= 0) {
            return null;
        }
        return new int[]{shareAttachment.getWidth(), shareAttachment.getHeight()};
    }

    public ShareAttachment getShareAttachment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129505, new Class[0], ShareAttachment.class);
        if (proxy.isSupported) {
            return (ShareAttachment) proxy.result;
        }
        // The parsed value is cached in the field, so later calls reuse it; a null parse is
        // retried on the next call.
        if (this.mShareAttachment == null && this.message.getAttachment() != null && (this.message.getAttachment() instanceof GameAttachment)) {
            this.mShareAttachment = ShareAttachment.from(GameMsgContentShare.getShareData(((GameAttachment) this.message.getAttachment()).getContent()));
        }
        return this.mShareAttachment;
    }

    /**
     * Collects the adapter's image messages the same way the plain picture holder does, so both
     * kinds of holder open the viewer with the same list.
     */
    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129504, new Class[0], Void.TYPE).isSupported) {
            Activity activity = (Activity) this.context;
            ArrayList<Rect> rects = new ArrayList<>(1);
            rects.add(ImSdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(this.thumbnail));
            List<IMMessage> data = getMsgAdapter().getData();
            ArrayList<IMMessage> imageMessages = new ArrayList<>();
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
            NimUIKitImpl.getSessionListener().onImageClicked(activity, imageMessages, this.message, this.thumbnail, rects, 1);
        }
    }
}
