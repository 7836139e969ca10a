/*
 * Responds to contact-list row gestures. An avatar tap starts an explicit intent to an activity in
 * the caller's own package and passes the account; the three-argument form also passes the session
 * id and logs an analytics event. A row tap opens a one-to-one chat through NimUIKit, and a long
 * press does nothing. Each method with a body first offers its call to the Robust PatchProxy and
 * returns at once when a patch handles it.
 */
package com.netease.gl.impl.customization;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.contact.ContactEventListener;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.xcrash.Util;

/**
 * 通讯录列表项操作（点击、长按）事件响应函数。
 */
public class DefaultContactEventListener implements ContactEventListener {
    /**
     * Patch redirect checked by each PatchProxy call in this class. It is static, so one value
     * covers every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAvatarClick(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, this, changeQuickRedirect, false, 78957, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The component is built from context.getPackageName(), so the target activity must belong
        // to the application that owns the passed Context.
        intent.setComponent(new ComponentName(context.getPackageName(), Util.d("")));
        intent.putExtra(Util.d(""), account);
        context.startActivity(intent);
    }

    @Override
    public void onAvatarClick(Context context, String account, String sessionId) {
        if (PatchProxy.proxy(new Object[]{context, account, sessionId}, this, changeQuickRedirect, false, 78958, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), Util.d("")));
        intent.putExtra(Util.d(""), account);
        intent.putExtra(Util.d(""), sessionId);
        // The event is tracked before startActivity, so it is recorded even if the launch that
        // follows fails. It is tagged with the page id found from the same Context.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""),
                PageUtils.findPageId(context));
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(Context context, String account) {
        // 默认行为：打开聊天界面
        if (PatchProxy.proxy(new Object[]{context, account}, this, changeQuickRedirect, false, 78956, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        NimUIKit.startP2PSession(context, account);
    }

    @Override
    public void onItemLongClick(Context context, String account) {
        // 默认行为：无
    }
}
