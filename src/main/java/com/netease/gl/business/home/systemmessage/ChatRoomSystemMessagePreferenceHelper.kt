package com.netease.gl.business.home.systemmessage

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object ChatRoomSystemMessagePreferenceHelper {

    private fun getString(context: Context, key: String, defValue: String): String? {
        return Sdks.serviceCacheSdk.IMConfig.getStringBlock(key, defValue)
    }

    fun findSame(
            appConfigEntity: AppConfigEntity,
            lastList: List<AppConfigEntity>
    ): AppConfigEntity? {
        lastList.forEach {
            if (isSame(it, appConfigEntity)) {
                return it
            }
        }
        return null
    }

    /**
     * 读取上次缓存的首段配置列表
     *
     * @param context
     * @return
     */
    fun getSystemChatFirstSectionConfig(context: Context): ArrayList<AppConfigEntity>? {
        return getString(
                context,
                LAST_SYSTEMCHAT_FIRST_SECTION_KEY,
                ""
        )?.takeIf {
            it.isNotEmpty()
        }?.let {
            JsonUtil.fromJson<ArrayList<AppConfigEntity>>(
                    it,
                    object : TypeToken<ArrayList<AppConfigEntity>>() {}
            )
        }
    }

    fun isHasUpdate(context: Context, appConfigEntity: AppConfigEntity): Boolean {
        getSystemChatFirstSectionConfig(context)
            ?.let { lastFirstConfig ->
                findSame(appConfigEntity, lastFirstConfig)
                        ?.let {
                            return isHasUpdate(it, appConfigEntity)
                        }
            }
        return true
    }

    /**
     * 版本更新？后者更大即更新
     */
    private fun isHasUpdate(old: AppConfigEntity, entity: AppConfigEntity): Boolean {
        try {
            val oldVersion: String = old.version ?: Util.d("")
            val currentVersion: String = entity.version ?: Util.d("")
            if (currentVersion.toInt() > oldVersion.toInt()) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * 相同的条件除 version
     */
    fun isSame(old: AppConfigEntity, entity: AppConfigEntity): Boolean {
        val oldKey = StringBuilder().append(old.name ?: "").append(old.value ?: "").toString()
        val newKey = StringBuilder().append(entity.name ?: "").append(entity.value ?: "").toString()
        return StringUtil.safeEquals(oldKey, newKey)
    }

    private fun putString(context: Context, key: String, value: String): Boolean {
        Sdks.serviceCacheSdk.IMConfig.putBlock(key, value)
        return true
    }

    fun saveClickSystemChatFirstSectionConfig(context: Context, appConfigEntity: AppConfigEntity) {
        getSystemChatFirstSectionConfig(context)
                ?.let { lastFirstSection ->
                    findSame(appConfigEntity, lastFirstSection)
                            ?.let {
                                lastFirstSection.remove(it)
                                lastFirstSection.add(appConfigEntity)
                                saveSystemChatFirstSectionConfig(context, lastFirstSection)

                            }
                            ?: let {//新增
                                lastFirstSection.add(appConfigEntity)
                                saveSystemChatFirstSectionConfig(context, lastFirstSection)

                            }
                }
                ?: let { //list为空，此时第一次获取配置，数据库cache一份配置
                    val list = ArrayList<AppConfigEntity>()
                    list.add(appConfigEntity)
                    saveSystemChatFirstSectionConfig(context, list)

                }
    }

    fun saveSystemChatFirstSectionConfig(context: Context, configEntitys: List<AppConfigEntity>?) {
        configEntitys?.let {
            putString(context, LAST_SYSTEMCHAT_FIRST_SECTION_KEY, JsonUtil.toJsonString(it))
        }
    }

    //上一次缓存的首段配置
    val LAST_SYSTEMCHAT_FIRST_SECTION_KEY: String = StringDecrept.de("")

}
