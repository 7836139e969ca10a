/*
 * Sends recharge-flow click events, each with a map of string attributes, through the service log
 * SDK's event tracker. Page context comes either from a PageUtils lookup on a Context
 * (buildLogAttrs) or from selfPageId, which callers must set before clkRechargeEntranceFromMe.
 * Game details are copied from an AppConfigEntity, with null fields logged as empty strings.
 */
package com.netease.gl.log

import android.content.Context
import androidx.annotation.WorkerThread
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

object MobileGamePayLogHelper {
    @JvmStatic
    var selfPageId = ""
        set(value) {
            field = value
        }

    //用户上次选中的付费appKey的缓存
    private var lastSelectGameAppKey = ""

    /**
     * Reads a stored setting synchronously, so it must run off the main thread; if the repo is
     * null the cache keeps its previous value, and a null setting becomes an empty string.
     */
    @WorkerThread
    fun loadLastSelectAppKeyForLog() {
        RepoHelper.getUInfoRepo()?.let {
            lastSelectGameAppKey = it.getSettingSync(Util.d("")) ?: ""
        }
    }

    var selectGameConfig: AppConfigEntity? = null

    @JvmStatic
    var clickGameConfig: AppConfigEntity? = null

    // 以当前页面的 pageId 作为日志的基础属性
    private fun buildLogAttrs(context: Context): MutableMap<String, String> {
        return HashMap<String, String>().apply {
            // When PageUtils finds no page id, a fallback from Util.d is stored, so the attribute
            // is never null.
            this[Util.d("")] = PageUtils.findPageId(context) ?: Util.d("")
        }
    }

    @JvmStatic
    fun clkRechargeChangeGame(context: Context) {
        val logAttr = buildLogAttrs(context)
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            logAttr
        )
    }

    //从我的界面点击“充值”入口的日志
    @JvmStatic
    fun clkRechargeEntranceFromMe(infoConfig: AppConfigEntity) {
        val logAttrs = HashMap<String, String>().apply {
            this[Util.d("")] = selfPageId
            // A null value or content is logged as an empty string, so the attribute is still
            // sent.
            this[Util.d("")] = infoConfig.value ?: ""
            this[Util.d("")] = infoConfig.content ?: ""
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logAttrs)
    }

    @JvmStatic
    fun clkRechargeSelectGame(context: Context, gameInfoConfig: AppConfigEntity) {
        val logAttr = buildLogAttrs(context).apply {
            this[Util.d("")] = gameInfoConfig.value ?: ""
            this[Util.d("")] = gameInfoConfig.name ?: ""
        }
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), logAttr)
    }

}
