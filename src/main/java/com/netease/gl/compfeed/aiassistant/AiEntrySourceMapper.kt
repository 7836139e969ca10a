package com.netease.gl.compfeed.aiassistant

/**
 * The assistant's entry sources ("circle", "home_slide", "search_result_click", "guide_push" ...):
 * their normal form, the value logs and requests carry, and the kinds of entry the page treats
 * apart (search entries fade in and may swipe back; circle entries; IM entries).
 */
object AiEntrySourceMapper {

    private const val CIRCLE = "circle"
    private const val SEARCH_PREFIX = "search"
    private const val IM_PREFIX = "im"

    /** Trimmed source, or null when blank. */
    @JvmStatic
    fun normalizeEntrySource(source: String?): String? = source?.trim()?.takeIf { it.isNotEmpty() }

    /** The source as a key; "" when absent. */
    @JvmStatic
    fun toSourceKey(source: String?): String = normalizeEntrySource(source).orEmpty()

    /** The entry_source value of session requests. */
    @JvmStatic
    fun map(source: String?): String = toSourceKey(source)

    @JvmStatic
    fun toSourceCode(source: String?): String = toSourceKey(source)

    @JvmStatic
    fun toLogValue(source: String?): String = toSourceKey(source)

    @JvmStatic
    fun toReportValue(source: String?): String = toSourceKey(source)

    @JvmStatic
    fun isSearchEntry(source: String?): Boolean = toSourceKey(source).startsWith(SEARCH_PREFIX)

    @JvmStatic
    fun isCircleEntry(source: String?): Boolean = toSourceKey(source) == CIRCLE

    @JvmStatic
    fun isImEntry(source: String?): Boolean = toSourceKey(source).startsWith(IM_PREFIX)

    /** Entries whose page may be closed by swiping back: the search entries. */
    @JvmStatic
    fun isSupportedSource(source: String?): Boolean = isSearchEntry(source)

    /** Search entries open with the fade transition. */
    @JvmStatic
    fun useCustomTransition(source: String?): Boolean = isSearchEntry(source)
}
