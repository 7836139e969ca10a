/*
 * Extends the one-to-one customization with a single toolbar options button. Clicking it opens
 * P2PMessageInfoActivity for the current session id.
 */
package com.netease.gl.session.p2p.widget;

import android.content.Context;
import android.view.View;

import com.netease.gl.im.R;
import com.netease.gl.session.p2p.activity.P2PMessageInfoActivity;

import java.util.ArrayList;

public class GLP2PSessionCustomization extends DefaultP2PSessionCustomization {
    public GLP2PSessionCustomization() {
        OptionsButton optionsButton = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                P2PMessageInfoActivity.start(context, sessionId);
            }
        };
        optionsButton.iconId = R.drawable.ic_im_more_v2;
        // A new list replaces any inherited buttons, so this options button is the only one.
        buttons = new ArrayList<>();
        buttons.add(optionsButton);
    }
}
