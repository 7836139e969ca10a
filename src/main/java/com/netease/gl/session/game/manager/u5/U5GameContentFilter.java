/*
 * Supplies one game's chat content filtering: emoji settings, the input limit, outgoing text and
 * the text shown for a message. getEmotionParameter and transformToShow first offer the call to
 * the Robust patch proxy and run their own body only when no patch handles it. The other two
 * methods return at once. transformToShow removes a tag from the message before wrapping it in a
 * spannable.
 */
package com.netease.gl.session.game.manager.u5;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;
import com.netease.xcrash.Util;

public class U5GameContentFilter implements IGameContentFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public EmotionParameter getEmotionParameter() {
        // When a Robust patch handles this call, its result is returned instead of the default
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 129967,
                new Class[]{}, EmotionParameter.class);
        if (result.isSupported) {
            return (EmotionParameter) result.result;
        }
        return EmotionParameter.create(7, 16);
    }

    @Override
    public int getMaxInputCount(boolean isGroup) {
        // Returns 0 whatever isGroup is.
        return 0;
    }

    @Override
    public String filterToSend(Context ctx, String content) {
        // Outgoing text is returned unchanged, and ctx is not used.
        return content;
    }

    @Override
    public SpannableStringBuilder transformToShow(Context ctx, String uuid, String content, boolean clickable, boolean self, int type, String nameOrTitle) {
        // Robust passes the boolean arguments boxed as Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, uuid, content,
                        new Byte(clickable ? (byte) 1 : (byte) 0), new Byte(self ? (byte) 1 : (byte) 0),
                        new Integer(type), nameOrTitle}, this, changeQuickRedirect, false, 129968,
                new Class[]{Context.class, String.class, String.class, boolean.class, boolean.class, int.class,
                        String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder spannable = null;
        // Empty content is wrapped as it is, with no check for the tag.
        if (TextUtils.isEmpty(content)) {
            spannable = new SpannableStringBuilder(content);
        } else {
            String tagStr = Util.d("");
            if (content.startsWith(tagStr)) {
                // Once the content starts with the tag, replace removes every occurrence of it,
                // not only the leading one; for example tag+"a"+tag+"b" becomes "ab".
                content = content.replace(tagStr, "");
            }
            spannable = new SpannableStringBuilder(content);
        }
        return spannable;
    }
}
