/*
 * Models category state as exactly one of three cases: still loading, loaded categories with a
 * selected key and per-key tab contents, or an error message.
 */
package com.netease.gl.compfeed.game.category.viewmodel

import com.netease.gl.serviceconfig.config.AppConfigEntity

sealed class GameCategoryUiState {
    object Loading : GameCategoryUiState()
    data class Success(
        val categories: List<AppConfigEntity>,
        val selectedCategory: String,
        val tabContents: Map<String, TabContent>,
    ) : GameCategoryUiState()

    data class Error(val message: String) : GameCategoryUiState()
}
