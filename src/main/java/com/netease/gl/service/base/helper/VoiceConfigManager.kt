/*
 * Holds the voice chat entrance configuration parsed from JSON and answers whether each entrance
 * is enabled. An init call loads it, either from the config SDK's stored entity or from a given
 * entity, and must run before the checks mean anything; until then every check falls back to
 * abTest. Each check takes the first entry whose alias matches and tests its show flag.
 */
package com.netease.gl.service.base.helper

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

object VoiceConfigManager {

    /**
     * Null until an init call sets it; hasConfigRam reports whether it is set.
     */
    private var cmsConfig: VoiceConfig? = null
    private var abTest = false

    @JvmStatic
    fun init() {
        val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 78)
        cmsConfig = JsonUtil.fromJson(configEntity?.extString, VoiceConfig::class.java)
    }

    @JvmStatic
    fun init(entity: AppConfigEntity) {
        cmsConfig = JsonUtil.fromJson(entity.extString, VoiceConfig::class.java)
    }

    @JvmStatic
    fun hasConfigRam(): Boolean {
        return cmsConfig != null
    }

    @JvmStatic
    fun homeEntrance(): Boolean {
        val entrance = cmsConfig?.voice_chat_entrance?.find { TextUtils.equals(it.alias, Util.d("")) }
        // A missing entry, or one with show null or false, counts as disabled.
        return entrance?.show == true || abTest
    }

    @JvmStatic
    fun reJoinVoiceConfig(): Boolean {
        val entrance = cmsConfig?.voice_chat_entrance?.find { TextUtils.equals(it.alias, Util.d("")) }
        return entrance?.show == true || abTest
    }

    @JvmStatic
    fun linkJumpEntrance(): Boolean {
        val entrance = cmsConfig?.voice_chat_entrance?.find { TextUtils.equals(it.alias, Util.d("")) }
        return entrance?.show == true || abTest
    }

    @JvmStatic
    fun circleRecommendConfig(squareId: String): Boolean {
        val entrance = cmsConfig?.voice_chat_entrance?.find { TextUtils.equals(it.alias, Util.d("")) }
        // A missing or hidden entry ignores the square list and falls back to abTest.
        if (entrance == null || entrance.show != true) {
            return abTest
        }
        // With reverse set, the square id list names the squares to exclude
        if (entrance.reverse == true) {
            return !(entrance.squareid?.contains(squareId) ?: false)
        }
        // Example: with squareid ["a","b"], squareId "b" gives true here and false with reverse
        // set; a null list gives false here and true with reverse set.
        return entrance.squareid?.contains(squareId) ?: false
    }

    @JvmStatic
    fun personalEntrance(): Boolean {
        val entrance = cmsConfig?.voice_chat_entrance?.find { TextUtils.equals(it.alias, Util.d("")) }
        return entrance?.show == true || abTest
    }
}
