/*
 * Holds one widget configuration: a notification switch, selection and template lists, CMS data
 * lists, an app key and two preset configs, with every property but the switch nullable and
 * defaulting to null. Two helpers read only usedPreData to decide whether a default widget or a
 * guide image should be shown. Every method, including the data class overrides, first hands the
 * call to PatchProxy under its own id and returns that result when isSupported is true; otherwise
 * it runs its own body. equals and hashCode both cover all nine properties, so two configs match
 * only when every field matches, list order included.
 */
package com.netease.gl.serviceappwidget.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class AppWidgetConfigModel constructor(
    /**
     * 是否启用通知功能
     */
    val notificationEnable: Boolean,

    /**
     * 选品列表
     */
    val fSelections: List<FSelectionData>? = null,

    /**
     * 小组件模板
     */
    val widgetTemplate: Template? = null,

    /**
     * 函数模板合集
     */
    val fcTemplates: List<Template>? = null,

    /**
     * 函数数据列表
     */
    val fcCmsData: List<FunctionCmsDataModel>? = null,

    /**
     * 通知数据
     */
    val notifications: List<NotificationCmsDataModel>? = null,

    // 业务标识
    val appKey: String? = null,

    // 默认使用的预制配置
    val usedPreData: WidgetPreData? = null,

    // 小组件预制配置
    val widgetPreData: WidgetPreData? = null


) {

    /**
     * True only when usedPreData is non-null and its fallbackImg is neither null nor empty;
     * widgetPreData is never consulted. Example: a null usedPreData makes the safe call yield
     * null, isNullOrEmpty gives true, and not() turns that into false.
     */
    fun showDefaultWidget(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101687,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return usedPreData?.fallbackImg.isNullOrEmpty().not()
    }

    /**
     * Same rule as showDefaultWidget but applied to guideImg: a non-null usedPreData with a
     * non-empty guideImg gives true, anything else gives false.
     */
    fun showGuideImg(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101688,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return usedPreData?.guideImg.isNullOrEmpty().not()
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101691,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Values appear in constructor order between separators produced by Util.d calls, and a
        // null property is printed as null.
        return "${Util.d("")}$notificationEnable${Util.d("")}$fSelections${Util.d("")}$widgetTemplate${Util.d("")}$fcTemplates${Util.d("")}$fcCmsData${Util.d("")}$notifications${Util.d("")}$appKey${Util.d("")}$usedPreData${Util.d("")}$widgetPreData)"
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101692,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Folds all nine properties in constructor order with multiplier 31, where each null
        // property adds 0 and Int overflow wraps; it must stay in step with equals, which compares
        // the same nine properties.
        return run {
            var result = notificationEnable.hashCode()
            result = 31 * result + (fSelections?.hashCode() ?: 0)
            result = 31 * result + (widgetTemplate?.hashCode() ?: 0)
            result = 31 * result + (fcTemplates?.hashCode() ?: 0)
            result = 31 * result + (fcCmsData?.hashCode() ?: 0)
            result = 31 * result + (notifications?.hashCode() ?: 0)
            result = 31 * result + (appKey?.hashCode() ?: 0)
            result = 31 * result + (usedPreData?.hashCode() ?: 0)
            result = 31 * result + (widgetPreData?.hashCode() ?: 0)
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            101693,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return run {
            // The returns inside run leave equals itself because run is inline; lists compare
            // element by element in order, and the two preset configs use their own equals.
            if (this === other) return true
            if (other !is AppWidgetConfigModel) return false
            return notificationEnable == other.notificationEnable &&
                    fSelections == other.fSelections &&
                    widgetTemplate == other.widgetTemplate &&
                    fcTemplates == other.fcTemplates &&
                    fcCmsData == other.fcCmsData &&
                    notifications == other.notifications &&
                    appKey == other.appKey &&
                    usedPreData == other.usedPreData &&
                    widgetPreData == other.widgetPreData
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
