/*
 * Holds a selectable rule option's title, rule type and value to send, plus when its selection was
 * last set.
 */
package com.netease.gl.business.fenlaren.create

class RuleSelectorItemViewBean(
    val title: String,
    val ruleTypeBean: RuleTypeViewBean,
    val requestValue: String,
) {
    var lastSelectedTime: Long = 0

    // Records the time of every selection change.
    var isSelected: Boolean = false
        set(value) {
            field = value
            // Stamped on every assignment, even one repeating the current value.
            lastSelectedTime = System.currentTimeMillis()
        }
}
