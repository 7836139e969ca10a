/*
 * Renders a customer-service text message in a chat list item. inflateContentView must run before
 * bindContentView, since binding styles, fills and wires the bodyTextView it looks up. Binding
 * sets the bubble background, text color and padding by message side, then fills the text in one
 * of two ways. System sessions get face expressions and tags. Other sessions get link spans,
 * mini-program short links and emotions tuned per game. getLinkColor follows the same left/right
 * choice as the layout.
 */
package com.netease.gl.session.customerservice.adapter.vh;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.MsgLinkUtil;
import com.netease.gl.business.common.utils.MsgMiniProgramUtil;
import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;
import com.netease.gl.session.game.manager.GameContentFilterManager;

public class CSMsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public CSMsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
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

    /**
     * Both overrides return 0. layoutDirection instead calls the parent's versions through super
     * and puts those drawables on bodyTextView itself.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    /**
     * The side decides background, text color and padding. Left messages get 15dp on the left edge
     * and 10dp on the right, and right messages mirror that. The margin passed to setViewMargin is
     * 57dp + 68dp, a total of 125dp.
     */
    private void layoutDirection() {
        if (isMessageLayoutLeft()) {
            bodyTextView.setBackgroundResource(super.leftBackground());
            bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary_opacity_90));
            bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            bodyTextView.setBackgroundResource(super.rightBackground());
            bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text));
            bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
        setViewMargin(bodyTextView, ScreenUtil.dip2px(57)+ScreenUtil.dip2px(68));
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        bodyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClick();
            }
        });
        // Only system sessions skip link, mini-program and emotion conversion. A null message also
        // takes the else branch.
        if (null != message && message.getSessionType() == SessionTypeEnum.System) {
            MoonUtil.identifyFaceExpressionAndATags(NimUIKit.getContext(), bodyTextView, getDisplayText(), 0);
        } else {
            SpannableString spannableString = new SpannableString(getDisplayText());
            MsgLinkUtil.convert(spannableString, getLinkColor(), new MsgLinkUtil.Callback() {
                @Override
                public void onClickSpan(String url, View view) {
                    // When the view carries a tag, the click only clears it and opens nothing. A
                    // later click with no tag sends the URL to the session listener, if one is
                    // registered.
                    if(view.getTag() != null) {
                        view.setTag(null);
                    }else {
                        if(NimUIKitImpl.getSessionListener() != null) {
                            NimUIKitImpl.getSessionListener().webLinkClicked(view.getContext(), null, url);
                        }
                    }
                }
            });

            // Runs on the same SpannableString that MsgLinkUtil already converted, so both kinds
            // of span end up in the text that is set below.
            MsgMiniProgramUtil.INSTANCE.convertShortLink(context, spannableString, getLinkColor());

            // The app key taken from the session id chooses the emotion parameters that
            // GameContentFilterManager supplies for rendering.
            String gameKey = CSMessageHelper.getAppKeyFromNimId(message.getSessionId());
            EmotionUtil.setTextWithEmotion(bodyTextView, spannableString,
                    GameContentFilterManager.getInstance().getEmotionParameter(gameKey));
        }
        // Without LinkMovementMethod, the clickable spans added above would not receive taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Null content becomes an empty string, so both text paths always get a non-null string.
     */
    public String getDisplayText() {
        return message.getContent() != null ? message.getContent() : "";
    }

    /**
     * Uses the same isMessageLayoutLeft test as layoutDirection, so link spans match the
     * side-specific text color.
     */
    @Override
    public int getLinkColor() {
        return isMessageLayoutLeft() ? SkinUtils.getColor(context, R.color.nim_msg_text_span_left) : SkinUtils.getColor(
                context, R.color.nim_msg_text_span_right);
    }
}
