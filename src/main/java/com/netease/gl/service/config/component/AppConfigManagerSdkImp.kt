/*
 * Serves the AppConfigManagerSdk calls through one shared instance and passes each call, with the
 * same arguments, to the matching ConfigManager or ConfigTypeHelper function. Every method, and
 * the instance getter, first hands its arguments to PatchProxy.proxy together with
 * changeQuickRedirect. When the returned result reports isSupported, that result is cast and
 * returned instead, and the usual delegate is not called. The only state kept here is that
 * companion field and the lazily built instance, so stored values, saving and LiveData all come
 * from ConfigManager.
 */
package com.netease.gl.service.config.component

import android.content.Context
import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.config.config.ConfigManager
import com.netease.gl.service.config.config.ConfigTypeHelper
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList

/**
 * The private constructor means instances come only from the companion, normally through instance.
 */
internal class AppConfigManagerSdkImp private constructor() : AppConfigManagerSdk{
    override fun configType(config: AppConfigEntity?): Int {
        // The argument array and the class array follow the method's parameter order, one entry
        // each, and the last argument names the return class; changing the signature means
        // changing all three together.
        val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 94104, arrayOf<Class<*>>(AppConfigEntity::class.java), Int::class.javaPrimitiveType);
        // A null config is passed straight on, and ConfigTypeHelper decides what type comes back
        // for it.
        return if (result.isSupported) result.result as Int else ConfigTypeHelper.configType(config);
    }

    override fun getConfigEntity(context: Context?, key: Int): AppConfigEntity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, Integer.valueOf(key)), this, changeQuickRedirect, false, 94099, arrayOf<Class<*>?>(Context::class.java, Int::class.javaPrimitiveType), AppConfigEntity::class.java);
        return if (result.isSupported) result.result as AppConfigEntity? else ConfigManager.getConfigEntity(context, key);
    }

    override fun getConfigEntityList(context: Context?, key: Int): SerializableList<AppConfigEntity>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, Integer.valueOf(key)), this, changeQuickRedirect, false, 94101, arrayOf<Class<*>?>(Context::class.java, Int::class.javaPrimitiveType), SerializableList::class.java);
        return if (result.isSupported) result.result as SerializableList<AppConfigEntity>? else ConfigManager.getConfigEntityList(context, key);
    }

    override fun getConfigEntityWithName(context: Context?, name: String?): AppConfigEntity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, name), this, changeQuickRedirect, false, 94100, arrayOf<Class<*>>(Context::class.java, String::class.java), AppConfigEntity::class.java);
        return if (result.isSupported) result.result as AppConfigEntity? else ConfigManager.getConfigEntityWithName(context, name);
    }

    override fun getConfigLd(key: Int): LiveData<AppConfigEntity> {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(key)), this, changeQuickRedirect, false, 94097, arrayOf<Class<*>>(Integer.TYPE), LiveData::class.java);
        return if (result.isSupported) result.result as LiveData<AppConfigEntity> else ConfigManager.getConfigLd(key);
    }

    override fun getConfigListLd(key: Int): LiveData<List<AppConfigEntity>> {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(key)), this, changeQuickRedirect, false, 94098, arrayOf<Class<*>>(Integer.TYPE), LiveData::class.java);
        return if (result.isSupported) result.result as LiveData<List<AppConfigEntity>> else ConfigManager.getConfigListLd(key)
    }

    override fun saveConfigEntity(context: Context?, entity: AppConfigEntity?, key: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, entity, Integer.valueOf(key)), this, changeQuickRedirect, false, 94102, arrayOf<Class<*>?>(Context::class.java, AppConfigEntity::class.java, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType);
        // The Boolean comes unchanged from the patch or from ConfigManager; nothing here retries
        // or alters it.
        return if (result.isSupported) (result.result as Boolean) else ConfigManager.saveConfigEntity(context, entity, key);
    }

    override fun saveConfigEntityList(context: Context?, entities: SerializableList<AppConfigEntity>?, key: Int,
                                      parentName: String): Boolean {
        // parentName is declared non-null, unlike the other arguments, and is passed on unchanged
        // as the last argument.
        val result = PatchProxy.proxy(arrayOf<Any?>(context, entities, Integer.valueOf(key), parentName), this, changeQuickRedirect, false, 94103, arrayOf<Class<*>?>(Context::class.java, SerializableList::class.java, Int::class.javaPrimitiveType, String::class.java), java.lang.Boolean.TYPE);
        return if (result.isSupported) (result.result as Boolean) else ConfigManager.saveConfigEntityList(context, entities, key, parentName);
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field that can be assigned from outside; while
         * it stays null, PatchProxy.proxy reports no support and every call falls through to the
         * delegates.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Built on first read through by lazy, which synchronizes by default, so concurrent first
         * callers share one object; if a patch supplies the object at that moment, that object is
         * the one kept.
         */
        private val instanceDelegate: AppConfigManagerSdkImp by lazy {
            // This call passes null as the receiver and true as the static flag, unlike the
            // instance members, which pass this and false.
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 94105, arrayOf<Class<*>>(), AppConfigManagerSdkImp::class.java);
            if (result.isSupported) result.result as AppConfigManagerSdkImp else AppConfigManagerSdkImp();
        }

        val instance: AppConfigManagerSdkImp
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94106, arrayOf<Class<*>>(), AppConfigManagerSdkImp::class.java);
                // The getter is checked on every read, so a patch can return another object
                // without replacing the cached one.
                return if (result.isSupported) result.result as AppConfigManagerSdkImp else instanceDelegate;
            }
    }
}
