/*
 * Contract through which the compfeed module reaches cbg features. It opens cbg pages and dialogs,
 * starts product posting and mall search flows tied to an Activity or Fragment, exposes log
 * helpers, and answers type checks on holders and fragments. Callers pass plain ids and request
 * beans, and the implementation chooses how each page opens. Default arguments make tab, subTab
 * and showResult optional in Kotlin calls.
 */
package com.netease.gl.compfeed.cbg.sdk

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.cbg.ICbgLogHelper
import com.netease.gl.compfeed.cbg.IProductLogHelper
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.serviceh5.jssdk.bean.request.RequestLinkCard
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage
import com.netease.jsbridge.CallBackFunction

interface CompfeedCbgSdk {

    fun launchCbgGameSelectActivityFromH5(
        context: Context,
        url: String,
        title: String,
        titleAction: String
    )


    /**
     * @param from CBG_GAME_SELECT_FROM_H5 || CBG_GAME_SELECT_FROM_MY_TAB || CBG_GAME_SELECT_FROM_MKEY_MAIN
     */
    fun launchCbgGameSelectActivityFromMkey(
        context: Context,
        cacheMode: Boolean,
        from: String
    )

    /**
     * 打开新专区页面
     */
    fun startCbgNewZoneActivity(context: Context?, zoneId: String?, product: String?, squareId: String?, tab: String? = null, subTab: String? = null)

    fun startCbgZoneActivity(context: Context, zoneId: String)
    fun startProductActivity(context: Context, id: String)
    fun startMallSearchActivity(context: Context, storeId: String, categoryId: String, categoryName: String, showResult:Boolean = false)
    fun startFeedDetailForCbgKolActivity(
        context: Context, id: String, uid: String,
        linkCard: RequestLinkCard?, fromUrl: String?
    )

    /**
     * 显示回复弹窗。
     */
    fun showCbgReplyDialog(
        context: Context,
        uid: String,
        fid: String,
        text: String,
        placeholder: String,
        linkCard: RequestLinkCard?,
        fromUrl: String,
        isCbgMsg: Boolean,
        jsCallbackFunction: CallBackFunction?
    )

    /**
     * 发品第一版
     */
    fun startPostCbgProductForResultV1(activity: Activity, pageData: RequestOpenCbgComposePage)
    /**
     * Same posting request as V1, but it takes a Fragment instead of an Activity as the host.
     */
    fun startPostCbgProductForResultV2(fragment: Fragment, pageData: RequestOpenCbgComposePage)

    fun startPostCbgProductActivity(
        activity: Activity,
        cbgTagList: List<CbgTagEntity?>?,
        zoneId: String,
        cbgZoneEntity: CbgZoneEntity?
    )

    /**
     * 选择搜索结果
     */
    fun startMallSearchForResult(fragment: Fragment, requestCode: Int, storeId: String, categoryId: String)

    fun cbgLogHelper():ICbgLogHelper

    fun productLogHelper():IProductLogHelper

    /**
     * Takes Any? so callers can test any object, null included, without referencing the product
     * holder type.
     */
    fun isProductCommentHolder(holder: Any?):Boolean

    val listTypePiazza:Int

    fun createProductListFragmentForHomePage(uid:String):Fragment

    /**
     * Accepts null, so the result of a fragment lookup can be passed straight in.
     */
    fun isCbgFeedListFragment(fragment: Fragment?):Boolean

    companion object {

        /**
         * Values for the from argument of launchCbgGameSelectActivityFromMkey. They are strings,
         * so compare them by equality, not as numbers.
         */
        const val CBG_GAME_SELECT_FROM_H5 = "1"
        const val CBG_GAME_SELECT_FROM_MY_TAB = "2"
        const val CBG_GAME_SELECT_FROM_MKEY_MAIN = "3"
    }
}
