/*
 * Declares a helper for the cbg screens. It logs clicks and exposures for entrances, filters,
 * tabs, game selection and recommendation popups, and reads the last selected game setting. Two
 * @StringDef annotations hold the allowed string codes. RecommendScene is applied to the location
 * parameter of the popup events, so lint flags other literals passed there.
 */
package com.netease.gl.compfeed.cbg

import androidx.annotation.StringDef
import androidx.annotation.WorkerThread

import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData

interface ICbgLogHelper {

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @StringDef(
        RecommendType.COUPON,
        RecommendType.COUPON_DISCOUNT,
        RecommendType.NO_COUPON_NO_DISCOUNT,
        RecommendType.NO_COUPON_BUT_DISCOUNT,
        RecommendType.NO_DISCOUNT_BUT_COUPON
    )
    /**
     * Its allowed values are the distinct string codes "1" through "5", listed in the StringDef
     * above.
     */
    annotation class RecommendType {
        companion object {
            /**
             * 没有优惠券也没有降价
             */
            const val NO_COUPON_NO_DISCOUNT = "1"
            /**
             * 只有自动降价的推荐
             */
            const val NO_COUPON_BUT_DISCOUNT = "3"
            /**
             * 只有优惠券的推荐
             */
            const val NO_DISCOUNT_BUT_COUPON = "2"
            /**
             * 只有优惠券的推荐
             */
            const val COUPON = "5"
            /**
             * 优惠券和自动降价都有的推荐
             */
            const val COUPON_DISCOUNT = "4"

        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @StringDef(
        RecommendScene.WELFARE,
        RecommendScene.MKEY_MAIN
    )
    /**
     * Retained at runtime and limited to value parameters. Its two codes mark where a
     * recommendation popup was shown.
     */
    annotation class RecommendScene {
        companion object {
            /**
             * 福利推荐页场景
             */
            const val WELFARE = "1"

            /**
             * 主站发现页场景
             */
            const val MKEY_MAIN = "2"

        }
    }

    /**
     * Overloads with and without game let callers log an entrance click with or without a game
     * name.
     */
    fun clkEntrance(pageId: String, url: String)

    fun clkEntrance(pageId: String, url: String, game: String)

    fun exposureEntrance(pageId: String, game: String)

    fun exposureEntrance(pageId: String)

    fun clkPubEntrance(pageId: String)

    fun exposurePubEntrance(pageId: String)

    fun clkFilterFast(pageId: String, name: String, choice: String)

    fun clkFilterTag(pageId: String, tag: CbgTagEntity?, position: Int, selected: Boolean)

    fun exposureFilterTag(pageId: String, tag: CbgTagEntity?, position: Int)

    fun clkFeedLink(pageId: String)

    fun clkPageTab(pageId: String, text: String)

    fun clkFilterFirst(pageId: String, mutable: Boolean, name: String)

    fun clkFilterAdvanced(pageId: String, text: String)

    fun clkEntranceWithGame(pageId: String)

    fun exposureEntranceWithGame(pageId: String)

    fun clkCbgSelectGame(pageId: String)

    fun clkCbgChangeGame(pageId: String)

    fun getRecommendEquip(data: CbgRecommendData): String?

    @WorkerThread
    fun getCbgRecommendType(data: CbgRecommendData): String?

    fun exposureCbgRecommendPopups(@RecommendScene location: String, data: CbgRecommendData)

    fun clkCbgRecommendPopups(@RecommendScene location: String, data: CbgRecommendData)

    /**
     * Returns the stored last selection. The three getters that follow each take this entity,
     * which may be null, and read the URL, game name or app key from it.
     */
    fun getCbgLastSelect(): AppConfigEntity?

    fun getCbgLastSelectUrl(appConfigEntity: AppConfigEntity?): String?

    fun getCbgLastSelectGameName(appConfigEntity: AppConfigEntity?): String?

    fun getCbgLastSelectAppKey(appConfigEntity: AppConfigEntity?): String?

    fun result_cbg_kol_reply(
        need_uid: String?,
        feed_id: String?,
        clientMsgId: String?,
        comment_id: String?
    )

    /**
     * Overload that takes the comment post event and a success flag in place of the four id
     * strings.
     */
    fun result_cbg_kol_reply(event: CommentPostStatusEvent?, success: Boolean)
}
