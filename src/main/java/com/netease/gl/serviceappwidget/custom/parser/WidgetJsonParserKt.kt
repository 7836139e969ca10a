/*
 * Extension helpers that walk a Widget's view tree depth-first. findViewsByType collects every
 * node whose type string matches and descends into VStack, HStack and ZStack children, and the
 * label and image getters narrow that list by class. validate checks the widget's own type, then
 * requires every label and image in the tree to carry non-empty content or URL.
 */
@file:JvmName("WidgetJsonParserKt")

package com.netease.gl.serviceappwidget.custom.parser

import com.netease.gl.serviceappwidget.custom.model.HStackNode
import com.netease.gl.serviceappwidget.custom.model.ImageNode
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.LabelNode
import com.netease.gl.serviceappwidget.custom.model.SpaceNode
import com.netease.gl.serviceappwidget.custom.model.VStackNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.custom.model.ZStackNode
import com.netease.xcrash.Util

/**
 * 获取所有特定类型的子节点
 */
fun Widget.findViewsByType(type: String): List<InnerViewNode> {
    val result = mutableListOf<InnerViewNode>()
    searchInViews(type, result, this.views)
    return result
}

private fun searchInViews(type: String, result: MutableList<InnerViewNode>, views: List<InnerViewNode>) {
    for (view in views) {
        // The match is checked before descending, so a container comes before its descendants in
        // the result (pre-order).
        if (view.type == type) {
            result.add(view)
        }
        
        // 递归搜索容器
        when (view) {
            is VStackNode -> searchInViews(type, result, view.views)
            is HStackNode -> searchInViews(type, result, view.views)
            is ZStackNode -> searchInViews(type, result, view.views)
            else -> { /* do nothing */ }
        }
    }
}

fun Widget.getAllLabels(): List<LabelNode> {
    // filterIsInstance drops any node whose type string matches but whose class is not LabelNode.
    return findViewsByType(Util.d("")).filterIsInstance<LabelNode>()
}

fun Widget.getAllImages(): List<ImageNode> {
    return findViewsByType(Util.d("")).filterIsInstance<ImageNode>()
}

/**
 * 验证Widget数据的完整性
 */
fun Widget.validate(): Boolean {
    // && short-circuits, so a widget with the wrong type skips the tree walk entirely.
    return type == Util.d("") && validateViews(views)
}

private fun validateViews(views: List<InnerViewNode>): Boolean {
    // all returns true for an empty list, so an empty widget or stack passes, and it stops at the
    // first false; any class not listed, including EmptyPlaceHolderViewNode, fails the whole
    // widget.
    return views.all { view ->
        when (view) {
            is LabelNode -> !view.content.isNullOrEmpty()
            is ImageNode -> !view.imageUrl.isNullOrEmpty()
            is SpaceNode -> true
            is VStackNode -> validateViews(view.views)
            is HStackNode -> validateViews(view.views)
            is ZStackNode -> validateViews(view.views)
            else -> false
        }
    }
}
