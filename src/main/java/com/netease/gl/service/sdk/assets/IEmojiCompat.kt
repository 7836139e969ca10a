package com.netease.gl.service.sdk.assets

import androidx.emoji2.text.EmojiCompat
import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage

/** EmojiCompat 的字体配置 */
interface IEmojiCompat<T> : IAssetsStorage<T> {

    fun getEmojiCompatConfig(): EmojiCompat.Config
}
