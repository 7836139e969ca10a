/*
 * Builds analytics attribute maps for ad-place, function-button, page-button and force-offline
 * interactions, then sends each map to the event tracker of Sdks.serviceLogSdk under a fixed event
 * name. Every public method starts from buildAttributes, which puts the context's page id under
 * "page_id", and then adds its own string fields. Null inputs mostly become empty strings or zero
 * counts. Each public method wraps building and sending in a try that catches any Throwable and
 * prints it, so a failure drops only that one event and never reaches the caller. The object keeps
 * no state between calls.
 */
package com.netease.mkey.log

import android.content.Context

import com.google.gson.JsonObject
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.mkey.component.Sdks

object MigrateSpecialLogHelper {

    /**
     * 【MKEY】点击广告位
     */
    @JvmStatic
    fun clkMkeyAdPlace(
        context: Context,
        adType: String?,
        url: String?,
        title: String?,
        isFistEnterGl: Boolean?
    ) {
        try {
            // Uses the same ad attributes as expMkeyAdPlace; the two differ only in the event name
            // they send.
            val argsMap = buildAdInfoAttributes(context, adType, url, title, isFistEnterGl)
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_mkey_ad_place", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 【MKEY】点击常用功能按钮
     */
    @JvmStatic
    fun clkMkeyFuncBtn(context: Context, moduleName: String?, btnName: String?) {
        try {
            val argsMap = buildAttributes(context)
            // When moduleName is null, module_name is left out of the map entirely, whereas a null
            // btnName is still sent as an empty button_name.
            moduleName?.let {
                argsMap["module_name"] = it
            }
            argsMap["button_name"] = btnName ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_mkey_function_button", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 【MKEY】点击页面主要按钮
     */
    @JvmStatic
    fun clkMkeyPageMainBtn(context: Context, position: String?) {
        try {
            val argsMap = buildAttributes(context)
            argsMap["clk_pos"] = position ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_mkey_page_main_button", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 【MKEY】展示广告位
     */
    @JvmStatic
    fun expMkeyAdPlace(
        context: Context,
        adType: String?,
        url: String?,
        title: String?,
        isFistEnterGl: Boolean?
    ) {
        try {
            val argsMap = buildAdInfoAttributes(context, adType, url, title, isFistEnterGl)
            Sdks.serviceLogSdk.eventTracker().trackEvent("exposure_mkey_ad_place", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 【MKEY】点击下线
     */
    @JvmStatic
    fun clkForceOffline(context: Context, clkPosition: String?, roleList: List<MkeyRole>?) {
        try {
            val argsMap = buildAttributes(context)
            argsMap["clk_pos"] = clkPosition ?: ""
            // groupBy on account counts distinct accounts. For example, roles A/r1, A/r2 and B/r3
            // give offline_acc_num "2" and offline_role_num "3", and a null list gives "0" for
            // both.
            argsMap["offline_acc_num"] = (roleList?.groupBy { it.account }?.size ?: 0).toString()
            argsMap["offline_role_num"] = (roleList?.size ?: 0).toString()
            argsMap["offline_acc_list"] = formatStringList(roleList)
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_force_offline_button", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Joins the roles as account&roleName pairs separated by commas. For example, roles A/r1 and
     * B/r3 give "A&r1,B&r3". A null or empty list gives "", and a null account or roleName is
     * written as the text "null" by the string template.
     */
    private fun formatStringList(roleList: List<MkeyRole>?): String {
        val stringBuilder = StringBuilder()
        if (!roleList.isNullOrEmpty()) {
            for (i in roleList.indices) {
                val role = roleList[i]
                stringBuilder.append("${role.account}&${role.roleName}")
                // Adds a comma only between entries, so the result never ends with a trailing
                // comma.
                if (i != roleList.size - 1) {
                    stringBuilder.append(",")
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 【MKEY】点击弹窗提示窗下线
     */
    @JvmStatic
    fun clkForceOfflinePop(
        context: Context,
        popType: String?,
        clkPosition: String?,
        roleList: List<MkeyRole>?
    ) {
        try {
            val argsMap = buildAttributes(context)
            argsMap["pop_type"] = popType ?: ""
            argsMap["clk_pos"] = clkPosition ?: ""
            // Counts accounts and roles the same way as clkForceOffline, with popType added.
            argsMap["offline_acc_num"] = (roleList?.groupBy { it.account }?.size ?: 0).toString()
            argsMap["offline_role_num"] = (roleList?.size ?: 0).toString()
            argsMap["offline_acc_list"] = formatStringList(roleList)
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_force_offline_pop", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 【MKEY】展示提示窗
     */
    @JvmStatic
    fun expForceOfflinePop(context: Context, popType: String?, roleList: List<MkeyRole>?) {
        try {
            val argsMap = buildAttributes(context)
            argsMap["pop_type"] = popType ?: ""
            // Has the same fields as clkForceOfflinePop except clk_pos, because this event records
            // showing the popup rather than clicking in it.
            argsMap["offline_acc_num"] = (roleList?.groupBy { it.account }?.size ?: 0).toString()
            argsMap["offline_role_num"] = (roleList?.size ?: 0).toString()
            argsMap["offline_acc_list"] = formatStringList(roleList)
            Sdks.serviceLogSdk.eventTracker().trackEvent("exp_force_offline_pop", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 【MKEY】展示下线结果
     */
    @JvmStatic
    fun expForceOfflineResult(
        context: Context,
        popType: String?,
        successList: List<RoleMsgMeta>?,
        failedList: List<RoleMsgMeta>?
    ) {
        try {
            val argsMap = buildAttributes(context)
            argsMap["pop_type"] = popType ?: ""
            // Puts the success entries first and the failed entries after them. A role that
            // appears in both lists is counted twice in offline_role_num, while its account is
            // still counted once in offline_acc_num.
            val total = mutableListOf<RoleMsgMeta>().apply {
                successList?.let { this.addAll(it) }
                failedList?.let { this.addAll(it) }
            }
            argsMap["offline_acc_num"] =
                (total.groupBy { it.account }.size).toString()
            argsMap["offline_role_num"] = total.size.toString()
            // These two counts cover only the successes, so subtracting them from the totals above
            // gives the failure counts.
            argsMap["offline_acc_suc_num"] =
                (successList?.groupBy { it.account }?.size ?: 0).toString()
            argsMap["offline_role_suc_num"] =
                (successList?.size ?: 0).toString()
            // Entries here are account&roleId rather than account&roleName as in formatStringList,
            // so this field's format differs from the other force-offline events.
            argsMap["offline_acc_list"] = StringBuilder().let {
                if (total.isNotEmpty()) {
                    total.indices.forEach { index ->
                        val meta = total[index]
                        it.append("${meta.account}&${meta.roleId}")
                        if (index != total.size - 1) {
                            it.append(",")
                        }
                    }
                }
                it
            }.toString()
            Sdks.serviceLogSdk.eventTracker().trackEvent("exp_force_offline_result", argsMap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun buildAdInfoAttributes(
        context: Context,
        adType: String?,
        url: String?,
        title: String?,
        isFistEnterGl: Boolean?
    ): MutableMap<String, String> {
        // This runs before the try, so a missing page id reaches clkMkeyAdPlace and expMkeyAdPlace,
        // which catch it and drop the event.
        val argsMap = buildAttributes(context)
        // If filling the ad fields fails, the error is printed here and the partly filled map is
        // still returned and tracked, with at least page_id set.
        try {
            argsMap["ad_type"] = adType ?: ""
            val adInfo = JsonObject()
            adInfo.addProperty("url", url)
            adInfo.addProperty("title", title)
            // is_first_enter_gl is added only when the flag is non-null; otherwise ad_info carries
            // just url and title.
            isFistEnterGl?.let { adInfo.addProperty("is_first_enter_gl", it) }
            argsMap["ad_info"] = JsonUtil.toJsonString(adInfo)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return argsMap
    }

    private fun buildAttributes(
        context: Context
    ): MutableMap<String, String> {
        val argsMap = HashMap<String, String>()
        // The !! throws when PageUtils finds no page id, so every map that reaches trackEvent has
        // page_id set.
        val pageId = PageUtils.findPageId(context)!!
        argsMap["page_id"] = pageId
        return argsMap
    }
}
