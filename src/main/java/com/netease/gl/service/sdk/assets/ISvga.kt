package com.netease.gl.service.sdk.assets

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** svga 动画资源：load 返回本地文件路径，缺失时先下载 */
interface ISvga {

    fun load(key: String): String

    fun loadRx(key: String): Observable<String>

    fun loadGaiaSvga(owner: LifecycleOwner, key: String, onSuccess: (String) -> Unit)

    fun preloadGaiaSvga(key: String)

    fun preloadGaiaWhenStartUp()

    fun syncRx(keys: Set<String>): Observable<Boolean>

    fun syncRx(): Disposable
}
