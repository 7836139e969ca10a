package com.netease.gl.business.teammember.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTeamMembersMuteListBinding;
import com.netease.gl.im.databinding.ItemTeamMemberMuteBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The team members muted now (silence time still ahead, the user left out, as SilenceSettingActivity
 * counts them), each with a button that lifts the mute. The accounts whose mute was lifted go back to
 * the caller as the result (TeamMemberMuteFragment drops them from its already-selected accounts).
 */
public class TeamMembersMuteListActivity extends UI {

    private static final String EXTRA_TEAM_ID = "team_id";

    private ActivityTeamMembersMuteListBinding binding;

    private String teamId;

    private final MuteAdapter adapter = new MuteAdapter();

    private final ArrayList<String> unmutedAccounts = new ArrayList<>();

    public static void startForResult(Fragment fragment, String teamId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TeamMembersMuteListActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTeamMembersMuteListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        loadMutedMembers();
    }

    private void loadMutedMembers() {
        Sdks.serviceIMSdk.teamService().queryMemberList(teamId, new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                if (isFinishing()) {
                    return;
                }
                if (code != 200) {
                    ToastUtil.showToast(TeamMembersMuteListActivity.this, R.string.serviceuikit_mute_fail);
                    finish();
                    return;
                }
                List<TeamMember> muted = new ArrayList<>();
                if (result != null) {
                    String myId = RepoHelper.getUid();
                    long now = System.currentTimeMillis();
                    for (TeamMember member : result) {
                        if (member == null || TextUtils.equals(member.getAccount(), myId) || member.getSilenceTime() <= now) {
                            continue;
                        }
                        muted.add(member);
                    }
                }
                adapter.setMembers(muted);
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        boolean empty = adapter.getItemCount() == 0;
        binding.llEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void cancelMute(TeamMember member) {
        final String account = member.getAccount();
        DialogMaker.showLoadingDialog(this);
        Sdks.serviceIMSdk.teamService().removeMuteTeamMembers(teamId, account, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                DialogMaker.dismissProgressDialog();
                if (code == 200) {
                    unmutedAccounts.add(account);
                    adapter.remove(member);
                    updateEmptyView();
                } else {
                    ToastUtil.showToast(TeamMembersMuteListActivity.this, R.string.serviceuikit_mute_fail);
                }
            }
        });
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra(Util.d(""), unmutedAccounts);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    private class MuteAdapter extends RecyclerView.Adapter<MuteHolder> {

        private final List<TeamMember> members = new ArrayList<>();

        void setMembers(List<TeamMember> list) {
            members.clear();
            members.addAll(list);
            notifyDataSetChanged();
        }

        void remove(TeamMember member) {
            int index = members.indexOf(member);
            if (index >= 0) {
                members.remove(index);
                notifyItemRemoved(index);
            }
        }

        @NonNull
        @Override
        public MuteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MuteHolder(ItemTeamMemberMuteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MuteHolder holder, int position) {
            TeamMember member = members.get(position);
            holder.item.ivHead.loadBuddyAvatar(member.getAccount());
            holder.item.tvNick.setText(TeamHelper.getTeamMemberDisplayName(teamId, member.getAccount()));
            holder.item.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(member.getSilenceTime())));
            holder.item.tvCancelMute.setOnClickListener(v -> cancelMute(member));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }

    private static class MuteHolder extends RecyclerView.ViewHolder {
        final ItemTeamMemberMuteBinding item;

        MuteHolder(ItemTeamMemberMuteBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
