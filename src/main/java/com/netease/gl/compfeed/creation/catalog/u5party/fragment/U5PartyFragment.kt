/*
 * Adds nothing to GLFragment; onDestroyView only delegates to its superclass.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import com.netease.gl.service.base.base.ui.GLFragment

class U5PartyFragment : GLFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
