/*
 * Predicate that accepts only ChatItem.ResponseItem values; null and every other type yield false.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

object AskUserCardFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?) = item is ChatItem.ResponseItem
}
