/*
 * Shows a shared video, music or web page card with title, description, a preview image, a play
 * badge and the source app's name and icon, and opens the shared URL on tap. bindContentView sets
 * the two texts, then setShareImage and setAppInfo each read the attachment again through
 * getShareAttachment. That method casts the message attachment to IShareAttachment, so every
 * message bound here must carry one. onItemClick switches on the attachment type, checks that the
 * matching extension model and its URL exist, and passes the URL to the session listener; page
 * shares (type 4) also write a share-card log entry first.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;
import com.netease.gl.coreim.chat.share.model.ShareExtMusic;
import com.netease.gl.coreim.chat.share.model.ShareExtPage;
import com.netease.gl.coreim.chat.share.model.ShareExtVideo;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.xcrash.Util;

import java.io.File;

import org.json.JSONObject;

public class MsgViewHolderSharePage extends MsgViewHolderBase {
    protected ImageView mShareImage;
    protected ImageView mShareImagePlay;
    protected ImageView mIvAppIcon;
    protected TextView mTvAppName;
    protected TextView mShareTitle;
    protected TextView mShareDesc;

    public MsgViewHolderSharePage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

    @Override
    public void inflateContentView() {
        mShareTitle = (TextView) findViewById(R.id.share_title);
        mShareDesc = (TextView) findViewById(R.id.share_desc);
        mShareImage = (ImageView) findViewById(R.id.share_image);
        mShareImagePlay = (ImageView) findViewById(R.id.share_image_play);
        mIvAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
    }

    @Override
    public void bindContentView() {
        // The title and description are set directly from the attachment; the image and app row
        // are filled by the two helpers that follow.
        IShareAttachment attachment = getShareAttachment();
        mShareTitle.setText(attachment.getTitle());
        mShareDesc.setText(attachment.getDesc());
        setShareImage();
        setAppInfo();
    }



    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_share_page;
    }

    @Override
    public void onItemClick() {
        IShareAttachment attachment = getShareAttachment();
        // Types other than 2, 3 and 4 match no case, so tapping such a card does nothing.
        switch (attachment.getType()) {
            case 2:
                // For type 2 the extension must be a ShareExtVideo; any other extension class
                // would make this cast throw.
                ShareExtVideo videoExt = (ShareExtVideo)attachment.getShareExt();
                if (videoExt == null || TextUtils.isEmpty(videoExt.getVideoUrl())) {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_share_page_the_link_is_invalid_and_cannot_be_opened));
                    break;
                }
                // Without a registered session listener a valid link is silently ignored, and no
                // toast is shown.
                if (NimUIKitImpl.getSessionListener() != null) {
                    NimUIKitImpl.getSessionListener().webLinkClicked(context, attachment.getTitle(), videoExt.getVideoUrl());
                }
                break;
            case 3:
                ShareExtMusic music = (ShareExtMusic)attachment.getShareExt();
                if (music == null || TextUtils.isEmpty(music.getMusicUrl())) {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_share_page_the_link_is_invalid_and_cannot_be_opened));
                    break;
                }
                if (NimUIKitImpl.getSessionListener() != null) {
                    NimUIKitImpl.getSessionListener().webLinkClicked(context, attachment.getTitle(), music.getMusicUrl());
                }
                break;
            case 4:
                // For type 4 the extension must be a ShareExtPage, and its page URL is what gets
                // opened.
                ShareExtPage page = (ShareExtPage)attachment.getShareExt();
                if (page == null || TextUtils.isEmpty(page.getPageUrl())) {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_share_page_the_link_is_invalid_and_cannot_be_opened));
                    break;
                }
                if (NimUIKitImpl.getSessionListener() != null) {
                    JSONObject data = new JSONObject();
                    // If building the log data throws, for example when getShareAppInfo returns
                    // null, the exception is printed and the partly filled object is still logged,
                    // holding only the page URL in that case.
                    try {
                        data.put(Util.d(""), page.getPageUrl());
                        data.put(Util.d(""), attachment.getShareAppInfo().name);
                        data.put(Util.d(""), attachment.getTitle());
                        data.put(Util.d(""), attachment.getDesc());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The log entry is written before the link opens, and only when a listener
                    // exists.
                    ChatShareCardLogHelper.getInstance().log(Util.d(""), data.toString());
                    NimUIKitImpl.getSessionListener().webLinkClicked(context, attachment.getTitle(), page.getPageUrl());
                }
                break;
        }
    }

    /////////////////////// private /////////////////////

    private void setShareImage() {
        IShareAttachment attachment = getShareAttachment();
        ShareAppInfo appInfo = attachment.getShareAppInfo();

        // Stays true unless a non-empty local file path is found, which decides whether a fallback
        // image is shown.
        boolean defaultImage = true;
        GLImageLoader.clearRequest(mShareImage);
        if (attachment instanceof FileAttachment) {
            FileAttachment fileAttachment = (FileAttachment)attachment;
            // A non-empty thumbnail path wins; otherwise the original file path is used.
            String path = TextUtils.isEmpty(fileAttachment.getThumbPath()) ? fileAttachment.getPath() : fileAttachment.getThumbPath();
            if (!TextUtils.isEmpty(path)) {
                defaultImage = false;
                GLImageLoader.build(mShareImage).options()
                        .setErrorPlaceHolder(R.drawable.nim_share_page_image_fail)
                        .setLoadingPlaceHolder(R.drawable.nim_share_page_image_fail)
                        .load(new File(path)).into(mShareImage);
            } else {
                // With no local file, a download starts only when the attachment status is
                // transferred or def, and the fallback image is shown meanwhile.
                if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                    downloadAttachment();
                }
            }
        }
        // Fallback order: the app icon URL when present, else the failure drawable; for example, a
        // card with no file and no app icon shows nim_share_page_image_fail.
        if (defaultImage) {
            if (appInfo != null && !TextUtils.isEmpty(appInfo.icon)) {
                GLImageLoader.build(mShareImage).options()
                        .setErrorPlaceHolder(R.drawable.nim_share_page_image_fail)
                        .setLoadingPlaceHolder(R.drawable.nim_share_page_image_fail)
                        .load(appInfo.icon).into(mShareImage);
            } else {
                mShareImage.setImageResource(R.drawable.nim_share_page_image_fail);
            }
        }

        // types 2 and 3 are playable media
        int type = attachment.getType();
        if (type == 3 || type == 2){
            mShareImagePlay.setVisibility(View.VISIBLE);
        } else {
            mShareImagePlay.setVisibility(View.GONE);
        }
    }

    private void setAppInfo() {
        ShareAppInfo appInfo = getShareAttachment().getShareAppInfo();
        // Any earlier request on the icon view is cleared before the new icon or placeholder is
        // set.
        GLImageLoader.clearRequest(mIvAppIcon);
        if (appInfo != null) {
            mTvAppName.setText(appInfo.name);
            GLImageLoader.build(mIvAppIcon).options()
                    .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle).setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(appInfo.icon).into(mIvAppIcon);
        } else {
            // Without app info the name is blanked and the rectangle placeholder shown, so nothing
            // from earlier binding remains.
            mTvAppName.setText("");
            mIvAppIcon.setImageResource(R.drawable.placeholder_pic_rectangle);
        }
    }

    /**
     * Used by binding and clicks alike; it throws a ClassCastException if the message attachment
     * is not an IShareAttachment.
     */
    public IShareAttachment getShareAttachment() {
        return (IShareAttachment)message.getAttachment();
    }
}
