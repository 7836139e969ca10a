package com.netease.gl.component

import android.app.Application
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.ImSdks
import com.plugin.component.IComponent
import com.plugin.component.anno.AutoInjectComponent

@AutoInjectComponent(impl = ServiceIMSdkImpl::class)
class ServiceIMComponent : IComponent {

    override fun attachComponent(application: Application) {

        // ImSdks is set up before Sdks initializes; keep this order when adding steps.
        ImSdks.init(application)
        //组件服务初始化
        Sdks.init(application)

    }

    /**
     * Nothing is released on detach.
     */
    override fun detachComponent() {
    }


}
