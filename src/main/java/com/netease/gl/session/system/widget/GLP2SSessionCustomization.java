/*
 * Extends the default peer-to-peer session customization with one options button whose click opens
 * the message info screen for the session id it is given.
 */
package com.netease.gl.session.system.widget;

import android.content.Context;
import android.view.View;

import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.im.R;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;
import com.netease.gl.session.system.activity.P2SMessageInfoActivity;

import java.util.ArrayList;

public class GLP2SSessionCustomization extends DefaultP2PSessionCustomization {
    {
        // The instance initializer runs on every construction, after the parent's setup, so each
        // instance builds its own button.
        SessionCustomization.OptionsButton moreOptions = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                P2SMessageInfoActivity.start(context, sessionId);
            }
        };
        moreOptions.iconId = R.drawable.ic_im_more_v2;
        // A fresh list replaces whatever the parent put in the field, leaving this button as the
        // only one.
        buttons = new ArrayList<>();
        buttons.add(moreOptions);
    }
}
