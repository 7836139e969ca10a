/*
 * Shows a system message attachment as a card with a wide image, a title and a brief text, with no
 * head image, no nickname and zero background ids on both sides, and marks it as a middle item.
 * bindContentView uses the three views looked up in inflateContentView, so the lookup has to run
 * before any binding.
 */
package com.netease.gl.session.base.adapter.vh;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.system.attach.SystemMsgAttachment;

public class MsgViewHolderRich extends MsgViewHolderBase {

    private ImageView imageView;
    private TextView titleTv;
    private TextView contentTv;


    public MsgViewHolderRich(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_rich;
    }

    @Override
    public void inflateContentView() {
        imageView = (ImageView) findViewById(R.id.iv_message);
        titleTv = (TextView) findViewById(R.id.tv_message_title);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // Any attachment that is not a SystemMsgAttachment leaves the image, title and content
        // views untouched.
        if (attachment instanceof SystemMsgAttachment) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The image width follows the display width minus ScreenUtil.dip2px(54); for example,
            // a 1080 px wide display with dip2px(54) at 162 gives an image 918 px wide.
            layoutParams.width = ScreenUtil.getDisplayWidth(context) - ScreenUtil.dip2px(54);
            imageView.setLayoutParams(layoutParams);
            SystemMsgAttachment systemMsgAttachment = (SystemMsgAttachment) attachment;
            titleTv.setText(systemMsgAttachment.getTitle());
            contentTv.setText(systemMsgAttachment.getBrief());
            // The image comes from the attachment's URL through the round-image load, using the
            // same image view as both builder target and destination.
            GLImageLoader.build(imageView).displayRoundImage(systemMsgAttachment.getImgUrl(), 6, false).into(imageView);
        }

    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public int leftBackground() {
        // Both sides return 0 instead of a drawable id, so this card gets no left or right bubble
        // resource.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public boolean shouldDisplayNick() {
        return false;
    }
}
