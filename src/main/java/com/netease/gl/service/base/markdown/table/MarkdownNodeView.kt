package com.netease.gl.service.base.markdown.table

/** A view that stands over a node of a rendered markdown text (a table), by the node's id. */
interface MarkdownNodeView {
    fun nodeId(): Int
}
