package com.netease.gl.compfeed.game.event

import android.content.res.Configuration

/**
 * 游戏 Fragment configuration 改变事件
 */
class GameFragmentConfigurationChangedEvent(newConfig: Configuration)
