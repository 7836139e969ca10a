/*
 * Draws a shared opinion-PK card with a title and a cover image. When the cover URL is empty it
 * falls back to a bundled drawable. A tap forwards the PK id and title to the session listener's
 * onOptionPK, but only when the attachment is an OpinionPkAttachment and the context is an
 * Activity.
 */
package com.netease.gl.session.base.adapter.vh;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;

/**
 * @description 观点PK聊天项
 */
public class MsgViewHolderOpinionPK extends MsgViewHolderBase {

    private TextView mTvTitle;
    private MsgThumbImageView mIvCover;

    public MsgViewHolderOpinionPK(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_opinion_pk;
    }

    @Override
    public void inflateContentView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvCover = (MsgThumbImageView) findViewById(R.id.iv_cover);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // The instanceof test also rejects a null attachment, leaving the views as they were.
        if (attachment instanceof OpinionPkAttachment) {
            mTvTitle.setText(((OpinionPkAttachment) attachment).getTitle());
            // An empty cover URL loads a local drawable; otherwise the URL is loaded. Both use the
            // same round background.
            if (TextUtils.isEmpty(((OpinionPkAttachment) attachment).getCover())) {
                mIvCover.loadAsResource(R.drawable.ic_opinion_chat_share,R.drawable.nim_message_item_round_bg);
            } else {
                mIvCover.loadAsUrl(((OpinionPkAttachment) attachment).getCover(),R.drawable.nim_message_item_round_bg);
            }

        }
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
    public void onItemClick() {
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        // Requiring an Activity context keeps onOptionPK from being called with a non-Activity
        // context.
        if (attachment instanceof OpinionPkAttachment && context instanceof Activity) {
            String optionId = ((OpinionPkAttachment) attachment).getId();
            String title = ((OpinionPkAttachment) attachment).getTitle();
            NimUIKitImpl.getSessionListener().onOptionPK(context, optionId, title);
        }
    }
}
