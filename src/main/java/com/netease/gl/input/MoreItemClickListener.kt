/*
 * Handles a tap on a more-keyboard item by recording the click, clearing the item's badge dot and,
 * for a fixed set of action titles, the stored red-dot flag. It then hands the action to the
 * widget's listener and logs the tool click. MorePageWidget creates one instance per item it
 * inflates.
 */
package com.netease.gl.input

import android.view.View
import com.netease.gl.badgetree.datasource.BooleanDataSource
import com.netease.gl.badgetree.node.DataSourceBadge
import com.netease.gl.business.common.utils.ChatMoreRedDotUtils
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.im.R
import com.netease.gl.session.base.actions.BaseAction
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class MoreItemClickListener(
    private val badge: DataSourceBadge<BooleanDataSource>,
    private val action: BaseAction,
    private val widget: MorePageWidget
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ViewClickTracker.trackClick(view)
        badge.setDot(false)
        //红点
        if (action.titleId == R.string.cbg_product) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        } else if (action.titleId == R.string.im_red_packet) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        } else if (action.titleId == R.string.im_kol_seller) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        } else if (action.titleId == R.string.im_game_role_card) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        } else if (action.titleId == R.string.im_team_vote) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        } else if (action.titleId == R.string.im_team_announcement) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        } else if (action.titleId == R.string.im_circle_sign_in) {
            ChatMoreRedDotUtils.setRedDot(Util.d(""), false)
        }
        // The listener is nullable, so with none set the selection is dropped while the click is
        // still logged below.
        widget.listener?.onSelected(action)
        TeamAnnouncementLogHelper.clkGroupChatToolItem(widget.context, action.titleId)
    }
}
