/*
 * Fallback holder for messages the client cannot render: it shows a fixed localized notice asking
 * the user to update, inside a text bubble. bindContentView first applies side-dependent
 * background, text colour and padding through layoutDirection, then sets the text through MoonUtil
 * so expressions and tags become spans, and finally enables taps on links. layoutDirection takes
 * the bubble drawables from the base class through super, not from this class's own overrides,
 * which return 0.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.xcrash.Util;

public class MsgViewHolderUnknown extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        String content = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view) + Util.d("");
        MoonUtil.identifyFaceExpressionAndATags(context, bodyTextView, content, ImageSpan.ALIGN_BOTTOM);
        // LinkMovementMethod is required for clickable spans produced by MoonUtil to respond to
        // taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onItemLongClick() {
        // Reports the long click as handled without doing anything with it.
        return true;
    }

    private void layoutDirection() {
        if (isMessageLayoutLeft()) {
            // super.leftBackground() is the base drawable, not the 0 returned by this class's
            // override.
            bodyTextView.setBackgroundResource(super.leftBackground());
            if (isVersion2()) {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.black));
            } else {
                // On the older style, left-side text colour is resolved through UISpecialHelper
                // when skinning is supported, otherwise through SkinUtils.
                if (supportSkin()) {
                    bodyTextView.setTextColor(UISpecialHelper.getColor(context, R.color.nim_msg_unknown_text));
                } else {
                    bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_unknown_text));
                }
            }
            // Padding is mirrored between the two sides: the wider 15dp inset sits on the left
            // edge for left messages and on the right edge for right messages.
            bodyTextView.setPadding(ScreenUtil.dip2px(15),ScreenUtil.dip2px(8),ScreenUtil.dip2px(10),ScreenUtil.dip2px(8));
        } else {
            bodyTextView.setBackgroundResource(super.rightBackground());
            if (isVersion2()) {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.black));
            } else {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text));
            }
            bodyTextView.setPadding(ScreenUtil.dip2px(10),ScreenUtil.dip2px(8),ScreenUtil.dip2px(15),ScreenUtil.dip2px(8));
        }
        // Passes 57dp plus 68dp, each converted separately, so roughly 125dp in pixels.
        setViewMargin(bodyTextView, ScreenUtil.dip2px(57) + ScreenUtil.dip2px(68));
    }
}
