/*
 * Binds one team member to a row view. It shows the member's display name, looked up by team id
 * and account, and loads the avatar by account. It then stores the member as the item view's tag,
 * which the adapter's click handler casts back to a TeamMember.
 */
package com.netease.gl.business.teammember.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class TeamMemberListHolder extends RecyclerView.ViewHolder {
    private HeadImageView headImageView;
    private TextView nameTextView;
    private View container;

    public TeamMemberListHolder(View itemView) {
        super(itemView);
        headImageView = itemView.findViewById(R.id.imageViewHeader);
        nameTextView = itemView.findViewById(R.id.textViewName);
        container = itemView;
    }

    public void refresh(TeamMember member) {
        // Rows are recycled, so the head image is cleared before the new avatar load starts.
        headImageView.glideClear();
        nameTextView.setText(TeamHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount()));
        headImageView.loadBuddyAvatar(member.getAccount());
        // This tag is the only link from a clicked view back to its member.
        container.setTag(member);
    }
}
