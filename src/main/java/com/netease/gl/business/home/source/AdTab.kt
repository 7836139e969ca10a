package com.netease.gl.business.home.source

import androidx.fragment.app.Fragment

/** 广告 Tab: 曝光由广告自己上报. */
abstract class AdTab(type: TabType) : SimpleTab(type) {

    abstract fun onExposure(fragment: Fragment)
}
