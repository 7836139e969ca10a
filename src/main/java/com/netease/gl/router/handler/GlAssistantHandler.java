/*
 * For a logged-in user, opens a peer-to-peer chat with the assistant account. Then, logged in or
 * not, it hands two events to the OrderEventHelper singleton: one that switches the home page and
 * one that picks a tab on the message home page. The home-page event is handed over first, so the
 * tab choice always follows the page switch.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceim.event.MessageHomeTabEvent;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.xcrash.Util;

public class GlAssistantHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 49;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82194, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a login the chat is skipped, but the tab switching below still runs.
        if (RepoHelper.isLogined()) {
            NimUIKit.startP2PSession(context, GLAssistantHelper.sASSISTANT_ID);
        }
        // 打开gl助手，需要定位到消息tab;消息定位到GL助手tab
        HomePageCheckoutEvent event = new HomePageCheckoutEvent(Util.d(""));
        // Both events go through the same helper in this order, with strings from Util.d as the
        // extra arguments.
        OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""));
        MessageHomeTabEvent messageHomeTabEvent = new MessageHomeTabEvent(3);
        OrderEventHelper.getInstance().toDo(messageHomeTabEvent, Util.d(""), Util.d(""));
    }
}
