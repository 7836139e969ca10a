/*
 * Renders a game chat text message. The body text comes from the game attachment, or from the
 * plain message content when there is no attachment, and is passed through
 * GameContentFilterManager for display. Web links, mini-program short links and emotions are then
 * applied before the result is set on bodyTextView. Link taps go to the session listener and are
 * broadcast as ClickMessageWebLinkEvent, while a tap elsewhere on the body falls through to
 * onItemClick.
 */
package com.netease.gl.session.game.adapter.vh;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.netease.gl.business.common.event.ClickMessageWebLinkEvent;
import com.netease.gl.business.common.utils.MsgLinkUtil;
import com.netease.gl.business.common.utils.MsgMiniProgramUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderText;
import com.netease.gl.session.game.manager.GameContentFilterManager;

public class GameMsgViewHolderText extends MsgViewHolderText {

    public GameMsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // Tapping the body text outside a link opens the item the same way a tap on the bubble
        // does.
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // The attachment may be null; the filter call below then receives a null game.
        GameAttachment attachment = (GameAttachment) message.getAttachment();

        //设置 textView 可点击
        SpannableStringBuilder builder = GameContentFilterManager.getInstance()
                .transformToShow(attachment == null ? null : attachment.getGame(),
                        bodyTextView.getContext(), message.getUuid(), getDisplayText(), true,
                        GlGameChatHelper.isGameGuild(message),message.getSourceType(),
                        getLinkColor());
        // When the filter returns null, this method sets no text on bodyTextView and only updates
        // its listeners and movement method.
        if (builder != null) {
            SpannableString markSp = new SpannableString(builder);
            MsgLinkUtil.convert(markSp, getLinkColor(), isLinkUnderline(), new MsgLinkUtil.Callback() {
                @Override
                public void onClickSpan(String url, View clickView) {
                    // A non-null tag on the clicked view consumes one link tap: the tag is cleared
                    // and neither the listener nor the event fires.
                    if (clickView.getTag() != null) {
                        clickView.setTag(null);
                        return;
                    }
                    // Without a registered session listener a link tap does nothing, and no
                    // ClickMessageWebLinkEvent is posted either.
                    if (NimUIKitImpl.getSessionListener() != null) {
                        String tagParams = null;
                        NimUIKitImpl.getSessionListener().webLinkClicked(clickView.getContext(), tagParams, url);
                        EventbusUtil.post(new ClickMessageWebLinkEvent(message, url));
                    }
                }
            });

            // Short links are coloured with the skin's link_color, not with getLinkColor() as the
            // web links are.
            MsgMiniProgramUtil.INSTANCE.convertShortLink(context, markSp,
                    SkinUtils.getColor(context, R.color.link_color));


            EmotionUtil.setTextWithEmotion(bodyTextView, markSp,
                    GameContentFilterManager.getInstance().getEmotionParameter(attachment.getGame()));
        }
        // LinkMovementMethod routes touches to the clickable spans added above; the long-click
        // listener is attached afterwards so holding the text still reaches longClickListener.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Prefers the attachment's content over the message's own content; this is the raw text handed
     * to the content filter.
     */
    public String getDisplayText() {
        GameAttachment attachment = (GameAttachment) message.getAttachment();
        if (attachment != null) {
            return attachment.getContent();
        }
        return message.getContent();
    }
}
