/*
 * Supplies this game's content hooks for chat: a fixed emotion parameter, cleaning of outgoing
 * text and rendering of incoming text, each handled by GameLinkUtil. Each proxied method first
 * asks the Robust PatchProxy whether a loaded patch handles the call. If it does, the patch's
 * result is returned as it is. The numeric id passed to proxy tells the patch which method is
 * being called.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;

public class XyqGameContentFilter implements IGameContentFilter {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class. The instance methods pass this
     * as the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public EmotionParameter getEmotionParameter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130121, new Class[0], EmotionParameter.class);
        if (result.isSupported) {
            return (EmotionParameter) result.result;
        }
        // Without a patch the same parameter object values are built on every call, with nothing
        // from the instance involved.
        return EmotionParameter.create(1, 16);
    }

    @Override
    public String filterToSend(Context context, String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 130122, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Violations are filtered first, so replaceSomeChar only sees text that has already passed
        // filterViolations.
        return GameLinkUtil.replaceSomeChar(GameLinkUtil.filterViolations(message));
    }

    @Override
    public int getMaxInputCount(boolean isTextMsg) {
        return 0;
    }

    @Override
    public SpannableStringBuilder transformToShow(Context context, String stringCode, String defValue, boolean isOnViewReuse, boolean isSelfMsg, int viewWidth, String myRoleId) {
        // booleans are handed to the patch proxy as bytes
        Object[] args = new Object[]{context, stringCode, defValue, Byte.valueOf(isOnViewReuse ? (byte) 1 : (byte) 0), Byte.valueOf(isSelfMsg ? (byte) 1 : (byte) 0), Integer.valueOf(viewWidth), myRoleId};
        Class[] types = new Class[]{Context.class, String.class, String.class, boolean.class, boolean.class, int.class, String.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 130123, types, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // isSelfMsg is passed ahead of isOnViewReuse, the reverse of this method's own parameter
        // order. myRoleId is not forwarded.
        return GameLinkUtil.tranSpecailTags(context, stringCode, defValue, isSelfMsg, isOnViewReuse, viewWidth);
    }
}
