/*
 * Models auto-update UI state as a sealed hierarchy, so a when over it can be exhaustive without
 * an else branch.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel

import com.netease.gl.servicegamecenter.bean.GameAutoUpdateSwitchWrapper
import com.netease.xcrash.Util

/**
 * 游戏自动更新UI状态
 */
sealed class GameAutoUpdateUiState {

    /**
     * Data is nullable, so a null list stays distinguishable from an empty one.
     */
    data class Success(
        val data: List<GameAutoUpdateSwitchWrapper>?,
    ) : GameAutoUpdateUiState()

    data class Error(
        val message: String = Util.d(""),
    ) : GameAutoUpdateUiState()

    /**
     * As a data object it is a single instance with structural toString and equality.
     */
    data object Loading : GameAutoUpdateUiState()
}
