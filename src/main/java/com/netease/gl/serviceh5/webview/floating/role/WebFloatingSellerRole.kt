/*
 * Checks whether a web page's URI matches a host-and-path rule and, if it does, fetches seller
 * data for the page URL from the repository. A result is passed on wrapped only when it describes
 * a role. Otherwise it ends the stream with an error. Pages that don't match get no stream at all.
 */
package com.netease.gl.serviceh5.webview.floating.role

import android.net.Uri
import io.reactivex.Observable
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingWrapperData
import com.netease.xcrash.Util
import kotlin.Pair

class WebFloatingSellerRole : WebFloatingRole(FloatingType.SELLER_ROLE) {
    private companion object {
        private const val CBG_HOST = ""
        private const val CBG_HOST_NEW = "cbg.games"
        private const val CBG_E_PATH = ""
        private const val CBG_EQUIP_PATH = "equip"
    }

    /**
     * Splits the path on a separator and reports whether any resulting segment is exactly equal to
     * the target value.
     */
    private fun containE(path: String): Boolean {
        return path.split(Util.d("")).any { it == Util.d("") }
    }

    /**
     * Needs both parts: the host must contain either of two values, and the path must contain a
     * value or pass containE.
     */
    private fun judge(host: String, path: String): Boolean {
        if ((host.contains(Util.d("")) || host.contains(Util.d(""))) && (path.contains(Util.d("")) || containE(path))) {
            return true
        }
        return false
    }

    override fun handleWebPageData(url: String, originUri: Uri): Observable<WebFloatingWrapperData>? {
        if (judge(originUri.host ?: "", originUri.path ?: "")) {
            // Null if the repository is missing; a non-role result throws inside map, which
            // reaches subscribers as an error.
            return RepoHelper.getCbgRepo()?.getSellerData(url)?.map {
                if (it.isRole) {
                    WebFloatingWrapperData(url, it)
                } else {
                    throw IllegalStateException(Util.d(""))
                }
            }
        }
        return null
    }

    /**
     * No type-specific loading; the shared default stream from the base role is returned.
     */
    override fun loadData(): Observable<Pair<FloatingType, Set<String>>> {
        return defaultDataObservable
    }
}
