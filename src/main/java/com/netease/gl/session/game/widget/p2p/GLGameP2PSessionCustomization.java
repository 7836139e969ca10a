/*
 * Sets up the game one-to-one chat screen with a single options button whose click opens
 * GameP2PMessageInfoActivity for the chat's account.
 */
package com.netease.gl.session.game.widget.p2p;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.im.R;
import com.netease.gl.session.game.activity.GameP2PMessageInfoActivity;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;

import java.util.ArrayList;

public class GLGameP2PSessionCustomization extends DefaultP2PSessionCustomization {

    public GLGameP2PSessionCustomization() {
        SessionCustomization.OptionsButton button = new SessionCustomization.OptionsButton() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(Context context, View view, String account) {
                // A supported Robust patch replaces the click handling entirely.
                if (PatchProxy.proxy(new Object[]{context, view, account}, this, changeQuickRedirect, false, 130279, new Class[]{Context.class, View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The account comes from whoever calls onClick, not from this class.
                GameP2PMessageInfoActivity.start(context, account);
            }
        };
        button.iconId = R.drawable.ic_im_more_v2;
        // A new list replaces whatever the superclass constructor left in buttons, so this button
        // is the only one.
        buttons = new ArrayList<>();
        buttons.add(button);
    }
}
