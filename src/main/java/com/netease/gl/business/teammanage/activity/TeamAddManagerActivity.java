package com.netease.gl.business.teammanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.model.TeamSelectOption;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTeamAddManagerBinding;
import com.netease.gl.im.databinding.ItemAddManagerAddBinding;
import com.netease.gl.im.databinding.ItemAddManagerNormalBinding;
import com.netease.gl.im.databinding.ItemAddManagerOwnerBinding;
import com.netease.gl.im.databinding.ItemAddManagerTipsBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The team's owner and managers: managers are added through the team member picker (at most 10) and, in edit
 * mode, removed. The caller gets RESULT_OK when the managers changed.
 */
public class TeamAddManagerActivity extends UI {

    private static final int MAX_MANAGER_COUNT = 10;
    private static final int REQUEST_SELECT_MEMBER = 1;

    private static final int TYPE_OWNER = 0;
    private static final int TYPE_MANAGER = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_TIPS = 3;

    private ActivityTeamAddManagerBinding mBinding;
    private String teamId;
    private TeamMember owner;
    private final List<TeamMember> managers = new ArrayList<>();
    private boolean editMode;
    private boolean changed;
    private final Adapter adapter = new Adapter();

    public static void start(Activity activity, Team team, int requestCode) {
        Intent intent = new Intent(activity, TeamAddManagerActivity.class);
        intent.putExtra(Util.d(""), team.getId());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_team_add_manager);
        teamId = getIntent().getStringExtra(Util.d(""));
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.tvEdit.setOnClickListener(v -> {
            editMode = !editMode;
            adapter.notifyDataSetChanged();
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        loadManagers();
    }

    private void loadManagers() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (result == null) {
                    return;
                }
                owner = null;
                managers.clear();
                for (TeamMember member : result) {
                    if (member == null) {
                        continue;
                    }
                    if (TeamHelper.isTeamOwner(member)) {
                        owner = member;
                    } else if (TeamHelper.isTeamManager(member)) {
                        managers.add(member);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void selectManagers() {
        TeamSelectOption option = new TeamSelectOption();
        ArrayList<String> alreadySelectedAccounts = new ArrayList<>();
        for (TeamMember member : managers) {
            alreadySelectedAccounts.add(member.getAccount());
        }
        if (owner != null) {
            alreadySelectedAccounts.add(owner.getAccount());
        }
        option.alreadySelectedAccounts = alreadySelectedAccounts;
        option.searchTitle = AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_added_administrator);
        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_added_administrator);
        option.maxSelectNum = MAX_MANAGER_COUNT - managers.size();
        option.maxSelectTips = AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_has_reached_maximum_number_of_managers_chatting_group__unable_to_continue_to_add);
        option.teamId = teamId;
        option.needFilterOwner = true;
        NimUIKit.startSelectTeamMember(this, option, REQUEST_SELECT_MEMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_MEMBER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> accounts = data.getStringArrayListExtra(Util.d(""));
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        DialogMaker.showLoadingDialog(this);
        Sdks.serviceIMSdk.teamService().addManager(teamId, accounts, new ManagersCallback());
    }

    private void removeManager(TeamMember member) {
        DialogMaker.showLoadingDialog(this);
        Sdks.serviceIMSdk.teamService().removeManagers(teamId, Collections.singletonList(member.getAccount()), new ManagersCallback());
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    /** After an add or a removal the list is read again. */
    private class ManagersCallback extends RequestCallbackWrapper<List<TeamMember>> {
        @Override
        public void onResult(int code, List<TeamMember> result, Throwable exception) {
            DialogMaker.dismissProgressDialog();
            if (code == 200) {
                changed = true;
                loadManagers();
            } else {
                ToastUtil.showToast(TeamAddManagerActivity.this, R.string.serviceuikit_team_add_manager_activity_add_failure);
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ViewDataBinding binding;

            Holder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        private boolean hasAdd() {
            return managers.size() < MAX_MANAGER_COUNT;
        }

        @Override
        public int getItemCount() {
            return (owner != null ? 1 : 0) + managers.size() + (hasAdd() ? 1 : 0) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int ownerCount = owner != null ? 1 : 0;
            if (position < ownerCount) {
                return TYPE_OWNER;
            }
            if (position < ownerCount + managers.size()) {
                return TYPE_MANAGER;
            }
            if (hasAdd() && position == ownerCount + managers.size()) {
                return TYPE_ADD;
            }
            return TYPE_TIPS;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_OWNER:
                    return new Holder(ItemAddManagerOwnerBinding.inflate(inflater, parent, false));
                case TYPE_MANAGER:
                    return new Holder(ItemAddManagerNormalBinding.inflate(inflater, parent, false));
                case TYPE_ADD:
                    return new Holder(ItemAddManagerAddBinding.inflate(inflater, parent, false));
                default:
                    return new Holder(ItemAddManagerTipsBinding.inflate(inflater, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ViewDataBinding binding = holder.binding;
            if (binding instanceof ItemAddManagerOwnerBinding) {
                ItemAddManagerOwnerBinding ownerBinding = (ItemAddManagerOwnerBinding) binding;
                ownerBinding.avatar.loadBuddyAvatar(owner.getAccount());
                ownerBinding.tvName.setText(TeamHelper.getTeamMemberDisplayName(teamId, owner.getAccount()));
            } else if (binding instanceof ItemAddManagerNormalBinding) {
                ItemAddManagerNormalBinding normalBinding = (ItemAddManagerNormalBinding) binding;
                TeamMember member = managers.get(position - (owner != null ? 1 : 0));
                normalBinding.avatar.loadBuddyAvatar(member.getAccount());
                normalBinding.tvName.setText(TeamHelper.getTeamMemberDisplayName(teamId, member.getAccount()));
                normalBinding.ivDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                normalBinding.ivDelete.setOnClickListener(v -> removeManager(member));
            } else if (binding instanceof ItemAddManagerAddBinding) {
                binding.getRoot().setOnClickListener(v -> selectManagers());
            }
        }
    }
}
