/*
 * Models one rule type on the create page: the rule's name, its response model, a display order
 * and the selector items built for it. The selection getters work from ruleJModel and the item
 * list: maxSelectedCount sets the limit, and isSelectMax and isSingleSelection compare against it.
 * Each getter and setter first asks the Robust PatchProxy, and a supported result replaces or
 * skips the normal body.
 */
package com.netease.gl.business.fenlaren.create

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RuleTypeViewBean(
    val ruleName: String,
    val ruleJModel: CreateRuleResponseJsonModel,
    val order: Int = 0
) {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_MODE = 1

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Starts as TYPE_DEFAULT; TYPE_MODE is the only other constant defined here.
     */
    var viewType = TYPE_DEFAULT
    /**
     * Selector items for this rule; the selection counters below read their isSelected flags, so
     * changing this list changes those results.
     */
    val ruleSelectorItemViewBeanList: MutableList<RuleSelectorItemViewBean> = mutableListOf()
    var ruleValues: ArrayList<String> = arrayListOf()
        set(value) {
            // A patched setter returns without storing, so the field keeps its old list.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 11916, arrayOf<Class<*>>(ArrayList::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    // 默认点击回调不做任何处理
    var onItemClickCallback: (ruleSelectorItemViewBean: RuleSelectorItemViewBean) -> Unit = {
        PatchProxy.proxy(arrayOf<Any>(it), null, RuleTypeViewBean.changeQuickRedirect, true, 11926, arrayOf<Class<*>>(RuleSelectorItemViewBean::class.java), Unit::class.java)
    }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 11917, arrayOf<Class<*>>(Function1::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    // 是否必填
    val isRequired: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11914, arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A null required flag in the model counts as optional.
            return ruleJModel.required ?: false
        }
    // 最大可选择数量
    val maxSelectedCount: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11915, arrayOf<Class<*>>(),
                Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
            // Without a limit in the model the rule allows one choice, which also makes
            // isSingleSelection true.
            return ruleJModel.maxSelectOptionalValueCount?.toInt() ?: 1

        }
    // 当前选择数量
    val currentSelectedCount: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11919, arrayOf<Class<*>>(),
                Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
            // Counts selected items, e.g. three items with two selected give 2.
            return ruleSelectorItemViewBeanList.fold(0) { acc, ruleSelectorItemViewBean ->
                if (ruleSelectorItemViewBean.isSelected) (acc + 1) else acc
            }
        }
    // 是否达到了选择最大个数
    val isSelectMax: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11918,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Uses >= so the limit counts as reached once selections equal it, e.g. limit 3 with 3
            // selected gives true; a limit of 0 gives true even with nothing selected.
            return ruleSelectorItemViewBeanList.count { it.isSelected } >= maxSelectedCount
        }
    // 是否单选
    val isSingleSelection: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11920, arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return maxSelectedCount == 1
        }
    /**
     * Optional hook taking this bean and one selector item; it stays null until a caller assigns
     * it.
     */
    var ruleValueTransition: ((ruleTypeViewBean: RuleTypeViewBean, ruleSelectorItemViewBean: RuleSelectorItemViewBean) -> Unit)? = null

}
