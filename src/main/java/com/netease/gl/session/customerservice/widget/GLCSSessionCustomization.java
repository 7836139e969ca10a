/*
 * Customer service session settings that reuse the default peer-to-peer customization but give the
 * session exactly one options button, labelled with the cs_record string. Tapping it records an
 * event through the service log SDK and posts a GotoWebEvent on the event bus. Both take values
 * built by Util.d, and the url argument passed to onClick is ignored.
 */
package com.netease.gl.session.customerservice.widget;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.event.GotoWebEvent;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class GLCSSessionCustomization extends DefaultP2PSessionCustomization {
    public GLCSSessionCustomization(Context context) {
        super();
        SessionCustomization.OptionsButton optionsButton = new SessionCustomization.OptionsButton() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final Context context, final View view, String url) {
                // The click body runs only when PatchProxy does not report a redirected
                // implementation.
                if (!PatchProxy.proxy(new Object[]{context, view, url}, this, changeQuickRedirect, false, 129074, new Class[]{Context.class, View.class, String.class}, Void.TYPE).isSupported) {
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                    EventbusUtil.post(new GotoWebEvent(Util.d("")));
                }
            }
        };
        optionsButton.btnText = context.getString(R.string.cs_record);
        // Assigning a new list discards any buttons the superclass constructor set, leaving this
        // single button.
        buttons = new ArrayList<>();
        buttons.add(optionsButton);
    }
}
