/*
 * Holds jump-button state in LiveData that starts with default values. updateLatestResponse
 * replaces both fields together and posts only when the result differs, so observers see no repeat
 * emissions.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class JumpButtonViewModel : ViewModel() {
    private val _jumpButtonUiState = MutableLiveData(AiChatJumpButtonUiState())
    val jumpButtonUiState: LiveData<AiChatJumpButtonUiState> = _jumpButtonUiState

    fun updateLatestResponse(
        latestResponseKey: String?,
        latestResponseTypingActive: Boolean,
    ) {
        // Falls back to defaults if the LiveData has no value.
        val current = _jumpButtonUiState.value ?: AiChatJumpButtonUiState()
        val next =
            current.copy(
                latestResponseKey = latestResponseKey,
                latestResponseTypingActive = latestResponseTypingActive,
            )
        // Data-class equality compares both fields, so identical updates do not wake observers.
        if (current != next) {
            _jumpButtonUiState.value = next
        }
    }
}
