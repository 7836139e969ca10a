/*
 * Sets up a P2P session customization for selection mode with one option button. Its label comes
 * from string resources through the global context. Tapping it closes the activity in front
 * instead of working with the session id.
 */
package com.netease.gl.business.select.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;

import java.util.ArrayList;

public class GLSelectSessionCustomization extends DefaultP2PSessionCustomization {
    public GLSelectSessionCustomization() {
        SessionCustomization.OptionsButton deleteButton = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // Uses the activity manager's current activity rather than the click context. If
                // no activity is tracked, the click does nothing.
                Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
                if (currentActivity != null)
                    currentActivity.finish();
            }
        };
        deleteButton.btnText = ContextProvider.getGlobalContext().getString(R.string.confirm_delete);
        // A new list replaces any buttons the parent constructor set, so this is the only option
        // button.
        buttons = new ArrayList<>();
        buttons.add(deleteButton);
    }

}
