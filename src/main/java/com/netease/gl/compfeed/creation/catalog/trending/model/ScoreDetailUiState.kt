/*
 * Represents the score detail screen as one of four states: loading, loaded data, or either of two
 * error kinds, each carrying a message.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import com.netease.xcrash.Util

sealed class ScoreDetailUiState {
    object Loading : ScoreDetailUiState()

    data class Success(
        val data: ScoreDetailData
    ) : ScoreDetailUiState()

    data class Error(
        val message: String = Util.d("")
    ) : ScoreDetailUiState()

    data class Error808(
        val message: String = Util.d("")
    ) : ScoreDetailUiState()
}
