/*
 * Shows a list of team members in a RecyclerView and reports which one was tapped. updateData
 * swaps in a new list and redraws every row. Each row view gets this adapter as its click
 * listener. A click reads the member that TeamMemberListHolder.refresh stored as the view's tag
 * and hands it to the listener set through setListener.
 */
package com.netease.gl.business.teammember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.teammember.adapter.vh.TeamMemberListHolder;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.im.R;

import tracking.ViewClickTracker;

import java.util.List;

public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListHolder> implements View.OnClickListener {
    private List<TeamMember> members;
    private Context context;
    public TeamMemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Until updateData is called, the list is null and the list shows zero rows.
        return members != null ? members.size() : 0;
    }

    @Override
    public void onBindViewHolder(TeamMemberListHolder holder, int position) {
        // Skips binding when the position lies past the end of the current list, leaving that row
        // as it was.
        if (members != null && members.size() > position) {
            holder.refresh(members.get(position));
        }
    }

    @Override
    public TeamMemberListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.nim_ait_contact_team_member_item, viewGroup, false);
        // A single listener serves all rows, so the member has to come from the view's tag rather
        // than from the position.
        view.setOnClickListener(this);
        return new TeamMemberListHolder(view);
    }

    public void updateData(List<TeamMember> members){
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // The item view carries its bound member as tag
        TeamMember member = (TeamMember) v.getTag();
        // Clicks are still tracked but otherwise ignored until a listener is set.
        if(listener != null){
            listener.onItemClick(member);
        }
    }

    public interface ItemClickListener{
        void onItemClick(TeamMember member);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener checkedListener) {
        this.listener = checkedListener;
    }
}
