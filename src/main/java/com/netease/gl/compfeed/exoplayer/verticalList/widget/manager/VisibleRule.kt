/*
 * Gives the rules AsyncWidgetVisibleManager checks for a widget. By default the widget is visible,
 * excludes no types, and getView casts the implementer to View.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.manager

import android.view.View

/**
 * 由AsyncWidgetVisibleManager统一判断是否可显示的组件规则
 */
interface VisibleRule {

    fun getView(): View = this as View

    // 是否处于不可见的场景
    fun invisibleCondition(): Boolean = false

    // 这些类型的组件可见或待显示时，本组件不显示
    fun invisibleWhenTheseViewVisible() : Set<WidgetType> {
        return emptySet()
    }

    // 本组件类型
    val widgetType: WidgetType
}
