/*
 * Keeps a first-in, first-out queue of message uuids for animation text messages.
 * tryAddAnimationMessage filters a message through isAnimationMessage and appends its uuid, and
 * shouldMakeAnimation later consumes it. All three methods share one static list. A uuid yields
 * true only after it has been added. Each method first asks PatchProxy and returns the proxied
 * result when it is supported.
 */
package com.netease.gl.lottie;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.LinkedList;

public class LottieQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uuids are stored in arrival order. Duplicates are allowed because nothing is checked before
     * appending.
     */
    private static volatile LinkedList<String> linkedList = new LinkedList<>();

    public static boolean isAnimationMessage(IMMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 79854, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (null == message) {
            return false;
        }
        if (TextUtils.isEmpty(message.getUuid())) {
            return false;
        }
        if (message.getMsgType() != MsgTypeEnum.text) {
            return false;
        }
        String content = message.getContent();
        // Only text whose content equals one of the two Util.d strings qualifies.
        if (!TextUtils.equals(content, Util.d("")) &&
                !TextUtils.equals(content, Util.d(""))) {
            return false;
        }
        return true;
    }

    public static boolean shouldMakeAnimation(String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid}, null, changeQuickRedirect, true, 79855, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checking membership first leaves the queue untouched for an unknown uuid. Without it the
        // loop would drain every entry.
        if (linkedList.contains(uuid)) {
            String msg = Util.d("");
            String mTag = Util.d("");
            // drop queued entries up to and including the matching one
            while (linkedList.size() > 0) {
                // For example, with queue [a, b, c] and uuid b, a is removed and logged, then b
                // matches and is removed, leaving [c] and returning true.
                boolean first = TextUtils.equals(uuid, linkedList.getFirst());
                if (first) {
                    linkedList.removeFirst();
                    LogUtil.d(mTag, msg + uuid);
                    String msg1 = Util.d("");
                    LogUtil.d(mTag, msg1 + uuid + Util.d("") + linkedList.size());
                    // Returning at the first match leaves any later duplicate of the same uuid
                    // queued for a future call.
                    return true;
                } else {
                    linkedList.removeFirst();
                    LogUtil.d(mTag, msg + uuid);
                }
            }
        }
        return false;
    }

    public static void tryAddAnimationMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 79853, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isAnimationMessage(message)) {
            String uuid = message.getUuid();
            if (!TextUtils.isEmpty(uuid)) {
                // Appending at the tail preserves call order, because shouldMakeAnimation discards
                // from the head.
                linkedList.addLast(uuid);
                String msg = Util.d("");
                String msg1 = Util.d("");
                int size = linkedList.size();
                LogUtil.d(Util.d(""), msg + uuid + msg1 + size);
            }
        }
    }
}
