/*
 * Keeps StaticConfig entries by module name, both in memory and in files from YXFStorage.
 * parseConfig puts each valid config in configMap and serializes it to a file named by
 * changeKeyCompatFile. Both getStaticConfig overloads read configMap first, fall back to loading
 * that file, then parse the config's item JSON with the caller's TypeToken.
 */
package com.netease.gl.service.config.config

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.YXFStorage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SerializableUtil
import com.netease.gl.serviceconfig.StaticConfigManagerSdk
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.HashMap

object StaticConfigManager: StaticConfigManagerSdk {
    private const val KEY_PRE = "static_config_"
    private val configMap = HashMap<String, StaticConfig>()
    val configList:ArrayList<String> = arrayListOf(
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de("")
    )

    /**
     * Both save and load go through this prefixing, so they always resolve the same file for a
     * module name.
     */
    private fun changeKeyCompatFile(key: String):String{
        return  Util.d("") +key
    }

    /**
     * Returns false when storage gives an empty path, otherwise whatever SerializableUtil.save
     * reports; parseConfig ignores the result.
     */
    private fun saveConfigs(key:String, config: StaticConfig): Boolean{
        var save = false
        val file = YXFStorage.Global.getFile(AppProfile.getContext(), changeKeyCompatFile(key))
        if(!TextUtils.isEmpty(file)){
            save = SerializableUtil.save(file, config)
        }
        return save
    }

    /**
     * A config loaded from the file is not put into configMap, so each call for an uncached module
     * reads the file again; null when neither source has it.
     */
    override fun <T : Any?> getStaticConfig(moduleName:String, typeToken: TypeToken<T>):T? {
        var config = configMap[moduleName]
        if(config == null){
            val file = YXFStorage.Global.getFile(AppProfile.getContext(), changeKeyCompatFile(moduleName))
            config = null
            if(!TextUtils.isEmpty(file)){
                config = SerializableUtil.load(file) as StaticConfig?
            }
        }
        return if (config == null) null else JsonUtil.fromJson(config.item, typeToken)
    }
    /**
     * Same lookup as the single-value overload, but a missing config or a null parse result
     * becomes an empty list, so callers never get null.
     */
    override fun <T : Any?> getStaticConfig(moduleName:String, typeToken: TypeToken<List<T>>):List<T> {
        var config = configMap[moduleName]
        if(config == null){
            val file = YXFStorage.Global.getFile(AppProfile.getContext(), changeKeyCompatFile(moduleName))
            config = null
            if(!TextUtils.isEmpty(file)){
                config = SerializableUtil.load(file) as StaticConfig?
            }
        }
        if(config == null) return emptyList()
        return JsonUtil.fromJson(config.item, typeToken)?:emptyList()
    }

    fun parseConfig(list: List<StaticConfig>) {

        if(!list.isEmpty()){
            for(config in list){
                // Skipping entries without a module name or item makes the !! below unable to
                // fail; a repeated module name replaces the earlier map entry and overwrites its
                // file, so the last one wins.
                if(config.moduleName.isNullOrEmpty() || config.item.isNullOrEmpty()) continue
                configMap[config.moduleName!!] = config
                saveConfigs(config.moduleName!!, config)
            }
        }
    }
}
