/*
 * Rewrites a video URL before playback by appending an anti-leech token for the video id and, for
 * one build-dependent host, a query parameter when it is missing. processVideoUrl launches a
 * coroutine on the owner's lifecycle scope, or on a main-thread scope, and hands the result to the
 * callback. addVideoUrlParameter adds the token first and then checks the host. Tokens are fetched
 * on the IO dispatcher from the feed repository and cached per video id until their expiry time
 * passes.
 */
package com.netease.gl.compfeed.exoplayer.core

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.model.CCVideoTokenResult
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlVideoUrlHandler {
    /**
     * Tokens keyed by video id. An entry is only written after a successful load and is never
     * removed, so an expired entry stays until a refetch replaces it.
     */
    private val expireTokenInfoMap = mutableMapOf<String, ExpireTokenInfo>()

    /**
     * Adds the token and codec parameters to [url]; on failure the original url is passed to [callback].
     */
    @JvmStatic
    fun processVideoUrl(owner: LifecycleOwner?, url: String?, mediaId: String?, callback: (String?) -> Unit) {
        // Exceptions from the launched block, such as the parse failure in parseTokenInfo, land
        // here, so the callback still receives the unmodified url.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            callback(url)
        }
        // Without an owner, the coroutine is not tied to any lifecycle and is not cancelled when a
        // screen goes away.
        val scope = owner?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scope.launch(exceptionHandler) {
            callback(addVideoUrlParameter(url, mediaId))
        }
    }

    private fun isValidToken(expireTokenInfo: ExpireTokenInfo?): Boolean {
        return expireTokenInfo != null
                && !TextUtils.isEmpty(expireTokenInfo.token)
                && System.currentTimeMillis() < expireTokenInfo.expiredAt
    }

    private fun parseTokenInfo(videoId: String, result: CCVideoTokenResult): ExpireTokenInfo {
        val token = result.token
        // A missing expiry becomes 0, which the check below rejects.
        val expiredAt = result.expiredAt?.toLong() ?: 0L

        if (expiredAt <= 0 ||  token.isNullOrEmpty()) {
            throw IllegalStateException(Util.d("") + token + Util.d("") + expiredAt.toString())
        }

        return ExpireTokenInfo(videoId).apply {
            this.token = token
            this.expiredAt = expiredAt
        }
    }

    private suspend fun loadTokenInfo(videoId: String): ExpireTokenInfo? {
        return withContext(Dispatchers.IO) {
            // Blocks the IO thread until the repository stream emits its first result. A missing
            // repository makes the whole expression null.
            RepoHelper.getFeedRepo()?.getCCAntiLeechToken(videoId)?.map {
                parseTokenInfo(videoId, it)
            }?.blockingFirst(null)
        }
    }

    private suspend fun tryAddToken(url: String?, videoId: String?): String? {
        if (url.isNullOrEmpty() || videoId.isNullOrEmpty()) {
            return url
        }

        // A cached token is reused while it is unexpired. For example, an expiredAt value 1,000 ms
        // in the future passes isValidToken and skips the network call.
        expireTokenInfoMap[videoId].let {
            if (isValidToken(it)) {
                return MediaSourceProvider.appendCCTokenUrlInBnetId(url, it?.token)
            }
        }

        val info = loadTokenInfo(videoId)
        info?.let {
            expireTokenInfoMap[videoId] = info
        }
        return MediaSourceProvider.appendCCTokenUrlInBnetId(url, info?.token)
    }

    private fun tryAddH265(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }

        val uri = Uri.parse(url)
        val host = uri.host
        val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest()
        // The isTest flag decides which single host qualifies, so at most one of these two checks
        // can be true.
        val isTestHost = isTest && host == Util.d("")
        val isReleaseHost = !isTest && host == Util.d("")
        if (!isTestHost && !isReleaseHost) {
            return url
        }

        val paramName = Util.d("")
        // A non-empty existing value is kept as is. Only a missing or empty value causes the
        // default to be appended.
        uri.getQueryParameter(paramName).let {
            if (it.isNullOrEmpty()) {
                return uri.buildUpon().appendQueryParameter(paramName, Util.d("")).build().toString()
            }
        }

        return uri.toString()
    }

    suspend fun addVideoUrlParameter(url: String?, videoId: String?): String? {
        // The token is applied before the extra parameter, so the parameter ends up after the
        // token in the query.
        return tryAddH265(tryAddToken(url, videoId))
    }

}
