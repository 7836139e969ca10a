package com.netease.gl.service.base.markdown.config

/** Where a markdown text is shown, which picks its theme and spacing: a chat message or a search answer. */
enum class MarkdownRenderScene {
    IM,
    SEARCH
}
