/*
 * A vote button for the bottom bar whose icon follows isV2. A tap calls onVoteClick on the
 * container's proxy, which is skipped when the container or proxy is null.
 */
package com.netease.gl.session.base.actions

import com.netease.gl.im.R

/**
 * 投票
 */
class VoteAction(isV2: Boolean = false) : BottomWidgetAction(
        if (isV2) R.drawable.ic_im_input_vote_v2 else R.drawable.ic_input_vote,
        R.string.im_team_vote,
        if (isV2) R.drawable.ic_im_input_vote_v2 else R.drawable.ic_input_vote,
        false,
        true
) {
    override fun handleClick() {
        container?.proxy?.onVoteClick()
    }
}
