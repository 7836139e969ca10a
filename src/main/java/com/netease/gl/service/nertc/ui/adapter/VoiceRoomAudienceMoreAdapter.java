package com.netease.gl.service.nertc.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.nertc.R;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The full listener list of a voice room (VoiceRoomAudienceMoreFragment): one row a listener, the ones the
 * user follows marked; pages are appended, a refresh replaces them.
 */
public class VoiceRoomAudienceMoreAdapter extends RecyclerView.Adapter<VoiceRoomAudienceMoreAdapter.Holder> {

    private final GLActivity mActivity;
    private final FragmentManager mFragmentManager;
    private final String mChannelId;
    private final boolean mIsCharger;
    private final List<VoiceRoomMember> mMembers = new ArrayList<>();
    private final Set<String> mFollowedUids = new HashSet<>();
    private String mPageId;

    public VoiceRoomAudienceMoreAdapter(GLActivity activity, FragmentManager fragmentManager, String channelId, boolean isCharger) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mChannelId = channelId;
        mIsCharger = isCharger;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public void setFollowInfo(@Nullable List<? extends FollowInfo> followInfos) {
        mFollowedUids.clear();
        if (followInfos == null) return;
        for (FollowInfo info : followInfos) {
            if (info != null && info.getUid() != null) mFollowedUids.add(info.getUid());
        }
    }

    public void replaceAll(@Nullable List<VoiceRoomMember> members) {
        mMembers.clear();
        appendData(members);
    }

    public void appendData(@Nullable List<VoiceRoomMember> members) {
        if (members != null) mMembers.addAll(members);
        notifyDataSetChanged();
    }

    public void setEmpty() {
        mMembers.clear();
        notifyDataSetChanged();
    }

    public void release() {
        mMembers.clear();
        mFollowedUids.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(48, 24, 48, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VoiceRoomMember member = mMembers.get(position);
        String nick = member.getNick() == null ? "" : member.getNick();
        ((TextView) holder.itemView).setText(mFollowedUids.contains(member.getUid())
                ? holder.itemView.getContext().getString(R.string.nertc_audience_followed, nick) : nick);
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
