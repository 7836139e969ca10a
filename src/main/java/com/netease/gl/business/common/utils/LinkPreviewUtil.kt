/*
 * Builds link previews for chat messages and caches them on the message. extractFirstLink finds a
 * URL in the text. fetchLinkPreview, which blocks on the network and belongs on a worker thread,
 * checks the URL against a whitelist, sends a HEAD request and then a GET through one shared
 * OkHttpClient, and parses at most 512 KB of HTML with Jsoup. Three extract helpers each walk an
 * ordered chain of fallbacks to pick a title, a description and an image URL. saveLinkPreview
 * stores the result as JSON in the message's local extension, and getLinkPreview reads it back.
 */
package com.netease.gl.business.common.utils

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.LinkPreviewData
import com.netease.gl.serviceim.helper.MessageLocalExtensionHelper
import com.netease.xcrash.Util
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.concurrent.TimeUnit

/**
 * 链接预览工具
 */
object LinkPreviewUtil {
    private const val TAG = ""
    private const val MAX_CONTENT_SIZE = 512 * 1024L  // 只获取前512KB用于解析

    /**
     * The client is built on first use and then reused by every request. Connect and read each
     * time out after 10 seconds, so one fetch can block for several of these waits.
     */
    private val httpClientDelegate = lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    private val httpClient: OkHttpClient
        get() = httpClientDelegate.value

    /**
     * 从文本中提取第一个链接
     */
    fun extractFirstLink(text: String?): String? {
        // Null or blank text returns null without calling MsgLinkUtil.
        if (text.isNullOrBlank()) return null
        val urlSpans = MsgLinkUtil.getUrlSpan(text)
        return if (urlSpans.isNotEmpty()) {
            // Only the first span counts, so a text with several links previews just the first
            // one.
            urlSpans[0].url
        } else {
            null
        }
    }

    /**
     * 检查文本中是否包含链接
     */
    fun containsLink(text: String?): Boolean {
        return extractFirstLink(text) != null
    }

    /**
     * 获取链接预览信息
     * @param message IMMessage（如果传null则只获取不保存到本地）
     * @param url 链接地址
     * @return LinkPreviewData 或 null（如果获取失败）
     */
    @WorkerThread
    fun fetchLinkPreview(message: IMMessage?, url: String): LinkPreviewData? {
        val headerValue = Util.d("")
        val headerName = Util.d("")
        val tag = Util.d("")
        return try {
            // 不在白名单中的链接跳过预览
            if (!ImSdks.serviceH5.configDialogHelper().isInWhiteList(url)) {
                // A URL outside the whitelist still yields a result, with isWhiteList false and no
                // metadata. Nothing is saved to the message in that case.
                return LinkPreviewData(url, null, null, null, false)
            }
            
            // The HEAD request lets the content type and declared length be checked before any
            // body is downloaded. The same header is sent on both requests.
            val request = Request.Builder()
                .url(url)
                .head()
                .header(headerName, headerValue)
                .build()

            var response = httpClient.newCall(request).execute()
            val logSeparator = Util.d("")
            if (!response.isSuccessful) {
                LogUtil.w(tag, "${Util.d("")}${response.code}$logSeparator$url")
                return null
            }

            // 仅 HTML 内容继续解析
            val contentType = response.header(Util.d("")) ?: ""
            if (!isHtmlContentType(contentType)) {
                LogUtil.d(tag, "${Util.d("")}$contentType$logSeparator$url")
                return null
            }

            // 声明的长度超过 MAX_CONTENT_SIZE 则拒绝解析
            val contentLengthStr = response.header(Util.d(""))
            // A missing or non-numeric length becomes 0 and passes the check. The read below still
            // caps the bytes taken.
            val contentLength = contentLengthStr?.toLongOrNull() ?: 0L
            // For example, a declared length of 600000 exceeds 524288 and is rejected.
            if (contentLength > MAX_CONTENT_SIZE) {
                LogUtil.w(tag, "${Util.d("")}$contentLength${Util.d("")}$url")
                return null
            }

            // 仅读取前 512KB 用于元数据解析
            response = httpClient.newCall(
                Request.Builder()
                    .url(url)
                    .header(headerName, headerValue)
                    .build()
            ).execute()
            // The GET response is checked on its own, because it can fail even after the HEAD
            // succeeded.
            if (!response.isSuccessful) {
                LogUtil.w(tag, "${Util.d("")}${response.code}$logSeparator$url")
                return null
            }

            val body = response.body
            if (body == null) {
                return null
            }

            // 读取前 512KB
            val html = body.source().let { source ->
                source.request(MAX_CONTENT_SIZE)
                // request() fills the buffer with up to MAX_CONTENT_SIZE bytes, and with fewer if
                // the stream ends first. A 300 KB page is read whole. A 2 MB page without a
                // declared length is cut to the first 524288 bytes.
                val buffer = source.buffer
                val bytesToRead = minOf(buffer.size, MAX_CONTENT_SIZE)
                val content = buffer.readByteString(bytesToRead).utf8()
                content
            }
            if (html == null) {
                return null
            }

            // 使用Jsoup解析HTML
            val document: Document = Jsoup.parse(html, url)

            // 提取元数据
            val title = extractTitle(document)
            val description = extractDescription(document)
            val favicon = extractFavicon(document, url)

            LogUtil.d(tag, "${Util.d("")}$url${Util.d("")}$title${Util.d("")}$description")

            // isWhiteList is true here, which marks a preview that was actually fetched.
            val result = LinkPreviewData(
                url = url,
                title = title,
                description = description,
                faviconUrl = favicon,
                isWhiteList = true
            )

            // 保存到消息扩展字段
            if (message != null) {
                // Passing a null message gives the same result without writing to the message.
                saveLinkPreview(message, result)
            }

            result
        } catch (e: Exception) {
            // Any exception, including timeouts and parse errors, makes the fetch return null
            // instead of propagating.
            LogUtil.e(tag, "${Util.d("")}${e.message}")
            null
        }
    }

