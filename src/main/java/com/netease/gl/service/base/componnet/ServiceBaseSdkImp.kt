/*
 * Implements ServiceBaseSdk as a thin facade. Each accessor hands back an existing helper, which
 * is a Kotlin object, a getInstance() result or a static sInstance field, so callers reach the
 * base-service helpers through one interface without depending on their concrete classes. No state
 * is held here, and isEnable and isAppOnForeground delegate directly.
 */
package com.netease.gl.service.base.componnet

import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.GameCardBackgroundHelper
import com.netease.gl.service.base.helper.NetEaseVipBetaHelper
import com.netease.gl.service.base.helper.ProductHelper
import com.netease.gl.service.base.helper.StorageHelper
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.service.base.util.ChannelGetterHelper
import com.netease.gl.service.sdk.base.ComponentSdkType
import com.netease.gl.service.sdk.base.IBuildConfigHelper
import com.netease.gl.service.sdk.base.IChannelGetterHelper
import com.netease.gl.service.sdk.base.IComponentHelper
import com.netease.gl.service.sdk.base.IGameCardBackgroundHelper
import com.netease.gl.service.sdk.base.INetEaseVipBetaHelper
import com.netease.gl.service.sdk.base.IProductHelper
import com.netease.gl.service.sdk.base.IStorageHelper
import com.netease.gl.service.sdk.base.ServiceBaseSdk

class ServiceBaseSdkImp : ServiceBaseSdk {

    override fun buildConfigHelper(): IBuildConfigHelper {
        return BuildConfigHelper.getInstance()
    }

    override fun channelGetterHelper(): IChannelGetterHelper {
        return ChannelGetterHelper.sInstance
    }

    override fun componentHelper(): IComponentHelper {
        return ComponentHelper
    }

    override fun gameCardBackGroundHelper(): IGameCardBackgroundHelper {
        return GameCardBackgroundHelper
    }

    override fun isAppOnForeground(): Boolean {
        // Foreground state comes from the BaseActivityManager singleton rather than from anything
        // tracked in this class.
        return BaseActivityManager.getInstance().isAppOnForeground
    }

    override fun isEnable(type: ComponentSdkType): Boolean {
        // This is the same check as ComponentHelper.isEnable, which picks the CC or NERTC entry in
        // Sdks.
        return ComponentHelper.isEnable(type)
    }

    override fun netEaseVipBetaHelper(): INetEaseVipBetaHelper {
        return NetEaseVipBetaHelper
    }

    override fun productHelper(): IProductHelper {
        return ProductHelper
    }

    override fun storageHelper(): IStorageHelper {
        return StorageHelper
    }
}
