/*
 * Maps built Markwon themes to the render scene they were built for. Themes are held as weak keys,
 * and an unregistered theme resolves to IM.
 */
package com.netease.gl.service.base.markdown.theme

import com.netease.gl.service.base.markdown.config.MarkdownRenderScene

import java.util.WeakHashMap

import io.noties.markwon.core.MarkwonTheme

object ThemeSceneManager {
    private val themeSceneMap = WeakHashMap<MarkwonTheme, MarkdownRenderScene>()

    fun registerTheme(theme: MarkwonTheme, scene: MarkdownRenderScene) {
        themeSceneMap[theme] = scene
    }

    fun getScene(theme: MarkwonTheme): MarkdownRenderScene {
        return themeSceneMap[theme] ?: MarkdownRenderScene.IM
    }
}
