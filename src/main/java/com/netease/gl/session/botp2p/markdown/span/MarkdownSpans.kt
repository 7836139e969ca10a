/*
 * Holds pixel line heights keyed by paragraph font size in sp. Each value is computed once,
 * through the app context, when the file's values are first used.
 */
package com.netease.gl.session.botp2p.markdown.span

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 段落字号对应的默认行高
 */
val FONT_SIZE_2_HEIGHT = mapOf(
  20 to DisplayUtil.dip2px(AppProfile.getContext(), 28f),
  18 to DisplayUtil.dip2px(AppProfile.getContext(), 26f),
  16 to DisplayUtil.dip2px(AppProfile.getContext(), 24f),
  15 to DisplayUtil.dip2px(AppProfile.getContext(), 22f),
  14 to DisplayUtil.dip2px(AppProfile.getContext(), 22f),
  13 to DisplayUtil.dip2px(AppProfile.getContext(), 20f)
)

/**
 * Same value as the entry for size 16 in FONT_SIZE_2_HEIGHT.
 */
val DEFAULT_FONT_SIZE_16_HEIGHT = DisplayUtil.dip2px(AppProfile.getContext(), 24f)
