package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.widget.FrameLayout

/**
 * 小红书右侧边栏的游戏状态视图；入口布局创建它，尚无内容。
 */
class RedBookSidebarGameStatusView(context: Context) : FrameLayout(context)
