/*
 * Shows or hides a creator's partner label for one square and makes a tap on it open the user's
 * home page. The label is shown, and true is returned, only when the square id is non-blank and
 * appears in the user's partner squares. Otherwise the view is hidden and false is returned.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.view.View
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

object CreatorCardUtils{

    @JvmStatic
    @JvmOverloads
    fun setCreatorCardLabel(context: Context?, glFragment: GLFragment? = null, view: View?, userInfoEntity: UserInfoEntity?, squareId: String?): Boolean {
        // 判读是否是合作伙伴的圈子，是则显示标识
        val isPartnerInSquare = if (squareId.isNullOrBlank()) false else userInfoEntity?.cooperatePartnerSquares?.contains(squareId) ?: false

        if (!isPartnerInSquare) {
            view?.visibility = View.GONE
            return false
        } else {
            view?.visibility = View.VISIBLE
        }

        // A tap does nothing unless uid, fragment and context are all non-null, so a label shown
        // without a fragment does not respond to taps.
        view?.setOnClickListener {
            val uid = userInfoEntity?.uid ?: return@setOnClickListener
            val fragment = glFragment ?: return@setOnClickListener
            val ctx = context ?: return@setOnClickListener
            HomePageActivity.start(
                    fragment, ctx, uid, 0)
        }

        return true
    }
}
