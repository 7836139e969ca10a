/*
 * Builds H5 page URLs for a rank list and a score square from a base prefix, a square id and
 * optional query values. Each prefix comes from a named item of a remote config entity, or from a
 * built-in value that depends on whether the build is a test build. Both the config entity and
 * each prefix are resolved once, on first access, and then cached for the life of the process.
 * Both public getters pass their inputs to buildUrl, which joins the prefix, an optional path and
 * the square id, then appends the parameters that are present.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.net.URLEncoder

object ScoreJumpH5Utils {

    private const val PATH_RANK = ""
    /**
     * Returns an empty string when the prefix is null or empty, so callers get "" rather than a
     * partial URL.
     */
    private fun buildUrl(
        prefix: String?,
        path: String?,
        squareId: String,
        rankingId: String?,
        groupId: String?,
        groupName: String?,
        pageSource: String?,
        extraParams: List<Pair<String, String?>> = emptyList()
    ): String {
        if (prefix.isNullOrEmpty()) {
            return ""
        }

        val sb = StringBuilder()
        sb.append(prefix.trimEnd('/'))
        val pathDelimiter = Util.d("")
        if (!path.isNullOrEmpty()) {
            sb.append(pathDelimiter)
            sb.append(path)
        }
        // The square id is always appended, even when it is empty.
        sb.append(pathDelimiter)
        sb.append(squareId)

        val params = mutableListOf<String>()
        val firstParam = Util.d("")
        val paramSeparator = Util.d("")
        // The first entry is added unconditionally, so the list is never empty and the separator
        // goes only between it and any later entries.
        params.add(firstParam)
        if (!rankingId.isNullOrEmpty()) {
            val rankingIdKey = Util.d("")
            params.add(rankingIdKey + rankingId)
        }
        if (!groupId.isNullOrEmpty()) {
            params.add(Util.d("") + groupId)
        }
        if (!groupName.isNullOrEmpty()) {
            // Only groupName and the extra values are URL-encoded; rankingId, groupId and
            // pageSource are appended unencoded.
            params.add(Util.d("") + URLEncoder.encode(groupName, Util.d("")))
        }
        if (!pageSource.isNullOrEmpty()) {
            params.add(Util.d("") + pageSource)
        }

        // Extras are appended in list order, each key unencoded, and any pair whose value is null
        // or empty is dropped.
        extraParams.forEach { (key, value) ->
            if (!value.isNullOrEmpty()) {
                params.add(key + URLEncoder.encode(value, Util.d("")))
            }
        }
        sb.append(params.joinToString(paramSeparator))
        return sb.toString()
    }

    // Config entity, loaded once on first access
    val configEntity: AppConfigEntity?
        get() = configEntityLazy

    /**
     * Lazy caching also keeps a null result, so if the config entity is missing on first access it
     * stays null and both prefixes use their fallbacks.
     */
    private val configEntityLazy: AppConfigEntity? by lazy {
        Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(
                ContextProvider.getGlobalApplication(),
                281
            )
    }

    // Prefix from the config entity, falling back to a built-in url per environment
    val rankListUrlPrefix: String?
        get() = rankListUrlPrefixLazy

    /**
     * Takes the first item with a matching name; a missing config entity, a missing item or a
     * blank value all fall through to the build-specific default.
     */
    private val rankListUrlPrefixLazy: String? by lazy {
        configEntity?.getItemList()
            ?.firstOrNull { it -> it.name == Util.d("") }?.value
            .takeIf { value ->
            value.isNullOrBlank().not()
        } ?: if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    // Prefix from the config entity, falling back to a built-in url per environment
    val scoreSquareUrlPrefix: String?
        get() = scoreSquareUrlPrefixLazy

    private val scoreSquareUrlPrefixLazy: String? by lazy {
        configEntity?.getItemList()
            ?.firstOrNull { it -> it.name == Util.d("") }?.value.takeIf { value ->
            value.isNullOrBlank().not()
        } ?: if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }

    }

    /**
     * Every extra parameter defaults to null, and buildUrl then leaves it out of the URL.
     */
    fun getRankListUrl(
        squareId: String,
        rankingId: String?,
        groupId: String? = null,
        groupName: String? = null,
        pageSource: String? = null,
        rankOpTag: String? = null,
        rateSource: String? = null,
        statFrom: String? = null,
        contentRecomExtra: String? = null,
        rankingType: String? = null
    ): String {
        return buildUrl(
            prefix = rankListUrlPrefix,
            path = Util.d(""),
            squareId = squareId,
            rankingId = rankingId,
            groupId = groupId,
            groupName = groupName,
            pageSource = pageSource,
            extraParams = listOf(
                Util.d("") to rankOpTag,
                Util.d("") to rateSource,
                Util.d("") to statFrom,
                Util.d("") to contentRecomExtra,
                Util.d("") to rankingType
            )
        )
    }

    /**
     * Uses no path segment, no rankingId, no groupName and no extra parameters, so only groupId
     * and pageSource can follow the square id.
     */
    fun getScoreSquareUrl(squareId: String, groupId: String? = null,pageSource: String? = null): String{
        return buildUrl(
            prefix = scoreSquareUrlPrefix,
            path = null,
            squareId = squareId,
            rankingId = null,
            groupId = groupId,
            groupName = null,
            pageSource = pageSource
        )
    }
}
