package com.netease.gl.app

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgRouter
import com.netease.gl.ui.cbg.fragment.NewCbgMessageFragment

internal class CompfeedCbgRouterImpl private constructor() : CompfeedCbgRouter {

    override fun createNewCbgMessageFragment(): Fragment {
        return NewCbgMessageFragment()
    }

    override fun isNewCbgMessageFragment(fragment: Fragment?): Boolean {
        return fragment is NewCbgMessageFragment
    }

    companion object {
        internal val instance: CompfeedCbgRouterImpl by lazy { CompfeedCbgRouterImpl() }
    }
}
