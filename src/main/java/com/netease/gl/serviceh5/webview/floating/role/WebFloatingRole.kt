/*
 * Defines the contract for one floating-ball role. Each role carries a type and a set of supported
 * hosts, loads its data as a type-and-hosts pair, and maps a page URL to floating data. Returning
 * null from handleWebPageData means the page does not apply to this role.
 */
package com.netease.gl.serviceh5.webview.floating.role

import android.net.Uri
import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingWrapperData

/**
 * @description : 悬浮球类型抽象
 */
abstract class WebFloatingRole(val type: FloatingType) {

    /**
     * 记录支持
     */
    val floatingRoleHostSet: MutableSet<String> = HashSet()

    /**
     * 开始悬浮
     */
    open fun onStartFloatingAction() {
    }

    /**
     * 悬浮结束
     */
    open fun onEndFloatingAction() {
    }

    /**
     * 进行数据加载
     */
    abstract fun loadData(): Observable<Pair<FloatingType, Set<String>>>

    /**
     * 处理网页URL
     * @param originUrl 网页完整URL地址
     * @param uri 网页解析的Uri
     */
    abstract fun handleWebPageData(
        originUrl: String,
        uri: Uri
    ): Observable<WebFloatingWrapperData>?

    /**
     * 默认包含的数据集合
     */
    internal val defaultDataObservable = Rx2Creator.createObservable {
        // toSet copies the hosts when the lambda runs, so later changes to floatingRoleHostSet do
        // not alter an emitted set.
        type to floatingRoleHostSet.toSet()
    }
}
