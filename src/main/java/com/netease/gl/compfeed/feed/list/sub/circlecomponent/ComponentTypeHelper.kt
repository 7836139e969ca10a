/*
 * Turns component type strings into integer view types through three lookup tables, and sorts
 * those integers into market, welfare and incentive groups. The V1 and V2 tables serve
 * configTypeToViewType, and configTypeToViewTypeRedBook also falls back to V3. Sub-type strings
 * map to lists of parent types, and a parent set answers isParentType. toViewTypeWithPos packs a
 * list position into the high 16 bits of a view type, and toRealViewTypePair splits it back into
 * the pair (view type, position).
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.StringDecrept

/**
 * A singleton, so every table is built once on first access. No method here changes a table after
 * that, so callers share read-only state.
 */
object ComponentTypeHelper {

    /**
     * Consulted first by every string lookup. It also holds some 2xxx values (2004 and 2013 also
     * appear in V2), so a key found here never reaches V2. Within one map, a later put with an
     * equal key replaces the earlier value.
     */
    private val viewTypeMapV1 = mutableMapOf<String, Int>().apply {
        put(StringDecrept.de(""), 1000)
        put(StringDecrept.de(""), 1001)
        put(StringDecrept.de(""), 1002)
        put(StringDecrept.de(""), 1004)
        put(StringDecrept.de(""), 1003)
        put(StringDecrept.de(""), 1005)
        put(StringDecrept.de(""), 1006)
        put(StringDecrept.de(""), 1020)
        put(StringDecrept.de(""), 1021)
        put(StringDecrept.de(""), 1028)
        put(StringDecrept.de(""), 1029)
        put(StringDecrept.de(""), 1030)
        put(StringDecrept.de(""), 1035)
        put(StringDecrept.de(""), 1036)
        put(StringDecrept.de(""), 1007)
        put(StringDecrept.de(""), 1008)
        put(StringDecrept.de(""), 1009)
        put(StringDecrept.de(""), 1010)
        put(StringDecrept.de(""), 1011)
        put(StringDecrept.de(""), 1012)
        put(StringDecrept.de(""), 1013)
        put(StringDecrept.de(""), 1034)
        put(StringDecrept.de(""), 1014)
        put(StringDecrept.de(""), 1015)
        put(StringDecrept.de(""), 1016)
        put(StringDecrept.de(""), 1018)
        put(StringDecrept.de(""), 1019)
        put(StringDecrept.de(""), 1022)
        put(StringDecrept.de(""), 1023)
        put(StringDecrept.de(""), 1024)
        put(StringDecrept.de(""), 1025)
        put(StringDecrept.de(""), 1026)
        put(StringDecrept.de(""), 1027)
        put(StringDecrept.de(""), 2010)
        put(StringDecrept.de(""), 1031)
        put(StringDecrept.de(""), 1032)
        put(StringDecrept.de(""), 1033)
        put(StringDecrept.de(""), 1037)
        put(StringDecrept.de(""), 2004)
        put(StringDecrept.de(""), 2013)
    }

    /**
     * Read only when V1 has no entry for the key, so its values decide the result only for keys
     * missing from V1.
     */
    private val viewTypeMapV2 = mutableMapOf<String, Int>().apply {
        put(StringDecrept.de(""), 2001)
        put(StringDecrept.de(""), 2002)
        put(StringDecrept.de(""), 2003)
        put(StringDecrept.de(""), 2004)
        put(StringDecrept.de(""), 2009)
        put(StringDecrept.de(""), 2008)
        put(StringDecrept.de(""), 2000)
        put(StringDecrept.de(""), 2009)
        put(StringDecrept.de(""), 2008)
        put(StringDecrept.de(""), 2007)
        put(StringDecrept.de(""), 2013)
        put(StringDecrept.de(""), 2014)
        put(StringDecrept.de(""), 2015)
        put(StringDecrept.de(""), 2016)
        put(StringDecrept.de(""), 2017)
    }

    /**
     * Reached only through configTypeToViewTypeRedBook, and only after both V1 and V2 miss.
     */
    private val viewTypeMapV3 = mutableMapOf<String, Int>().apply {
        put(StringDecrept.de(""), 3001)
        put(StringDecrept.de(""), 3002)
        put(StringDecrept.de(""), 3003)
        put(StringDecrept.de(""), 3004)
        put(StringDecrept.de(""), 3005)
        put(StringDecrept.de(""), 3006)
        put(StringDecrept.de(""), 3007)
        put(StringDecrept.de(""), 3008)
        put(StringDecrept.de(""), 3009)
        put(StringDecrept.de(""), 3010)
    }

    /**
     * 可作为父类型的component type
     */
    private val parentTypeSet: Set<String> = setOf(
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de("")
    )

