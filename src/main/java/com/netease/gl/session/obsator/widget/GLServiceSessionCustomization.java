package com.netease.gl.session.obsator.widget;

import android.content.Context;
import android.view.View;

import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.session.officialservice.activity.ServiceMessageInfoActivity;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;

import java.util.ArrayList;

/**
 * 官方服务号会话的定制：标题栏右侧的按钮打开会话设置页
 */
public class GLServiceSessionCustomization extends DefaultP2PSessionCustomization {

    public GLServiceSessionCustomization() {
        super();
        SessionCustomization.OptionsButton settingButton = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                ServiceMessageInfoActivity.start(context, sessionId);
            }
        };
        settingButton.iconId = com.netease.gl.R.drawable.se_chat_setting;
        buttons = new ArrayList<>();
        buttons.add(settingButton);
    }
}
