/*
 * Provides stateless URL helpers. One tests a host against a fixed set of values. The other
 * appends a key and value to a URL, choosing the joining pieces from where the URL's '?' and '&'
 * sit.
 */
package com.netease.gl.serviceh5.util

import com.netease.xcrash.Util

object GlUrlUtil {

    /**
     * 返回的url是否在ULink白名单域名列表上
     */
    @JvmStatic
    fun isULinkHost(host: String?): Boolean {
        if (host != null && host.isNotEmpty()) {
            // The comparison is exact and case-sensitive against four values, and a null or empty
            // host returns false without comparing.
            return Util.d("") == host || Util.d("") == host || Util.d("") == host || Util.d("") == host
        }
        return false
    }

    private const val ULINK_HOST_1 = ""
    private const val ULINK_HOST_2 = ""
    private const val ULINK_HOST_3 = ""
    private const val ULINK_HOST_3_DEV = ""

    const val GL_TRACE_AID = ""
    const val GL_TRACE_SID = ""


    /**
     * 拼凑Q String并返回
     */
    @JvmStatic
    fun appendQueryString(url: String, queryKey: String, queryParam: String): String {
        // The index of the first '?' picks the branch: no '?', '?' as the last character, a URL
        // ending in '&', or any other case.
        val index = url.indexOf('?')
        if (index == -1) {
            return url + "" + queryKey + "" + queryParam
        } else if (index == url.lastIndex) {
            return url + queryKey + "" + queryParam
        } else if (url.lastOrNull() == '&') {
            return url + queryKey + "" + queryParam
        }
        return url + "" + queryKey + "" + queryParam
    }
}
