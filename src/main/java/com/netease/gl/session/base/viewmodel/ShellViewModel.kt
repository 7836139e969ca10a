package com.netease.gl.session.base.viewmodel

import androidx.lifecycle.ViewModel

/** State of a session shell: whether going back closes every session shell of the activity. */
class ShellViewModel : ViewModel() {
    var shouldCloseAll = false
}
