/*
 * Content filter that sends text unchanged, returns 0 from getMaxInputCount, passes 9 and 16 to
 * EmotionParameter.create, and builds display text from the content with one decoded marker
 * removed.
 */
package com.netease.gl.session.game.manager.h72;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;
import com.netease.xcrash.Util;

public class H72GameContentFilter implements IGameContentFilter {
    @Override
    public int getMaxInputCount(boolean isInGroup) {
        return 0;
    }

    @Override
    public EmotionParameter getEmotionParameter() {
        return EmotionParameter.create(9, 16);
    }

    @Override
    public SpannableStringBuilder transformToShow(Context context, String accid, String content, boolean isReply, boolean isRevoked, int textColor, String accountName) {
        String text = content;
        if (!TextUtils.isEmpty(text)) {
            // Only text that begins with the marker is touched, but String.replace then removes
            // every occurrence of it, not just the leading one; the reply, revoke and color
            // arguments do not affect the result.
            if (text.startsWith(Util.d(""))) {
                text = text.replace(Util.d(""), "");
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        return builder;
    }

    @Override
    public String filterToSend(Context context, String content) {
        return content;
    }
}
