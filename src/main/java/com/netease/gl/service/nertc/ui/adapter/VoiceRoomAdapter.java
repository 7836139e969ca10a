package com.netease.gl.service.nertc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.ui.fragment.VoiceRoomAudienceMoreFragment;
import com.netease.gl.service.nertc.ui.fragment.VoiceUserInfoFragment;
import com.netease.gl.service.nertc.ui.event.VoiceRoomEmptySpeakerClickEvent;
import com.netease.gl.serviceim.business.voiceroom.model.RoomHostChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomMicChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room's list: the room's theme, then its speakers and a free speaker seat (a tap asks to
 * speak), then its listeners. Member lists and notices are merged in by uid; a member no longer in the
 * room leaves the list. A member's row opens the member card; the last row opens the full listener list.
 */
public class VoiceRoomAdapter extends RecyclerView.Adapter<VoiceRoomAdapter.Holder> {

    static final int TYPE_THEME = 1;
    static final int TYPE_SPEAKER = 2;
    static final int TYPE_SPEAKER_EMPTY = 3;
    static final int TYPE_AUDIENCE = 4;
    static final int TYPE_MORE_AUDIENCE = 5;

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final String mChannelId;
    private final List<VoiceRoomMember> mMembers = new ArrayList<>();
    private final List<Object> mRows = new ArrayList<>();
    @Nullable
    private String mTheme;
    @Nullable
    private VoiceRoomInfo mRoomInfo;
    @Nullable
    private VoiceRoomMember mMyInfo;

    public VoiceRoomAdapter(Context context, FragmentManager fragmentManager, String channelId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mChannelId = channelId;
        buildRows();
    }

    public void notifyMemberChange(@Nullable List<VoiceRoomMember> members) {
        if (members == null) return;
        for (VoiceRoomMember member : members) {
            if (member == null || (mChannelId != null && member.getChannelId() != null
                    && !TextUtils.equals(member.getChannelId(), mChannelId))) {
                continue;
            }
            int index = indexOfUid(member.getUid());
            if (!member.isInRoom()) {
                if (index >= 0) mMembers.remove(index);
            } else if (index >= 0) {
                mMembers.set(index, member);
            } else {
                mMembers.add(member);
            }
        }
        refresh();
    }

    public void notifySelfRoomChange(VoiceRoomInfo roomInfo, VoiceRoomMember myInfo) {
        mRoomInfo = roomInfo;
        mMyInfo = myInfo;
        if (myInfo != null) {
            int index = indexOfUid(myInfo.getUid());
            if (index >= 0) mMembers.set(index, myInfo);
        }
        refresh();
    }

    public void notifyThemeChange(@Nullable String theme) {
        mTheme = theme;
        refresh();
    }

    public void notifyHostChange(RoomHostChangeNotifyData entity) {
        if (entity == null || entity.targets == null) return;
        for (VoiceRoomMember member : mMembers) {
            if (entity.targets.contains(member.getUid())) {
                member.setRole(entity.in ? Util.d("") : Util.d(""));
            }
        }
        refresh();
    }

    public void notifyMicChange(RoomMicChangeNotifyData entity) {
        if (entity == null || entity.targets == null) return;
        for (VoiceRoomMember member : mMembers) {
            if (entity.targets.contains(member.getUid())) {
                member.setMicrophoneOn(entity.status);
            }
        }
        refresh();
    }

    public void notifySpeakerFollowChange() {
        notifyDataSetChanged();
    }

    @NonNull
    public List<VoiceRoomMember> getSpeakerMemberList() {
        List<VoiceRoomMember> speakers = new ArrayList<>();
        for (VoiceRoomMember member : mMembers) {
            if (member.isSpeaker()) speakers.add(member);
        }
        return speakers;
    }

    @NonNull
    public List<VoiceRoomMember> getAllRoomMemberList() {
        return new ArrayList<>(mMembers);
    }

    public void release() {
        mMembers.clear();
        mRows.clear();
    }

    private int indexOfUid(String uid) {
        for (int i = 0; i < mMembers.size(); i++) {
            if (TextUtils.equals(mMembers.get(i).getUid(), uid)) return i;
        }
        return -1;
    }

    private void refresh() {
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        mRows.clear();
        if (!TextUtils.isEmpty(mTheme)) mRows.add(TYPE_THEME);
        List<VoiceRoomMember> speakers = getSpeakerMemberList();
        mRows.addAll(speakers);
        mRows.add(TYPE_SPEAKER_EMPTY);
        int listeners = 0;
        for (VoiceRoomMember member : mMembers) {
            if (!speakers.contains(member)) {
                mRows.add(member);
                listeners++;
            }
        }
        if (listeners > 0) mRows.add(TYPE_MORE_AUDIENCE);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = mRows.get(position);
        if (row instanceof Integer) return (Integer) row;
        return ((VoiceRoomMember) row).isSpeaker() ? TYPE_SPEAKER : TYPE_AUDIENCE;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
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
        TextView view = (TextView) holder.itemView;
        view.setOnClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_THEME:
                view.setText(mTheme);
                break;
            case TYPE_MORE_AUDIENCE:
                view.setText(R.string.nertc_more_audience);
                view.setOnClickListener(v -> showFragment(VoiceRoomAudienceMoreFragment.newInstance((GLActivity) mContext,
                        mChannelId, mMyInfo != null && mMyInfo.isCharger()), VoiceRoomAudienceMoreFragment.TAG));
                break;
            case TYPE_SPEAKER_EMPTY:
                view.setText(R.string.nertc_speaker_empty);
                view.setOnClickListener(v -> EventbusUtil.post(new VoiceRoomEmptySpeakerClickEvent()));
                break;
            default:
                VoiceRoomMember member = (VoiceRoomMember) mRows.get(position);
                String nick = member.getNick() == null ? "" : member.getNick();
                view.setText(member.isSpeaker() && !member.isMicrophoneOn()
                        ? mContext.getString(R.string.nertc_speaker_mic_off, nick) : nick);
                view.setOnClickListener(v -> showFragment(VoiceUserInfoFragment.newInstance(member), VoiceUserInfoFragment.TAG));
                break;
        }
    }

    /** The member card and the listener list are panels over the room screen; each removes itself. */
    private void showFragment(Fragment fragment, String tag) {
        if (mFragmentManager == null) return;
        mFragmentManager.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
