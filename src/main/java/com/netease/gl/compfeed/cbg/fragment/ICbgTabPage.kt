/*
 * Gives tab pages optional callbacks for selection, reselection and unselection, each with an
 * empty default body.
 */
package com.netease.gl.compfeed.cbg.fragment

import com.netease.gl.compfeed.cbg.tab.CbgTab

interface ICbgTabPage {
    fun onPageSelected(cbgTab: CbgTab, isSecondaryTab: Boolean) {

    }

    fun onPageReselected(cbgTab: CbgTab, isSecondaryTab: Boolean) {

    }

    fun onPageUnselected(isForce: Boolean) {

    }
}
