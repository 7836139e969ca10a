/*
 * Exposes a read-only shown flag that starts with no value and is posted only when it changes.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class JumpButtonVisibilityViewModel : ViewModel() {
    private val _shown = MutableLiveData<Boolean>()
    val shown: LiveData<Boolean>
        get() = _shown

    fun setShown(shown: Boolean) {
        // Before the first call the value is null, so even false is posted once.
        if (_shown.value != shown) {
            _shown.value = shown
        }
    }
}
