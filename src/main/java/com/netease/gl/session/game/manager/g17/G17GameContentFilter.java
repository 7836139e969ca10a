/*
 * Game-specific content filter that passes outgoing text through unchanged and hands rendering of
 * incoming text to G17RegexHelper.start.
 */
package com.netease.gl.session.game.manager.g17;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;

public class G17GameContentFilter implements IGameContentFilter {
    @Override
    public int getMaxInputCount(boolean sendText) {
        return 0;
    }

    @Override
    public String filterToSend(Context context, String content) {
        // Content is returned exactly as given, so nothing is stripped or rewritten before
        // sending.
        return content;
    }

    @Override
    public SpannableStringBuilder transformToShow(Context context, String content, String typeColor, boolean isMe, boolean showColor, int mLoaderId, String roleType) {
        // roleType is not forwarded to the helper, and the helper takes typeColor before content,
        // unlike this method's parameter order.
        return G17RegexHelper.start(context, typeColor, content, isMe, showColor, mLoaderId);
    }

    @Override
    public EmotionParameter getEmotionParameter() {
        return EmotionParameter.create(4, 16);
    }
}
