/*
 * Keeps one view per widget type and decides whether a widget may be shown. A widget is hidden
 * when its own condition holds or when any registered view of a type it lists is visible at that
 * moment. Views are registered singly or by scanning a group's children that implement
 * VisibleRule, and canShow reads the others' current visibility.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.manager

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.netease.xcrash.Util

/* 管理Widget可见性展示控制 */
class WidgetVisibleManager {
    private val tag = Util.d("")

    // 记录Widget对应View
    private val widgetTypeToView = mutableMapOf<WidgetType, View>()

    // 互斥条件变量
    var isVideoCommonExclusive: Boolean = false

    /* 注册Widget View
    * */
    fun registerWidget(view: View, widget: WidgetType) {
        // Registering a type again replaces its earlier view.
        widgetTypeToView[widget] = view
    }

    /* 注册所有Widget View
    * */
    fun registerWidgets(viewGroup: ViewGroup) {
        // Only direct children are checked; views nested deeper are not registered.
        viewGroup.children.forEach {
            if (it is VisibleRule) {
                registerWidget(it, it.widgetType)
            }
        }
    }

    // 判断是否需要显示
    fun canShow(widgetRule: VisibleRule): Boolean {
        // Example: if the rule lists two types and either registered view is VISIBLE, the result
        // is false even when its own condition is false.
        return !widgetRule.invisibleCondition() && !invisibleWhenTheseViewVisible(widgetRule.invisibleWhenTheseViewVisible())
    }

    // 这些类型的Widget为visible时，需要隐藏本Widget
    // 互斥条件--invisibleCondition
    // 互斥view--invisibleWhenTheseViewVisible
    private fun invisibleWhenTheseViewVisible(exclusionWidgets: Set<WidgetType>): Boolean =
        exclusionWidgets.any { widgetTypeToView[it]?.visibility == View.VISIBLE }

    /* 获取可见的Widget */
    fun getVisibleWidgets(): List<View> =
        widgetTypeToView.values.filter {
            it.visibility == View.VISIBLE
        }

    fun invisibleCondition(): Boolean = isVideoCommonExclusive

}
