/*
 * Builds and sends analytics events for the role-binding flow through the service-log SDK's event
 * tracker, with every key, event name and fixed value supplied by Util.d. Most methods start from
 * the map made by buildLogAttrs, which already holds the page id, add a few event-specific entries
 * and hand the map to trackEvent. Some instead assemble their attributes with
 * IEventTracker.MapBuilder. Others first pass the map through addReferInfo, remove one entry from
 * the returned map and send that map. updatePageParamForLog mutates a BindRolePageParam in place,
 * so its later toJsonString output, such as the one read by pageView, includes whatever fields
 * were set.
 */
package com.netease.gl.serviceaccount.role.log

import android.text.TextUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object BindRoleLogHelper {

    const val BIND_ROLE_PAGE_KEY_153 = "153"

    @JvmStatic
    fun clkBindRole(pageId: String?, clickType: String) {
        // The map starts with the page id entry, with a null page id replaced by a Util.d
        // fallback, and then gets the click type added.
        val attrs = buildLogAttrs(pageId)
        attrs[Util.d("")] = clickType
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    @JvmStatic
    @JvmOverloads
    fun clkBindRoleResult(pageId: String?, clickType: String, circleId: String = Util.d(""), circleName: String = Util.d("")) {
        val attrs = buildLogAttrs(pageId)
        attrs[Util.d("")] = clickType
        val circleNameKey = Util.d("")
        val circleIdKey = Util.d("")
        // Only these two click types carry the circle info; the rest get a placeholder value
        if (clickType == Util.d("") || clickType == Util.d("")) {
            attrs[circleIdKey] = circleId
            attrs[circleNameKey] = circleName
        } else {
            val placeholder = Util.d("")
            attrs[circleIdKey] = placeholder
            attrs[circleNameKey] = placeholder
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    @JvmStatic
    fun expBindFailRole() {
        // The page id comes from a fixed Util.d value rather than from the caller, and the same id
        // both names the param and fills the page id entry.
        val currentPageId = Util.d("")
        val pageParam = BindRolePageParam(currentPageId)
        pageParam.type = Util.d("")
        pageParam.isCheck = Util.d("")
        pageParam.pageType = Util.d("")

        val attrs = HashMap<String, String>()
        attrs[Util.d("")] = currentPageId
        attrs[Util.d("")] = pageParam.toJsonString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)

    }

    @JvmStatic
    fun clkBindFailRole() {
        // This has the same shape as expBindFailRole and differs only in the Util.d values it
        // passes.
        val currentPageId = Util.d("")
        val pageParam = BindRolePageParam(currentPageId)
        pageParam.type = Util.d("")
        pageParam.isCheck = Util.d("")
        pageParam.pageType = Util.d("")

        val attrs = HashMap<String, String>()
        attrs[Util.d("")] = currentPageId
        attrs[Util.d("")] = pageParam.toJsonString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)

    }

    /**
     * Updates the non-empty fields of a [BindRolePageParam]; other params are left alone.
     */
    @JvmStatic
    @JvmOverloads
    fun updatePageParamForLog(
        param: Param?,
        type: String = "",
        isCheck: String = "",
        pageType: String = ""
    ) {
        // A null param or any other Param subtype is ignored. An empty string means "not given",
        // so this method can never reset a field to empty. For example, updatePageParamForLog(p,
        // isCheck = "1") changes only isCheck and leaves type and pageType as they were.
        if (param is BindRolePageParam) {
            if (!TextUtils.isEmpty(type)) {
                param.type = type
            }
            if (!TextUtils.isEmpty(isCheck)) {
                param.isCheck = isCheck
            }
            if (!TextUtils.isEmpty(pageType)) {
                param.pageType = pageType
            }
        }
    }

    fun clkBindChooseGame(pageId: String?, appKey: String?) {
        val attrs = buildLogAttrs(pageId)
        // A null appKey is replaced with a Util.d fallback, so the entry is always present.
        attrs[Util.d("")] = appKey ?: Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    fun clkGameListTab(pageId: String?, tabName: String?) {
        val attrs = buildLogAttrs(pageId)
        attrs[Util.d("")] = tabName ?: Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    fun searchCommunityChoice(pageId: String?, keyWord: String?) {
        // A null, empty or whitespace-only keyword sends no event at all.
        if (keyWord.isNullOrBlank()) return
        val attrs = buildLogAttrs(pageId)
        // The isNullOrBlank check above smart-casts keyWord to a non-null String here.
        attrs[Util.d("")] = keyWord
        try {
            // addReferInfo returns the map that is sent, and one entry is removed from it first.
            // Any exception from either call is caught and discarded, so the event is simply not
            // sent.
            val copyAttrs = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, attrs)
            copyAttrs.remove(Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
        } catch (e: Exception) {
        }
    }

    fun logBindChooseAccount(pageId: String?, game: String?, urs: String?, isLoginUser: Boolean) {
        val attrs = buildLogAttrs(pageId)
        val unavailable = Util.d("")
        // A null game or urs gets the same shared fallback value.
        attrs[Util.d("")] = game ?: unavailable
        attrs[Util.d("")] = urs ?: unavailable
        // The boolean is written as one of two Util.d strings rather than as "true" or "false".
        attrs[Util.d("")] = if (isLoginUser) Util.d("") else Util.d("")
        try {
            val copyAttrs = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, attrs)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
        } catch (e: Exception) {
        }
    }

    fun clkBindChooseAccountChannel(pageId: String?, type: String) {
        val attrs = buildLogAttrs(pageId)
        attrs[Util.d("")] = type
        try {
            val copyAttrs = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, attrs)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
        } catch (e: Exception) {
        }
    }

    fun logBindChooseAccountOther(pageId: String?) {
        val attrs = buildLogAttrs(pageId)
        try {
            // Only the page id entry plus whatever addReferInfo adds is sent, and an exception
            // again drops the event.
            val copyAttrs = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, attrs)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
        } catch (e: Exception) {
        }
    }

    fun clkBindChannelAccount(pageId: String?, clkType: String) {
        val attrs = buildLogAttrs(pageId)
        attrs[Util.d("")] = clkType
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    fun expBindNonsupportPop() {
        // This sends no attributes, not even the page id.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    fun clkBindNonsupportPop() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    fun clkUpdateReturn(pageId: String?) {
        val tracker = Sdks.serviceLogSdk.eventTracker()
        // A null pageId is replaced with a fallback. The value then goes through
        // trackEventWithAttributes instead of a map.
        val currentPageId = pageId ?: Util.d("")
        tracker.trackEventWithAttributes(Util.d(""), Util.d(""), currentPageId)
    }

    @JvmStatic
    fun clkBindMyRole(pageId: String?) {
        // This delegates with an empty clkType, which the overload below treats as absent, so no
        // click-type entry is added.
        clkBindMyRole(pageId, "")
    }

    @JvmStatic
    fun clkBindMyRole(pageId: String?, clkType: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        // TextUtils.isEmpty is true for both null and "", so the click-type key is written only
        // when there is a value.
        if (!TextUtils.isEmpty(clkType)) {
            builder.put(Util.d(""), clkType)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun clkRoleManagement(pageId: String?, type: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), type)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun clkBindUpdate(pageId: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun clkBindManual(pageId: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)

        // This is not wrapped in try/catch, so an exception from addReferInfo or trackEvent
        // reaches the caller.
        val copyAttrs: MutableMap<String, String> = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, builder.build())
        copyAttrs.remove(Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
    }

    @JvmStatic
    fun clkBindConfirm(pageId: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)

        // Same flow as clkBindManual: add referral info, remove one entry, send.
        val copyAttrs: MutableMap<String, String> = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, builder.build())
        copyAttrs.remove(Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
    }

    @JvmStatic
    fun clkBindReceiveWelfare(pageId: String?, content: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), content)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun expBindFailurePop(pageId: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun clkBindFailurePop(pageId: String?, clkType: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), clkType)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun expUnBindPop(pageId: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun clkUnBindPop(pageId: String?, clkType: String?, type: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), clkType)
        builder.put(Util.d(""), type)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun clkBindContinue(pageId: String?, clkType: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), clkType)

        // Same flow as clkBindManual, with the click type added before addReferInfo.
        val copyAttrs: MutableMap<String, String> = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, builder.build())
        copyAttrs.remove(Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), copyAttrs)
    }

    /**
     * Reports the page's stay duration together with its own and its parent page's params.
     */
    @JvmStatic
    fun pageView(pageId: String?, pageViewInfo: PageViewInfo?) {
        val attrs = buildLogAttrs(pageId)
        // A null pageViewInfo sends nothing.
        pageViewInfo?.let {
            val leaveTime = it.endTime
            val enterTime = it.startTime
            val param: Param = it.param
            val pageIdKey = param.key
            val jsonStr = param.toJsonString()
            // The duration is endTime minus startTime, written as a decimal string. For example,
            // start 1000 and end 4500 give "3500".
            attrs[Util.d("")] = (leaveTime - enterTime).toString()
            attrs[Util.d("")] = pageIdKey
            attrs[Util.d("")] = jsonStr

            val parent = it.parent
            val parentParamKey = Util.d("")
            val parentIdKey = Util.d("")
            // Without a parent, the id becomes "" and the param becomes a Util.d fallback, so both
            // parent keys are always present.
            if (parent != null) {
                val parentParam: Param = parent.param
                attrs[parentIdKey] = parentParam.key
                attrs[parentParamKey] = parentParam.toJsonString()
            } else {
                attrs[parentIdKey] = ""
                attrs[parentParamKey] = Util.d("")
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
        }
    }

    /**
     * Each call returns a new HashMap, so callers can add entries without affecting other events.
     * A null page id is replaced with a Util.d fallback so the value is never null.
     */
    private fun buildLogAttrs(pageId: String?): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map[Util.d("")] = pageId ?: Util.d("")

        return map
    }

}
