package com.netease.gl.compfeed.aiassistant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chathost.InputUiState

/** The input bar's state as the current chat reports it; [reset] when no chat is shown. */
class AiInputStateViewModel : ViewModel() {

    private val _uiState = MutableLiveData(InputUiState())
    val uiState: LiveData<InputUiState> = _uiState

    fun updateState(state: InputUiState) {
        if (_uiState.value != state) _uiState.value = state
    }

    fun reset() {
        updateState(InputUiState())
    }
}
