/*
 * Orders live-status entries for the team tips list: a null entry sorts before a non-null one,
 * then an Owner-typed entry goes before any other, and the rest sort by nickname through
 * TextComparator, with equal nicknames comparing as 0.
 */
package com.netease.gl.common.ui.widget

import android.text.TextUtils
import com.netease.gl.coreim.chat.team.constant.TeamMemberType
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity

internal class CCLiveStatuesComparator : Comparator<CCLiveStatuesEntity> {
    override fun compare(o1: CCLiveStatuesEntity?, o2: CCLiveStatuesEntity?): Int {
        if (o1 == null) {
            return -1
        }

        if (o2 == null) {
            return 1
        }

        if (o1.type == TeamMemberType.Owner) {
            return -1
        }

        if (o2.type == TeamMemberType.Owner) {
            return 1
        }

        return if (!TextUtils.equals(o1.nickname, o2.nickname)) {
            TextComparator.compare(o1.nickname, o2.nickname)
        } else 0
    }
}
