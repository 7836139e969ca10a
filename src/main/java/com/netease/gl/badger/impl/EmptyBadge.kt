/*
 * Badge that is applied manually and does nothing when asked to show a count, whatever the
 * component.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType
import com.netease.xcrash.Util

class EmptyBadge : Badge(Util.d("")) {
    override fun executeBadge(context: Context, badgeCount: Int, componentName: ComponentName?) {
    }

    override fun getApplyType(): BadgeApplyType {
        return BadgeApplyType.MANUAL
    }
}
