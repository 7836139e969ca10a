/*
 * Writes a role's tag values into a TextView, joined by "·", and makes a click open a game card
 * dialog. This happens only when the role card is active for the role's appKey. applyRoleTags does
 * the work and leaves visibility unchanged. The two bind methods also show the view when text was
 * bound and hide it otherwise. Every method returns whether tags were written.
 */
package com.netease.gl.compfeed.feed.gamecard

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tracking.ViewClickTracker
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.TagValueEntity
import appconfig.AppConfigCenter

object GameCardRoleTags {

    @JvmStatic
    fun bindRoleTags(context: Context, roleEntity: RoleEntity?, uid: String?, textView: TextView): Boolean =
        bindRoleTagsAndVisibility(context, roleEntity, uid, textView, null)

    @JvmStatic
    fun bindRoleTagsAndVisibility(
        context: Context,
        roleEntity: RoleEntity?,
        uid: String?,
        textView: TextView,
        fragment: GLFragment?
    ): Boolean {
        val bound = applyRoleTags(context, roleEntity, uid, textView, fragment)
        if (bound) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        return bound
    }

    @JvmStatic
    fun applyRoleTags(
        context: Context,
        roleEntity: RoleEntity?,
        uid: String?,
        textView: TextView,
        fragment: GLFragment?
    ): Boolean {
        // The config check runs first, even for a null roleEntity, in which case it receives a
        // null appKey.
        if (!AppConfigCenter.getInstance().gameCardBackGroundHelper()
                .isRoleCardActiveByAppKey(roleEntity?.appKey)) {
            return false
        }
        val tagList = roleEntity?.tagList ?: return false
        if (tagList.isEmpty()) return false
        // Empty values are skipped. For example, values "A", "", "B" build "·A·B", which becomes
        // "A·B" once the leading separator is removed.
        var tags = ""
        for (entity in tagList) {
            if (!TextUtils.isEmpty(entity.value)) {
                tags += "·" + entity.value
            }
        }
        tags = tags.removePrefix("·")
        // If every value is empty the string stays empty, so nothing is bound and false is
        // returned.
        if (TextUtils.isEmpty(tags)) return false
        textView.text = tags
        // The listener is installed only on the success path. Every click is tracked, but the
        // dialog opens only when uid is not null.
        textView.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            if (uid == null) {
                return@setOnClickListener
            }
            // The cast requires context to be a FragmentActivity at click time; any other Context
            // throws ClassCastException.
            ComponentRegistry.dialogs().gameCardDialogs()
                .createGameCardFragment(fragment, roleEntity, uid)
                .show((context as FragmentActivity).supportFragmentManager, "user_info_game_card")
        }
        return true
    }
}
