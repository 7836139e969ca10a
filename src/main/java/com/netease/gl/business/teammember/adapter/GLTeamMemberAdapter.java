package com.netease.gl.business.teammember.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The member row of a team's info page: one cell per member (avatar and name), then the add and remove
 * cells. A member's cell reports its account, the add and remove cells call their callbacks.
 */
public class GLTeamMemberAdapter extends RecyclerView.Adapter<GLTeamMemberAdapter.MemberViewHolder> {

    public enum TeamMemberItemTag {
        NORMAL,
        ADD,
        DELETE
    }

    public static class TeamMemberItem {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }
    }

    public interface RemoveMemberCallback {
        void onRemoveMember();
    }

    public interface AddMemberCallback {
        void onAddMember();
    }

    public interface TeamMemberHolderEventListener {
        void onHeadImageViewClick(String account);
    }

    private final Context context;
    private final RemoveMemberCallback removeMemberCallback;
    private final AddMemberCallback addMemberCallback;
    private final String teamId;
    private boolean deleteMode;
    private TeamMemberHolderEventListener eventListener;
    private List<TeamMemberItem> data = new ArrayList<>();

    public GLTeamMemberAdapter(Context context, RemoveMemberCallback removeMemberCallback,
                               AddMemberCallback addMemberCallback, boolean deleteMode, String teamId) {
        this.context = context;
        this.removeMemberCallback = removeMemberCallback;
        this.addMemberCallback = addMemberCallback;
        this.deleteMode = deleteMode;
        this.teamId = teamId;
    }

    public void setEventListener(TeamMemberHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setData(List<TeamMemberItem> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Leaves the delete mode; false when the adapter was not in it. */
    public boolean switchMode() {
        if (!deleteMode) {
            return false;
        }
        deleteMode = false;
        notifyDataSetChanged();
        return true;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gl_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        TeamMemberItem item = data.get(position);
        holder.tvDesc.setText(item.desc);
        holder.tvDesc.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
        if (item.tag == TeamMemberItemTag.ADD) {
            holder.ivHead.setImageResource(R.drawable.ic_gl_team_member_add);
            holder.tvName.setText(null);
            holder.itemView.setOnClickListener(v -> {
                if (addMemberCallback != null) addMemberCallback.onAddMember();
            });
        } else if (item.tag == TeamMemberItemTag.DELETE) {
            holder.ivHead.setImageResource(R.drawable.ic_gl_team_member_remove);
            holder.tvName.setText(null);
            holder.itemView.setOnClickListener(v -> {
                if (removeMemberCallback != null) removeMemberCallback.onRemoveMember();
            });
        } else {
            holder.ivHead.loadBuddyAvatar(item.account);
            holder.tvName.setText(TeamHelper.getTeamMemberDisplayName(item.tid != null ? item.tid : teamId, item.account));
            holder.itemView.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onHeadImageViewClick(item.account);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final HeadImageView ivHead;
        final TextView tvName;
        final TextView tvDesc;

        MemberViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
