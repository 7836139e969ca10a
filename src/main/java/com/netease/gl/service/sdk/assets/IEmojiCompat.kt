package com.netease.gl.service.sdk.assets

import androidx.emoji.text.EmojiCompat
import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage

/** EmojiCompat 的字体配置 */
interface IEmojiCompat<T> : IAssetsStorage<T> {

    fun getEmojiCompatConfig(): EmojiCompat.Config
}