    /**
     * 提取标题，回退到文档标题
     */
    private fun extractTitle(document: Document): String? {
        // Each extractor tries its selectors in a fixed order. It takes the attribute of the first
        // matching element and returns the first value that is not blank.
        val ogTitle = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!ogTitle.isNullOrBlank()) {
            return ogTitle
        }

        val metaTitle = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!metaTitle.isNullOrBlank()) {
            return metaTitle
        }

        // The document's own title is the last fallback. When it is blank too, the title is null.
        val docTitle = document.title()
        if (!docTitle.isNullOrBlank()) {
            return docTitle
        }

        return null
    }

    /**
     * 提取描述
     */
    private fun extractDescription(document: Document): String? {
        val ogDescription =
            document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!ogDescription.isNullOrBlank()) {
            return ogDescription
        }

        val metaDescription = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!metaDescription.isNullOrBlank()) {
            return metaDescription
        }

        val metaKeywords = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!metaKeywords.isNullOrBlank()) {
            return metaKeywords
        }

        return null
    }

    /**
     * 提取favicon图标URL
     */
    private fun extractFavicon(document: Document, baseUrl: String): String? {
        // Unlike the text extractors, each image candidate is passed through resolveUrl. The final
        // fallback, extractDefaultFavicon, returns a URL even when the page names no image.
        val ogImage = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!ogImage.isNullOrBlank()) {
            return resolveUrl(baseUrl, ogImage)
        }

        val twitterImage = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!twitterImage.isNullOrBlank()) {
            return resolveUrl(baseUrl, twitterImage)
        }

        val appleIcon = document.select(Util.d("")).firstOrNull()?.attr(Util.d(""))
        if (!appleIcon.isNullOrBlank()) {
            return resolveUrl(baseUrl, appleIcon)
        }

        // 最后尝试默认位置
        return extractDefaultFavicon(baseUrl)
    }

    /**
     * 解析相对URL为绝对URL
     */
    private fun resolveUrl(baseUrl: String, relativeUrl: String): String {
        return try {
            when {
                // Values with either of these two prefixes are returned unchanged.
                relativeUrl.startsWith(Util.d("")) || relativeUrl.startsWith(Util.d("")) -> relativeUrl
                relativeUrl.startsWith(Util.d("")) -> {
                    val baseUri = android.net.Uri.parse(baseUrl)
                    "${baseUri.scheme}$relativeUrl"
                }
                // This prefix gets the base scheme, a separator and the base host put in front of
                // it. The previous prefix gets only the scheme.
                relativeUrl.startsWith(Util.d("")) -> {
                    val baseUri = android.net.Uri.parse(baseUrl)
                    "${baseUri.scheme}${Util.d("")}${baseUri.host}$relativeUrl"
                }
                else -> relativeUrl
            }
        } catch (e: Exception) {
            // On any failure the raw attribute value is returned, so the caller never receives
            // null from here.
            relativeUrl
        }
    }

    /**
     * 尝试从默认位置提取favicon
     */
    private fun extractDefaultFavicon(baseUrl: String): String? {
        return try {
            // The URL is built from the base URL's scheme and host plus fixed parts, so it ignores
            // the page path.
            val uri = android.net.Uri.parse(baseUrl)
            "${uri.scheme}${Util.d("")}${uri.host}${Util.d("")}"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查 Content-Type 是否为 HTML
     */
    private fun isHtmlContentType(contentType: String): Boolean {
        // Lowercasing makes the match case-insensitive. Both substrings are searched anywhere in
        // the header, so parameters such as a charset do not matter.
        val lowerContentType = contentType.lowercase()
        return lowerContentType.contains(Util.d("")) || lowerContentType.contains(Util.d(""))
    }

    /**
     * 保存链接预览到消息
     */
    fun saveLinkPreview(message: IMMessage, data: LinkPreviewData) {
        try {
            // Serialization and storage errors are only logged, so a failed save never breaks the
            // fetch that called it.
            MessageLocalExtensionHelper.addLocalExtension(message, Util.d(""), JsonUtil.toJsonString(data))
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
        }
    }

    /**
     * 从消息中获取链接预览
     */
    fun getLinkPreview(message: IMMessage): LinkPreviewData? {
        return try {
            // A stored value that is not a String is treated the same as no value.
            val json = MessageLocalExtensionHelper.getLocalExtension(message, Util.d("")) as? String
            // An empty or missing value returns null. Malformed JSON is caught below and also
            // returns null.
            if (TextUtils.isEmpty(json)) null
            else JsonUtil.fromJson(json, LinkPreviewData::class.java)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
            null
        }
    }
}
