package com.netease.gl.service.nertc.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.ui.fragment.VoiceUserInfoFragment;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomHandsUpViewModel;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The hand-up list of the room's host: one row a member who asked to speak, with the action that
 * invites the member to the speaker zone (a member the server has invited leaves the list; a refusal shows its message); the name opens the member card.
 */
public class HandsUpUserAdapter extends RecyclerView.Adapter<HandsUpUserAdapter.Holder> {

    private final Context mContext;
    private final List<VoiceRoomMember> mMembers = new ArrayList<>();
    private final VoiceRoomInfo mRoomInfo;
    private final VoiceRoomHandsUpViewModel mViewModel;
    private final FragmentManager mFragmentManager;
    private final String mPageId;

    public HandsUpUserAdapter(Context context, List<VoiceRoomMember> members, VoiceRoomInfo roomInfo,
                              VoiceRoomHandsUpViewModel viewModel, FragmentManager fragmentManager, String pageId) {
        mContext = context;
        if (members != null) {
            mMembers.addAll(members);
        }
        mRoomInfo = roomInfo;
        mViewModel = viewModel;
        mFragmentManager = fragmentManager;
        mPageId = pageId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView nick = new TextView(parent.getContext());
        row.addView(nick, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView invite = new TextView(parent.getContext());
        invite.setText(R.string.nertc_hands_up_invite);
        row.addView(invite);
        return new Holder(row, nick, invite);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VoiceRoomMember member = mMembers.get(position);
        holder.nick.setText(member.getNick());
        holder.nick.setOnClickListener(v -> {
            if (mFragmentManager != null) {
                mFragmentManager.beginTransaction()
                        .add(android.R.id.content, VoiceUserInfoFragment.newInstance(member, VoiceUserInfoFragment.FROM_HANDS_UP_WINDOW),
                                VoiceUserInfoFragment.TAG)
                        .commitAllowingStateLoss();
            }
        });
        holder.invite.setOnClickListener(v -> invite(member));
    }

    private void invite(VoiceRoomMember member) {
        if (mRoomInfo == null || mViewModel == null) return;
        mViewModel.inviteToSpeakerZone(mRoomInfo.channelId, member.getUid())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(proto -> {
                    if (proto.getResult() == null) return;
                    if (!proto.getResult().isSuccess()) {
                        ToastUtil.showToast(mContext, proto.getResult().getMessage());
                        return;
                    }
                    int index = mMembers.indexOf(member);
                    if (index >= 0) {
                        mMembers.remove(index);
                        notifyItemRemoved(index);
                    }
                }, e -> ToastUtil.showToast(mContext, e.getMessage()));
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nick;
        final TextView invite;

        Holder(@NonNull LinearLayout itemView, TextView nick, TextView invite) {
            super(itemView);
            this.nick = nick;
            this.invite = invite;
        }
    }
}
