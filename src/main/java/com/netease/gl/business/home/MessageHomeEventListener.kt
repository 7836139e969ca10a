/*
 * Declares four callbacks for implementations to supply: three take a Context or Activity, and one
 * takes a LifeFragment with a page id.
 */
package com.netease.gl.business.home

import android.app.Activity
import android.content.Context
import com.netease.gl.glbase.log.page.view.LifeFragment

interface MessageHomeEventListener {
    fun jumpLoginGuide(fragment: LifeFragment, pageId: String)

    fun jumpSearch(context: Context, entrancePageKey: String, visitLocation: String)

    fun jumpCreateGroup(context: Context)

    fun jumpBindSquare(activity: Activity, teamId: String, code: Int)
}
