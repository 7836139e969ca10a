/*
 * Fills BaseGameRoleTipsView with the v2 layout, its click wiring and its texts for a game role
 * tip. The layout is inflated unattached and its root added by hand. While binding is null,
 * listener setup and text updates are skipped. Cancel and follow taps go through onClick to the
 * base handlers. Unlike the v1 view, the no-user case changes only text and leaves the follow icon
 * alone.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewV2Binding

class GameRoleTipsViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseGameRoleTipsView(context, attrs) {

    private var binding: WidgetUnfollowTipsViewV2Binding? = null


    override fun inflateLayout() {
        // attachToRoot is false; the addView below is what puts the layout on screen.
        binding = DataBindingUtil.inflate<WidgetUnfollowTipsViewV2Binding>(
            LayoutInflater.from(context),
            R.layout.widget_unfollow_tips_view_v2,
            this,
            false
        )
        binding?.let { addView(it.root) }
    }

    override fun setupClickListeners() {
        binding?.apply {
            flCancel.setOnClickListener(this@GameRoleTipsViewV2)
            followBtn.setOnClickListener(this@GameRoleTipsViewV2)
        }
    }

    override fun onClick(v: View?) {
        // Only the two ids are handled; other views and null are ignored.
        when (v?.id) {
            R.id.fl_cancel -> handleCancelClick()
            R.id.follow_btn -> handleFollowClick()
        }
    }

    override fun updateUI() {
        binding?.apply {
            // With no user the texts switch to the invite wording; no view visibility is changed
            // here.
            if (userInfoEntity == null) {
                tvTitle.text = AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_the_other_party_hasn_t_tied_up_dashen_account_number_yet_)
                tvTips.text = AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_quickly_invite_ta_to_come_and_stay_in_god)
                tvFollowBtn.text = AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_invitation)
            } else {
                // The title joins the resource string with the user's nick; tvFollowBtn is not
                // reset on this branch.
                tvTitle.text = AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_the_other_party_s_dashen_account_number_) + userInfoEntity?.nick
                tvTips.text = AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_subscribe_to_each_other_s_developments_after_paying_attention_to_them)
            }
        }
    }
}
