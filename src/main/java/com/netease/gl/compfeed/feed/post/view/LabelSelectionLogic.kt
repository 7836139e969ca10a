/*
 * Orders statement labels for the selection dialog and toggles selected label keys. One key, taken
 * from Util.d, can only be selected on its own.
 */
package com.netease.gl.compfeed.feed.post.view

import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem
import com.netease.xcrash.Util

object LabelSelectionLogic {

    @JvmStatic
    fun groupForDialog(allLabels: List<StatementLabelItem>): List<List<StatementLabelItem>> {
        // Example: five other labels with priorities 9, 7, 5, 3, 1 give [9, 7, 5], then [3, 1],
        // then the exclusive items; three or fewer others leave the second list empty.
        val exclusiveKey = Util.d("")
        val exclusiveItems = allLabels
            .filter { it.labelKey == exclusiveKey }
            .sortedByDescending { it.priority }
        val topLabels = allLabels
            .filter { it.labelKey != exclusiveKey }
            .sortedByDescending { it.priority }

        return listOf(
            topLabels.take(3),
            topLabels.drop(3),
            exclusiveItems,
        )
    }

    /**
     * Returns a new list. Example: with only the exclusive key selected, toggling "a" gives ["a"],
     * and toggling "a" in ["a", "b"] gives ["b"].
     */
    fun toggle(current: List<String>, target: String): List<String> {
        val isSelected = current.contains(target)
        val exclusiveKey = Util.d("")
        // Selecting the exclusive key replaces the whole selection with it, and deselecting it
        // clears everything.
        if (target == exclusiveKey) {
            return if (isSelected) emptyList() else listOf(target)
        }

        val next = current.filter { it != exclusiveKey }
        return if (next.contains(target)) next - target else next + target
    }
}
