/*
 * A GLViewModel subclass that adds no state or behavior.
 */
package com.netease.gl.compfeed.circle2025.viewmodel

import android.app.Application
import com.netease.gl.service.base.base.GLViewModel

class DualColumnWelfareViewModel(application: Application) : GLViewModel(application) {

}
