package com.netease.gl.business.fenlaren.create

internal class RuleSelectorItemViewBean(
    val title: String,
    val ruleTypeBean: RuleTypeViewBean,
    val requestValue: String,
) {
    private var selected: Boolean = false
    var lastSelectedTime: Long = 0
    val isSelected: Boolean
        get() = selected

    // Records the time of every selection change.
    fun setSelected(value: Boolean) {
        selected = value
        lastSelectedTime = System.currentTimeMillis()
    }
}
