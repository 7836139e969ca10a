/*
 * Holds one map record as parsed data, with its stats, tags, owner, record holder, banners and hot
 * comment, and exposes itself through IU5MapEntity. equals, hashCode, toString and
 * getListTypeToken each first call PatchProxy.proxy with the shared changeQuickRedirect and a
 * numeric id; when the returned PatchProxyResult reports isSupported, that result is returned
 * instead of the local body. Otherwise equals and hashCode cover every constructor field, so two
 * instances that are equal also hash alike. getListTypeToken hands out one cached Gson TypeToken
 * for a List of these records.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Every property except delete is nullable and defaults to null, so a record with missing keys
 * still builds; delete defaults to false. The explicit equals, hashCode and toString below take
 * the place of the ones a data class would generate.
 */
data class U5MapEntity(
    val delete: Boolean = false,
    val fav: Boolean? = null,
    val intro: String? = null,
    val kw: String? = null,
    val mapBestRecordHolder: String? = null,
    val mapBestRecordHolderImgUrl: String? = null,
    val mapBestRecordHolderName: String? = null,
    val mapFastestPassTime: String? = null,
    val mapFavoriteCount: Long? = null,
    val mapId: String? = null,
    val mapImageUrl: String? = null,
    val mapLikeCount: Long? = null,
    val mapName: String? = null,
    val mapOwnerImgUrl: String? = null,
    val mapPassRate: Float? = null,
    val mapPlayCount: Long? = null,
    val mapTags: List<String>? = null,
    val mapTagsDesc: List<String>? = null,
    val mapUpdateTime: String? = null,
    val playType: String? = null,
    val playTypeDesc: String? = null,
    val roleId: String? = null,
    val roleName: String? = null,
    val score: Double? = null,
    val server: String? = null,
    val sortNum: Int? = null,
    val top: Boolean? = null,
    val uid: String? = null,
    val tagList: List<String>? = null,
    val tagType: String? = null,
    val configBannerList: List<U5ConfigBanner>? = null,
    val hotComment: U5HotComment? = null,
) : IU5MapEntity, Serializable {
    /**
     * Returns the same instance, not a copy, so callers holding the interface reach this object's
     * fields directly.
     */
    override val u5MapEntity: U5MapEntity
        get() = this

    /**
     * Simply forwards hotComment, so it is null whenever no hot comment was set.
     */
    override val u5MapHotComment: U5HotComment?
        get() = hotComment

    override fun equals(other: Any?): Boolean {
        // The class literal array describes the single Any parameter; the expected return type is
        // primitive boolean.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 103511, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) return proxyResult.result as Boolean

        // Identity short-circuits first; any non-U5MapEntity, including null, gives false. List
        // fields compare by their own equals, and a null field equals only another null.
        return this === other || (other is U5MapEntity && delete == other.delete && fav == other.fav && intro == other.intro && kw == other.kw && mapBestRecordHolder == other.mapBestRecordHolder && mapBestRecordHolderImgUrl == other.mapBestRecordHolderImgUrl && mapBestRecordHolderName == other.mapBestRecordHolderName && mapFastestPassTime == other.mapFastestPassTime && mapFavoriteCount == other.mapFavoriteCount && mapId == other.mapId && mapImageUrl == other.mapImageUrl && mapLikeCount == other.mapLikeCount && mapName == other.mapName && mapOwnerImgUrl == other.mapOwnerImgUrl && mapPassRate == other.mapPassRate && mapPlayCount == other.mapPlayCount && mapTags == other.mapTags && mapTagsDesc == other.mapTagsDesc && mapUpdateTime == other.mapUpdateTime && playType == other.playType && playTypeDesc == other.playTypeDesc && roleId == other.roleId && roleName == other.roleName && score == other.score && server == other.server && sortNum == other.sortNum && top == other.top && uid == other.uid && tagList == other.tagList && tagType == other.tagType && configBannerList == other.configBannerList && hotComment == other.hotComment)
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 103510, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) return proxyResult.result as Int

        // The first two fields are folded in reverse order: delete is multiplied by 31 and fav is
        // added. With delete false (hash 1237) and fav null (hash 0), the start value is 38347.
        var result = fav.hashCode() + (delete.hashCode() * 0x1f)
        // Each later field multiplies the running value by 31 and adds its hash, with 0 for null;
        // Int overflow simply wraps around.
        result = result * 0x1f + (intro?.hashCode() ?: 0)
        result = result * 0x1f + (kw?.hashCode() ?: 0)
        result = result * 0x1f + (mapBestRecordHolder?.hashCode() ?: 0)
        result = result * 0x1f + (mapBestRecordHolderImgUrl?.hashCode() ?: 0)
        result = result * 0x1f + (mapBestRecordHolderName?.hashCode() ?: 0)
        result = result * 0x1f + (mapFastestPassTime?.hashCode() ?: 0)
        result = result * 0x1f + (mapFavoriteCount?.hashCode() ?: 0)
        result = result * 0x1f + (mapId?.hashCode() ?: 0)
        result = result * 0x1f + (mapImageUrl?.hashCode() ?: 0)
        result = result * 0x1f + (mapLikeCount?.hashCode() ?: 0)
        result = result * 0x1f + (mapName?.hashCode() ?: 0)
        result = result * 0x1f + (mapOwnerImgUrl?.hashCode() ?: 0)
        result = result * 0x1f + (mapPassRate?.hashCode() ?: 0)
        result = result * 0x1f + (mapPlayCount?.hashCode() ?: 0)
        result = result * 0x1f + (mapTags?.hashCode() ?: 0)
        result = result * 0x1f + (mapTagsDesc?.hashCode() ?: 0)
        result = result * 0x1f + (mapUpdateTime?.hashCode() ?: 0)
        result = result * 0x1f + (playType?.hashCode() ?: 0)
        result = result * 0x1f + (playTypeDesc?.hashCode() ?: 0)
        result = result * 0x1f + (roleId?.hashCode() ?: 0)
        result = result * 0x1f + (roleName?.hashCode() ?: 0)
        result = result * 0x1f + (score?.hashCode() ?: 0)
        result = result * 0x1f + (server?.hashCode() ?: 0)
        result = result * 0x1f + (sortNum?.hashCode() ?: 0)
        result = result * 0x1f + (top?.hashCode() ?: 0)
        result = result * 0x1f + (uid?.hashCode() ?: 0)
        result = result * 0x1f + (tagList?.hashCode() ?: 0)
        result = result * 0x1f + (tagType?.hashCode() ?: 0)
        result = result * 0x1f + (configBannerList?.hashCode() ?: 0)
        result = result * 0x1f + (hotComment?.hashCode() ?: 0)
        // Uses the same fields as equals, which keeps equal records in the same hash bucket; if a
        // field is added, both methods must change together.
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 103509, arrayOf<Class<*>>(), String::class.java)
        // Unlike equals and hashCode, the local text is built in a separate helper.
        return if (proxyResult.isSupported) proxyResult.result as String else toString2()
    }

    /**
     * Concatenates every field in declaration order, with a Util.d result placed before each
     * value, and closes with a parenthesis; null fields appear as the text null.
     */
    private fun toString2() = "${Util.d("")}${delete}${Util.d("")}${fav}${Util.d("")}${intro}${Util.d("")}${kw}${Util.d("")}${mapBestRecordHolder}${Util.d("")}${mapBestRecordHolderImgUrl}${Util.d("")}${mapBestRecordHolderName}${Util.d("")}${mapFastestPassTime}${Util.d("")}${mapFavoriteCount}${Util.d("")}${mapId}${Util.d("")}${mapImageUrl}${Util.d("")}${mapLikeCount}${Util.d("")}${mapName}${Util.d("")}${mapOwnerImgUrl}${Util.d("")}${mapPassRate}${Util.d("")}${mapPlayCount}${Util.d("")}${mapTags}${Util.d("")}${mapTagsDesc}${Util.d("")}${mapUpdateTime}${Util.d("")}${playType}${Util.d("")}${playTypeDesc}${Util.d("")}${roleId}${Util.d("")}${roleName}${Util.d("")}${score}${Util.d("")}${server}${Util.d("")}${sortNum}${Util.d("")}${top}${Util.d("")}${uid}${Util.d("")}${tagList}${Util.d("")}${tagType}${Util.d("")}${configBannerList}${Util.d("")}${hotComment})"

    companion object {
        /**
         * Shared by all instances and the companion; while it is null, each proxy call above is
         * expected to report unsupported, so the local bodies run.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The anonymous subclass keeps the full List of U5MapEntity generic type at runtime for
         * Gson; it is created once and reused.
         */
        private val listTypeTokenCache: TypeToken<List<U5MapEntity>> = object : TypeToken<List<U5MapEntity>>() {}

        /**
         * The cast is unchecked because the proxy result is typed only as TypeToken; without
         * redirection the same cached token is returned on every call.
         */
        @Suppress("UNCHECKED_CAST")
        fun getListTypeToken(): TypeToken<List<U5MapEntity>> {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 103512, arrayOf<Class<*>>(), TypeToken::class.java)
            return if (proxyResult.isSupported) proxyResult.result as TypeToken<List<U5MapEntity>> else listTypeTokenCache
        }
    }
}