    /**
     * 各子类型对应的父类型
     */
    private val subTypeToParentMap: Map<String, List<String>> = mapOf(
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""), StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de("")),
        StringDecrept.de("") to listOf(StringDecrept.de(""))
    )

    /**
     * 市场component type
     */
    private val marketTypeSet: Set<Int> = setOf(
        1000,
        1001,
        1002,
        1004,
        1003,
        1005,
        1006,
        1020,
        1021,
        1030,
        1037
    )

    /**
     * 福利points component type
     */
    private val welfareTypeSet: Set<Int> = setOf(
        1000,
        1001,
        1002,
        1004,
        1003,
        1005,
        1006,
        1020,
        1021,
        1028,
        1029,
        1030,
        1023,
        1024,
        1025,
        3008
    )

    /**
     * Holds integer view types, not config strings. 1037 is also in marketTypeSet, so
     * isNewIncentiveType and isMarkAllowType can both be true for one type.
     */
    private val newIncentiveTypeSet = setOf(
        2015,
        2016,
        2017,
        1037,
    )

    /**
     * Every value here is also in welfareTypeSet, so a true isWelfareTypeInNewIncentive always
     * implies a true isWelfareType.
     */
    private val welfareTypeInNewIncentiveSet = setOf(
        1001,
        1002,
        1004,
        1006,
        1005,
        1025,
        1028,
        1029,
        1024,
        3008
    )


    /**
     * 判断component数据是否为空
     */
    fun isComponentEmpty(component: CircleComponentEntity?): Boolean {
        // The safe-call chain yields true when the component, its config or its itemList is null,
        // and also when the list is empty.
        return component?.config?.itemList.isNullOrEmpty()
    }

    /**
     * 低16位为真实的view type，高16位为position
     */
    fun toRealViewTypePair(fakeViewType: Int): Pair<Int, Int> =
        fakeViewType and 0xffff to (fakeViewType shr 16)

    /**
     * Tests membership in marketTypeSet, so it expects the integer from a lookup, not the config
     * string.
     */
    fun isMarkAllowType(type: Int) = marketTypeSet.contains(type)

    fun isWelfareType(type: Int) = welfareTypeSet.contains(type)

    fun isNewIncentiveType(type: Int) = newIncentiveTypeSet.contains(type)

    fun isWelfareTypeInNewIncentive(type: Int) = welfareTypeInNewIncentiveSet.contains(type)

    /**
     * A null or blank type returns false before the set is searched.
     */
    fun isParentType(type: String?) =
        if (type.isNullOrBlank()) false else parentTypeSet.contains(type)

    /**
     * A blank check as in isParentType, then a key test in subTypeToParentMap.
     */
    fun isSubType(type: String?) =
        if (type.isNullOrBlank()) false else subTypeToParentMap.containsKey(type)

    /**
     * Unlike isSubType, this does no blank check. A null type is passed on as an empty string, and
     * any key without an entry returns an empty list rather than null.
     */
    fun getParentType(type: String?): List<String> = subTypeToParentMap[type.orEmpty()] ?: emptyList()


    /**
     * The inverse of toRealViewTypePair. Example: viewType 1005 and position 3 give 1005 or 196608
     * = 197613, which splits back to (1005, 3). The view type must fit in 16 bits, and the
     * position must be below 32768. At 32768 or above, the sign bit is set and the arithmetic shr
     * 16 yields a negative position. A viewType of -1 sets every bit, so the position is lost.
     */
    fun toViewTypeWithPos(
        viewType: Int,
        position: Int,
    ) = viewType or (position shl 16)


    /**
     * Returns -1 for a null or blank type and for a miss in both V1 and V2. Example: a key present
     * only in V2 gives V1's -1 first, then V2's value.
     */
    fun configTypeToViewType(type: String?): Int {
        return if (type.isNullOrBlank()) {
            -1
        } else {
            var result = viewTypeMapV1[type] ?: -1
            if (result == -1) {
                result = viewTypeMapV2[type] ?: -1
            }
            result
        }
    }

    /**
     * Looks only in V1, with no blank check. A null or unmatched type gives -1, and V2 is never
     * consulted.
     */
    fun configTypeToViewTypeOld(type: String?): Int {
        return viewTypeMapV1[type] ?: -1
    }

    /**
     * Widest lookup, in the order V1, V2, V3. The first table holding the key decides the result,
     * and -1 means all three missed.
     */
    fun configTypeToViewTypeRedBook(type: String?): Int {

        return if (type.isNullOrBlank()) {
            -1
        } else {
            var result = configTypeToViewType(type)
            if (result == -1) {
                result = viewTypeMapV3[type] ?: -1
            }
            result
        }
    }
}
