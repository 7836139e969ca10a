/*
 * Holds app-wide LiveData values read from stored configuration and fills them in one pass through
 * initConfigValue. That method looks up entities by numeric key in ConfigManager, using a context
 * obtained once, and posts each one, finishing with true on startConfigDoneLd. The red-dot value
 * comes from walking a nested entity list by names taken from string resources. Every member
 * checks PatchProxy.proxy first and skips its own work when a patch reports support.
 */
package com.netease.gl.service.config.component

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.config.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.config.config.ConfigManager
import com.netease.gl.serviceconfig.AppConfigStateSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity

internal object AppConfigStateSdkImp : AppConfigStateSdk {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var updateConfig: AppConfigEntity? = null

    override val eKeySwitchLd: MutableLiveData<AppConfigEntity> = MutableLiveData();

    override val eCardSwitchLd: MutableLiveData<AppConfigEntity> = MutableLiveData();

    override val welfareSwitchLd: MutableLiveData<AppConfigEntity> =
        MutableLiveData();

    override val selfPageConfigLd: MutableLiveData<AppConfigEntity> = MutableLiveData();

    override val gameCenterRedDotLd: MutableLiveData<AppConfigEntity> = MutableLiveData();

    override val gameCenterInitLd: MutableLiveData<Boolean> = MutableLiveData();

    override val startConfigDoneLd: MutableLiveData<Boolean> = MutableLiveData();

    /**
     * Read from ContextProvider on first use and then kept, so later changes to the global context
     * are not seen here.
     */
    private val contextDelegate: Context by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 94110, arrayOf<Class<*>>(), Context::class.java);
        if (result.isSupported) result.result as Context else ContextProvider.globalContext;
    }
    private val context: Context
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94107, arrayOf<Class<*>>(), Context::class.java);
            return if (result.isSupported) result.result as Context else contextDelegate;
        }

    override fun initConfigValue() {
        // When a patch handles this call, none of the LiveData below receives a value.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94108, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return;
        }
        // postValue may be called off the main thread; each value reaches observers later on the
        // main thread, and a missing entity is posted as null.
        eKeySwitchLd.postValue(ConfigManager.getConfigEntity(context, 5));
        eCardSwitchLd.postValue(ConfigManager.getConfigEntity(context, 15));
        welfareSwitchLd.postValue(ConfigManager.getConfigEntity(context, 6));
        selfPageConfigLd.postValue(ConfigManager.getConfigEntity(context, 141));
        gameCenterRedDotLd.postValue(gameCenterRedDotConfig)
        // Posted last, so its update is queued after the others, and when it arrives the other
        // LiveData already hold their new values.
        startConfigDoneLd.postValue(true);
    }

    private val gameCenterRedDotConfig: AppConfigEntity?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94109, arrayOf<Class<*>>(), AppConfigEntity::class.java);
            if (result.isSupported) {
                return result.result as AppConfigEntity?;
            }
            // Yields null when key 39 has no list, when no entity in it has the first resource
            // name, or when that entity has no itemList; otherwise it yields the first child whose
            // name matches the second resource.
            return ConfigManager.getConfigEntityList(context, 39)?.firstOrNull {
                it.name == context.getString(R.string.service_home_repo_bubble_configuration)
            }?.itemList?.firstOrNull {
                it.name == context.getString(R.string.service_home_repo_game_center_bubble)
            }
        }
}
