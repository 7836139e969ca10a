/*
 * Holds a game-group row in the chat selection list. It reuses the ChatSelectGameGangHolder setup
 * with the same adapter, parent and view model, and overrides only avatar loading and the tips
 * text.
 */
package com.netease.gl.business.contact.adapter.vh

import android.text.Html
import android.view.View
import android.view.ViewGroup

import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.im.R
import com.netease.gl.service.base.model.TeamResult
import com.netease.gl.serviceim.business.game.model.GameGroupEntity

class ChatSelectGameGroupHolder(adapter: BaseAdapter<TeamResult>, parent:ViewGroup,  viewModel:ChatSelectViewModel) : ChatSelectGameGangHolder(adapter, parent,  viewModel) {
    override fun loadAvatar(teamResult: TeamResult?) {
        // Only a GameGroupEntity gets an avatar. A null or any other TeamResult leaves the avatar
        // view unchanged.
        if( teamResult == null || teamResult !is GameGroupEntity) {
            return
        }
        avatar.setAvatar(teamResult.avatar)
    }
    override fun setTipsText(teamResult: TeamResult) {
        // The current role's game and nick fill the format resource, and Html.fromHtml renders any
        // markup it contains.
        tips.setText(Html.fromHtml(context.getString(R.string.game_group_tips_format,
                teamResult.currentRole.game,
                teamResult.currentRole.nick)))
        tips.visibility = View.VISIBLE
    }


}
