package com.netease.gl.compfeed.cbg.sdk

import androidx.fragment.app.Fragment

/**
 * 藏宝阁组件需要宿主提供的页面：消息页的创建与判断
 */
interface CompfeedCbgRouter {

    fun createNewCbgMessageFragment(): Fragment

    fun isNewCbgMessageFragment(fragment: Fragment?): Boolean
}
