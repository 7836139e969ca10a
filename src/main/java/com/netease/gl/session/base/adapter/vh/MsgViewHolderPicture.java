/*
 * Displays an image message through the thumbnail base class. A tap builds the list of viewable
 * images from the adapter's current data and hands it to the session listener with the tapped
 * message, its view and its on-screen bounds. That list holds plain image messages and custom
 * messages whose DiscussClusterAttachment has a matching content type.
 */
package com.netease.gl.session.base.adapter.vh;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    public int leftBackground() {
        // Both sides return -1 instead of a drawable resource id, while maskBg supplies the
        // bubble-shaped drawables.
        return -1;
    }

    @Override
    public int rightBackground() {
        return -1;
    }

    /**
     * 内容区域点击事件响应处理
     */
    @Override
    public void onItemClick() {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        ArrayList<Rect> rectArrayList = new ArrayList<>(1);
        // Only the tapped thumbnail's global bounds are collected, which matches the count of 1
        // passed to onImageClicked.
        Rect rect = ImSdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(thumbnail);
        rectArrayList.add(rect);
        List<IMMessage> imMessageArrayList = getMsgAdapter().getData();
        ArrayList<IMMessage> imMessageArrayList2 = new ArrayList<>();
        // The filter keeps adapter order, so the viewer's list follows the chat's order, with
        // non-image messages dropped.
        for (IMMessage item : imMessageArrayList) {
            if (item.getMsgType() == MsgTypeEnum.image) {
                imMessageArrayList2.add(item);
            } else if (item.getMsgType() == MsgTypeEnum.custom && item.getAttachment() instanceof DiscussClusterAttachment && TextUtils.equals(((DiscussClusterAttachment) item.getAttachment()).getContentType(), Util.d(""))) {
                imMessageArrayList2.add(item);
            }
        }
        NimUIKitImpl.getSessionListener().onImageClicked(activity, imMessageArrayList2, message, thumbnail, rectArrayList, 1);
    }

    @Override
    public String thumbFromSourceFile(String sourceFile) {
        // The source file itself serves as the thumbnail path, with no separate thumbnail
        // generated.
        return sourceFile;
    }

    @Override
    public boolean isSupportShark() {
        return true;
    }

    @Override
    public int maskBg() {
        // Version 2 uses one thumb background for both sides; otherwise the left or right bubble
        // is chosen by message side.
        return isVersion2()?R.drawable.sh_message_thumb_bg:isMessageLayoutLeft() ? R.drawable.bg_im_message_bubble_left : R.drawable.bg_im_message_bubble_right;
    }

}
