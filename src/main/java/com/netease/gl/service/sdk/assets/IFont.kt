package com.netease.gl.service.sdk.assets

import android.graphics.Typeface
import android.widget.TextView
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.interfaces.IAssetsSnapshot
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** 字体资源：内置字体、配置下发的字体与 Gaia 字体 */
interface IFont {

    fun syncFontRx(): Disposable

    fun syncFont2Rx(): Disposable

    fun loadFont2(key: String): String?

    suspend fun loadPathFontKWithKey(key: String): Typeface?

    fun loadPathFontRxWithKey(key: String): Observable<Typeface>

    fun loadPathFontRxWithKey(key: String, next: (Typeface) -> Unit): Disposable

    fun getSnapshot(): IAssetsSnapshot<GlAssetEntity>

    fun loadAssetFont(path: String): Typeface

    suspend fun loadGaiaFont(key: String): Typeface?

    fun setGaiaFont(textView: TextView?, fontKey: String)

    fun setFont(textView: TextView?, fontKey: String)

    fun getCachedFont(path: String): Typeface?
}
