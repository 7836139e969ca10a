/*
 * Provides the CompfeedCbgRouter contract by creating NewCbgServiceMsgFragment instances and
 * checking fragments against that type. One instance is built lazily and shared through the
 * companion.
 */
package com.netease.gl.app

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgRouter
import com.netease.gl.ui.cbg.fragment.NewCbgServiceMsgFragment

internal class CompfeedCbgRouterImpl private constructor() : CompfeedCbgRouter {

    override fun createNewCbgMessageFragment(): Fragment {
        return NewCbgServiceMsgFragment()
    }

    override fun isNewCbgMessageFragment(fragment: Fragment?): Boolean {
        // A null fragment fails the type check and yields false.
        return fragment is NewCbgServiceMsgFragment
    }

    companion object {
        internal val instance: CompfeedCbgRouterImpl by lazy { CompfeedCbgRouterImpl() }
    }
}
