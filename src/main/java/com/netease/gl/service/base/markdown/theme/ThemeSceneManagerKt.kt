/*
 * Builds a Markwon theme for a render scene and lets renderers recover that scene from a
 * configuration or theme. buildWithScene applies the scene styling, builds the theme, then
 * registers it with ThemeSceneManager. Because of this, getScene returns a scene other than IM
 * only for a theme registered this way.
 */
@file:JvmName("ThemeSceneManagerKt")

package com.netease.gl.service.base.markdown.theme

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene

import io.noties.markwon.MarkwonConfiguration

import io.noties.markwon.core.MarkwonTheme

fun getScene(config: MarkwonConfiguration): MarkdownRenderScene {
    return getScene(config.theme())
}

fun getScene(theme: MarkwonTheme): MarkdownRenderScene {
    return ThemeSceneManager.getScene(theme)
}

fun MarkwonTheme.Builder.buildWithScene(scene: MarkdownRenderScene) {
    val theme = withScene(scene).build()
    ThemeSceneManager.registerTheme(theme, scene)
}

private fun MarkwonTheme.Builder.withScene(scene: MarkdownRenderScene): MarkwonTheme.Builder {
    // Only the thematic break colour depends on the scene; the settings that follow apply to every
    // scene.
    when (scene) {
        MarkdownRenderScene.IM -> {
            thematicBreakColor(0x1F000000)
        }
        MarkdownRenderScene.SEARCH -> {
            thematicBreakColor(0x14000000)
        }
    }
    blockQuoteColor(0xFFADB0C0.toInt())
    codeBackgroundColor(0xFFFFFFFF.toInt())
    linkColor(0xFF06408D.toInt())
    blockQuoteWidth(16)
    blockMargin(DisplayUtil.dip2px(AppProfile.getContext(), 24f))
    listItemColor(0xFF17171B.toInt())
    isLinkUnderlined(false)
    thematicBreakHeight(DisplayUtil.dip2px(AppProfile.getContext(), 0.5f))
    return this
}
