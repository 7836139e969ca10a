/*
 * Subclasses report whether their list is scrolled to the top.
 */
package com.netease.gl.compfeed.creation.fragment

import com.netease.gl.service.base.base.ui.GLFragment

abstract class CreationCommentDetailFragment : GLFragment() {
    abstract fun isListScrollToTop(): Boolean
}
