/*
 * Provides a lazily created, process-wide singleton that builds the configured emoji list. The
 * list is read fresh from a comma-separated config value on every call.
 */
package com.netease.gl.session.base.sticker

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.entity.sticker.EmojiStickerItem
import com.netease.gl.serviceim.service.IEmojiStickerConfigProvider
import com.netease.xcrash.Util

/**
 * IEmojiStickerConfigProvider 实现类，从配置项读取表情列表。
 */
class EmojiStickerConfigProviderImpl() : IEmojiStickerConfigProvider {
    companion object {
        private const val TAG = ""

        @Volatile
        private var instance: EmojiStickerConfigProviderImpl? = null

        fun getInstance(): EmojiStickerConfigProviderImpl {
            return instance ?: synchronized(this) {
                instance ?: EmojiStickerConfigProviderImpl().also {
                    instance = it
                }
            }
        }
    }

    override fun getConfiguredEmojiList(): List<EmojiStickerItem> {
        // A missing entity or null value falls back to an empty string, so it takes the same blank
        // path below.
        val stickerConfig =
            Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 295)?.value
                ?: ""

        if (stickerConfig.isBlank()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return emptyList()
        }

        // Indices are assigned after empty entries are dropped, so "a, ,b" yields ("a",0) and
        // ("b",1).
        return stickerConfig
            .split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapIndexed { index, str ->
                EmojiStickerItem(str, index)
            }
    }
}
