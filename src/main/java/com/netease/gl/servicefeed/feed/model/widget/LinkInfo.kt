/*
 * Holds a link and its query-parameter rules and builds the final jump URL. getJumpLink returns
 * the raw link when there are no rules or no link. Otherwise it rebuilds the query through
 * addUriParameter, then swaps uid and feedId in for tokens from Util.d.
 */
package com.netease.gl.servicefeed.feed.model.widget

import android.net.Uri
import android.text.TextUtils
import com.netease.xcrash.Util
import java.io.Serializable

data class LinkInfo(
        val link: String? = null,
        val replaceRules: List<LinkParamReplaceRule>? = null
) : Serializable {

    data class LinkParamReplaceRule(
            val name: String? = null,
            val content: String? = null
    ) : Serializable

    fun getJumpLink(uid: String?, feedId: String?): String? {
        val replaceRules = replaceRules
        if (replaceRules == null || replaceRules.isEmpty() || TextUtils.isEmpty(link)) {
            return link
        }
        val uri = Uri.parse(link)
        var res = addUriParameter(uri, this.replaceRules).toString()
        // Each substitution is skipped when its value is null or empty, leaving the token in the
        // URL.
        if (!TextUtils.isEmpty(uid)) {
            res = res.replace(Util.d(""), uid!!)
        }
        if (!TextUtils.isEmpty(feedId)) {
            res = res.replace(Util.d(""), feedId!!).replace(Util.d(""), feedId)
        }
        return res
    }

    /**
     * 添加链接中的参数
     */
    private fun addUriParameter(uri: Uri, replaceRules: List<LinkParamReplaceRule>): Uri {
        val newBuilder = uri.buildUpon()
        // The query is cleared and rebuilt so rule names replace existing parameters instead of
        // duplicating them; e.g. a=1&b=2 with rule b=9 becomes a=1&b=9.
        newBuilder.clearQuery()
        val filterNames = replaceRules.map { it.name }
        uri.queryParameterNames.forEach {
            if (!filterNames.contains(it)) {
                newBuilder.appendQueryParameter(it, uri.getQueryParameter(it))
            }
        }
        replaceRules.forEach {
            newBuilder.appendQueryParameter(it.name, it.content)
        }
        return newBuilder.build()
    }
}
