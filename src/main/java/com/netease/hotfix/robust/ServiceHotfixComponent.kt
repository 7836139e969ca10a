package com.netease.hotfix.robust

import android.app.Application
import component.AppComponent

class ServiceHotfixComponent: AppComponent {

    override fun attachComponent(application: Application) {
        Sdks.init(application)
    }

    /**
     * Nothing is released here, so Sdks keeps its resolved services after detach.
     */
    override fun detachComponent() {

    }

}
