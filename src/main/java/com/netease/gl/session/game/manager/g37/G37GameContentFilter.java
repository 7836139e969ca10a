/*
 * Lightweight content handling for this game: outgoing text passes through unchanged, and
 * displayed content only has a decoded prefix stripped.
 */
package com.netease.gl.session.game.manager.g37;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;
import com.netease.xcrash.Util;

public class G37GameContentFilter implements IGameContentFilter {
    @Override
    public String filterToSend(Context context, String sendText) {
        return sendText;
    }

    @Override
    public int getMaxInputCount(boolean isLandscape) {
        return 0;
    }

    @Override
    public SpannableStringBuilder transformToShow(Context context, String message, String content, boolean isReceivedMessage, boolean isUpdateMessage, int linkColor, String type) {
        if (!TextUtils.isEmpty(content)) {
            String prefix = Util.d("");
            if (content.startsWith(prefix)) {
                // The check looks only at the start, but replace removes every occurrence of the
                // prefix, including any later in the text.
                content = content.replace(prefix, "");
            }
        }

        return new SpannableStringBuilder(content);
    }

    @Override
    public EmotionParameter getEmotionParameter() {
        return EmotionParameter.create(3, 11);
    }
}
