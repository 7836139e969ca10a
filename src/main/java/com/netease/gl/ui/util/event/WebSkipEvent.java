package com.netease.gl.ui.util.event;

import android.content.Intent;

/**
 * 主页面已在时由外部链接拉起：把拉起的intent交给WelcomeActivity重新分发
 */
public class WebSkipEvent {
    private final Intent intent;

    public WebSkipEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
