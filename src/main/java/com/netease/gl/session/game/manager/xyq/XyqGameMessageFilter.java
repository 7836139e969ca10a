/*
 * Decides which incoming game messages to drop by the sender's role id. It allows every send and
 * reports zero for messageDelay.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.game.interfaces.IGameMessageFilter;
import com.netease.xcrash.Util;

public class XyqGameMessageFilter implements IGameMessageFilter {

    public static final String ROLE_ID_SYSTEM = "-10000";//系统消息
    public static final String ROLE_ID_GM = "-10001";//GM消息
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean filter(String fromRoleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromRoleId}, this, changeQuickRedirect, false, 130131, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when fromRoleId equals either of the two strings from Util.d. A null id matches
        // neither, because equals with a null argument returns false.
        return Util.d("").equals(fromRoleId) || Util.d("").equals(fromRoleId);
    }

    @Override
    public boolean checkSendAble(Context context, IMMessage imMessage) {
        return true;
    }

    @Override
    public long messageDelay() {
        return 0;
    }

}
