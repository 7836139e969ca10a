/*
 * Content filter that sends text unchanged and renders received text through
 * GameLinkUtil.replaceLink, which swaps link tags for tip text and strips other markup;
 * getMaxInputCount returns 0 and 2 and 16 go to EmotionParameter.create.
 */
package com.netease.gl.session.game.manager.l10;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;

public class L10GameContentFilter implements IGameContentFilter {
    @Override
    public int getMaxInputCount(boolean isInGroup) {
        return 0;
    }

    @Override
    public SpannableStringBuilder transformToShow(Context context, String accid, String content, boolean isReply, boolean isRevoked, int textColor, String accountName) {
        // accid fills replaceLink's content parameter, so accid rather than the message text is
        // what gets marked special, and content is the text actually transformed.
        return GameLinkUtil.replaceLink(context, accid, content, isReply, textColor);
    }

    @Override
    public EmotionParameter getEmotionParameter() {
        return EmotionParameter.create(2, 16);
    }

    @Override
    public String filterToSend(Context context, String content) {
        return content;
    }
}
