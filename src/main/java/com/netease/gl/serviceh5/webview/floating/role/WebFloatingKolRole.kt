/*
 * Recognises share pages from their host, path and a share-token query parameter. For a recognised
 * page, it asks the cbg repository for the share data and wraps it with the original URL. There is
 * no config to load, so loadData reuses the base class's default observable.
 */
package com.netease.gl.serviceh5.webview.floating.role

import android.net.Uri
import io.reactivex.Observable
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingWrapperData
import com.netease.xcrash.Util

/**
 * 大V角色
 */
class WebFloatingKolRole : WebFloatingRole(FloatingType.KOL_ROLE) {

    /**
     * Splits the path and requires one segment to match exactly. This is stricter than the
     * substring path test used alongside it.
     */
    private fun containE(path: String): Boolean {
        return path.split(Util.d(""))
            .any { it == Util.d("") }
    }

    private fun judgeFormShareUser(
        host: String,
        path: String,
        fromShareToken: String
    ): Boolean {
        // Needs a supported host, a matching path (by substring or by whole segment) and a
        // non-blank token. If any one is missing, the page is ignored.
        if (host.contains(Util.d("")) || host.contains(Util.d(""))) { //指定的支持host
            if ((path.contains(Util.d("")) || containE(path)) &&
                fromShareToken.isNotBlank()
            ) {
                return true
            }
        }
        return false
    }

    override fun loadData(): Observable<Pair<FloatingType, Set<String>>> = defaultDataObservable

    override fun handleWebPageData(
        originUrl: String,
        uri: Uri
    ): Observable<WebFloatingWrapperData>? {
        val host = uri.host ?: ""
        val path = uri.path ?: ""
        val fromShareToken =
            if (!uri.isOpaque) {
                uri.getQueryParameter(Util.d("")) ?: ""
            } else {
                ""
            }
        if (judgeFormShareUser(host, path, fromShareToken)) {
            // Yields null when the repository is unavailable, which callers see the same as a page
            // that does not apply.
            return RepoHelper.getCbgRepo()?.let { cbgRepo ->
                cbgRepo.getShareData(fromShareToken).map { cbgData ->
                    WebFloatingWrapperData(originUrl, cbgData)
                }
            }
        }
        return null
    }

    private companion object {

        private const val CBG_HOST = ""

        private const val CBG_HOST_NEW = ""

        private const val CBG_EQUIP_PATH = ""

        private const val CBG_E_PATH = ""
    }
}
