package com.netease.gl.service.base.markdown.theme

import com.netease.gl.service.base.markdown.config.MarkdownRenderScene

import java.util.WeakHashMap

import style.Theme

object ThemeSceneManager {
    private val themeSceneMap = WeakHashMap<Theme, MarkdownRenderScene>()

    fun registerTheme(theme: Theme, scene: MarkdownRenderScene) {
        themeSceneMap[theme] = scene
    }

    fun getScene(theme: Theme): MarkdownRenderScene {
        return themeSceneMap[theme] ?: MarkdownRenderScene.IM
    }
}
