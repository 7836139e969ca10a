/*
 * Keeps the activity's team-info red dot in step with badge tree changes. Only onChange acts, and
 * the add, action, merge and remove callbacks do nothing. When teamInfoRedDod is null, no update
 * changes anything.
 */
package com.netease.gl.session.team.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.node.BadgeParent
import com.netease.gl.badgetree.observer.IBadgeObserver
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.xcrash.Util

internal class TeamBadgeParentObserver(private val homeRepo: HomeRepo, private val teamActivity: TeamMessageActivity) : IBadgeObserver<Badge> {
    override fun onAdd(badge: Badge) {

    }

    override fun onAction(s: String, badge: Badge) {

    }

    override fun onChange(badge: Badge) {
        // Only parent badges drive the dot, and other badge types are ignored.
        if (badge !is BadgeParent) {
            return
        }
        // Each childless change adds another observer bound to teamActivity's lifecycle, and the
        // dot shows unless the stored value equals the compared key.
        if (badge.getChildren().isEmpty()) {
            // Without child badges the dot follows the stored setting instead
            homeRepo.querySetting(Util.d(""))
                .observe(teamActivity, Observer<String> { result -> teamActivity.teamInfoRedDod?.visibility = if (!TextUtils.equals(result, Util.d(""))) View.VISIBLE else View.GONE })
        } else {
            // With children present, the dot mirrors hasDot() directly.
            teamActivity.teamInfoRedDod?.visibility = if (badge.hasDot()) View.VISIBLE else View.GONE
        }
    }

    override fun onMerge(badge: Badge) {

    }

    override fun onRemove(badge: Badge) {

    }
}
