/*
 * Implements ServiceBaseSdk by returning helper singletons and forwarding two queries.
 * componentHelper, gameCardBackGroundHelper, netEaseVipBetaHelper, productHelper and storageHelper
 * return their objects directly, with no patch check. channelGetterHelper, buildConfigHelper,
 * isAppOnForeground and isEnable each ask PatchProxy first and fall back to their helper only when
 * no patch handles the call. isEnable and componentHelper both lead to the same ComponentHelper
 * object.
 */
package com.netease.gl.service.base.base.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.service.base.helper.ChannelGetterHelper
import com.netease.gl.service.base.helper.ComponentHelper
import com.netease.gl.service.base.helper.GameCardBackgroundHelper
import com.netease.gl.service.base.helper.NetEaseVipBetaHelper
import com.netease.gl.service.base.helper.ProductHelper
import com.netease.gl.service.base.helper.StorageHelper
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

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun componentHelper(): IComponentHelper {
        // Returns the same ComponentHelper object that isEnable delegates to, so callers reach it
        // either way.
        return ComponentHelper
    }

    override fun channelGetterHelper(): IChannelGetterHelper {
        var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,85132,
            arrayOfNulls<Class<*>>(0), IChannelGetterHelper::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as IChannelGetterHelper
        }
        // Comes from the static sInstance field, whereas buildConfigHelper calls getInstance().
        return ChannelGetterHelper.sInstance
    }

    override fun buildConfigHelper(): IBuildConfigHelper {
        var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,85131,
            arrayOfNulls<Class<*>>(0), IBuildConfigHelper::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as IBuildConfigHelper
        }
        return BuildConfigHelper.getInstance()
    }

    override fun gameCardBackGroundHelper(): IGameCardBackgroundHelper {
        return GameCardBackgroundHelper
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

    override fun isAppOnForeground(): Boolean {
        var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,85133,
            arrayOfNulls<Class<*>>(0), Boolean::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        // The answer comes entirely from BaseActivityManager's singleton; nothing is cached here.
        return BaseActivityManager.getInstance().isAppOnForeground()
    }

    override fun isEnable(type: ComponentSdkType): Boolean {
        // The array is typed Any rather than Any?, so type is always passed to the patch as
        // non-null.
        var patchRes = PatchProxy.proxy(arrayOf<Any>(type),this,changeQuickRedirect,false,85130,
            arrayOf<Class<*>>(ComponentSdkType::class.java), java.lang.Boolean.TYPE)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        // With no patch, the enable state of each ComponentSdkType is decided only by
        // ComponentHelper.
        return ComponentHelper.isEnable(type)
    }
}
