/*
 * Shows a shared picture through the thumbnail handling of MsgViewHolderThumbBase, adds the source
 * app's name and icon, and aligns the content to the message's side. bindContentView picks an
 * image source (thumbnail path, else original path, else none and a possible download), refreshes
 * status, then fills the app row. onItemClick collects image messages and type 1 share messages
 * from the adapter data and opens them in the session listener's image viewer, starting at this
 * message.
 */
package com.netease.gl.session.base.adapter.vh;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderSharePicture extends MsgViewHolderThumbBase {
    private ImageView mIvAppIcon;
    private TextView mTvAppName;
    private LinearLayout mMessageItemContentLayout;

    @Override
    public String thumbFromSourceFile(String path) {
        // Returns the path unchanged, so when no thumbnail exists the original file is loaded as
        // its own thumbnail.
        return path;
    }

    public MsgViewHolderSharePicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int leftBackground() {
        // Both sides return -1 rather than a drawable id; the frame comes from maskBg instead.
        return -1;
    }

    @Override
    public int rightBackground() {
        return -1;
    }
    @Override
    public int maskBg(){
        // Version 2 layouts use the thumb background; otherwise the left bubble or right selector
        // is picked by message side.
        return isVersion2()? R.drawable.sh_message_thumb_bg : (isMessageLayoutLeft() ? R.drawable.bg_im_message_bubble_left : R.drawable.nim_message_item_right_2_selector);
    }

    @Override
    public void inflateContentView() {
        // The base lookup runs first so the thumbnail views it owns exist before this class adds
        // its own.
        super.inflateContentView();
        mIvAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        mMessageItemContentLayout = (LinearLayout) findViewById(R.id.message_item_content_layout);
    }

    @Override
    public void bindContentView() {
        // The attachment is cast to FileAttachment here and to ShareAttachment below, so it must
        // be both.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumb = attachment.getThumbPath();
        // images more than five times taller than wide count as long images
        boolean longImg = false;
        if (attachment instanceof ImageAttachment) {
            ImageAttachment ima = (ImageAttachment) attachment;
            // Example: width 200 and height 1001 gives 1000 < 1001, a long image; height 1000 does
            // not.
            if (ima.getWidth() * 5 < ima.getHeight()) {
                longImg = true;
            }
        }
        if (!TextUtils.isEmpty(thumb)) {
            // GIF files get a non-null third argument, other files null; the second argument is
            // true only when the original file stands in for the thumbnail.
            loadThumbnailImage(thumb, false,  FileUtils.isGif(thumb) ? Util.d("") : null, longImg);
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(thumbFromSourceFile(path), true,  FileUtils.isGif(path) ? Util.d("") : null, longImg);
        } else {
            // With neither path, the thumbnail loads with a null source, and a download starts
            // only for transferred or def status.
            loadThumbnailImage(null, false, null, longImg);
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }
        refreshStatus();

        ShareAppInfo appInfo = ((ShareAttachment)message.getAttachment()).getShareAppInfo();
        GLImageLoader.clearRequest(mIvAppIcon);
        if (appInfo != null) {
            mTvAppName.setText(appInfo.name);
            GLImageLoader.build(mIvAppIcon).options()
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(appInfo.icon).into(mIvAppIcon);
        } else {
            mTvAppName.setText("");
            mIvAppIcon.setImageResource(R.drawable.placeholder_pic_rectangle);
        }
        // The content layout hugs the same side as the message.
        if(isMessageLayoutLeft()){
            mMessageItemContentLayout.setGravity(Gravity.LEFT);
        }else{
            mMessageItemContentLayout.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_share_picture;
    }

    @Override
    public void onItemClick() {
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        ArrayList<Rect> rectList = new ArrayList<Rect>(1);
        // One rectangle, the tapped thumbnail's global bounds, is passed along, with 1 as the last
        // argument of onImageClicked.
        rectList.add(ImSdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(thumbnail));

        List<IMMessage> messages = getMsgAdapter().getData();
        ArrayList<IMMessage> images = new ArrayList<>();
        // Images keep the order of the adapter data; custom messages count only when their
        // ShareAttachment type is 1.
        for (IMMessage msg : messages) {
            if (msg.getMsgType() == MsgTypeEnum.image) {
                images.add(msg);
            } else if ((msg.getMsgType() == MsgTypeEnum.custom && msg.getAttachment() instanceof ShareAttachment
                    && 1 == ((ShareAttachment) msg.getAttachment()).getType())) {
                images.add(msg);
            }
        }
        // Unlike link clicks, there is no null check here, so a session listener must be
        // registered.
        NimUIKitImpl.getSessionListener().onImageClicked(activity, images, message, thumbnail, rectList, 1);
    }
}
